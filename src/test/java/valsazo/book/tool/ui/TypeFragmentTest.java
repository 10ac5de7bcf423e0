/*
 * Covers the Type tab: its banner, its image strip and its five category pages, and the
 * all-files-access prompt that guards image previews. setUp registers an external directory,
 * denies the MANAGE_EXTERNAL_STORAGE app-op and opens the tab. So a tap while the permission is
 * denied shows a dialog. settings answers 是 and checks the request sent to the system settings
 * page. It then pauses the activity, flips the grant and delivers the result before resuming. That
 * order matches leaving for system settings and coming back.
 */
package valsazo.book.tool.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static valsazo.book.tool.ui.UiKit.*;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

import valsazo.book.tool.MainActivity;
import valsazo.book.tool.adapter.ImageHorAdapter;
import valsazo.book.tool.adapter.TypesAdapter;
import valsazo.book.tool.helper.ComicRepository;
import valsazo.book.tool.model.ImageModel;
import wallpaper.touavatar.gallery.R;

@RunWith(RobolectricTestRunner.class)
public class TypeFragmentTest {
    /**
     * The controller is kept so settings can pause and resume the same MainActivity around the
     * permission change.
     */
    private ActivityController<MainActivity> c;
    private TypeFragment f;
    /**
     * Expected banner and strip contents are slices of this list, compared by index.
     */
    private List<ImageModel> anime = ComicRepository.getImages("动漫");

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.addExternalDir("ext");
        grant(false);
        c = main(R.id.tab_type);
        f = frag(c.get(), TypeFragment.class);
        waitFor(() -> f.rv.getAdapter().getItemCount() > 0);
    }

    private void grant(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        // MODE_ERRORED denies the all-files-access app-op for this uid and package, and
        // MODE_ALLOWED grants it.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage", Process.myUid(),
                app.getPackageName(), on ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private static View find(View v, String text) {
        // Depth-first search for the first TextView whose text matches exactly; returns null when
        // none does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void answer(String text) {
        // Clicks a button of the latest dialog by its label, then drains the looper so the click's
        // effects run.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        idle();
    }

    // 是, the all-files settings page, back from it with or without the grant
    private void settings(boolean granted) {
        answer("是");
        IntentForResult r = shadowOf(c.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, r.intent.getAction());
        // The settings page must be opened for a result with request code 1025.
        assertEquals(1025, r.requestCode);
        // The same intent is also the next started activity; consuming it here keeps later next()
        // and afterAd checks from seeing it.
        assertSame(r.intent, next());
        c.pause();
        grant(granted);
        shadowOf(c.get()).receiveResult(r.intent, Activity.RESULT_OK, null);
        c.resume();
    }

    private void preview(ImageModel m) {
        // The preview opens with the model's GIF URL as the "url" extra.
        assertEquals(m.getGifUrl(), afterAd(ImagePreviewActivity.class).getStringExtra("url"));
    }

    private TypeChildFragment page(int i) throws Exception {
        TypeChildFragment p = (TypeChildFragment) ((FragmentPagerAdapter) f.pager.getAdapter()).getItem(i);
        // Waits until the page's list exists and holds items, so callers can click its rows.
        waitFor(() -> p.list1 != null && p.list1.getAdapter().getItemCount() > 0);
        return p;
    }

    private void clickBanner() {
        // The first child of the banner's ViewPager2 is taken as its inner RecyclerView, whose
        // holder at the current position is the visible slide.
        RecyclerView pages = (RecyclerView) f.banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(f.banner.getCurrentItem()).itemView.performClick();
    }

    @Test
    public void typeTabFillsBannerStripPagesAndPreviewsAfterGrant() throws Exception {
        // Banner positions 0 to 9 show anime entries 10 to 19, and there are exactly ten of them.
        for (int i = 0; i < 10; i++) assertSame(anime.get(10 + i), f.banner.getAdapter().getData(i));
        assertEquals(10, f.banner.getAdapter().getRealCount());
        assertEquals(anime.subList(30, 60), ((ImageHorAdapter) f.rv.getAdapter()).getData());
        String[] types = {"少女", "可爱", "少年", "高达", "唯美"};
        for (int i = 4; i >= 0; i--) { // from the end: button 0 starts checked
            click(f.btnList, i);
            idle();
            assertEquals(i, f.pager.getCurrentItem());
            for (int b = 0; b < 5; b++) {
                // Exactly one button is selected, the one just clicked.
                assertEquals(b == i, f.btnList.findViewHolderForAdapterPosition(b).itemView.findViewById(R.id.title).isSelected());
            }
            assertEquals(ComicRepository.getImages(types[i]), ((TypesAdapter) page(i).list1.getAdapter()).getData());
        }
        // Strip position 2 is anime entry 32, because the strip starts at entry 30.
        click(f.rv, 2);
        settings(true);
        preview(anime.get(32));
    }

    @Test
    public void grantedTapsPreviewWithoutDialog() throws Exception {
        grant(true);
        clickBanner();
        preview(anime.get(10));
        click(page(0).list1, 1);
        preview(ComicRepository.getImages("少女").get(1));
        // Once the permission is granted, taps preview directly and no dialog is ever created.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedOrUngrantedTapOpensNothing() {
        clickBanner();
        // Answering 否 opens nothing; then the second banner tap comes back from settings still
        // without the grant.
        answer("否");
        clickBanner();
        settings(false);
        idle();
        // Neither the refusal nor the return without a grant may start a preview.
        assertNull(next());
    }

    @Test
    public void childPageAsksThroughItsDialogThenPreviews() throws Exception {
        click(page(0).list1, 1);
        settings(true);
        preview(ComicRepository.getImages("少女").get(1));
    }
}
