/*
 * Wraps one private SharedPreferences file that holds the app's settings and the ad unit ids, and
 * shows ads and the what's-new dialog. Settings screens write through saveString and
 * saveBooleanPreference and read back through the getters. The banner and interstitial read their
 * ad unit ids from the same file under the Constant keys, so those keys must be stored before an
 * ad is requested. The interstitial shows itself as soon as it loads, gated by the static
 * fullscreenCount.
 */
package com.download.savestatuses.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Stored settings over one SharedPreferences file, the what's-new dialog, and the ads: a banner and
 * an interstitial.
 */
public class AdUtils {
    /**
     * Every getter and setter uses this name; renaming it leaves all stored values behind in the
     * old file.
     */
    private static final String PREFERENCES = "savestatuses";

    /**
     * Interstitials asked for since a caller last set it to 0. One is asked for only at 0.
     */
    public static int fullscreenCount = 0;

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key was never stored.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        // apply() changes the in-memory copy at once and writes to disk in the background, so a
        // read right after sees the value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        // defaultValue is returned only when the key has never been stored.
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void saveBooleanPreference(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void whatsNewDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("What's new")
                .setMessage("Statuses from WhatsApp, GB WhatsApp, WhatsApp Business, Parallel Space and Parallel Space Lite, each in the menu. Settings choose the colour and the image viewer's buttons.")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * The sponsored label shows only while the banner holds an ad.
     */
    public static void ShowBanner(Activity activity, RelativeLayout container, final TextView sponsored) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(activity, Constant.banner_ad_unit_id));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                sponsored.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hidden again on failure, so the label follows the result of the last load.
                sponsored.setVisibility(View.GONE);
            }
        });
        // Added to the container before loading, so the view is already laid out when the ad
        // arrives.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void ShowInterstitial(Activity activity) {
        // The count is static, so the gate holds across activities for the life of the process;
        // for example, the first call moves it from 0 to 1 and every later call returns here.
        if (fullscreenCount != 0) {
            return;
        }
        // Raised before loading, so a load that fails still uses up the one request.
        fullscreenCount++;
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(activity, Constant.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shown whenever the load finishes, which can be after the calling screen has
                // moved on.
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
