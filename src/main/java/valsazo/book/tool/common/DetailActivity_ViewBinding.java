/*
 * Connects DetailActivity's annotated fields to views. The constructor looks up each id in the
 * source view and casts it to the field's type, and unbind clears those fields so the activity no
 * longer holds the views.
 */
package valsazo.book.tool.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wallpaper.touavatar.gallery.R;

public class DetailActivity_ViewBinding implements Unbinder {

    private DetailActivity target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or the view has another
     * type, so the layout must contain all eight ids.
     */
    @UiThread
    public DetailActivity_ViewBinding(DetailActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_locationName = Utils.findRequiredViewAsType(source, R.id.tv_locationName, "field 'tv_locationName'", TextView.class);
        target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
        target.tv_directors = Utils.findRequiredViewAsType(source, R.id.tv_directors, "field 'tv_directors'", TextView.class);
        target.tv_actors = Utils.findRequiredViewAsType(source, R.id.tv_actors, "field 'tv_actors'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    }

    /**
     * Meant to be called once; a second call finds target null and throws.
     */
    @Override
    public void unbind() {
        target.topBar = null;
        target.tv_title = null;
        target.tv_locationName = null;
        target.tv_rating = null;
        target.tv_directors = null;
        target.tv_actors = null;
        target.tv_content = null;
        target.img = null;
        target = null;
    }
}
