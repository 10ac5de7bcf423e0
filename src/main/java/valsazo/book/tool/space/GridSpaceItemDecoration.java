/*
 * Spaces items evenly in a fixed-column grid by splitting each horizontal gutter between
 * neighbours, and adds a top gap from the second row on.
 */
package valsazo.book.tool.space;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int horizontalGap;
    private int verticalGap;

    /**
     * The vertical gap comes before the horizontal gap in the argument order.
     */
    public GridSpaceItemDecoration(int spanCount, int verticalGap, int horizontalGap) {
        this.spanCount = spanCount;
        this.verticalGap = verticalGap;
        this.horizontalGap = horizontalGap;
    }



    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // With gutter 20 and 3 columns, left/right are 0/14, 6/7 and 13/0. Neighbours therefore
        // sum to 20 and each item gives up 13 to 14 px.
        int column = position % spanCount; // item column
        //左边为列号乘以水平缝隙除以列数，右边为水平缝隙减去（列号（从零开始）+1）乘以水平缝隙除以列数
        outRect.left = column * horizontalGap / spanCount;
        outRect.right = horizontalGap - (column + 1) * horizontalGap / spanCount;
        if (position >= spanCount) {
            outRect.top = verticalGap; // item top
        }
    }
}
