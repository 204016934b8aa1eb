/*
 * Build-wide constants compiled into the app: a locale list, version strings, feature switches,
 * service identifiers and a table of search categories. Every member is a public static final
 * value, so the primitive and String constants are inlined into callers at compile time, and
 * changing one needs those callers rebuilt. Other classes here read them directly, for example
 * LtkConfigImpl for the SSL switch and carrier fallback, and ProductConfigImpl for its getters.
 */
package com.jalnetec.app.nexgen;

import com.vznavigator.SCHI545.R;

public class AppConstants {
    /**
     * Comma-separated locale tags held in one string, so readers must split on commas.
     */
    public static final String supportedLocales = "en-US,es-MX";
    public static final String encodedKey = "TUlJQklqQU5CZ2txaGtpRzl3MEJBUUVGQUFPQ0FROEFNSUlCQ2dLQ0FRRUFqaXh5NGdGdVJGdlFocXFoNTlMM3NNb2Y2OVpyb0YzaEtlMjVXekRKcW5BOGVKZlhWUGM2cjFNL0ZjR3pSSnBCcnc2MitrZk13OXJFT3ZuZS85QnNZMENBYy9QMTRJOHNMNkZoTUdPajNlYXFpeDltbzlWS3NadnMrS1pPOU1ER2ZidzVzYVZEN3kvU3ZYNkNORmJiT0djbEF5b0JieEg1cTdwMlNnZEpiR3NHNUUwQnBVdXdzT2s1Mm9DSWZyTXhONjdDSnIzQjV3Q1VyaEZvdUh6Nkg1dzltbDhTRGY2SzU0TWgyQ0h3U2xWRXorNUQxVjRmaktPdnhGd2tyS1B2Tm1NQ213NmZFVVgyOEpJZ2RSdDlqYjEzU0VpdU1VOFJaM1ltR29FWEt6ZDBPbGhDS0dzRDZhaFJKL2pmVjZzQzZUamxQU3lPQWVwdGhYTkZiN2lwaVFJREFRQUI=";

    public static final boolean debugBuild = false;
    public static final String packageName = "com.vznavigator.SCHI545";
    public static final String genericPackageName = "com.vznavigator.Generic";
    public static final boolean sslEnabled = true;
    public static final String app2appUrlSchema = "${product.app2app.url.schema}";
    public static final boolean analyticsEnabled = true;
    public static final String versionName = "10.5.3";
    public static final String buildNumber = "299";
    /**
     * Written as a literal rather than built from versionName and buildNumber, so all three must
     * be edited together to stay consistent.
     */
    public static final String fullVersion = "10.5.3.299";
    public static final boolean testMode = false;
    public static final boolean logging = false;
    public static final String gcmSenderId = "YOUR_GCM_SENDER_ID";
    public static final String gcmIntentAction = "com.jalnetec.intent.action.gcm.vznavigator";
    /**
     * A comma-separated pair of decimal numbers held as one string; callers must split and parse
     * it.
     */
    public static final String defaultLocation = "38.913611,-77.013222";
    public static final String environmentName = "VZProd";
    public static final String sdkVersion = "4.0.13.15";
    public static final String termsUrl = "http://www.terms.example/termsandconditions.html";
    public static final String privacyUrl = "https://www.privacy.example/about/privacy/navigator/";
    public static final String placeNameUrl = "http://trotlink.go/placename";
    public static final String myRouteUrl = "http://trotlink.go/myroute";
    public static final boolean releaseOnly = false;
    public static final String appName = "VZ Navigator";
    public static final boolean enableFeatureQ = true;
    public static final boolean enableFeatureR = true;
    public static final boolean enableFeatureS = true;
    public static final boolean enableFeatureT = true;
    public static final boolean enableFeatureU = true;
    public static final String supportPhone = "9991119100";
    public static final boolean enableFeatureW = false;
    public static final String carrierId = "verizon";
    public static final String productCode = "VZN5";
    public static final String carrierName = "Verizon";
    /**
     * Each row has five cells in a fixed order: the tag "category", a string resource id, two code
     * strings and a boolean, which is true in every row here; callers must cast each cell by its
     * position.
     */
    public static final Object[][] categoryTable = {
            {"category", R.string.IDS_CATEGORY_RESTAURANTS, "AE", "XE", true},
            {"category", R.string.IDS_CATEGORY_COFFEE, "AEE", "XEABM", true},
            {"category", R.string.IDS_CATEGORY_GAS_STATIONS, "ACC", "XCF", true},
            {"category", R.string.IDS_CATEGORY_MOVIES, "movie", "movie", true},
            {"category", R.string.IDS_VERIZON_WIRELESS_STORES, "B0051", "vzw-store", true}
    };

}
