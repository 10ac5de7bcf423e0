/*
 * Robolectric tests of TypesActivity, which sets its title and article list from the "type" extra
 * and opens DetailActivity with the clicked model. They also test DetailActivity, which shows each
 * field of that model with its labels. types() builds an activity through setup and calls UiKit's
 * idle() before returning it.
 */
package valsazo.book.tool.ui.second;

import static org.junit.Assert.*;
import static valsazo.book.tool.ui.UiKit.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import valsazo.book.tool.adapter.ArticleAdapter;
import valsazo.book.tool.common.DetailActivity;
import valsazo.book.tool.helper.ComicRepository;
import valsazo.book.tool.model.DataModel;
import wallpaper.touavatar.gallery.R;

@RunWith(RobolectricTestRunner.class)
public class TypesActivityTest {
    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    private TypesActivity types(Intent i) {
        TypesActivity a = Robolectric.buildActivity(TypesActivity.class, i).setup().get();
        idle();
        return a;
    }

    @Test
    public void typeOneShowsTitleAndFunnyArticlesAndOpensDetail() {
        TypesActivity a = types(intent(TypesActivity.class).putExtra("type", 1));
        assertEquals("中二", title(a));
        List<DataModel> data = ((ArticleAdapter) a.rv.getAdapter()).getData();
        // Type 1 gives four articles, each of the type checked below.
        assertEquals(4, data.size());
        for (DataModel m : data) assertEquals("搞笑", m.getType());
        click(a.rv, 1);
        // assertSame holds because the started intent is read back without being parcelled, so the
        // extra is the clicked model itself.
        assertSame(data.get(1), started(DetailActivity.class).getSerializableExtra("model"));
    }

    @Test
    public void missingTypeShowsEmptyTitleAndList() {
        TypesActivity a = types(intent(TypesActivity.class));
        assertEquals("", title(a));
        assertEquals(0, a.rv.getAdapter().getItemCount());
    }

    @Test
    public void detailShowsEveryField() throws Exception {
        // The expected strings are this item's type, author and plot, each with the label
        // DetailActivity puts before it.
        DataModel m = ComicRepository.getDataList().get(20);
        DetailActivity d = Robolectric.buildActivity(DetailActivity.class, intent(DetailActivity.class).putExtra("model", m)).setup().get();
        assertEquals(m.getTitle(), title(d));
        assertEquals(m.getTitle(), text(d, R.id.tv_title));
        assertEquals("类型：热血", text(d, R.id.tv_locationName));
        assertEquals(m.getRenqi(), text(d, R.id.tv_rating));
        assertEquals("作者：青木", text(d, R.id.tv_directors));
        assertEquals(m.getMiaoshu(), text(d, R.id.tv_actors));
        assertEquals("剧情介绍：第一话：晨光。主角踏上新的旅程。第二话：重逢。", text(d, R.id.tv_content));
        showsPicture(d, R.mipmap.ic_launcher);
    }
}
