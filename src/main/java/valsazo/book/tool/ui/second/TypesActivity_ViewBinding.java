package valsazo.book.tool.ui.second;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wallpaper.touavatar.gallery.R;

public class TypesActivity_ViewBinding implements Unbinder {
    @UiThread
    public TypesActivity_ViewBinding(TypesActivity typesActivity, View view) {
        typesActivity.topBar = c.c(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        typesActivity.rv = c.c(view, R.id.rv, "field 'rv'", RecyclerView.class);
        typesActivity.bannerView = c.c(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }
}
