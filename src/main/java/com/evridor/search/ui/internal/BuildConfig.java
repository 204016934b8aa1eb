package com.evridor.search.ui.internal;

public class BuildConfig {
    public final static boolean DEBUG = false;

    public static String exploreHandler = "com.evridor.search.ui.control.internal.ExploreEventHandlerImpl";
    public static String categorySelectorHandler = "com.evridor.search.ui.control.internal.CategorySelectorHandlerImpl";
    public static String categorySearchHandler = "com.evridor.search.ui.control.internal.CategorySearchHandlerImpl";
}
