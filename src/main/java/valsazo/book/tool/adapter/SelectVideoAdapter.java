/*
 * Lists MediaItem entries with thumbnail, title and description, and lets the user pick at most
 * one. convert styles each row from selectedPosition and attaches a click handler, and onItemClick
 * toggles or moves the selection and rebinds the rows it touched. The registered listener then
 * receives the chosen item, or null when the choice is cleared. selectedPosition is the only
 * selection state, shared between binding and clicks.
 */
package valsazo.book.tool.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrira.mediaplug.MediaItem;

import java.util.List;

import wallpaper.touavatar.gallery.R;

public class SelectVideoAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder> {
    private int selectedPosition = -1; // 初始时没有项被选中
    /**
     * Colours are parsed once per adapter rather than on every bind.
     */
    private final int unselectedDesColor = Color.parseColor("#000000");
    private final int selectedColor = Color.parseColor("#7B29F7");
    private ItemSelectListener listener;

    public SelectVideoAdapter(List<MediaItem> data) {
        super(R.layout.item_select, data);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, MediaItem item) {

        ImageView img = holder.getView(R.id.img);
        Glide.with(getContext()).load(item.getThumbnail()).placeholder(R.mipmap.ic_empty).into(img);
        TextView title = holder.getView(R.id.title);
        TextView des = holder.getView(R.id.des);
        title.setText(item.getTitle());
        des.setText(item.getDescription());
        // The position comes from the item's place in the data list and is captured by the click
        // lambda when the row binds, so rows must be rebound after the list changes for clicks to
        // carry the right index.
        int position = getItemPosition(item);
        if (selectedPosition == position) {
            //选中后显示勾选图片
            title.setTextColor(selectedColor);
            des.setTextColor(selectedColor);
            holder.setImageResource(R.id.check, R.mipmap.select_video_sel);
        } else {
            title.setTextColor(unselectedDesColor);
            des.setTextColor(unselectedDesColor);
            holder.setImageResource(R.id.check, R.mipmap.select_video_nor);
        }
        // The listener is set again on every bind, so a recycled holder always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener(v -> onItemClick(position, item, v));
    }

    private void onItemClick(int position, MediaItem item, View v) {
        // Saved so the row that was selected before can be redrawn as unselected.
        int prevSelectedPosition = selectedPosition;

        MediaItem selectedData = null;
        // Example: with row 2 selected, tapping row 5 sets selectedPosition to 5, rebinds rows 2
        // and 5 and passes item 5 on. Tapping row 5 again resets it to -1, rebinds row 5 and
        // passes null.
        if (selectedPosition == position) {
            // 如果点击的是已选中项，则取消选中
            selectedPosition = -1; // 取消选中
            // 更新UI，通知适配器更新视图
            notifyItemChanged(position);
        } else {
            // 更新选中位置为点击的项位置
            selectedPosition = position;
            selectedData = item;
            // 更新UI，通知适配器更新视图
            notifyItemChanged(prevSelectedPosition);
            notifyItemChanged(selectedPosition);
        }

        // 回调选中的数据，取消选中时为 null
        if (listener != null) {
            listener.onItemSelected(selectedData);
        }
    }

    public interface ItemSelectListener {
        public void onItemSelected(MediaItem v);
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one; returning this lets
     * calls be chained.
     */
    public SelectVideoAdapter setOnItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
        return this;
    }
}
