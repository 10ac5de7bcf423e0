/*
 * Fills TypeFragment's five view fields from the inflated layout by resource id and clears them
 * again in unbind. findRequiredViewAsType throws if an id is missing or the view has another type,
 * so the layout must contain all five.
 */
package valsazo.book.tool.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.youth.banner.Banner;

import wallpaper.touavatar.gallery.R;

public class TypeFragment_ViewBinding implements Unbinder {
    private TypeFragment target;

    @UiThread
    public TypeFragment_ViewBinding(TypeFragment typeFragment, View view) {
        this.target = typeFragment;
        typeFragment.btnList = Utils.findRequiredViewAsType(view, R.id.btnList, "field 'btnList'", RecyclerView.class);
        typeFragment.pager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'pager'", QMUIViewPager.class);
        typeFragment.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", Banner.class);
        typeFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        typeFragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Clears the fields and then the target. A second unbind call would hit a
        // NullPointerException on the null target.
        target.btnList = null;
        target.pager = null;
        target.banner = null;
        target.flFeed = null;
        target.rv = null;
        target = null;
    }
}
