/*
 * Shows a three-column grid of audio entries from AudioModel.getAudio2() and a feed ad in flFeed.
 * Tapping an entry remembers it and shows an ad. Only when the ad closes does handlePendingAction
 * open SelectVideoActivity with the clip's url, flag 13 and a title. A StopEvent from the event
 * bus calls onStop on the main thread.
 */
package valsazo.book.tool.ui;

import valsazo.book.tool.ad.AdFragment;
import valsazo.book.tool.adapter.DubAdapter;
import valsazo.book.tool.model.AudioModel;
import valsazo.book.tool.model.StopEvent;
import valsazo.book.tool.space.GridSpaceItemDecoration;
import valsazo.book.tool.ui.second.SelectVideoActivity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wallpaper.touavatar.gallery.R;

/**
 * 音频
 */
public class AudioFrament  extends AdFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    private DubAdapter dubAdapter;
    private AudioModel selectedModel;
    private String pendingText = "";
    /**
     * -1 means nothing is pending, and 1 means open the video picker for selectedModel.
     */
    private int pendingAction = -1;

    public AudioFrament() {
        new MediaPlayer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio;
    }

    @Override
    protected void initViews() {
        rv.setLayoutManager(new GridLayoutManager(getContext(),3));
        // Cells are 20 dp apart both vertically and horizontally.
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context,20), QMUIDisplayHelper.dp2px(context,20)));
        dubAdapter = new DubAdapter(AudioModel.getAudio2());
        rv.setAdapter(dubAdapter);
        dubAdapter.setOnItemClickListener((adapter, view, position) -> onDubItemClicked(adapter, view, position));
        showFeedAd(flFeed);
    }

    private void onDubItemClicked(BaseQuickAdapter adapter, View view, int position) {
        pendingAction = 1;
        selectedModel = dubAdapter.getItem(position);
        showAd();
    }


    private void handlePendingAction() {
        if (pendingAction == -1) {
            return;
        }
        if (pendingAction == 0) {
            String text = pendingText;
        } else if (pendingAction == 1) {
            Intent intent = new Intent(getContext(), SelectVideoActivity.class);
            // The clip url goes under the key "yinping", and the title reads "anime dubbing".
            intent.putExtra("yinping", selectedModel.url);
            intent.putExtra("flag", 13);
            intent.putExtra("title", "动漫配音");
            startActivity(intent);
        }
        // Resetting here means a later ad close without a new tap does nothing.
        pendingAction = -1;
    }

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopPlay(StopEvent e) {
        onStop();
    }

    @Override
    protected void onAdClosed() {
        // Posting runs the action on the UI thread from the view's message queue, after this
        // callback returns.
        flFeed.post(() -> handlePendingAction());
    }

}
