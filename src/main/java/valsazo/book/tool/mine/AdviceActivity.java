/*
 * Shows a feedback screen with two text fields and a submit button. The binding class fills the
 * fields and sends submit clicks to onViewClick, and the top bar's back button just finishes the
 * activity.
 */
package valsazo.book.tool.mine;

import valsazo.book.tool.ad.AdActivity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wallpaper.touavatar.gallery.R;

public class AdviceActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent2)
    EditText etContent2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }
    @Override
    protected void initViews() {
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.icon_black_back, R.id.top_bar_left_image).setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    @OnClick
    public void onViewClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            String content1 = etContent.getText().toString();
            String content2 = etContent2.getText().toString();

            // Only blankness decides the outcome. With "  " and "" the warning toast shows and the
            // screen stays open; with "a" and "" the success toast shows and the screen closes.
            // The typed text is not used for anything else here.
            if (content1.trim().isEmpty() && content2.trim().isEmpty()) {
                Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

}
