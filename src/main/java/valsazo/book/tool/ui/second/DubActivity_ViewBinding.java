/*
 * Fills DubActivity's four view fields from the layout by id and nulls them in unbind.
 * findRequiredViewAsType throws when an id is absent or the view type differs.
 */
package valsazo.book.tool.ui.second;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wallpaper.touavatar.gallery.R;

public class DubActivity_ViewBinding implements Unbinder {
    private DubActivity target;

    @UiThread
    public DubActivity_ViewBinding(DubActivity activity, View view) {
        this.target = activity;
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        activity.videoView = Utils.findRequiredViewAsType(view, R.id.video_view, "field 'videoView'", VideoView.class);
        activity.qibExport = Utils.findRequiredViewAsType(view, R.id.qib_export, "field 'qibExport'", QMUIAlphaImageButton.class);
        activity.qibListener = Utils.findRequiredViewAsType(view, R.id.qib_listener, "field 'qibListener'", QMUIAlphaImageButton.class);
    }

    @Override
    public void unbind() {
        // Nulls the fields and then the target. A second unbind call would throw a
        // NullPointerException.
        target.topBar = null;
        target.videoView = null;
        target.qibExport = null;
        target.qibListener = null;
        target = null;
    }
}
