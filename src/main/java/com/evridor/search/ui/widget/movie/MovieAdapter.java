/*
 * Binds Movie rows into two layouts. Header rows show only their message text. Movie rows show the
 * name, rating, MPAA-and-duration line, actors and a poster fetched through the owner's shared
 * image loader. Row views are recycled per view type, and each movie row keeps a MovieViewHolder
 * in its tag.
 */
package com.evridor.search.ui.widget.movie;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evridor.common.data.EventContent;
import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.StringFormatter;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader;

class MovieAdapter extends ArrayAdapter {
    final MovieTheaterListView outer;

    public MovieAdapter(MovieTheaterListView outer, Context context) {
        // The -1 resource is never inflated here, because getView builds each row from its own
        // layouts.
        super(context, -1);
        this.outer = outer;
    }

    private MovieViewHolder initView(View itemView) {
        MovieViewHolder holder = new MovieViewHolder(this);
        holder.name = ((TextView) itemView.findViewById(R.id.ltk_suk_item_name));
        holder.mappAndDuration = ((TextView) itemView.findViewById(R.id.ltk_suk_item_mpaa_and_duration));
        holder.actors = ((TextView) itemView.findViewById(R.id.ltk_suk_item_actors));
        holder.image = ((ImageView) itemView.findViewById(R.id.ltk_suk_item_pic));
        holder.ratingBar = ((RatingBar) itemView.findViewById(R.id.ltk_suk_item_reviews_rating));
        itemView.setTag(holder);
        return holder;
    }

    public int getItemViewType(int position) {
        // Maps header rows to type 0 and all other rows to 1. Together with getViewTypeCount of 2,
        // this keeps the list from passing a header view back for a movie row, or the reverse.
        return ((Movie) getItem(position)).type == Movie.TYPE_INDICATOR ? 0 : 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Movie movie = (Movie) getItem(position);
        MovieViewHolder holder = null;
        switch (getItemViewType(position)) {
            case 0:
                if (convertView == null) {
                    convertView = LayoutInflater.from(outer.mCtx).inflate(R.layout.ltk_suk_opening_day, null);
                }
                TextView messageView = (TextView) convertView.findViewById(R.id.ltk_suk_opening_day_text);
                messageView.setText(movie.message);

                // Header rows return here, before the movie binding below, which reads content
                // that header rows do not have.
                convertView.setClickable(false);
                return convertView;
            case 1:
                if (convertView == null) {
                    convertView = LayoutInflater.from(outer.mCtx).inflate(R.layout.ltk_suk_movie_list_item, null);
                    holder = initView(convertView);
                } else {
                    holder = (MovieViewHolder) convertView.getTag();
                    // A recycled row still shows the previous movie's poster, so it is cleared
                    // until the new image arrives.
                    holder.image.setImageDrawable(null);
                }
                break;
        }

        EventContent eventContent = movie.content.getEventContent();
        holder.name.setText(eventContent.getName());

        // A rating of 0 or less hides the bar instead of showing empty stars.
        if (eventContent.getRatingStar() > 0.0F) {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(eventContent.getRatingStar());
        } else {
            holder.ratingBar.setVisibility(View.GONE);
        }

        final TextView actors = holder.actors;
        holder.mappAndDuration.setText(StringFormatter.formatMPAARatingAndDuration(eventContent, getContext()));
        actors.setEllipsize(TextUtils.TruncateAt.END);

        ViewUtils.setActors(actors, eventContent);

        String url = eventContent.getPairValue(EventContent.EVENT_CONTENT_PAIR_KEY_POSTER_URL);

        if (!StringUtils.isEmpty(url)) {
            final ImageView imgView = holder.image;
            final EventContent event = eventContent;
            ImageLoader.Config config = new ImageLoader.Config(url, imgView);
            outer.mImgLoader.loadImage(config, new ImageLoader.OnImageDownloadedListener() {
                public void onImageDownloaded(ImageView imageView, Bitmap bitmap) {

                    // A null bitmap means there is no poster, so the image view is hidden. The
                    // actors text is then set again after the image view's visibility changes.
                    imageView.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
                    imageView.setImageBitmap(bitmap);

                    ViewUtils.setActors(actors, event);
                }
            });
        } else {
            // There is no poster URL.
            holder.image.setVisibility(View.GONE);
        }
        return convertView;
    }

    public int getViewTypeCount() {
        // Must match the two values returned by getItemViewType.
        return 2;
    }
}
