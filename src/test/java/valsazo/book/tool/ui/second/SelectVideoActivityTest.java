/*
 * Robolectric tests of SelectVideoActivity: how MainActivity's audio tab opens it, how it asks for
 * all-files access and loads the list once access is granted, and its rule that one video be
 * chosen before DubActivity starts. setUp gives each test a fake store with two videos and the
 * all-files app op denied. start() passes the same "flag" 13 and "yinping" extras that the audio
 * tab sends.
 */
package valsazo.book.tool.ui.second;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welrira.mediaplug.FakeMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import valsazo.book.tool.MainActivity;
import valsazo.book.tool.model.AudioModel;
import wallpaper.touavatar.gallery.R;

@RunWith(RobolectricTestRunner.class)
public class SelectVideoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String video;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.addExternalDir("ext");
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        FakeMedia media = FakeMedia.install();
        media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "a.mp4");
        // The second video's value is kept: nextNeedsOneSelectedVideo expects it as DubActivity's
        // "path" after the second row is picked.
        video = media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "b.mp4");
    }

    /**
     * Sets the all-files access op for this app's uid and package: MODE_ALLOWED grants it and
     * MODE_ERRORED denies it.
     */
    private void allFilesAccess(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode("android:manage_external_storage", app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private ActivityController<SelectVideoActivity> start() {
        Intent intent = new Intent().putExtra("flag", 13).putExtra("yinping", "/x/a.mp3");
        return Robolectric.buildActivity(SelectVideoActivity.class, intent).setup();
    }

    /**
     * Polls until two rows are bound, one per video added in setUp.
     */
    private RecyclerView list(SelectVideoActivity activity) throws Exception {
        RecyclerView rv = activity.findViewById(R.id.recycler_picker_video);
        FakeMedia.waitFor(() -> rv.getChildCount() == 2);
        return rv;
    }

    private void click(View root, String text) {
        FakeMedia.find(root, text).performClick();
        // Idling the main looper lets work posted by the click, such as showing a dialog, run
        // before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void audioTabOpensVideoSelectionWithTheAudio() {
        app.getSharedPreferences("LuckyPrivacy", 0).edit().putBoolean("first", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fragment 1 is the audio list the tab shows; its adapter holds one item per entry of
        // AudioModel.getAudio2().
        RecyclerView rv = main.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.rv);
        assertEquals(AudioModel.getAudio2().size(), rv.getAdapter().getItemCount());
        // The third row must send the third entry's url as "yinping", together with flag 13.
        rv.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(13, next.getIntExtra("flag", 0));
        assertEquals(AudioModel.getAudio2().get(2).url, next.getStringExtra("yinping"));
    }

    @Test
    public void withoutPermissionAsksThenLoadsOnReturn() throws Exception {
        ActivityController<SelectVideoActivity> controller = start();
        SelectVideoActivity activity = controller.get();
        // The grant button on the empty view opens a dialog, and that dialog's own grant button
        // starts the all-files settings screen for result 1025.
        click(activity.findViewById(R.id.empty_view), "去授权");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "授权");
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        assertEquals(1025, settings.requestCode);
        // Granting while paused and then resuming shows the list, so access is checked again on
        // resume.
        controller.pause();
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        controller.resume();
        list(activity);
    }

    @Test
    public void permissionReturnLoadsOnlyWhenGranted() throws Exception {
        SelectVideoActivity activity = start().get();
        // Result code 0 is RESULT_CANCELED and no permission is held yet, so the grant prompt
        // stays. The later call has both RESULT_OK (-1) and the permission.
        activity.onActivityResult(1025, 0, null);
        assertNotNull(FakeMedia.find(activity.findViewById(R.id.empty_view), "去授权"));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onActivityResult(1025, -1, null);
        list(activity);
    }

    @Test
    public void nextNeedsOneSelectedVideo() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SelectVideoActivity activity = start().get();
        RecyclerView rv = list(activity);
        rv.getChildAt(0).performClick();
        // A second click on the same row clears it and leaves nothing chosen, so next only shows a
        // tip dialog and the activity stays open.
        rv.getChildAt(0).performClick();
        activity.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        rv.getChildAt(0).performClick();
        // Choosing row 1 after row 0 must leave a single pick, the second video. Next sends it as
        // "path", with the audio unchanged, and then finishes the activity.
        rv.getChildAt(1).performClick();
        activity.findViewById(R.id.top_bar_right_image).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DubActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(video, next.getStringExtra("path"));
        assertEquals("/x/a.mp3", next.getStringExtra("yinping"));
        assertTrue(activity.isFinishing());
    }
}
