/*
 * Base fragment that shows interstitial and feed ads and gives subclasses hooks for when an ad
 * closes and when the fragment is shown. onFragmentShown runs on every resume and again after an
 * interstitial closes.
 */
package valsazo.book.tool.ad;

import valsazo.book.tool.base.BaseFragment;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.FeedAd;
import com.bytedance.sdk.openadsdk.InterstitialAd;

public abstract class AdFragment extends BaseFragment {

    protected void showAd() {
        InterstitialAd.show(() -> {
            onAdClosed();
            onFragmentShown();
        });
    }

    protected void showFeedAd(FrameLayout container) {
        FeedAd.load(container);
    }

    protected void onAdClosed() {
    }

    protected void onFragmentShown() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentShown();
    }
}
