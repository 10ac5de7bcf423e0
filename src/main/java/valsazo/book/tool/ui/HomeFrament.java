/*
 * Home screen with a five-column grid of function entries, a three-column grid of articles, and a
 * feed ad in fl. Articles load on a background thread from ComicRepository and are handed back to
 * the UI thread for display. A tap on either grid records the choice and shows an ad. After the ad
 * closes, the choice opens DetailActivity for an article or TypesActivity for a function index,
 * and both selections are cleared.
 */
package valsazo.book.tool.ui;

import valsazo.book.tool.helper.ComicRepository;
import valsazo.book.tool.ad.AdFragment;
import valsazo.book.tool.adapter.ArticleAdapter;
import valsazo.book.tool.adapter.FunAdapter;
import valsazo.book.tool.common.DetailActivity;
import valsazo.book.tool.model.DataModel;
import valsazo.book.tool.model.FunModel;
import valsazo.book.tool.space.GridSpaceItemDecoration;
import valsazo.book.tool.ui.second.TypesActivity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import wallpaper.touavatar.gallery.R;

/**
 * 首页
 */
public class HomeFrament  extends AdFragment {
    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl)
    FrameLayout fl;
    private FunAdapter funAdapter;
    private ArticleAdapter articleAdapter;
    /**
     * Written on the loader thread, then read in showArticles after runOnUiThread.
     */
    private List<DataModel> dataList ;
    private int selectedType = -1;
    private DataModel selectedData;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }


    @Override
    protected void initViews() {
        showFeedAd(fl);
        funList.setLayoutManager(new GridLayoutManager(context,5));
        funAdapter = new FunAdapter(FunModel.getFun());
        funList.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener((adapter, view, position) -> onFunItemClicked(adapter, view, position));
        rv.setLayoutManager(new GridLayoutManager(context,3));
        // Gaps are 10 dp vertical and 20 dp horizontal; the function grid has no decoration.
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context,10), QMUIDisplayHelper.dp2px(context,20)));
        articleAdapter = new ArticleAdapter();
        rv.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener((adapter, view, position) -> onArticleItemClicked(adapter, view, position));
        scheduleFeedLoad();
    }

    private void scheduleFeedLoad() {
        // Posting defers starting the loader thread until the view's message queue runs it, after
        // initViews has returned.
        fl.post(() -> startLoadThread());
    }

    private void startLoadThread() {
        new Thread(() -> loadDataList()).start();
    }

    private void loadDataList() {
        dataList = ComicRepository.getDataList();
        activity.runOnUiThread(() -> showArticles());
    }

    private void showArticles() {
        // Only items 20 to 34 are shown, 15 in all. subList throws IndexOutOfBoundsException if
        // the list has fewer than 35 entries, and the adapter receives a view backed by dataList.
        articleAdapter.setNewInstance(dataList.subList(20,35));
    }

    private void onFunItemClicked(BaseQuickAdapter adapter, View view, int position) {
        selectedType = position;
        showAd();
    }

    private void onArticleItemClicked(BaseQuickAdapter adapter, View view, int position) {
        selectedData = articleAdapter.getItem(position);
        showAd();
    }

    @Override
    protected void onAdClosed() {
        fl.post(() -> handlePendingAction());
    }

    private void handlePendingAction() {
        // An article choice takes precedence over a function index.
        if (selectedData != null) {
            DetailActivity.start(context,selectedData);
        }else if(selectedType!=-1){
            TypesActivity.start(context,selectedType);
        }
        selectedData = null;
        selectedType = -1;
    }

}
