/*
 * Checks the privacy gate in front of MainActivity and the five bottom tabs behind it. Both tests
 * read the "first" flag that the dialog's buttons control, and this is how a later launch decides
 * whether to ask again. launch and tab are public so that other test classes can build the
 * activity and find tab fragments in the same way.
 */
package valsazo.book.tool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import valsazo.book.tool.helper.ComicRepository;
import valsazo.book.tool.mine.MineFragment;
import valsazo.book.tool.mine.PrivacyDialog;
import valsazo.book.tool.ui.AudioFrament;
import valsazo.book.tool.ui.DrawFrament;
import valsazo.book.tool.ui.HomeFrament;
import valsazo.book.tool.ui.TypeFragment;
import wallpaper.touavatar.gallery.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * "first" reads as true until accepting the dialog writes false, so a missing key means the
     * dialog is still owed.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", 0);

    /**
     * Drains the main looper after setup so the privacy dialog, which startup creates, is already
     * showing when the method returns.
     */
    public static MainActivity launch() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Returns null when a tab's fragment has not been added yet, so callers treat a tab never
     * opened as not visible.
     */
    public static Fragment tab(MainActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    /**
     * Fails the test unless the latest dialog is a PrivacyDialog that is still showing.
     */
    private PrivacyDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PrivacyDialog && d.isShowing());
        return (PrivacyDialog) d;
    }

    @Test
    public void acceptShowsTabsAndIsRemembered() throws Exception {
        MainActivity a = launch();
        PrivacyDialog d = dialog();
        d.findViewById(R.id.yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        // Reading with default true shows that accepting actually stored false, not merely left
        // the key absent.
        assertFalse(prefs.getBoolean("first", true));
        RecyclerView rv = tab(a, HomeFrament.class).getView().findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> articles = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Articles arrive asynchronously, so this polls for up to 500 × 20 ms = 10 s and drains
        // the main looper after each sleep.
        for (int i = 0; i < 500 && articles.getData().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // subList(20, 35) is the fifteen entries at indices 20 through 34, in that order.
        assertEquals(ComicRepository.getDataList().subList(20, 35), articles.getData());
        int[] ids = {R.id.tab_home, R.id.tab_type, R.id.tab_draw, R.id.tab_audio, R.id.tab_mine};
        Class<?>[] types = {HomeFrament.class, TypeFragment.class, DrawFrament.class, AudioFrament.class, MineFragment.class};
        // Tabs are clicked from last to first, so home, visible from the start, is clicked last
        // and each click really changes the visible tab.
        for (int i = 4; i >= 0; i--) {
            a.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < 5; j++) {
                Fragment f = tab(a, types[j]);
                // Exactly the clicked tab must be visible; a fragment not created yet counts as
                // hidden.
                assertEquals(i == j, f != null && f.isVisible());
            }
        }
        MainActivity second = launch();
        // The latest dialog is still the accepted one, which proves the second launch created no
        // new privacy dialog.
        assertSame(d, ShadowDialog.getLatestDialog());
        assertTrue(tab(second, HomeFrament.class).isVisible());
    }

    @Test
    public void declineFinishesAndAsksAgain() {
        // Declining must finish the activity and leave "first" unset, so the next launch shows the
        // dialog again.
        MainActivity a = launch();
        dialog().findViewById(R.id.no).performClick();
        assertTrue(a.isFinishing());
        assertTrue(prefs.getBoolean("first", true));
        launch();
        dialog();
    }
}
