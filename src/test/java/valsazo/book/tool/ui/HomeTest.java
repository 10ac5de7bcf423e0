/*
 * Tests the Home tab, where the function strip opens TypesActivity and the article list opens
 * DetailActivity, both only after the ad has closed. setUp waits for the asynchronously loaded
 * articles before each test. The second test shows that a later tap replaces an earlier one still
 * waiting on the ad.
 */
package valsazo.book.tool.ui;

import static org.junit.Assert.*;
import static valsazo.book.tool.ui.UiKit.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import valsazo.book.tool.adapter.ArticleAdapter;
import valsazo.book.tool.common.DetailActivity;
import valsazo.book.tool.helper.ComicRepository;
import valsazo.book.tool.model.DataModel;
import valsazo.book.tool.ui.second.TypesActivity;
import wallpaper.touavatar.gallery.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private HomeFrament home;
    private List<DataModel> all = ComicRepository.getDataList();

    @Before
    public void setUp() throws Exception {
        home = frag(main(R.id.tab_home).get(), HomeFrament.class);
        // Articles load off the main thread, so without this wait the list would still be empty.
        waitFor(() -> home.rv.getAdapter().getItemCount() > 0);
    }

    @Test
    public void homeShowsArticlesAndOpensTypesAndDetailAfterAd() {
        // The Home list shows repository entries 20 to 34.
        assertEquals(all.subList(20, 35), ((ArticleAdapter) home.rv.getAdapter()).getData());
        click(home.funList, 3);
        assertEquals(3, afterAd(TypesActivity.class).getIntExtra("type", -1));
        click(home.rv, 2);
        // Position 2 in a list that starts at entry 20 maps to all.get(22).
        assertSame(all.get(22), afterAd(DetailActivity.class).getSerializableExtra("model"));
    }

    @Test
    public void articleTapWinsOverFunctionTapAndNothingRepeats() {
        click(home.funList, 1);
        click(home.rv, 0);
        assertSame(all.get(20), afterAd(DetailActivity.class).getSerializableExtra("model"));
        // The earlier function tap is dropped, not started after the article.
        assertNull(next());
    }
}
