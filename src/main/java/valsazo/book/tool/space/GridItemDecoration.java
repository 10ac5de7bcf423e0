/*
 * Draws grid divider lines from one Drawable and reserves room for them. getItemOffsets moves
 * every item after the first down (vertical) or right (horizontal) by the drawable's intrinsic
 * size. onDrawOver paints, on top of each visible child, one strip along its left side and one
 * along its top.
 */
package valsazo.book.tool.space;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int orientation;

    /**
     * A null divider turns off both the offsets and the drawing. Any orientation other than
     * GridLayoutManager.VERTICAL or HORIZONTAL adds no offset.
     */
    public GridItemDecoration(Drawable divider, int orientation) {
        this.divider = divider;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(divider == null){
            return;
        }
        // Position 0 and RecyclerView.NO_POSITION (-1) get no offset, so the first item sits
        // flush.
        if(parent.getChildLayoutPosition(view) < 1){
            return;
        }
        if(orientation == GridLayoutManager.VERTICAL){
            outRect.top = divider.getIntrinsicHeight();
        }else if(orientation == GridLayoutManager.HORIZONTAL){
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        int width = parent.getWidth();
        for (int childViewIndex = 0; childViewIndex < childCount; childViewIndex++) {
            View view = parent.getChildAt(childViewIndex);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int left = view.getLeft() - lp.leftMargin;
            int top = view.getTop() - lp.topMargin;
            int dividerTop = view.getTop() + lp.topMargin;
            int bottom = view.getBottom() + lp.bottomMargin;
            int realLeft = parent.getPaddingLeft() + view.getPaddingLeft();
            int realTop= top - divider.getIntrinsicHeight();
            // The left strip ends at the child's margin-adjusted left edge and reaches one
            // intrinsic width further left.
            int right = left;
            left = left - divider.getIntrinsicWidth();
            divider.setBounds(left, dividerTop, right, bottom);
            divider.draw(c);
            // The top strip starts at the parent's left padding plus the child's left padding and
            // runs to the parent's full width. It is one intrinsic height tall and ends at the
            // child's margin-adjusted top.
            divider.setBounds(realLeft, realTop, width, top);
            divider.draw(c);
        }
    }
}
