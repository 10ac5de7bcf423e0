/*
 * Adds one checked position on top of BaseQuickAdapter. Subclasses read baseCheckPosition in
 * convert to style the checked row, and callers move it with updateCheckPosition, which rebinds
 * the old and new rows. The field starts at 0, the Java default for an int, so the first row
 * counts as checked until something changes it.
 */
package valsazo.book.tool.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * Index into the adapter's items, shared with subclasses that compare it against each row's
     * position while binding.
     */
    protected int baseCheckPosition;

    public BaseCheckPositionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public T checkData() {
        // Returns null when the index is negative or past the data; the bound here is
        // getDefItemCount, while getBaseCheckData uses getItemCount.
        return baseCheckPosition >= 0 && baseCheckPosition < getDefItemCount() ? getItem(baseCheckPosition) : null;
    }

    public T getBaseCheckData() {
        return baseCheckPosition >= 0 && baseCheckPosition < getItemCount() ? getItem(baseCheckPosition) : null;
    }

    public int getBaseCheckPosition() {
        return baseCheckPosition;
    }

    public void updateCheckData(T data) {
        if (this.baseCheckPosition >= 0) {
            // Replaces the item at the checked index; only negative indexes are skipped here.
            setData(baseCheckPosition, data);
        }
    }

    public boolean updateCheckPosition(int baseCheckPosition) {
        if (this.baseCheckPosition == baseCheckPosition) {
            return false;
        } else {
            // Positions past the last item are refused: with 5 items, 5 returns false. A negative
            // value passes this check.
            if (baseCheckPosition > getItemCount() - 1) {
                return false;
            }
            int oldCheckPosition = this.baseCheckPosition;
            this.baseCheckPosition = baseCheckPosition;
            // Both rows are rebound, so the old one loses its checked look and the new one gains
            // it.
            notifyItemChanged(oldCheckPosition);
            notifyItemChanged(this.baseCheckPosition);
            return true;
        }
    }

}
