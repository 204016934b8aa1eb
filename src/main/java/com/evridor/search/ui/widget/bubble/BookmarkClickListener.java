/*
 * Flips a bubble's bookmark icon on tap, then asks the bubble's controller to flip the favorite
 * state of its current card.
 */
package com.evridor.search.ui.widget.bubble;

import android.view.View;
import android.widget.ImageView;

import com.evridor.search.ui.R;

class BookmarkClickListener implements View.OnClickListener {
    final BubbleView bubbleView;

    BookmarkClickListener(final BubbleView bubbleView) {
        this.bubbleView = bubbleView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ltk_suk_header_bookmark) {
            ImageView bookmarkView = (ImageView) bubbleView.findViewById(R.id.ltk_suk_header_bookmark);
            // Drawables loaded from one resource share a constant state, so a match with the off
            // banner means the icon now shows unbookmarked and should switch to bookmarked.
            if (bookmarkView.getDrawable().getCurrent().getConstantState() == bubbleView.getContext().getResources().getDrawable(
                    R.drawable.ltk_suk_favorite_banner_off).getConstantState()) {
                bookmarkView.setImageDrawable(bubbleView.mBookmarkedIcon);
            } else {
                bookmarkView.setImageDrawable(bubbleView.mUnBookmarkedIcon);
            }
            bubbleView.control.doFlipFavorite(bubbleView.control.getCard());
        }
    }
}
