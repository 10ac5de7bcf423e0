/*
 * Binds DataModel items to rows that show a Glide-loaded image with the ic_empty placeholder, the
 * title, and the author after a fixed label. The constructor is protected, so only this package or
 * a subclass can create an instance.
 */
package valsazo.book.tool.adapter;

import valsazo.book.tool.model.DataModel;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import wallpaper.touavatar.gallery.R;

public class ArticleHorAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder holder, DataModel model) {
        Glide.with(getContext()).load(model.getImg()).placeholder(R.mipmap.ic_empty).into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.title, model.getTitle());
        // The label is joined by string concatenation, so a null author appears as the text
        // "null".
        holder.setText(R.id.title2,"作者:"+model.getAuthor());
    }

    protected ArticleHorAdapter() {
        super(0);
    }
}
