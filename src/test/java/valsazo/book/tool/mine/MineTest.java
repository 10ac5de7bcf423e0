/*
 * Covers the Mine tab: the personal-recommendation switch, the rows that open the advice and
 * privacy pages, and AdviceActivity's rule that something must be typed before submitting. mine()
 * marks the privacy dialog as accepted, launches a fresh MainActivity and switches to Mine.
 * Calling it a second time in one test keeps the preferences but rebuilds the screen, which is how
 * the switch's persistence is checked.
 */
package valsazo.book.tool.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import valsazo.book.tool.MainActivity;
import valsazo.book.tool.MainActivityTest;
import valsazo.book.tool.ad.PersonalRecommendSettings;
import valsazo.book.tool.common.PrivacyActivity;
import wallpaper.touavatar.gallery.R;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Set by each mine() call so rowsOpenPages can read the intents this activity started.
     */
    private MainActivity main;

    private View mine() {
        // commit() writes synchronously, so the launch on the next line already skips the privacy
        // dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", 0).edit().putBoolean("first", false).commit();
        main = MainActivityTest.launch();
        click(main.findViewById(R.id.tab_mine));
        return MainActivityTest.tab(main, MineFragment.class).getView();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares the resource the drawable was created from, not the pixels; a null toast means no
     * toast has been shown yet.
     */
    private static void assertSwitch(View mine, int icon, String toast) {
        ImageView v = mine.findViewById(R.id.qib_user_notice);
        assertEquals(icon, shadowOf(v.getDrawable()).getCreatedFromResId());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendSwitchPersists() {
        View v = mine();
        assertSwitch(v, R.mipmap.icon_set_notice_open, null);
        click(v.findViewById(R.id.qib_user_notice));
        assertSwitch(v, R.mipmap.icon_set_notice_close, "个性化推荐已关闭");
        assertFalse(PersonalRecommendSettings.isRecommendEnabled());
        // The toast asserted after this rebuild is the one from the earlier click; the new screen
        // shows no toast of its own and only restores the closed icon.
        v = mine();
        assertSwitch(v, R.mipmap.icon_set_notice_close, "个性化推荐已关闭");
        click(v.findViewById(R.id.qib_user_notice));
        assertSwitch(v, R.mipmap.icon_set_notice_open, "个性化推荐已开启");
        assertTrue(PersonalRecommendSettings.isRecommendEnabled());
    }

    @Test
    public void rowsOpenPages() {
        View v = mine();
        click(v.findViewById(R.id.qib_advice));
        // getNextStartedActivity consumes the intent, so the loop below sees only the row clicks
        // that follow.
        assertEquals(AdviceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        int[] rows = {R.id.qib_private, R.id.qib_user};
        for (int type = 0; type < 2; type++) {
            click(v.findViewById(rows[type]));
            Intent i = shadowOf(main).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), i.getComponent().getClassName());
            // The -1 default makes a missing "type" extra fail the check: the privacy row must
            // send 0 and the user row 1.
            assertEquals(type, i.getIntExtra("type", -1));
        }
    }

    @Test
    public void adviceNeedsText() {
        AdviceActivity a = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etContent)).setText(" \n ");
        click(a.findViewById(R.id.btnSubmit));
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.etContent2)).setText("建议");
        click(a.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
