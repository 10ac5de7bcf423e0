/*
 * ButterKnife binder for AudioFrament. The constructor looks up rv and flFeed by id in the root
 * view and fails if either is missing or of the wrong type. unbind clears both fields and the
 * target reference.
 */
package valsazo.book.tool.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wallpaper.touavatar.gallery.R;

public class AudioFrament_ViewBinding implements Unbinder {
  private AudioFrament target;

  @UiThread
  public AudioFrament_ViewBinding(AudioFrament target, View source) {
    this.target = target;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    target.rv = null;
    target.flFeed = null;
    target = null;
  }
}
