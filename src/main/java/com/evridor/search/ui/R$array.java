package com.evridor.search.ui;

/**
 * Array resource IDs. The arrays' contents come from Resources, not from these ints.
 */
public final class R$array {
    public static final int ltk_suk_location_mgr_items = 2131361795;
    public static final int ltk_suk_movie_list_filters = 2131361796;
}
