/*
 * Binds AudioModel entries to rows that show a Glide-loaded img with an ic_empty placeholder,
 * title as the title, and title2 in the type view. The protected constructor limits creation to
 * this package or subclasses.
 */
package valsazo.book.tool.adapter;

import valsazo.book.tool.model.AudioModel;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import wallpaper.touavatar.gallery.R;

public class ImageAdapter extends BaseQuickAdapter<AudioModel, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AudioModel model) {
        Glide.with(getContext()).load(model.img).placeholder(R.mipmap.ic_empty).into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.title, model.title);
        holder.setText(R.id.type,model.title2);
    }

    protected ImageAdapter() {
        super(0);
    }
}
