/*
 * ButterKnife binder for DrawFrament. It looks up topBar, list1, flFeed and list3 by id in the
 * root view, and each lookup fails if the view is absent or not of the expected type. unbind nulls
 * those fields and drops the target, so the fragment keeps no views from a destroyed layout.
 */
package valsazo.book.tool.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wallpaper.touavatar.gallery.R;

public class DrawFrament_ViewBinding implements Unbinder {
  private DrawFrament target;

  @UiThread
  public DrawFrament_ViewBinding(DrawFrament target, View source) {
    this.target = target;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.list3 = Utils.findRequiredViewAsType(source, R.id.list3, "field 'list3'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    target.topBar = null;
    target.list1 = null;
    target.flFeed = null;
    target.list3 = null;
    target = null;
  }
}
