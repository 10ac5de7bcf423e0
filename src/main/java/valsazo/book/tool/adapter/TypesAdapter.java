/*
 * Binds ImageModel items to item_types rows: each model's small URL is loaded by Glide into the
 * img view with an ic_empty placeholder, and its tags string becomes the title text.
 */
package valsazo.book.tool.adapter;

import valsazo.book.tool.model.ImageModel;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import wallpaper.touavatar.gallery.R;

public class TypesAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {
    public TypesAdapter() {
        super(R.layout.item_types);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageModel model) {
        Glide.with(getContext()).load(model.getSmallUrl()).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title,model.getTags());
    }
}
