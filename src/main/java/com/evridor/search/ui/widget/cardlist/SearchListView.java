/*
 * A draggable list that draws each place Card as a search-result row and pages through results
 * with a CardListControl. initialize must be called first: it stores the context and location
 * provider, registers a favorites observer, creates the control whose search callbacks feed
 * updateResult or the loading-more error, and then runs init. onGetItemView inflates or reuses a
 * row and fills it through either the unmappable-premium path or the normal path; both set name,
 * address, distance or tagline, rating and fuel price. Scrolling past the end asks for the next
 * page until the list holds MAX_SIZE items or no more results exist, and taps and right swipes go
 * to the control.
 */
package com.evridor.search.ui.widget.cardlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.POI;
import com.evridor.common.data.VendorContent;
import com.evridor.common.util.StringUtil;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader;
import com.evridor.search.ui.internal.views.DragableListView;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchListView extends DragableListView<Card> {

  /**
   * Caches a row's child views; initViewHolder stores it as the row's tag so recycled rows skip
   * the findViewById lookups.
   */
  private class ViewHolder {

    TextView address1, address2;

    ImageView bookmarkIcon;

    ImageView categoryIcon;

    TextView cheapest;

    TextView distance;

    ImageView image;

    TextView name;

    TextView price;

    View priceView;

    RatingBar ratingBar;

    TextView reviewCount;

    View reviews;

    View xAdView;

  }

  final static String TAG = SearchListView.class.getSimpleName();

  /**
   * Upper bound on loaded items; onOverScrollDown stops asking for pages once the adapter count
   * reaches it.
   */
  private static final int MAX_SIZE = 100;

  ArrayAdapter mAdapter;

  Context mContext;

  CardListControl mControl;

  private DataSetObserver mDataSetObserver;

  private FavoriteList mFavoriteList;

  private LocationProvider mLocationProvider;

  LTKContext mLtkContext;

  private boolean mShowAddressInOneLine;

  private LTKContext.OnDistanceUnitChangeListener onDistanceUnitChangeListener;


  public SearchListView(Context context) {
    super(context);
  }


  public SearchListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  public SearchListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }


  /**
   * Runs only at the end of initialize, after mLtkContext is set, because it registers the
   * distance-unit listener on it. mAdapter is read from getListAdapter after initAdapter has run.
   * A unit change rebinds every row, so distances are formatted again.
   */
  private void init() {

    mContext = getContext();

    setVerticalScrollBarEnabled(false);
    initAdapter();
    mAdapter = getListAdapter();
    setSwipToDeleteEnabled(false);
    setBackgroundResource(R.drawable.ltk_suk_list_bg);
    setTouchableViewId(R.id.ltk_suk_main_container);
    setLoadingMoreIndicatorEnabled(true);

    onDistanceUnitChangeListener = new LTKContext.OnDistanceUnitChangeListener() {

      @Override
      public void onDistanceUnitChange() {
        mAdapter.notifyDataSetChanged();
      }
    };

    mLtkContext.addOnDistanceUnitChangeListener(onDistanceUnitChangeListener);
  }


  /**
   * Looks up each child once and tags the row with the holder; onGetItemView reads the tag back
   * for recycled rows.
   */
  private ViewHolder initViewHolder(View item) {
    ViewHolder holder = new ViewHolder();

    holder.name = (TextView) item.findViewById(R.id.ltk_suk_item_name);
    holder.distance = (TextView) item.findViewById(R.id.ltk_suk_item_distance);
    holder.image = (ImageView) item.findViewById(R.id.ltk_suk_item_pic);
    holder.bookmarkIcon = (ImageView) item.findViewById(R.id.ltk_suk_item_bookmark);
    holder.address1 = (TextView) item.findViewById(R.id.ltk_suk_item_address_1);
    holder.address2 = (TextView) item.findViewById(R.id.ltk_suk_item_address_2);
    holder.categoryIcon = (ImageView) item.findViewById(R.id.ltk_suk_item_category);
    holder.reviewCount = (TextView) item.findViewById(R.id.ltk_suk_item_reviews_count);
    holder.priceView = item.findViewById(R.id.ltk_suk_price_container);
    holder.price = (TextView) item.findViewById(R.id.ltk_suk_txt_price);
    holder.cheapest = (TextView) item.findViewById(R.id.ltk_suk_txt_cheapest);
    holder.reviews = item.findViewById(R.id.ltk_suk_item_reviews);
    holder.ratingBar = (RatingBar) item.findViewById(R.id.ltk_suk_item_reviews_rating);
    holder.xAdView = item.findViewById(R.id.ltk_suk_xad_container);
    item.setTag(holder);
    return holder;
  }


  /**
   * Shows the on banner when isBookmark is false and the off banner when it is true; a null
   * ImageView is ignored.
   */
  final void toggleBookmark(ImageView iv, boolean isBookmark) {
    if (iv != null) {
      if (!isBookmark) {
        iv.setImageDrawable(getContext().getResources().getDrawable(
            R.drawable.ltk_suk_favorite_banner_on));
      }
      else {
        iv.setImageDrawable(getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_off));
      }
    }
  }


  /**
   * A premium POI with a non-empty tagline shows that tagline in place of the distance and returns
   * early. Otherwise an unmappable card hides the view with INVISIBLE, which keeps its space, and
   * any other card gets its formatted distance.
   */
  private void updateDistanceOrTagline(Card card, TextView distanceView) {
    POI poi = card.getPoi();


    if (poi != null && poi.isPremiumPOI()) {
      String tagLine = poi.getExtendedPlaceData().getTagline();
      if (!StringUtils.isEmpty(tagLine)) {
        distanceView.setText(tagLine);
        return;
      }
    }

    if (card.isUnMappable()) {
      distanceView.setVisibility(View.INVISIBLE);
    }
    else {
      ViewUtils.setText(
          distanceView,
          card.getFormattedDistance(mLtkContext, mLocationProvider, mContext), View.INVISIBLE);
    }
  }


  /**
   * Hides the whole price container when the card has no fuel, or when both formatted prices are
   * empty.
   */
  private void updateFuel(Card card, ViewHolder holder) {
    Fuel fuel = card.getFuel();

    if (fuel != null) {
      holder.priceView.setVisibility(View.VISIBLE);
      String regularPrice = fuel.getFormattedRegularPrice();
      String dieselPrice = fuel.getFormattedDieselPrice();

      if (StringUtils.isEmpty(regularPrice) && StringUtils.isEmpty(dieselPrice)) {
        holder.priceView.setVisibility(View.GONE);
      }
      else {
        holder.price.setVisibility(View.VISIBLE);
        String splitter = "";

        // The separator is added only when both prices exist, e.g. "3.10" and "" gives "3.10",
        // while "3.10" and "3.40" gives "3.10 / 3.40".
        if (!StringUtils.isEmpty(regularPrice) && !StringUtils.isEmpty(dieselPrice)) {
          splitter = " / ";
        }

        holder.price.setText(regularPrice + splitter + dieselPrice);

        if (fuel.isCheapest()) {
          holder.cheapest.setVisibility(View.VISIBLE);
        }
        else {
          holder.cheapest.setVisibility(View.GONE);
        }
      }
    }
    else {
      holder.priceView.setVisibility(View.GONE);
    }
  }


  /**
   * Fills a row for a mappable card or any non-premium card. The full image URL is preferred, with
   * the thumbnail URL as the fallback.
   */
  private void updateNormalPOIView(final ViewHolder holder, final Card card) {
    String imageUrl;

    if (StringUtils.isEmpty(card.getImageUrl())) {
      imageUrl = card.getThumbImageUrl();
    }
    else {
      imageUrl = card.getImageUrl();
    }

    final ImageView categoryIcon = holder.categoryIcon;
    // Draws the category icon for the no-image case first; the download callback draws it again
    // with bitmap != null once the picture arrives.
    ViewUtils.setCategoryIcon(mContext, categoryIcon, false, card);

    // The image loads asynchronously. With no URL the image view is GONE, so a recycled row does
    // not keep an empty image slot.
    if (!StringUtil.stringEmpty(imageUrl)) {
      ImageLoader.instance(getContext()).loadImage(new ImageLoader.Config(imageUrl, holder.image),
          new ImageLoader.OnImageDownloadedListener() {

            @Override
            public void onImageDownloaded(ImageView imageView, Bitmap bitmap) {
              imageView.setImageBitmap(bitmap);
              imageView.setVisibility(View.VISIBLE);
              ViewUtils.setCategoryIcon(mContext, categoryIcon, bitmap != null, card);
            }
          });
    }
    else {
      holder.image.setVisibility(View.GONE);
    }

    String name = card.getPlaceName();

    ViewUtils.setText(holder.name, name, View.GONE);
    ViewUtils.setAddressTextView(holder.name, holder.address1, holder.address2, card,
        mShowAddressInOneLine);

    updateDistanceOrTagline(card, holder.distance);

    holder.bookmarkIcon.setVisibility(View.VISIBLE);
    // On tap, the icon flips at once by comparing its current drawable's constant state with the
    // off banner, then the control toggles the favorite. The callback redraws the icon from
    // card.isBookmarked() and refreshes the adapter only when the notified place equals this
    // card's place.
    holder.bookmarkIcon.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        if (holder.bookmarkIcon.getDrawable().getCurrent().getConstantState() == getContext()
            .getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_off)
            .getConstantState()) {
          holder.bookmarkIcon.setImageDrawable(getContext().getResources().getDrawable(
              R.drawable.ltk_suk_favorite_banner_on));
        }
        else {
          holder.bookmarkIcon.setImageDrawable(getResources().getDrawable(
              R.drawable.ltk_suk_favorite_banner_off));
        }
        mControl.toggleFavorite(mLtkContext, card,
            new com.evridor.search.place.DataSetObserver<FavoritePlace>() {

              @Override
              public void onNotify(FavoritePlace place, State state) {
                if (PlaceUtil.equals(card.getPlace(), place)) {
                  toggleBookmark(holder.bookmarkIcon, card.isBookmarked());
                  mAdapter.notifyDataSetChanged();
                }
              }
            });
      }
    });

    // Sets the starting icon from the card's stored bookmark state each time the row is bound.
    if (card.isBookmarked()) {
      holder.bookmarkIcon.setImageDrawable(getResources().getDrawable(
          R.drawable.ltk_suk_favorite_banner_on));
    }
    else {
      holder.bookmarkIcon.setImageDrawable(getResources().getDrawable(
          R.drawable.ltk_suk_favorite_banner_off));
    }

    updateRating(card, holder);
    updateFuel(card, holder);
  }


  /**
   * Shows a rating only for a POI whose first vendor content has a non-empty web page URL. Premium
   * POIs take the premium average and count; other POIs take them from that first vendor content.
   * The review badge follows the same test.
   */
  private void updateRating(Card card, final ViewHolder holder) {
    POI poi = card.getPoi();
    Float rating = null;
    String countString = null;

    if (poi == null) {
      holder.reviews.setVisibility(View.GONE);
    }
    else {
      List vendorContents = card.getVendorContents();

      if (vendorContents != null && vendorContents.isEmpty() == false
          && !StringUtils.isEmpty(((VendorContent) vendorContents.get(0)).getWebPageUrl())) {

        if (poi.isPremiumPOI()) {
          rating = poi.getPremiumAverageRating();
          if (poi.getPremiumRatingCount() == null) {
            countString = null;
          }
          else {
            countString = poi.getPremiumRatingCount() + "";
          }
        }
        else {

          VendorContent vendorContent = (VendorContent) vendorContents.get(0);
          rating = vendorContent.getAverageRating();
          countString = vendorContent.getReviewCounts() == null ? null : vendorContent.getReviewCounts() + "";
        }

        holder.reviews.findViewById(R.id.ltk_suk_trip_adviser).setVisibility(View.VISIBLE);
      }


      else {
        holder.reviews.findViewById(R.id.ltk_suk_trip_adviser).setVisibility(View.GONE);
      }

      // The review block is hidden only when both rating and count are missing. A count with no
      // rating draws zero stars, e.g. a count of 12 with a null rating shows 0 stars and "(12)".
      if (rating == null && countString == null) {
        holder.reviews.setVisibility(View.GONE);
      }
      else {
        holder.reviews.setVisibility(View.VISIBLE);
        holder.ratingBar.setRating(rating != null ? rating : 0f);
        holder.reviewCount.setText("(" + countString + ")");
      }
    }
  }


  /**
   * With append false the adapter is cleared, the cards are added and the list scrolls to the top;
   * with append true the cards go after the existing rows. Null cards add nothing but still
   * trigger a refresh. Each call turns the loading-more indicator back on, and nothing else
   * happens when no adapter is set.
   */
  final void updateResult(Card[] cards, boolean append) {

    setLoadingMoreIndicatorEnabled(true);

    if (getAdapter() != null) {

      if (!append) {
        mAdapter.clear();
      }

      if (cards != null) {
        mAdapter.addAll(Arrays.asList(cards));
      }

      mAdapter.notifyDataSetChanged();

      if (!append) {
        setSelection(0);
      }
    }
  }


  /**
   * Fills a row for an unmappable premium POI. The premium icon bytes are decoded directly, with
   * no download. Bookmarking is hidden, and address1 is hidden after the address is set.
   */
  private void updateUnmappablePOIView(final ViewHolder holder, Card card) {

    final ImageView categoryIcon = holder.categoryIcon;
    ViewUtils.setCategoryIcon(mContext, categoryIcon, false, card);

    if (card.getPoi().getPremiumIcon() != null) {
      holder.image.setImageBitmap(BitmapFactory.decodeByteArray(card.getPoi().getPremiumIcon(), 0,
          card.getPoi().getPremiumIcon().length));
    }
    else {
      holder.image.setVisibility(View.GONE);
    }

    String name = card.getPlaceName();

    ViewUtils.setText(holder.name, name, View.GONE);
    ViewUtils.setAddressTextView(holder.name, holder.address1, holder.address2, card,
        mShowAddressInOneLine);

    holder.bookmarkIcon.setVisibility(View.GONE);

    updateDistanceOrTagline(card, holder.distance);

    holder.address1.setVisibility(View.GONE);

    updateRating(card, holder);
    updateFuel(card, holder);
  }


  /**
   * Throws IllegalStateException until initialize has created the control.
   */
  public CardListControl getControl() {
    if (mControl == null) {
      throw new IllegalStateException("Can't use widget before initialize it!");
    }
    return mControl;
  }


  /**
   * Copies the adapter's items, in order, into a new array.
   */
  Card[] getData() {
    List cards = new ArrayList();

    ArrayAdapter listAdapter = getListAdapter();
    for (int i = 0; i < listAdapter.getCount(); i++) {
      cards.add((Card) listAdapter.getItem(i));
    }

    return (Card[]) cards.toArray(new Card[0]);
  }


  /**
   * Must come before the view is used. The control is created with this view, and init runs last
   * because it depends on mLtkContext and on the adapter.
   */
  public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
    mLtkContext = ltkContext;
    mLocationProvider = locationProvider;
    mFavoriteList = PlaceUtil.getFavoriteList(ltkContext);
    mDataSetObserver = new DataSetObserver<FavoritePlace>() {

      @Override
      public void onNotify(FavoritePlace place, com.evridor.search.place.DataSetObserver.State state) {
        // Only ADDED and REMOVED refresh the rows so bookmark icons stay current; any other state
        // is ignored.
        switch (state) {
          case ADDED:
          case REMOVED:
            mAdapter.notifyDataSetChanged();
            break;

          default:
            break;
        }
      }

    };
    mFavoriteList.setDataSetObserver(mDataSetObserver);
    mControl = new CardListControl(ltkContext, getContext(), locationProvider, this);

    mControl.setCardListInternalListener(new CardListControl.CardListInternalListener() {

      @Override
      public void onSearchComplete(Card[] cards, boolean append) {
        updateResult(cards, append);
      }


      @Override
      public void onSearchError(SearchException se) {
        setLoadingMoreError(se);
      }


      @Override
      public void onSearchError(String error) {
        setLoadingMoreError(error);
      }
    });

    init();
  }


  @Override
  protected void onDraggingEnd(View swipeTarget) {
    ViewUtils.setVisibility(swipeTarget, R.id.ltk_suk_swipe_togo, View.GONE);
  }


  @Override
  protected void onDraggingRight(View swipeTarget) {
    ViewUtils.setVisibility(swipeTarget, R.id.ltk_suk_swipe_togo, View.VISIBLE);
  }


  /**
   * A recycled row has its old image cleared so the previous picture does not show while the new
   * one loads. The ad container is visible only for premium POIs, and only a premium card that is
   * also unmappable takes the unmappable path.
   */
  @Override
  protected View onGetItemView(int position, Card card, View convertView, ViewGroup parent) {
    View view = convertView;
    ViewHolder holder;

    if (convertView == null) {
      view = LayoutInflater.from(mContext).inflate(R.layout.ltk_suk_search_list_item, null);
      holder = initViewHolder(view);
    }
    else {
      holder = (ViewHolder) view.getTag();
      holder.image.setImageDrawable(null);
    }

    holder.xAdView.setVisibility(card.getPoi().isPremiumPOI() ? View.VISIBLE : View.GONE);

    if (card.getPoi().isPremiumPOI() && card.isUnMappable()) {
      updateUnmappablePOIView(holder, card);
    }
    else {
      updateNormalPOIView(holder, card);
    }

    return view;
  }


  /**
   * Requests the next page only when a control exists, fewer than MAX_SIZE items are loaded and
   * the control reports more results; e.g. with 100 items loaded the loading indicator is turned
   * off instead.
   */
  @Override
  protected void onOverScrollDown() {
    super.onOverScrollDown();
    if (mControl != null && this.getAdapter().getCount() < MAX_SIZE && mControl.hasMoreResults()) {
      mControl.searchNext();
    }
    else {
      setLoadingMoreIndicatorEnabled(false);
    }
  }


  /**
   * Passes the whole list as a snapshot, with the tapped card's adapter position and no view.
   */
  @Override
  protected void onSingleTapUp(Card card) {
    super.onSingleTapUp(card);

    playSoundEffect(SoundEffectConstants.CLICK);
    SUKDebugUtils.logP(TAG, "On Item Click: " + card.getName());
    getControl().onItemClick(null, getData(), getListAdapter().getPosition(card));
  }


  @Override
  protected void onSwipeTogo(Card card) {
    super.onSwipeTogo(card);
    getControl().onSwipTogo(card);
  }


  /**
   * Takes effect for rows bound from then on.
   */
  public void setShowAddresInOneLine(boolean showXAddressInOneLine) {
    mShowAddressInOneLine = showXAddressInOneLine;
  }

}
