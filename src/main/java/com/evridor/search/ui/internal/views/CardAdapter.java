/*
 * Feeds Card models to a grid. For each position it inflates or reuses a card layout and fills in
 * the title, description, distance, bookmark and like marks, and a thumbnail. The adapter keeps
 * its own copy of the cards; addItemLast appends to it and addItemTop replaces its contents.
 * Thumbnails load through ImageLoader and are set as the image view's background; when the scaled
 * image changes inside a StaggeredGridView, the grid is asked to repopulate.
 */
package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.util.StringUtil;
import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.image.ImageLoader;
import com.evridor.search.ui.model.Card;

import java.util.LinkedList;
import java.util.List;

public class CardAdapter extends BaseAdapter {

    /**
     * Raw list whose elements are cast to Card in getItem, getItemId and getView.
     */
    private LinkedList mInterests;

    public CardAdapter(Context context) {
        this(context, new LinkedList());
    }

    /**
     * Constructor
     * 
     * @param context Android context
     * @param interests card list
     */
    public CardAdapter(Context context, LinkedList interests) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter;
        // the context is not kept.
        mInterests = new LinkedList(interests);
    }

    /**
     * Convert data to view
     * 
     * @param convertView view to bind data
     * @param parent parent view (i.e. grid view)
     * @param card data model containing interested content to display
     * @return Converted view
     */
    private View convertDataToView(View convertView, final ViewGroup parent, Card card) {
        // The context comes from the parent because the adapter stores none.
        Context context = parent.getContext();

        View cardView = convertView;
        // A supplied convertView is reused; a new layout is inflated without a parent, so the grid
        // assigns its layout params.
        if (convertView == null) {
            cardView = LayoutInflater.from(context).inflate(R.layout.ltk_suk_card_info, null);
        }

        final ScaleImageView mImageView = (ScaleImageView) cardView.findViewById(R.id.ltk_suk_card_pic);
        TextView mDescription = (TextView) cardView.findViewById(R.id.ltk_suk_card_desc);
        TextView mTitle = (TextView) cardView.findViewById(R.id.ltk_suk_card_name);
        TextView mDistance = (TextView) cardView.findViewById(R.id.ltk_suk_card_distance);
        ImageView mBookmark = (ImageView) cardView.findViewById(R.id.ltk_suk_card_bookmark);
        ImageView mLike = (ImageView) cardView.findViewById(R.id.ltk_suk_card_like);
        View dividerView = cardView.findViewById(R.id.ltk_suk_card_divider);

        String description = card.getDescription();
        // An empty description hides both the text and its divider. Both are made visible again
        // otherwise, because a recycled view may have them hidden.
        if (StringUtil.stringEmpty(description)) {
            dividerView.setVisibility(View.GONE);
            mDescription.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
            mDescription.setVisibility(View.VISIBLE);
            mDescription.setText(description);
        }

        mTitle.setText(card.getPlaceName());
        // The content description lists each category name followed by " ; ": categories Cafe and
        // Bakery give "Cafe ; Bakery ; ".
        if (card.getPlace() != null) {
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < card.getPlace().getCategoriesCount(); i++) {
                buf.append(card.getPlace().getCategory(i).getName());
                buf.append(" ; ");
            }
            mTitle.setContentDescription(buf.toString());
        }
        // Concatenating with "" turns the distance into its string form.
        mDistance.setText(card.getDistance() + "");

        // Load image using custom image loader
        if (card.getThumbImageUrl() != null) {
            ImageLoader imgLoader = ImageLoader.instance(context);
            ImageLoader.Config config = new ImageLoader.Config(card.getThumbImageUrl(), mImageView);
            config.url = card.getThumbImageUrl();

            imgLoader.loadImage(config, new ImageLoader.OnImageDownloadedListener() {

                @Override
                public void onImageDownloaded(ImageView iv, Bitmap bitmap) {
                    // A null bitmap clears the background, so a recycled view does not keep the
                    // previous card's picture.
                    if (bitmap == null) {
                        iv.setBackgroundDrawable(null);
                    } else {
                        BitmapDrawable bd = new BitmapDrawable(bitmap);
                        iv.setBackgroundDrawable(bd);
                    }
                }
            });

            // Replaced on every bind. When the image changes, a StaggeredGridView parent
            // repopulates; any other parent ignores it.
            mImageView.setImageChangedListener(new ScaleImageView.ImageChangedListener() {

                @Override
                public void changed() {
                    if (parent instanceof StaggeredGridView) {
                        StaggeredGridView gv = (StaggeredGridView) parent;
                        gv.rePopulateView();
                    }
                }
            });
        } else {
            // Without a thumbnail URL, the placeholder is set as the image content, not the
            // background.
            mImageView.setImageResource(R.drawable.ltk_suk_empty_photo);
        }

        // bookmark
        if (card.isBookmarked()) {
            mBookmark.setVisibility(View.VISIBLE);
        } else {
            mBookmark.setVisibility(View.GONE);
        }

        // like
        if (card.isLiked()) {
            mLike.setVisibility(View.VISIBLE);
        } else {
            mLike.setVisibility(View.GONE);
        }

        return cardView;
    }

    /**
     * Add item to last of item list
     * 
     * @param list items to be added
     */
    public void addItemLast(List list) {
        mInterests.addAll(list);
    }

    /**
     * Add item to top of item list
     * 
     * @param list items to be added
     */
    public void addItemTop(List list) {
        // Clears the list before adding, so this replaces the whole list rather than prepending to
        // it.
        mInterests.clear();
        mInterests.addAll(list);
    }

    @Override
    public int getCount() {
        return mInterests.size();
    }

    @Override
    public Card getItem(int position) {
        return (Card) mInterests.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The card's int hashCode is widened to long as the item id.
        return ((Card) mInterests.get(position)).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertDataToView(convertView, parent, (Card) mInterests.get(position));
    }
}
