package com.download.savestatuses.utility;

/**
 * Preference keys of the ads ids.
 */
public class Constant {
    public static final String google_app_id = "google_app_id";
    public static final String banner_ad_unit_id = "banner_ad_unit_id";
    public static final String interstitial_ad_unit_id = "interstitial_ad_unit_id";
}
