// Stand-in for the ad SDK's feed ad (not served): the container is left empty.
package com.bytedance.sdk.openadsdk;

import android.widget.FrameLayout;

public final class FeedAd {
    public static void load(FrameLayout container) {
        container.removeAllViews();
    }
}
