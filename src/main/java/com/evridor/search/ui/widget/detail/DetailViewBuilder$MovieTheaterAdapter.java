/*
 * Feeds the detail list view with one of three row sets: the movies playing at one theater, the
 * theaters showing a movie, or a single progress spinner. setMovies and setTheaters run the outer
 * builder's release-date filter, keep the result as an insertion-ordered map from movie or theater
 * to its show-time list, set size and call notifyDataSetChanged. getView then asks initView for a
 * container and binds the row by walking that map to the requested position. reset clears every
 * mode, and the non-additive setters and showProgress call it first, so only one mode is active at
 * a time.
 */
package com.evridor.search.ui.widget.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventContent;
import com.evridor.search.singlesearch.MovieSingleSearchRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.TheaterSingleSearchRequest;
import com.evridor.search.ui.R;
import com.evridor.search.ui.R;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.internal.utils.StringFormatter;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader;
import com.evridor.search.ui.internal.utils.image.ImageLoader.Callback;
import com.evridor.search.ui.internal.utils.image.ImageLoader.Config;
import com.evridor.search.ui.model.Card;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DetailViewBuilder$MovieTheaterAdapter extends ArrayAdapter {
    /**
     * Maps each theater Card to its show-time list, in the order the filter returned; null unless
     * theater mode is active.
     */
    LinkedHashMap theaters;
    /**
     * first is the parent theater Card, second a LinkedHashMap from each movie EventContent to its
     * show-time list; it is non-null only in movie mode, and getView checks it before theaters.
     */
    Pair movies;
    /**
     * Row count reported by getCount: the map size in movie or theater mode, 1 while the spinner
     * shows, 0 after reset.
     */
    int size;
    DetailViewlEventsListener listener;
    boolean showDescModule;
    boolean showProgress;
    boolean isMoreTheaterSearchProcessing;
    boolean isMoreMovieSearchProcessing;
    /**
     * setTheaters fills the movie request and info, and setMovies fills the theater request and
     * info; a request of any other type is stored as null.
     */
    SingleSearchInformation movieSearchInfo;
    MovieSingleSearchRequest movieRequest;
    SingleSearchInformation theaterSearchInfo;
    TheaterSingleSearchRequest theaterRequest;
    /**
     * Outer builder supplying the list view, inflater, context and the fill and filter helpers.
     */
    final DetailViewBuilder builder;

    DetailViewBuilder$MovieTheaterAdapter(DetailViewBuilder builder, Context context) {
        // ArrayAdapter never inflates the -1 resource id because getView is overridden and rows
        // come from the builder's inflater; getCount also returns size instead of the adapter's
        // own item count.
        super(context, -1);
        this.builder = builder;
        this.size = 0;
        this.showDescModule = false;
        this.showProgress = false;
        this.isMoreTheaterSearchProcessing = false;
        this.isMoreMovieSearchProcessing = false;
    }

    /**
     * Search-driven entry: no explicit movie list is given, so the filter gets null and the
     * description module stays hidden; addMode merges into the current movies instead of
     * resetting.
     */
    final void setMovies(LTKRequest request, SingleSearchInformation searchInfo, Card parentTheater, DetailViewlEventsListener viewListeners, boolean addMode) {
        this.setMovies(request, searchInfo, parentTheater, (EventContent[])null, viewListeners, addMode);
    }

    final void setMovies(Card parentTheater, DetailViewlEventsListener viewListener) {
        this.setMovies(parentTheater, (EventContent[])null, viewListener);
    }

    /**
     * Passing a non-null movieList, even an empty one, turns on the description module, though an
     * empty array is filtered as null.
     */
    final void setMovies(Card parentTheater, EventContent[] movieList, DetailViewlEventsListener viewListener) {
        this.setMovies((LTKRequest)null, (SingleSearchInformation)null, parentTheater, movieList, viewListener, false);
    }

    private void setMovies(LTKRequest request, SingleSearchInformation searchInfo, Card parentTheater, EventContent[] movieList, DetailViewlEventsListener viewListener, boolean addMore) {
        // A fresh load drops theaters, requests and flags, so movie mode cannot mix with earlier
        // state.
        if(!addMore) {
            this.reset();
        }

        LinkedHashMap theaterMap;
        if(movieList != null && movieList.length != 0) {
            theaterMap = this.builder.filterEventsByReleaseDate(parentTheater, movieList);
        } else {
            theaterMap = this.builder.filterEventsByReleaseDate(parentTheater, (EventContent[])null);
        }

        // Existing movies go in first and keep their order; a movie that is also in the new map
        // keeps its slot but takes the new show times. Example: old {A,B} and new {B,C} give
        // {A,B,C}, with B holding its new times.
        if(addMore) {
            LinkedHashMap merged = new LinkedHashMap();
            merged.putAll((Map)this.movies.second);
            merged.putAll(theaterMap);
            theaterMap = merged;
        }

        // With nothing to show, movies goes null so getView binds nothing; the true flag marks the
        // movie case, where setTheaters passes false.
        if(theaterMap.isEmpty()) {
            this.movies = null;
            this.builder.setShowTimesTitleTxt(false, true, (Calendar)null);
            this.notifyDataSetChanged();
        } else {
            // Only a non-empty result turns on the list's load-more indicator.
            this.builder.listView.setLoadingMoreIndicatorEnabled(true);
            this.theaterRequest = request instanceof TheaterSingleSearchRequest?(TheaterSingleSearchRequest)request:null;
            this.theaterSearchInfo = searchInfo;
            this.size = theaterMap.size();
            this.showDescModule = movieList != null;
            this.listener = viewListener;
            this.movies = new Pair(parentTheater, theaterMap);
            this.notifyDataSetChanged();
            SUKDebugUtils.logP(DetailView.TAG, theaterMap.size() + " movies have been added in layout.");
        }

    }

    /**
     * Walks the keys in insertion order until the counter reaches position, so each call costs
     * O(position); a position past the end gives null.
     */
    private Pair getMovieByPosition(int position) {
        int i = 0;
        Iterator iterator = ((LinkedHashMap)this.movies.second).keySet().iterator();

        Pair result = null;
        while(true) {
            while(iterator.hasNext()) {
                EventContent movie = (EventContent)iterator.next();
                if(i == position) {
                    result = new Pair(movie, ((LinkedHashMap)this.movies.second).get(movie));
                    return result;
                }

                ++i;
            }

            return result;
        }
    }

    private View getMovieView(View convertView, int position) {
        final Card theater = (Card)this.movies.first;
        final Pair result = this.getMovieByPosition(position);
        final List showTimes = (List)result.second;
        final EventContent movie = (EventContent)result.first;
        final ImageView image = (ImageView)convertView.findViewById(R.id.ltk_suk_header_img);
        convertView.findViewById(R.id.ltk_suk_header_category).setVisibility(View.GONE);
        convertView.findViewById(R.id.ltk_suk_header_bookmark).setVisibility(View.GONE);
        final TextView name = (TextView)convertView.findViewById(R.id.ltk_suk_header_title);
        this.builder.setHeaderTitleTextSize(name);
        final TextView text1 = (TextView)convertView.findViewById(R.id.ltk_suk_header_text1);
        final TextView text2 = (TextView)convertView.findViewById(R.id.ltk_suk_header_text2);
        convertView.findViewById(R.id.ltk_suk_header_text3).setVisibility(View.GONE);
        View descModule = convertView.findViewById(R.id.ltk_suk_expandable_desc_module);
        RatingBar ratingbar = (RatingBar)convertView.findViewById(R.id.ltk_suk_ratingbar);
        ViewUtils.setText(name, movie.getName(), 0);
        text1.setText(StringFormatter.formatMPAARatingAndDuration(movie, this.builder.ctx));
        ViewUtils.setActors(text2, movie);
        // The rating bar is VISIBLE (0) only for a positive star rating and INVISIBLE (4)
        // otherwise, so the row keeps its layout space.
        ratingbar.setVisibility(movie.getRatingStar() > 0.0f?0:4);
        ratingbar.setRating(movie.getRatingStar());
        // The poster stays hidden until the loader reports a non-null bitmap; a null bitmap or an
        // error puts a movie icon on the actors line instead, and a cancelled load just shows the
        // image view.
        image.setVisibility(View.GONE);
        ImageLoader imageLoader = ImageLoader.instance(this.builder.ctx);
        String url =
            movie.getPairValue(EventContent.EVENT_CONTENT_PAIR_KEY_POSTER_URL);
        ImageLoader.Config config = new ImageLoader.Config(url, image);
        imageLoader.loadImage(config, new ImageLoader.Callback() {
            public void onSuccess(String url, View view, Bitmap bitmap) {
                if(bitmap != null) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    ViewUtils.setMovieIcon(text2, movie);
                }

            }

            public void onError(String url, View view) {
                ViewUtils.setMovieIcon(text2, movie);
            }

            public void onProgressUpdate(String url, View view, int current, int total) {
            }

            public void onCancelled(String url, View view) {
                view.setVisibility(View.VISIBLE);
            }
        });
        // The click handler is attached only when a listener exists at bind time, and it checks
        // again on click because reset may have cleared the listener since.
        if(this.listener != null) {
            convertView.findViewById(R.id.ltk_suk_header_module).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(DetailViewBuilder$MovieTheaterAdapter.this.listener != null) {
                        DetailViewBuilder$MovieTheaterAdapter.this.listener.onMovieClick(movie, new Card[]{theater}, movie.getReleaseDate());
                    }
                }
            });
        }

        if(this.showDescModule) {
            this.builder.fillExpandableDescModule(descModule, movie);
        } else {
            this.builder.fillExpandableDescModule(descModule, (EventContent)null);
        }

        // Show times are bound here only for a non-empty list, whereas theater rows pass theirs to
        // fillShowTimes unconditionally.
        if(showTimes != null && !showTimes.isEmpty()) {
            TextView timesTxt = (TextView)convertView.findViewById(R.id.ltk_suk_show_times_module).findViewById(R.id.ltk_suk_show_times);
            this.builder.fillShowTimes(showTimes, timesTxt);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return this.size;
    }

    /**
     * Same insertion-order walk as getMovieByPosition, over theater cards; a position past the end
     * gives null.
     */
    private Pair getTheaterByPosition(int position) {
        int i = 0;
        Iterator iterator = this.theaters.keySet().iterator();

        Pair result;
        for(result = null; iterator.hasNext(); ++i) {
            Card theater = (Card)iterator.next();
            if(i == position) {
                result = new Pair(theater, this.theaters.get(theater));
                break;
            }
        }

        return result;
    }

    private View getTheaterView(View convertView, final int position) {
        Pair result = this.getTheaterByPosition(position);
        final Card theater = (Card)result.first;
        final List showTimes = (List)result.second;
        // fillHeaderModule returns the header view that receives the theater click handler below.
        View headView = this.builder.fillHeaderModule(convertView, theater, this.listener);
        TextView title = (TextView)convertView.findViewById(R.id.ltk_suk_header_title);
        // Theater names are forced onto one line at the smaller sub-theater text size.
        title.setSingleLine();
        // COMPLEX_UNIT_PX matches getDimension, which already returns pixels.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.builder.ctx.getResources().getDimension(R.dimen.ltk_suk_sub_theater_header_text_size));
        headView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(DetailViewBuilder$MovieTheaterAdapter.this.listener != null) {
                    // Theater rows send no movie list and no date with the click.
                    DetailViewBuilder$MovieTheaterAdapter.this.listener.onTheaterClick(theater, (EventContent[])null, (Date)null);
                }
            }
        });
        TextView timesTxt = (TextView)convertView.findViewById(R.id.ltk_suk_show_times_module).findViewById(R.id.ltk_suk_show_times);
        this.builder.fillShowTimes(showTimes, timesTxt);
        this.builder.fillReviewModule(convertView, theater, this.listener);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // initView may replace a recycled view of the wrong kind; binding is skipped when neither
        // mode has data, as in progress mode.
        View detail = this.initView(convertView);
        if(this.movies != null) {
            this.getMovieView(detail, position);
        } else if(this.theaters != null && this.theaters.size() > 0) {
            this.getTheaterView(detail, position);
        }

        return detail;
    }

    /**
     * Chooses the row container: a ProgressBar in progress mode; otherwise a recycled non-spinner
     * view as it is, or a new FrameLayout wrapping the movie or theater layout. It returns null
     * when not in progress mode, no view is recycled and neither mode has data.
     */
    View initView(View convertView) {
        View detail = convertView;
        if(this.showProgress) {
            if(!(convertView instanceof ProgressBar)) {
                detail = new ProgressBar(this.getContext());
            }
        } else {
            // A spinner left from progress mode cannot hold a movie or theater layout, so it is
            // treated as if nothing were recycled.
            if(convertView instanceof ProgressBar) {
                convertView = null;
            }

            detail = convertView;
            if(convertView == null) {
                FrameLayout vg = new FrameLayout(this.getContext());
                detail = vg;
                if(this.movies != null) {
                    // With a null root, the inflated layout is added to the frame with default
                    // layout params.
                    vg.addView(this.builder.inflater.inflate(R.layout.ltk_suk_single_event_module, (ViewGroup)null));
                    detail = vg;
                } else if(this.theaters != null && this.theaters.size() > 0) {
                    vg.addView(this.builder.inflater.inflate(R.layout.ltk_suk_theater_detail, (ViewGroup)null));
                    detail = vg;
                } else {
                    // neither movies nor theaters to show
                    detail = null;
                }
            }
        }

        return detail;
    }

    /**
     * Returns the adapter to an empty state with no mode, listener or request, and notifies the
     * list so it shows zero rows.
     */
    void reset() {
        this.clear();
        this.theaters = null;
        this.movies = null;
        this.size = 0;
        this.listener = null;
        this.showProgress = false;
        this.showDescModule = false;
        this.movieRequest = null;
        this.movieSearchInfo = null;
        this.theaterRequest = null;
        this.theaterSearchInfo = null;
        this.isMoreMovieSearchProcessing = false;
        this.isMoreTheaterSearchProcessing = false;
        this.notifyDataSetChanged();
    }

    /**
     * Theater counterpart of setMovies: without addMode the filtered map replaces everything, and
     * with addMode the new theaters are put into the current map in place, replacing the show
     * times of cards already present.
     */
    void setTheaters(LTKRequest request, SingleSearchInformation searchInfo, Card[] theaterList, DetailViewlEventsListener viewListener, boolean addMode) {
        if(!addMode) {
            this.reset();
        }

        if(!addMode) {
            this.theaters = this.builder.filterTheatersByReleaseDate(theaterList);
        } else {
            this.theaters.putAll(this.builder.filterTheatersByReleaseDate(theaterList));
        }

        // An empty result drops theater mode; the false flag marks the theater case for the
        // show-times title.
        if(this.theaters.isEmpty()) {
            this.builder.setShowTimesTitleTxt(false, false, (Calendar)null);
            this.theaters = null;
            this.notifyDataSetChanged();
        } else {
            this.builder.listView.setLoadingMoreIndicatorEnabled(true);
            this.movieRequest = request instanceof MovieSingleSearchRequest?(MovieSingleSearchRequest)request:null;
            this.movieSearchInfo = searchInfo;
            this.size = this.theaters.size();
            this.listener = viewListener;
            this.notifyDataSetChanged();
            SUKDebugUtils.logP(DetailView.TAG, this.theaters.size() + " theaters have been added in layout.");
        }

    }

    void setTheaters(Card[] theaterList, DetailViewlEventsListener viewListener) {
        this.setTheaters((LTKRequest)null, (SingleSearchInformation)null, theaterList, viewListener, false);
    }

    /**
     * Switches to a single spinner row: reset clears both modes, then size 1 makes getView build
     * one ProgressBar through initView.
     */
    void showProgress() {
        this.reset();
        this.showProgress = true;
        this.size = 1;
        this.notifyDataSetChanged();
    }
}
