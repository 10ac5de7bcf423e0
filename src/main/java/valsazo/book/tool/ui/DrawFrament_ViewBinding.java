package valsazo.book.tool.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wallpaper.touavatar.gallery.R;

/**
 * Assigns the top bar, both lists and the feed container by id to the matching fields in
 * DrawFrament.
 */
public class DrawFrament_ViewBinding implements Unbinder {
  @UiThread
  public DrawFrament_ViewBinding(DrawFrament target, View source) {
    target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.list1 = c.c(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.flFeed = c.c(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.list3 = c.c(source, R.id.list3, "field 'list3'", RecyclerView.class);
  }
}
