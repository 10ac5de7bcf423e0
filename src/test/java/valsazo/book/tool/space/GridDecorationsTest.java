/*
 * Pins down the offsets each grid item decoration gives to laid-out items. recycler places an
 * adapter in a 600 × 2000 px RecyclerView with a three-column GridLayoutManager and runs one
 * layout pass. offsets then asks the first decoration for every child's rectangle and joins them
 * into a single string. Item, SectionAdapter and PlainAdapter bind nothing, because only positions
 * and header flags affect the offsets.
 */
package valsazo.book.tool.space;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridDecorationsTest {

    private static class Item implements SectionEntity {
        /**
         * True makes this entry a section header, which the section decoration gives no offsets.
         */
        final boolean header;

        Item(boolean header) {
            this.header = header;
        }

        @Override
        public boolean isHeader() {
            return header;
        }
    }

    private static class SectionAdapter extends BaseSectionQuickAdapter<Item, BaseViewHolder> {
        SectionAdapter(List<Item> data) {
            // The two built-in layouts only give header and item rows a view; their content plays
            // no part in the offsets.
            super(android.R.layout.simple_list_item_1, android.R.layout.simple_list_item_2, data);
        }

        @Override
        protected void convertHeader(BaseViewHolder holder, Item item) {
        }

        @Override
        protected void convert(BaseViewHolder holder, Item item) {
        }
    }

    private static class PlainAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        PlainAdapter(int count) {
            // count null placeholders inside a mutable ArrayList; only the item count matters.
            super(android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList(new Integer[count])));
        }

        @Override
        protected void convert(BaseViewHolder holder, Integer item) {
        }
    }

    private RecyclerView recycler(RecyclerView.Adapter<?> adapter, RecyclerView.ItemDecoration decoration) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        rv.setAdapter(adapter);
        rv.addItemDecoration(decoration);
        activity.setContentView(rv);
        layout(rv);
        return rv;
    }

    private void layout(RecyclerView rv) {
        // Exact specs fix the width at 600 px, so each of three columns is 200 px wide. Only items
        // that fit in 2000 px become children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 2000);
    }

    /** left,top,right,bottom of every laid-out item, in adapter order. */
    private String offsets(RecyclerView rv) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            Rect rect = new Rect();
            // A fresh State is enough for these decorations, and index 0 is the only decoration
            // each test attaches.
            rv.getItemDecorationAt(0).getItemOffsets(rect, rv.getChildAt(i), rv, new RecyclerView.State());
            out.append(rect.left).append(',').append(rect.top).append(',').append(rect.right).append(',').append(rect.bottom).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void spaceDecorationSplitsGapsWithoutOuterEdges() {
        RecyclerView rv = recycler(new PlainAdapter(4), new GridSpaceItemDecoration(3, 8, 30));
        // A 30 px column gap spread evenly over three columns: each item loses 20 px, split as
        // 0+20, 10+10 and 20+0, so every pair of neighbours sums to 30. Only the second row gets
        // the 8 px top.
        assertEquals("0,0,20,0 10,0,10,0 20,0,0,0 0,8,20,0", offsets(rv));
    }

    @Test
    public void spacingDecorationSkipsHeadersAndMirrorsWhenReversed() {
        RecyclerView rv = recycler(new PlainAdapter(5), new GridSpacingItemDecoration(3, 30, 8, false, 1));
        // The first adapter position (the last argument is 1) gets no offsets, and the rest follow
        // the same 0/20, 10/10, 20/0 pattern, starting at column 0.
        assertEquals("0,0,0,0 0,0,20,0 10,0,10,0 20,0,0,0 0,8,20,0", offsets(rv));
        rv = recycler(new PlainAdapter(4), new GridSpacingItemDecoration(3, 30, 8, true, 0));
        // With the flag true, the outer edges get space too: column 0 gets 30 left and 10 right,
        // column 2 the mirror 10 and 30. Only the first row gets an 8 px top, and every item gets
        // 30 below.
        assertEquals("30,8,10,30 20,8,20,30 10,8,30,30 30,0,10,30", offsets(rv));
    }

    @Test
    public void itemDecorationPutsTheDividerBeforeEveryItemButTheFirst() {
        GradientDrawable divider = new GradientDrawable();
        divider.setSize(4, 6);
        // The vertical form adds the drawable's 6 px height on top of each item after the first,
        // even for items 1 and 2 in the first row. The horizontal form adds its 4 px width on the
        // left.
        assertEquals("0,0,0,0 0,6,0,0 0,6,0,0", offsets(recycler(new PlainAdapter(3), new GridItemDecoration(divider, GridLayoutManager.VERTICAL))));
        assertEquals("0,0,0,0 4,0,0,0", offsets(recycler(new PlainAdapter(2), new GridItemDecoration(divider, GridLayoutManager.HORIZONTAL))));
    }

    @Test
    public void sectionDecorationGivesSectionGapsAndFollowsDataChanges() {
        // items(5, 2) gives a header, five items, a header and two items, which is nine entries.
        // Each header fills a whole row.
        SectionAdapter adapter = new SectionAdapter(items(5, 2));
        RecyclerView rv = recycler(adapter, new GridSectionAverageGapItemDecoration(8, 4, 16, 10));
        // Each section's first row gets 10 on top, its last row 10 below, and the rows between
        // them 4. Horizontally every item gets 16 in total: 16+0, 8+8 and 0+16. So the outer edges
        // are 16 and inner gaps are 0+8 = 8.
        assertEquals("0,0,0,0 16,10,0,0 8,10,8,0 0,10,16,0 16,4,0,10 8,4,8,10 0,0,0,0 16,10,0,10 8,10,8,10",
                offsets(rv));
        // New data needs another layout pass before the offsets reflect it; a one-row section gets
        // 10 both above and below.
        adapter.setNewInstance(items(2, 4));
        layout(rv);
        assertEquals("0,0,0,0 16,10,0,10 8,10,8,10 0,0,0,0 16,10,0,0 8,10,8,0 0,10,16,0 16,4,0,10",
                offsets(rv));
        // a header view takes no gap, and on four columns every inner gap is still 8
        adapter.addHeaderView(new View(rv.getContext()));
        ((GridLayoutManager) rv.getLayoutManager()).setSpanCount(4);
        // Swapped for a fresh instance after the span count changes, so the expected values come
        // from an instance that has only seen four columns.
        rv.removeItemDecorationAt(0);
        rv.addItemDecoration(new GridSectionAverageGapItemDecoration(8, 4, 16, 10));
        layout(rv);
        // On four columns each item gets (2×16 + 3×8) / 4 = 14 px in total: 16−2, 10+4, 4+10,
        // −2+16. An edge can go negative, and neighbours still sum to −2+10 = 8.
        assertEquals("0,0,0,0 0,0,0,0 16,10,-2,10 10,10,4,10 0,0,0,0 16,10,-2,10 10,10,4,10 4,10,10,10 -2,10,16,10",
                offsets(rv));
    }

    /** A header before each section of the given sizes. */
    private static List<Item> items(int... sizes) {
        List<Item> list = new ArrayList<>();
        for (int size : sizes) {
            list.add(new Item(true));
            for (int i = 0; i < size; i++) {
                list.add(new Item(false));
            }
        }
        return list;
    }
}
