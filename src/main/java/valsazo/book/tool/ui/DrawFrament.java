/*
 * Drawing screen with a top bar titled "Drawing", a horizontal strip of items from
 * IconModel.getDatas() and a three-column grid from IconModel.getDatas3(). Tapping either list
 * stores that item's path string and shows an ad. When the ad closes, handlePendingAction, posted
 * to the top bar, opens DrawActivity for the stored path and then clears the pending state.
 */
package valsazo.book.tool.ui;

import valsazo.book.tool.ad.AdFragment;
import valsazo.book.tool.adapter.DiyAdapter2;
import valsazo.book.tool.adapter.DrawAdapter;
import valsazo.book.tool.model.IconModel;
import valsazo.book.tool.space.GridSpaceItemDecoration;
import valsazo.book.tool.ui.second.DrawActivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wallpaper.touavatar.gallery.R;

/**
 * 绘画
 */
public class DrawFrament  extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    private DiyAdapter2 diyAdapter;
    private DrawAdapter drawAdapter;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.list3)
    RecyclerView list3;
    /**
     * -1 selects the path-based launch, and any other value opens DrawActivity without a path.
     */
    private int pendingAction = -1;
    /**
     * Holds the path of the last tapped item; an empty value means there is nothing to open.
     */
    private String pendingPath = "";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_draw;
    }


    @Override
    protected void initViews() {
        // The title text size is converted from 25 dp to pixels.
        topBar.setTitle("绘画").setTextSize(QMUIDisplayHelper.dp2px(context, 25));

        list1.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        diyAdapter = new DiyAdapter2(IconModel.getDatas());
        list1.setAdapter(diyAdapter);
        diyAdapter.setOnItemClickListener((adapter, view, position) -> onDiyItemClicked(adapter, view, position));

        list3.setLayoutManager(new GridLayoutManager(context,3));
        list3.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 10)));
        drawAdapter = new DrawAdapter(IconModel.getDatas3());
        list3.setAdapter(drawAdapter);
        drawAdapter.setOnItemClickListener((adapter, view, position) -> onDrawItemClicked(adapter, view, position));
    }

    /**
     * Both lists write the same field, so the most recent tap wins.
     */
    private void onDiyItemClicked(BaseQuickAdapter adapter, View view, int position) {
        pendingPath = diyAdapter.getItem(position);
        showAd();
    }
    private void onDrawItemClicked(BaseQuickAdapter adapter, View view, int position) {
        pendingPath = drawAdapter.getItem(position);
        showAd();
    }

    @Override
    protected void onAdClosed() {
        topBar.post(() -> handlePendingAction());
    }

    private void handlePendingAction() {
        if (pendingAction == -1) {
            // An empty path, such as an ad closing before any tap, opens nothing.
            if (!TextUtils.isEmpty(pendingPath)) {
                DrawActivity.Companion.start(context, pendingPath);
            }
        } else {
            Intent intent = new Intent(context,DrawActivity.class);
            startActivity(intent);
        }
        // Clearing both fields stops a later ad close from reopening the same drawing.
        pendingAction = -1;
        pendingPath = "";
    }


}
