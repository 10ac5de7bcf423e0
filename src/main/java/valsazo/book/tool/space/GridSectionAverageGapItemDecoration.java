/*
 * Spaces the items of a sectioned grid so every column keeps the same width, while the outer
 * edges, inner gutters and section borders each get their own gap. Gaps are given in dp and turned
 * into pixels once, on the first non-header item. Section ranges are rebuilt from the adapter's
 * header flags whenever the observed adapter reports a change, insert or remove. getItemOffsets
 * then looks up each item's section to find its column and whether it sits in the section's first
 * or last row.
 */
package valsazo.book.tool.space;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * This observer is registered on the current BaseSectionQuickAdapter. Item-changed and
     * item-moved notifications are not overridden, so they leave the sections as they are.
     */
    private RecyclerView.AdapterDataObserver adapterObserver;
    private float horizontalGapDp;   //按照dp计数
    private float verticalGapDp;
    private float edgeGapDp;
    private float sectionGapDp;
    private int horizontalGapPx; //按照像素计数
    private int verticalGapPx;
    /**
     * This is the total horizontal space each item gives up, left plus right offset. Keeping it
     * equal for all columns keeps the column widths equal.
     */
    private int averageGapPx;
    private int edgeGapPx;
    private int sectionGapPx;

    private List<Section> sections;
    private BaseSectionQuickAdapter adapter;

    public GridSectionAverageGapItemDecoration(float horizontalGapDp, float verticalGapDp, float edgeGapDp, float sectionGapDp) {
        this.horizontalGapDp = horizontalGapDp;
        this.verticalGapDp = verticalGapDp;
        this.edgeGapDp = edgeGapDp;
        this.sectionGapDp = sectionGapDp;
        // A value of -1 marks the pixel gaps as not yet computed, and getItemOffsets checks for it
        // before calling computeGaps.
        horizontalGapPx = -1;
        verticalGapPx = -1;
        sections = new ArrayList<>();
        adapterObserver = new GridSectionDataObserver() {
            @Override
            public void onChanged() {
                rebuildSections();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                rebuildSections();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                rebuildSections();
            }
        };
    }

    private Section findSection(int pos) {
        for (Section section : sections) {
            if (section.contains(pos)) {
                return section;
            }
        }
        return null;
    }
    /**
     * item是否在最后一行
     *
     * @param relativePosition section中相对位置
     */
    private boolean isInLastRow(int relativePosition, int spanCount, int size) {
        // The last row holds size % spanCount items, or a full row when that is 0.
        // relativePosition is 1-based, so with size 7 and spanCount 3 the limit is 6 and only item
        // 7 is in the last row; with size 6, items 4 to 6 are.
        int rowSpace = size % spanCount;
        return relativePosition > size - (rowSpace == 0 ? spanCount : rowSpace);
    }

    /**
     * Each header closes the running section at the item before it and opens a new one at the item
     * after it, and every other item extends endPos. For example, data [H, a, b, c, H, d] gives
     * the sections 1..3 and 5..5, as indexes into getData().
     */
    private void rebuildSections() {
        if (adapter != null) {
            sections.clear();
            Section section = new Section();
            for (int i = 0, size = adapter.getData().size(); i < size; i++) {
                SectionEntity data = (SectionEntity) adapter.getItem(i);
                if (data != null && data.isHeader()) { //header
                    if (i != 0) {
                        section.endPos = i-1;
                        sections.add(section);
                    }

                    section = new Section();
                    section.startPos = i + 1;
                } else {
                    section.endPos = i;
                }
            }
            // Appends the final open section, which the loop has not added.
            if (!sections.contains(section)) {
                sections.add(section);
            }
        }
    }

    private void setAdapter(BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> adapter) {
        // Moving the observer from any earlier adapter to this one means only one adapter drives
        // rebuildSections.
        if (this.adapter != null) { //清理未注销的
            this.adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(adapterObserver);
        rebuildSections();
    }

    private void computeGaps(RecyclerView parent,int spanCount) {
        DisplayMetrics dm = new DisplayMetrics();
        // Display metrics are read only on API 17 and above; below that, the default-constructed
        // DisplayMetrics is used.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            parent.getDisplay().getMetrics(dm);
        }
        horizontalGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalGapDp, dm);
        verticalGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalGapDp, dm);
        edgeGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeGapDp, dm);
        sectionGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionGapDp, dm);
        // The average gap is (2 × edge + gutter × (spanCount − 1)) / spanCount, which shares all
        // the gap space out evenly. For example, edge 16 px, gutter 8 px and 3 columns give (32 +
        // 16) / 3 = 16.
        averageGapPx = (edgeGapPx * 2 + horizontalGapPx * (spanCount - 1)) / spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager
                && parent.getAdapter() instanceof BaseSectionQuickAdapter) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();

            BaseSectionQuickAdapter adapter = (BaseSectionQuickAdapter)parent.getAdapter();
            // The adapter is taken from the RecyclerView itself. A different instance triggers
            // re-registration and a rebuild.
            if(this.adapter!=adapter){
                setAdapter(adapter);
            }
            final int spanCount = manager.getSpanCount();

            final int position = parent.getChildAdapterPosition(view) - this.adapter.getHeaderLayoutCount();

            SectionEntity data = (SectionEntity) adapter.getItemOrNull(position);
            if (data == null || data.isHeader()) { //header
                outRect.set(0, 0, 0, 0);
            } else {
                Section section = findSection(position);
                // The pixel gaps, including the average, are computed once using the span count at
                // that moment.
                if(horizontalGapPx<0 || verticalGapPx<0){
                    computeGaps(parent,spanCount);
                }
                outRect.top = verticalGapPx;
                outRect.bottom = 0;
                // relativePos is 1-based within the section, so colIndex 1 is the first column and
                // 0 is the last.
                final int relativePos = position + 1 - section.startPos;
                final int colIndex = relativePos % spanCount;
                int leftGap;
                int rightGap;
                // In the 16/8/16 example, the first column gets left 16 and right 0. A middle
                // column gets left 16 + (8 − 16) = 8 and right 8. The last column gets left 0 and
                // right 16, so neighbours are 0 + 8 = 8 apart and both outer edges are 16.
                if (colIndex == 1) {     //左边列
                    leftGap = edgeGapPx;
                    outRect.left = leftGap;
                    rightGap = averageGapPx - leftGap;
                } else if (colIndex == 0) {//最右边列
                    leftGap = averageGapPx - edgeGapPx;           //向左缩进相对于平均间隔的gap
                    outRect.left = leftGap;
                    rightGap = averageGapPx - leftGap;
                } else {    //中间列
                    leftGap = edgeGapPx + (colIndex - 1) * (horizontalGapPx - averageGapPx);  //每列比左一列向右缩进平均间隔与gap之差
                    outRect.left = leftGap;
                    rightGap = averageGapPx - leftGap;
                }
                outRect.right = rightGap;
                // The first row of a section replaces the vertical gap with the section gap on
                // top, and the last row adds the section gap at the bottom.
                if (relativePos - spanCount <= 0) {  //第一行
                    outRect.top = sectionGapPx;
                }
                if (isInLastRow(relativePos, spanCount, section.size())) { //最后一行
                    outRect.bottom = sectionGapPx;
                }
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }


    private class Section {
        public int startPos = 0;
        public int endPos = 0;

        public boolean contains(int pos) {
            return pos >= startPos && pos <= endPos;
        }

        public int size() {
            return endPos - startPos + 1;
        }

        @Override
        public String toString() {
            return "Section{" +
                    "startPos=" + startPos +
                    ", endPos=" + endPos +
                    '}';
        }
    }
}
