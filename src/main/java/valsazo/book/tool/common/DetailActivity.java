/*
 * Shows one DataModel. start puts it in the Intent as the "model" extra; initViews reads it back,
 * sets the top bar title and hands it to bindData, which fills the text views and loads the image
 * with Glide. The back button in the top bar just finishes the activity.
 */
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

public class DetailActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_locationName)
    TextView tv_locationName;
    @BindView(R.id.tv_rating)
    TextView tv_rating;
    @BindView(R.id.tv_directors)
    TextView tv_directors;
    @BindView(R.id.tv_actors)
    TextView tv_actors;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.img)
    ImageView img;

    /**
     * Labels are prefixed in Chinese (type, author, plot summary); getContent must not return
     * null, since contains is called on it.
     */
    private void bindData(DataModel model) {
        tv_title.setText(model.getTitle());
        tv_locationName.setText("类型：" + model.getType());
        tv_rating.setText(model.getRenqi());
        tv_directors.setText("作者：" + model.getAuthor());
        tv_actors.setText(model.getMiaoshu());
        String content = model.getContent();
        // Removes the literal two characters "/n", not newline characters; for example "a/nb"
        // shows as "ab".
        if (content.contains("/n")){
            content = content.replace("/n","");
        }
        tv_content.setText("剧情介绍：" + content);
        // The launcher icon is shown while the image loads.
        Glide.with(activity)
                .load(model.getImg())
                .placeholder(R.mipmap.ic_launcher)
                .into(img);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_show;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // The extra must be present; without it model is null and getTitle throws.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.getTitle());
        bindData(model);
    }

    private void onBackClick(View view) {
        finish();
    }

    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

}
