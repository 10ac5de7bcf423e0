/*
 * Binds TiktokBean entries to rows. Each row shows the small URL image loaded by Glide with an
 * ic_empty placeholder and the title. The author name and the type key each follow a fixed label.
 * The constructor is protected.
 */
package valsazo.book.tool.adapter;

import valsazo.book.tool.model.TiktokBean;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import wallpaper.touavatar.gallery.R;

public class TiktokAdapter extends BaseQuickAdapter<TiktokBean, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TiktokBean bean) {
        Glide.with(getContext()).load(bean.smallUrl).placeholder(R.mipmap.ic_empty).into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.title, bean.title);
        // Concatenation turns a null author name or type key into the text "null".
        holder.setText(R.id.author,"作者："+bean.authorName);
        holder.setText(R.id.type,"类型"+bean.statDataTypeKey);
    }

    protected TiktokAdapter() {
        super(0);
    }
}
