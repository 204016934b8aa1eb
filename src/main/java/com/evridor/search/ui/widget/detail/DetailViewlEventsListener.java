package com.evridor.search.ui.widget.detail;

import android.widget.ImageView;

import com.evridor.common.data.EventContent;
import com.evridor.search.ui.model.Card;

import java.util.Date;

/**
 * Click callbacks from the detail views. In the movie/theater list, onMovieClick always gets a
 * one-element theater array and the movie's release date. onTheaterClick gets null movies and a
 * null date there. onTheaterClick is called without a null check, so a listener must be set for
 * theater rows.
 */
public interface DetailViewlEventsListener {
    /**
     * Called when one of the movie in the multi-movie listView is clicked.
     *
     * @param movie   The movie that was clicked.
     * @param theater The parent theater's card if there is one.
     * @param date    The date for which the movie list is shown.
     */
    void onMovieClick(EventContent movie, Card[] theater, Date date);

    /**
     * Called when one of the theater in the multi-theater listView is clicked.
     *
     * @param theater The theater that was clicked.
     * @param movies  The parent movies if there are any.
     * @param date    The date for which the theater list is shown.
     */
    void onTheaterClick(Card theater, EventContent[] movies, Date date);

    /**
     * Called when user clicks on the detailView.
     *
     * @param theaterCard the current detailView's theater card
     */
    void onSingleEventClick(Card theaterCard);

    /**
     * Called when a user clicks on one of the movies in the movie listView.
     *
     * @param theaterCard the theater's card whose movies are showing
     */
    void onMultiEventClick(Card theaterCard);

    /**
     * Called when user clicks on the web page link.
     *
     * @param webPageUrl the current detailView poi's webPageUrl
     */
    void onWebPageUrlClick(String webPageUrl, Card theaterCard);

    /**
     * Called when the phone call link is clicked.
     *
     * @param phoneNumber the current detailView poi's phone number
     * @param theaterCard the theater's card of the phone number
     */
    void onPhoneCallClick(String phoneNumber, Card theaterCard);

    /**
     * Called when user clicks on image in detailView.
     *
     * @param theaterCard the current detailView theater's card
     */
    void onPhotoGalleryClick(Card theaterCard);

    /**
     * Called when user clicks on "add favorite".
     *
     * @param bookMark    bookmark image
     * @param theaterCard the current detailView theater's card
     */
    void onAddFavoriteClick(ImageView bookMark, Card theaterCard);

    /**
     * Called when user clicks on the "more reviews" button.
     *
     * @param theaterCard the current detailView theater's card
     */
    void onReviewsClick(Card theaterCard);

    /**
     * Called for a click on a card's header, with that card. DetailViewlEventsAdapter leaves it
     * empty.
     */
    void onHeaderClick(Card theaterCard);

    /**
     * The callback triggered when user click the edit button next to the name of a card in EDIT state.
     *
     * @param theaterCard the card whose detail is being shown and its edit button is clicked
     */
    void onNameEditButtonClicked(Card theaterCard);
}
