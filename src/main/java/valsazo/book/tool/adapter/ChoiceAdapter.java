/*
 * Renders strings in item_choice rows. The checked row has its title selected and its check view
 * shown; the constructor makes the first row checked.
 */
package valsazo.book.tool.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import wallpaper.touavatar.gallery.R;

public class ChoiceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public ChoiceAdapter(List<String> data) {
        super(R.layout.item_choice, data);
        baseCheckPosition=0;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.title, item);
        // Both branches set the state because holders are reused. setVisible(false) leaves the
        // check view invisible but keeps its space.
        if(baseCheckPosition==getItemPosition(item)){
            holder.getView(R.id.title).setSelected(true);
            holder.setVisible(R.id.check,true);
        }else{
            holder.getView(R.id.title).setSelected(false);
            holder.setVisible(R.id.check,false);
        }
    }
}
