/*
 * Binds ImageModel items to item_image_hor rows by loading each model's small URL with Glide into
 * the img view, showing ic_empty until the image loads.
 */
package valsazo.book.tool.adapter;

import valsazo.book.tool.model.ImageModel;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import wallpaper.touavatar.gallery.R;

public class ImageHorAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {

    public ImageHorAdapter() {
        super(R.layout.item_image_hor);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ImageModel model) {
        Glide.with(getContext()).load(model.getSmallUrl()).placeholder(R.mipmap.ic_empty).into((ImageView) holder.getView(R.id.img));
    }
}
