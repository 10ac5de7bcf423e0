/*
 * Shows the articles of one category in a three-column grid. start passes an int as the "type"
 * extra. initViews reads it and sets up the grid, then a posted task turns the index into a title
 * and a repository lookup name, loads the list and fills the adapter. Tapping an item opens
 * DetailActivity with that item.
 */
package valsazo.book.tool.ui.second;

import valsazo.book.tool.helper.ComicRepository;
import valsazo.book.tool.ad.AdActivity;
import valsazo.book.tool.adapter.ArticleAdapter;
import valsazo.book.tool.common.DetailActivity;
import valsazo.book.tool.model.DataModel;
import valsazo.book.tool.space.GridSpaceItemDecoration;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import wallpaper.touavatar.gallery.R;

public class TypesActivity extends AdActivity {

    
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    
    @BindView(R.id.rv)
    RecyclerView rv;
    private String typeName;
    private List<DataModel> dataList;
    private DataModel selectedData;
    private ArticleAdapter articleAdapter;
    
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * From the "type" extra, or -1 when absent; only 0 to 9 are handled.
     */
    private int typeIndex;
    private void onBackClick(View view) {
        finish();
    }
    /**
     * Stores the tapped item and passes it to DetailActivity.
     */
    private void onArticleClick(BaseQuickAdapter adapter, View view, int position) {
        selectedData = articleAdapter.getItem(position);
        DetailActivity.start(context, selectedData);
    }

    private void refreshArticles() {
        articleAdapter.setNewInstance(dataList);
    }
    /**
     * Title and lookup name are set separately and are not always equal. Any index outside 0 to 9
     * leaves the title empty and typeName null before getArticles runs. This method runs on the
     * main thread from a post, so runOnUiThread runs refreshArticles at once.
     */
    private void loadArticlesForType() {
        switch (typeIndex) {
            case 0:
                topBar.setTitle("热血");
                typeName = "热血";
                break;
            case 1:
                topBar.setTitle("中二");
                typeName = "搞笑";
                break;
            case 2:
                topBar.setTitle("治愈");
                typeName = "纯爱";
                break;
            case 3:
                topBar.setTitle("幽默");
                typeName = "冒险";
                break;
            case 4:
                topBar.setTitle("恋爱");
                typeName = "恋爱";
                break;
            case 5:
                topBar.setTitle("科幻");
                typeName = "科幻";
                break;
            case 6:
                topBar.setTitle("武侠");
                typeName = "武侠";
                break;
            case 7:
                topBar.setTitle("悬疑");
                typeName = "悬疑";
                break;
            case 8:
                topBar.setTitle("运动");
                typeName = "格斗";
                break;
            case 9:
                topBar.setTitle("电影");
                typeName = "奇幻";
                break;
        }
        dataList = ComicRepository.getArticles(typeName);
        runOnUiThread(() -> {
            refreshArticles();
        });
    }
    /**
     * post queues the load on the main thread, so it runs after initViews has returned.
     */
    private void postLoadArticles() {
        topBar.post(() -> {
            loadArticlesForType();
        });
    }
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, TypesActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_types;
    }

    @Override protected void initViews() {
        typeIndex = getIntent().getIntExtra("type", -1);
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            onBackClick(v);
        });

        // Cleared so no title shows until loadArticlesForType sets one.
        topBar.setTitle("");

        rv.setLayoutManager(new GridLayoutManager(context, 3));
        // Three columns, matching the grid span; both spacing values are converted from dp to
        // pixels.
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 20)));
        articleAdapter = new ArticleAdapter();
        rv.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener((adapter, view, position) -> {
            onArticleClick(adapter, view, position);
        });
        postLoadArticles();
    }
}
