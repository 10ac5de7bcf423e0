/*
 * Treats each string in the list as an image source and loads it with Glide into the img view of
 * an item_diy2 row, showing ic_empty until it arrives.
 */
package valsazo.book.tool.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import wallpaper.touavatar.gallery.R;

public class DiyAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

    public DiyAdapter2(List<String> data) {
        super(R.layout.item_diy2, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // findView is used instead of getView, so the lookup does not require the id to exist.
        Glide.with(getContext()).load(item).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));
    }
}
