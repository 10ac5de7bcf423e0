// Stand-in for the ad SDK's interstitial ad (not served): shows nothing and reports it closed at once.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    public static void show(Runnable onClosed) {
        new Handler(Looper.getMainLooper()).post(onClosed);
    }
}
