/*
 * Binds MediaItem entries into a grid whose cells show a thumbnail, a title and a check mark, and
 * keeps the user's selection in a list of its own. Each click runs toggle, which redraws only the
 * tapped cell. getSelectedItems hands out a copy, so callers cannot change the live selection.
 */
package com.welrira.mediaplug;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import wallpaper.touavatar.gallery.R;

/** Multi-select grid: a tap toggles an item, up to maxCount items in selection order. */
public class PickerMediaAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder> {
    private final int maxCount;
    private final ArrayList<MediaItem> selected;
    private SelectionLimitListener selectionLimitListener;

    public interface SelectionLimitListener {
        void onLimitReached();
    }

    public PickerMediaAdapter(ArrayList<MediaItem> data, int maxCount) {
        this(data, maxCount, new ArrayList<>());
    }

    public PickerMediaAdapter(ArrayList<MediaItem> data, int maxCount, ArrayList<MediaItem> preSelected) {
        super(R.layout.item_picker_media, data);
        this.maxCount = maxCount;
        // The caller's list is copied, so later taps do not change it; pre-selected items count
        // toward maxCount.
        selected = new ArrayList<>(preSelected);
        setOnItemClickListener((adapter, view, position) -> toggle(position));
    }

    private void toggle(int position) {
        MediaItem item = getItem(position);
        // remove succeeds for an item that is already selected (matched by path), and that
        // deselects it; otherwise the tap is a new pick.
        if (!selected.remove(item)) {
            // At the limit the tap changes nothing and only the listener, if one is set, hears of
            // it; e.g. with maxCount 2 and two picks held, a third new item is refused.
            if (selected.size() >= maxCount) {
                if (selectionLimitListener != null) {
                    selectionLimitListener.onLimitReached();
                }
                return;
            }
            selected.add(item);
        }
        // The click position excludes header rows, so the header count is added back to reach the
        // right adapter row.
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaItem item) {
        Glide.with(getContext()).load(item.getThumbnail()).placeholder(R.mipmap.ic_empty).into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.title, item.getTitle());
        holder.setImageResource(R.id.check, selected.contains(item) ? R.mipmap.select_video_sel : R.mipmap.select_video_nor);
    }

    public void setSelectionLimitListener(SelectionLimitListener listener) {
        selectionLimitListener = listener;
    }

    public ArrayList<MediaItem> getSelectedItems() {
        return new ArrayList<>(selected);
    }
}
