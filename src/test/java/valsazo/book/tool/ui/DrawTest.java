/*
 * Tests the Draw tab's two picture lists. Tapping a picture first shows an ad, and only after it
 * closes does DrawActivity start, with that picture's path as the "path" extra. setUp opens
 * MainActivity on the Draw tab through UiKit. afterAd checks that nothing started before the
 * looper drained. One test then runs the started activity; the other shows that only the last tap
 * made while the ad was up opens anything.
 */
package valsazo.book.tool.ui;

import static org.junit.Assert.*;
import static valsazo.book.tool.ui.UiKit.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import valsazo.book.tool.adapter.DiyAdapter2;
import valsazo.book.tool.adapter.DrawAdapter;
import valsazo.book.tool.model.IconModel;
import valsazo.book.tool.ui.second.DrawActivity;
import wallpaper.touavatar.gallery.R;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {
    private DrawFrament d;
    /**
     * The lists are expected to show these sources unchanged and in order.
     */
    private List<String> pics = IconModel.getDatas(), pics3 = IconModel.getDatas3();

    @Before
    public void setUp() {
        d = frag(main(R.id.tab_draw).get(), DrawFrament.class);
    }

    @Test
    public void drawListsOpenDrawActivityWithPicture() throws Exception {
        assertEquals(pics, ((DiyAdapter2) d.list1.getAdapter()).getData());
        assertEquals(pics3, ((DrawAdapter) d.list3.getAdapter()).getData());
        click(d.list1, 1);
        assertEquals(pics.get(1), afterAd(DrawActivity.class).getStringExtra("path"));
        click(d.list3, 2);
        // Runs the intent that was started, so the activity reads its extras exactly as it
        // received them.
        DrawActivity a = Robolectric.buildActivity(DrawActivity.class, afterAd(DrawActivity.class)).setup().get();
        assertEquals(pics3.get(2), a.getIntent().getStringExtra("path"));
        assertEquals("绘画", title(a));
        // Waits for Glide to replace the ic_empty placeholder with the loaded picture.
        showsPicture(a, R.mipmap.ic_empty);
        a.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void lastTapBeforeAdClosesWinsOnce() {
        click(d.list1, 1);
        click(d.list3, 2);
        assertEquals(pics3.get(2), afterAd(DrawActivity.class).getStringExtra("path"));
        // Two taps made before the ad closes start only one activity, the one for the later tap.
        assertNull(next());
    }
}
