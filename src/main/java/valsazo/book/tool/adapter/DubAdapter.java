/*
 * Binds AudioModel entries to item_dub rows. The model's img field is loaded with Glide into the
 * image view, with ic_empty shown until it arrives, and its title field is set as text.
 */
package valsazo.book.tool.adapter;

import valsazo.book.tool.model.AudioModel;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import wallpaper.touavatar.gallery.R;

public class DubAdapter extends BaseQuickAdapter<AudioModel, BaseViewHolder> {

    public DubAdapter(List<AudioModel> data) {
        super(R.layout.item_dub, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AudioModel model) {
        Glide.with(getContext()).load(model.img).placeholder(R.mipmap.ic_empty).into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.title, model.title);
    }
}
