/*
 * Treats each string as an image source and loads it with Glide into the img view of an item_draw
 * row, showing ic_empty until the image arrives.
 */
package valsazo.book.tool.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import wallpaper.touavatar.gallery.R;

public class DrawAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DrawAdapter(List<String> data) {
        super(R.layout.item_draw, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        Glide.with(getContext()).load(item)
                .placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));

    }
}
