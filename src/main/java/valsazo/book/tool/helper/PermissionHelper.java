package valsazo.book.tool.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import lib.permission.check.PermissionGrantChecker;

/**
 * Runs onGranted at once when every permission is held. Otherwise a UI-less fragment asks the
 * system (all-files access through its settings page, opened by the activity with request code
 * 1025) and runs onGranted when the user comes back with every permission granted.
 */
public final class PermissionHelper {
    private static final String MANAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    public interface PermissionCallback {
        void onGranted();
    }

    public static void request(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        if (allGranted(activity, permissions)) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commit();
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!PermissionGrantChecker.isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        private PermissionCallback callback;
        private String[] permissions;
        private boolean settingsPage;
        private boolean left;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment recreated by the system only waits for the pending answer.
            if (savedInstanceState != null) {
                return;
            }
            String[] asked = permissions.clone();
            for (int i = 0; i < asked.length; i++) {
                if (MANAGE.equals(asked[i])) {
                    settingsPage = Build.VERSION.SDK_INT >= 30;
                    asked[i] = "android.permission.WRITE_EXTERNAL_STORAGE";
                }
            }
            if (settingsPage) {
                requireActivity().startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + requireContext().getPackageName())), 1025);
            } else {
                requestPermissions(asked, 1025);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            left = true;
        }

        // Back from the settings page: the activity has had its 1025 result and resumes.
        @Override
        public void onResume() {
            super.onResume();
            if (settingsPage && left) {
                done();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            done();
        }

        private void done() {
            if (callback != null && allGranted(requireContext(), permissions)) {
                callback.onGranted();
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
