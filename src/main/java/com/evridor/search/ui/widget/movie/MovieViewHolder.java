/*
 * Caches one movie row's subviews, stored as that row's tag, so MovieAdapter rebinds recycled rows
 * without new lookups.
 */
package com.evridor.search.ui.widget.movie;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class MovieViewHolder {
    TextView actors;
    ImageView image;
    TextView mappAndDuration;
    TextView name;
    RatingBar ratingBar;
    final MovieAdapter outer;

    MovieViewHolder(MovieAdapter outer) {
        this.outer = outer;
    }
}
