/*
 * Implements every DetailViewlEventsListener callback as an empty method, so a subclass overrides
 * only the clicks it handles and can be passed to DetailWidget.setViewlEventsListener; unhandled
 * clicks are ignored.
 */
package com.evridor.search.ui.widget.detail;

import android.widget.ImageView;

import com.evridor.common.data.EventContent;
import com.evridor.search.ui.model.Card;

import java.util.Date;

/**
 * None of the eleven methods reads its arguments or returns a value, so null cards, dates or lists
 * have no effect here.
 */
public class DetailViewlEventsAdapter implements DetailViewlEventsListener {
    @Override
    public void onMovieClick(EventContent event, Card[] theaters, Date date) {
    }

    @Override
    public void onTheaterClick(Card card, EventContent[] movieList, Date date) {
    }

    @Override
    public void onSingleEventClick(Card card) {
    }

    @Override
    public void onMultiEventClick(Card card) {
    }

    @Override
    public void onWebPageUrlClick(String webPageUrl, Card card) {
    }

    @Override
    public void onPhoneCallClick(String phone, Card card) {
    }

    @Override
    public void onPhotoGalleryClick(Card card) {
    }

    @Override
    public void onReviewsClick(Card card) {
    }

    @Override
    public void onAddFavoriteClick(ImageView bookmark, Card card) {
    }

    @Override
    public void onHeaderClick(Card card) {
    }

    @Override
    public void onNameEditButtonClicked(Card model) {
    }
}
