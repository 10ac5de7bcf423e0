package valsazo.book.tool.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import wallpaper.touavatar.gallery.R;

/**
 * Assigns list1 by id to the matching field in TypeChildFragment.
 */
public class TypeChildFragment_ViewBinding implements Unbinder {
  @UiThread
  public TypeChildFragment_ViewBinding(TypeChildFragment target, View source) {
    target.list1 = c.c(source, R.id.list1, "field 'list1'", RecyclerView.class);
  }
}
