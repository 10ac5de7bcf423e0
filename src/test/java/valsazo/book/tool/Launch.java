/*
 * Boots the app the way a user would and writes each visible non-empty text of the resulting
 * screen to standard output. start builds the launcher activity and drains the main looper, then
 * hands the window's decor view to print. print walks the view tree depth first. start reuses
 * print on the dialog's window and again after clicking that dialog's yes button, so the output
 * shows the screen before and after acceptance.
 */
package valsazo.book.tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import wallpaper.touavatar.gallery.R;

/**
 * The start command (README): launches the manifest's launcher activity under Robolectric with the
 * real App and prints what the first screen shows; on a first launch it then accepts the privacy
 * dialog and prints the screen again. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // The launch intent comes from the manifest, so the package must declare a launcher
        // activity or the next line has no component to read.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so the returned activity
        // already has its views.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs work the activity posted to the main looper during startup, so the first print sees
        // the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getName() + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView(), "");
        // The most recent dialog Robolectric has seen, or null when no dialog was created, as on a
        // launch after the dialog has been accepted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog on top:");
            print(dialog.getWindow().getDecorView(), "");
            dialog.findViewById(R.id.yes).performClick();
            // Fifty 20 ms sleeps give work off the main thread about one second of real time, and
            // each is followed by draining any results it posted to the main looper.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== after accepting:");
            print(activity.getWindow().getDecorView(), "");
        }
    }

    /**
     * The indent is passed on unchanged, so the output is a flat list in depth-first order; any
     * view that is not VISIBLE hides its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
