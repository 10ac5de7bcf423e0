/*
 * Displays either the privacy policy or the user agreement in a WebView, chosen by the "type"
 * extra that start sets. Each loader posts a form request to api/getPolicyInfo and, on the main
 * thread, loads the returned page from the remote policy host when the response code is 200. It
 * loads a bundled asset page for any other code and on error. Once any page finishes loading, two
 * JavaScript functions in it are called with the company and app names.
 */
package valsazo.book.tool.common;

import valsazo.book.tool.base.BaseActivity;
import valsazo.book.tool.model.ChannelIdConfig;
import valsazo.book.tool.model.PolicyInfoModel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import wallpaper.touavatar.gallery.R;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        // A missing extra reads as 0, so the privacy policy is the default; any value other than 0
        // selects the user agreement.
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be on for the evaluateJavascript calls in onPageFinished.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(org.litepal.R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    /**
     * Shows a loading dialog, then requests the policy page address; the two loaders differ only
     * in the umengid value and the fallback asset.
     */
    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "wallpaper.touavatar.gallery");
        request.add("channelId", ChannelIdConfig.getValue());
        // RxLife.toMain delivers results on the main thread, where the WebView and dialog must be
        // touched, and ties the subscription to this activity's lifecycle.
        request.asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel data) {
                System.out.println("onNext: " + data);
                // The dialog is dismissed here and again in onComplete; the second call finds it
                // already closed.
                dismissLoadingDialog();
                if (data.getCode() == 200) {
                    // Only a code of 200 uses getObj; any other code, e.g. 500, falls back to the
                    // bundled page.
                    webView.loadUrl("http://policy.example/m/" + data.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissLoadingDialog();
            }
        });
    }


    private void loadUserAgreement() {
        showLoading("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        // Same request as loadPrivacyPolicy with the UserRule umengid, falling back to
        // user_agreement.html.
        request.add("umengid", "wallpaper.touavatar.gallery.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel data) {
                System.out.println("onNext: " + data);
                dismissLoadingDialog();
                if (data.getCode() == 200) {
                    webView.loadUrl("http://policy.example/m/" + data.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissLoadingDialog();
            }
        });
    }


    private void onBackClick(View view) {
        finish();
    }

    /**
     * A type of 0 opens the privacy policy; any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}
