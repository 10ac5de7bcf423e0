/*
 * Stores one on/off flag for personalised recommendation in a private preferences file, and it
 * reads as on until set. Access goes through App.getInstance, so it must not be used before the
 * Application's onCreate.
 */
package valsazo.book.tool.ad;

import valsazo.book.tool.App;

import android.content.Context;
import android.content.SharedPreferences;

public final class PersonalRecommendSettings {

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }

    public static boolean isRecommendEnabled() {
        return prefs().getBoolean("personal_recommend", true);
    }

    public static void setRecommendEnabled(boolean enabled) {
        prefs().edit().putBoolean("personal_recommend", enabled).apply();
    }
}
