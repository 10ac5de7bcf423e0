/*
 * Spaces grid items the same way as GridSpaceItemDecoration, but skips a fixed number of leading
 * header items. It also has a reverse mode that pads the outer edges and the bottom as well.
 */
package valsazo.book.tool.space;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int gap;
    private int topGap;
    private boolean reverse;
    private int headerCount;

    public GridSpacingItemDecoration(int spanCount, int gap, int topGap, boolean reverse, int headerCount) {
        this.spanCount = spanCount;
        this.gap = gap;
        this.topGap = topGap;
        this.reverse = reverse;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Headers, which get a negative index after subtracting headerCount, get all-zero offsets.
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position >= 0) {
            int column = position % spanCount;
            if (!reverse) {
                outRect.left = column * gap / spanCount;
                outRect.right = gap - (column + 1) * gap / spanCount;
                if (position >= spanCount) {
                    outRect.top = topGap;
                }
            } else {
                // Reverse mode with gap 30 and 3 columns gives left/right 30/10, 20/20 and 10/30,
                // so both outer edges and every gutter are 30. The top gap goes on the first row,
                // and every item gets a bottom gap.
                outRect.left = gap - column * gap / spanCount;
                outRect.right = (column + 1) * gap / spanCount;
                if (position < spanCount) {
                    outRect.top = topGap;
                }
                outRect.bottom = gap;
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
