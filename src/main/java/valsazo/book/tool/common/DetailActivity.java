package valsazo.book.tool.common;

import valsazo.book.tool.ad.AdActivity;
import valsazo.book.tool.model.DataModel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wallpaper.touavatar.gallery.R;

/**
 * Shows one DataModel passed in the "model" extra, which start puts there.
 */
public class DetailActivity extends AdActivity {
    @BindView
    QMUITopBarLayout topBar;
    @BindView
    TextView tv_title;
    @BindView
    TextView tv_locationName;
    @BindView
    TextView tv_rating;
    @BindView
    TextView tv_directors;
    @BindView
    TextView tv_actors;
    @BindView
    TextView tv_content;
    @BindView
    ImageView img;

    private void bindData(DataModel model) {
        tv_title.setText(model.getTitle());
        tv_locationName.setText("类型：" + model.getType());
        tv_rating.setText(model.getRenqi());
        tv_directors.setText("作者：" + model.getAuthor());
        tv_actors.setText(model.getMiaoshu());
        String content = model.getContent();
        // The two-character sequence "/n" (a slash, not a newline) is removed, so "a/nb" shows as
        // "ab".
        if (content.contains("/n")){
            content = content.replace("/n","");
        }
        tv_content.setText("剧情介绍：" + content);
        Glide.w(activity)
                .r(model.getImg())
                .Q(R.mipmap.ic_launcher)
                .p0(img);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_show;
    }

    @Override
    protected void initViews() {
        topBar.j().setOnClickListener(this::onBackClick);
        // The "model" extra is required: without it the cast yields null and getTitle throws.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.n(model.getTitle());
        bindData(model);
    }

    private void onBackClick(View view) {
        finish();
    }

    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, DetailActivity.class);
        // This key must match the one read in initViews.
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

}
