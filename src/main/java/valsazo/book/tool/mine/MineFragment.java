/*
 * Runs a settings page. initViews sets the recommendation icon from PersonalRecommendSettings,
 * shows or hides the icpNumber text, and hands flFeed to showFeedAd. viewClick, which the binding
 * class wires up, flips that setting or opens the feedback or policy screens. The icon and the
 * stored setting stay in step because both paths read the setting before they pick an icon.
 */
package valsazo.book.tool.mine;

import valsazo.book.tool.ad.AdFragment;
import valsazo.book.tool.ad.PersonalRecommendSettings;
import valsazo.book.tool.common.PrivacyActivity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wallpaper.touavatar.gallery.R;

public class MineFragment extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.tv_provider)
    TextView tvProvider;

    /**
     * A non-empty value is shown in tvProvider. Null or "" makes TextUtils.isEmpty true, which
     * hides the view with GONE so it takes no layout space.
     */
    private String icpNumber = "粤ICP备2000000000号-1A"; // 在代码中设置ICP号


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的").setTextColor(Color.BLACK);

        // 初始化推荐开关
        if (PersonalRecommendSettings.isRecommendEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // 检查 ICP 备案号是否为空
        if (TextUtils.isEmpty(icpNumber)) {
            tvProvider.setVisibility(View.GONE);
        } else {
            tvProvider.setVisibility(View.VISIBLE);
            tvProvider.setText(icpNumber);
        }

        showFeedAd(flFeed);
    }

    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_user_notice:
                // 切换个性化推荐设置
                if (PersonalRecommendSettings.isRecommendEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    PersonalRecommendSettings.setRecommendEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    PersonalRecommendSettings.setRecommendEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.qib_advice:
                startActivity(new Intent(getActivity(), AdviceActivity.class));
                break;
            case R.id.qib_private:
                // The dialog's policy links pass these same arguments: 0 from the second link and
                // 1 from the first. So those links open the same screens as the qib_private and
                // qib_user buttons.
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.qib_user:
                PrivacyActivity.start(getContext(), 1);
                break;

        }
    }
}
