/*
 * Shared helpers for the UI tests in this package: draining the main looper, waiting for
 * asynchronous results, opening MainActivity on a given tab, finding fragments, clicking list
 * rows, and reading the activities the app started. Screens that go through an ad open nothing
 * until a message posted to the main looper runs. So afterAd first checks that no activity has
 * started, and started drains the looper before reading the next one.
 */
package valsazo.book.tool.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import valsazo.book.tool.MainActivity;
import wallpaper.touavatar.gallery.R;

public class UiKit {
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier c) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about 10 s. The assert fails the test if the
        // condition never holds.
        for (int i = 0; i < 500 && !c.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(c.getAsBoolean());
        // One last drain runs anything the final step posted to the main looper.
        idle();
    }

    // MainActivity past the privacy dialog, on the tab with this id
    public static ActivityController<MainActivity> main(int tab) {
        // Storing false for "first" skips the privacy dialog; commit() writes it before the
        // activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", 0).edit().putBoolean("first", false).commit();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(tab).performClick();
        idle();
        return c;
    }

    public static <T> T frag(FragmentActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Unlike MainActivityTest.tab, a missing fragment fails at once with an AssertionError
            // naming the class.
            if (c.isInstance(f)) return c.cast(f);
        }
        throw new AssertionError(c);
    }

    public static void click(RecyclerView rv, int pos) {
        // The row must already be laid out; a position off screen has no view holder.
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    public static Intent next() {
        // Reads the application-wide queue of started activities and removes the intent it
        // returns, so each call sees a different one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Intent started(Class<?> c) {
        idle();
        Intent i = next();
        // Fails unless the next started activity is the given class.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    // nothing opens until the ad (closed by a main-looper post) has gone
    public static Intent afterAd(Class<?> c) {
        // A null here proves the tap did not start anything before the ad's close message runs.
        assertNull(next());
        return started(c);
    }

    public static String title(FragmentActivity a) {
        return ((QMUITopBarLayout) a.findViewById(R.id.topBar)).getTitleView().getText().toString();
    }

    // Glide has replaced the placeholder in R.id.img with the picture
    public static void showsPicture(FragmentActivity a, int placeholder) throws InterruptedException {
        ImageView img = a.findViewById(R.id.img);
        // Only the intrinsic width is compared, so a picture exactly as wide as the placeholder
        // would make the wait time out.
        int w = a.getDrawable(placeholder).getIntrinsicWidth();
        waitFor(() -> img.getDrawable().getIntrinsicWidth() != w);
    }

    public static String text(FragmentActivity a, int id) {
        // The view must be a TextView, or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
