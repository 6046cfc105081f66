/*
 * Stand-in for the mobile-ads SDK, an ad service that is not rebuilt here: starting it does
 * nothing, and it never has an ad to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
