/*
 * Shows strings as chips. The row whose position equals baseCheckPosition gets white text on the
 * check_sel background, and every other row gets orange text on check_nor.
 */
package valsazo.book.tool.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import wallpaper.touavatar.gallery.R;

public class CheckAdapter extends BaseCheckPositionAdapter<String,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, String item) {

        // The position is found by looking the item up in the data, so equal strings all resolve
        // to the first copy's index.
        if(getItemPosition(item)==baseCheckPosition){
            holder.setTextColor(R.id.tvname, Color.parseColor("#FFFFFF"));
            holder.setBackgroundResource(R.id.tvname, R.mipmap.check_sel);
        }else{
            holder.setTextColor(R.id.tvname, Color.parseColor("#FF6842"));
            holder.setBackgroundResource(R.id.tvname,R.mipmap.check_nor);
        }

        holder.setText(R.id.tvname,item);
    }

    protected CheckAdapter() {
        super(0);
    }
}
