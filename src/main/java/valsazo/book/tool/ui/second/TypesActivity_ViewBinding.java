/*
 * Fills TypesActivity's three view fields from the layout by id and clears them in unbind. Each
 * lookup throws if the id is missing or the view has another type.
 */
package valsazo.book.tool.ui.second;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wallpaper.touavatar.gallery.R;

public class TypesActivity_ViewBinding implements Unbinder {
    private TypesActivity target;

    @UiThread
    public TypesActivity_ViewBinding(TypesActivity typesActivity, View view) {
        this.target = typesActivity;
        typesActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        typesActivity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        typesActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Nulls the fields and then the target. A second unbind call would throw a
        // NullPointerException.
        target.topBar = null;
        target.rv = null;
        target.bannerView = null;
        target = null;
    }
}
