package valsazo.book.tool.ui.second;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wallpaper.touavatar.gallery.R;

public class DubActivity_ViewBinding implements Unbinder {
    @UiThread
    public DubActivity_ViewBinding(DubActivity activity, View view) {
        activity.topBar = c.c(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        activity.videoView = c.c(view, R.id.video_view, "field 'videoView'", VideoView.class);
        activity.qibExport = c.c(view, R.id.qib_export, "field 'qibExport'", QMUIAlphaImageButton.class);
        activity.qibListener = c.c(view, R.id.qib_listener, "field 'qibListener'", QMUIAlphaImageButton.class);
    }
}
