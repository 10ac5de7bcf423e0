/*
 * Shows each FunModel as an item_fun row whose image is set from model.img, used directly as a
 * drawable resource id with no network load.
 */
package valsazo.book.tool.adapter;

import valsazo.book.tool.model.FunModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import wallpaper.touavatar.gallery.R;

public class FunAdapter extends BaseQuickAdapter<FunModel, BaseViewHolder> {

    public FunAdapter(List<FunModel> data) {
        super(R.layout.item_fun, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FunModel model) {
        holder.setImageResource(R.id.img,model.img);
    }
}
