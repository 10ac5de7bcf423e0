/*
 * Binds DataModel items to article rows in the item_article layout. Each row loads the model's
 * image with Glide, showing ic_empty while it loads, and sets the title text.
 */
package valsazo.book.tool.adapter;

import valsazo.book.tool.model.DataModel;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import wallpaper.touavatar.gallery.R;

public class ArticleAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ArticleAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel model) {
        // Glide's into() on a reused ImageView replaces that view's earlier request, so a recycled
        // row never keeps a stale image.
        Glide.with(getContext()).load(model.getImg()).placeholder(R.mipmap.ic_empty).into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.title, model.getTitle());

    }
}
