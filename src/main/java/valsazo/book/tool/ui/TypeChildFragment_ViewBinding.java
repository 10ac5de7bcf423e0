/*
 * ButterKnife binder for TypeChildFragment. The constructor finds list1 by id in the root view and
 * fails if it is absent or not a RecyclerView. unbind clears it and the target.
 */
package valsazo.book.tool.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wallpaper.touavatar.gallery.R;

public class TypeChildFragment_ViewBinding implements Unbinder {
  private TypeChildFragment target;

  @UiThread
  public TypeChildFragment_ViewBinding(TypeChildFragment target, View source) {
    this.target = target;
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    target.list1 = null;
    target = null;
  }
}
