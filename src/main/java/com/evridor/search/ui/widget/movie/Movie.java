/*
 * One row of the movie list: either a date header (type 1, showing message) or a movie (type 2,
 * the default, wrapping a ProxMatchContent).
 */
package com.evridor.search.ui.widget.movie;

import com.evridor.common.data.ProxMatchContent;

class Movie {
    public static final int TYPE_INDICATOR = 1;
    public static final int TYPE_MOVIE = 2;
    final MovieTheaterListView outer;
    ProxMatchContent content;
    String message;
    int type = 2;

    Movie(MovieTheaterListView outer, int type, String message) {
        this.outer = outer;
        this.type = type;
        this.message = message;
    }

    Movie(MovieTheaterListView outer, ProxMatchContent content) {
        this.outer = outer;
        this.content = content;
    }
}
