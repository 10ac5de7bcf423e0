package valsazo.book.tool.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import wallpaper.touavatar.gallery.R;

public class AudioFrament_ViewBinding implements Unbinder {
  @UiThread
  public AudioFrament_ViewBinding(AudioFrament target, View source) {
    target.rv = c.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.flFeed = c.c(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
  }
}
