/*
 * Fills PrivacyActivity's webView and topBar fields from the inflated layout, throwing if either
 * id is missing or of another type. unbind clears both fields and the target so the activity
 * releases its views.
 */
package valsazo.book.tool.common;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wallpaper.touavatar.gallery.R;

public class PrivacyActivity_ViewBinding implements Unbinder {

    private PrivacyActivity target;

    @UiThread
    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        target.webView = null;
        target.topBar = null;
        target = null;
    }
}
