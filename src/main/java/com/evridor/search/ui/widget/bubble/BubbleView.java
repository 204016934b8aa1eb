/*
 * A map bubble that shows one place card: a loading wheel until a card is available, then a header
 * with name, address and distance, an optional favorite route summary, a bookmark toggle, a go
 * button, a review rating and a gas price. initialize() must run before refresh(),
 * setDistanceVisible() or getControl(), because they all read the BubbleController it creates, and
 * refresh() takes the current card from that controller. Helper listeners in this package keep a
 * reference to this view and call its package-private populate and handle methods. Through them,
 * taps, favorite list changes and distance unit changes redraw parts of the bubble in place.
 * setErrorMsg() replaces the content with an info icon and message, and clearErrorMsg() brings
 * back the loading wheel.
 */
package com.evridor.search.ui.widget.bubble;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKContext.OnDistanceUnitChangeListener;
import com.evridor.common.data.POI;
import com.evridor.common.data.Place;
import com.evridor.common.data.VendorContent;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.DistanceUtils;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;
import com.evridor.search.ui.model.RouteInfo;
import com.evridor.search.ui.model.RouteInfo.TrafficColor;

public class BubbleView extends FrameLayout implements BubbleWidget {
    private BubbleViewListener mBubbleViewListener;
    private LTKContext ltkContext;
    private Context context;
    private FavoriteList mFavoriteList;
    private DataSetObserver mDataSetObserver;
    /**
     * Both icons are loaded once in init(), and BookmarkClickListener switches between them on
     * each tap.
     */
    Drawable mBookmarkedIcon;
    Drawable mUnBookmarkedIcon;
    /**
     * When false, the distance view is kept INVISIBLE, so it still takes its space, and for a card
     * without a name the second address line becomes GONE instead of INVISIBLE.
     */
    private boolean mDistanceVisible = true;
    private LocationProvider locationProvider;
    /**
     * Set by initialize() and null before it; the helper listeners read this field directly.
     */
    BubbleController control;
    private OnDistanceUnitChangeListener onDistanceUnitChangeListener;
    /**
     * One listener serves every card, because it reads the card from the controller when clicked.
     */
    private OnClickListener mOnClickListener = new BookmarkClickListener(this);

    public BubbleView(Context context) {
        super(context);
        init(context);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called by BubbleClickListener; the tap is dropped while no listener is set.
     */
    final void handleBubbleClicked(BubbleView sender, Card card) {
        if (mBubbleViewListener != null) {
            mBubbleViewListener.onBubbleViewClicked(sender, card);
        }
    }

    final void handleGoClicked(Card card) {
        if (mBubbleViewListener != null) {
            mBubbleViewListener.onGoButtonClicked(card);
        }
    }

    /**
     * Inflates the layout into this frame and shows only the progress container with a wheel and
     * loading text; the main area, review and gas sections stay hidden until refresh() gets a
     * card.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ltk_suk_bubble, this);
        mBookmarkedIcon = getContext().getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_on);
        mUnBookmarkedIcon = getContext().getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_off);
        View mainAreaContainer = findViewById(R.id.ltk_suk_main_area_container);
        mainAreaContainer.setVisibility(View.GONE); //will be enable later.
        findViewById(R.id.ltk_suk_review_go_container).setVisibility(View.GONE);
        findViewById(R.id.ltk_suk_bubble_gas_container).setVisibility(View.GONE);
        // The wheel is started explicitly, as an AnimationDrawable does not run by itself.
        AnimationDrawable progressDrawable = (AnimationDrawable) context.getResources().getDrawable(
                R.anim.ltk_suk_progress_wheel);

        progressDrawable.setBounds(0, 0, progressDrawable.getMinimumWidth(), progressDrawable.getMinimumHeight());
        ImageView bubbleProgressImageView = (ImageView) findViewById(R.id.ltk_suk_bubble_progress);
        bubbleProgressImageView.setImageDrawable(progressDrawable);
        findViewById(R.id.ltk_suk_progress_container).setVisibility(View.VISIBLE);

        progressDrawable.start();

        TextView messageTextView = (TextView) findViewById(R.id.ltk_suk_bubble_progress_txt);
        messageTextView.setText(context.getResources().getString(R.string.ltk_suk_loading));

        // Lets FavoriteDataSetObserver redraw this bubble when the favorite list reports a change
        // to the card's place.
        registerForFavoriteEvent();

    }

    /**
     * Kept separate from refresh() so FavoriteDataSetObserver can redraw only the address after a
     * place update.
     */
    final void populateAddress(Card card) {
        TextView title = (TextView) findViewById(R.id.ltk_suk_header_title);
        TextView text1 = (TextView) findViewById(R.id.ltk_suk_header_text1);
        TextView text2 = (TextView) findViewById(R.id.ltk_suk_header_text2);
        setAddressTextView(title, text1, text2, card, mDistanceVisible);
    }

    /**
     * Picks the icon from the card's bookmarked flag and attaches the shared listener; runs on
     * refresh and on each favorite list change for this place.
     */
    void populateBookmark(Card card) {

        ImageView bookmarkView = (ImageView) findViewById(R.id.ltk_suk_header_bookmark);
        bookmarkView.setVisibility(View.VISIBLE);
        if (card.isBookmarked()) {
            bookmarkView.setImageDrawable(mBookmarkedIcon);
        } else {
            bookmarkView.setImageDrawable(mUnBookmarkedIcon);
        }
        bookmarkView.setOnClickListener(mOnClickListener);
    }

    /**
     * A new listener is made on each refresh, so the tap reports the card that was current when
     * the bubble was drawn.
     */
    private void populateBubbleClicked(Card card) {
        View mainAreaContainer = findViewById(R.id.ltk_suk_bubble_view);
        mainAreaContainer.setOnClickListener(new BubbleClickListener(this, card));
    }

    /**
     * Uses the card's own formatted distance first. If that is empty, it formats the raw distance
     * of the place's location in the context's measurement unit, but only when that distance is
     * above zero. For example, a location distance of 0 skips that step and sets the line GONE.
     * With distance hidden or no card, the view is INVISIBLE and keeps its space.
     */
    final void populateDistance(Card card) {
        TextView text3 = (TextView) findViewById(R.id.ltk_suk_header_text3);
        if (mDistanceVisible && card != null) {
            text3.setVisibility(VISIBLE);
            String cardDistance = card.getFormattedDistance(ltkContext, locationProvider, context);
            if (!StringUtils.isEmpty(cardDistance)) {
                text3.setText(cardDistance);
            } else if (card.getPlace() != null && card.getPlace().getLocation() != null
                    && card.getPlace().getLocation().getDistance() > 0) {
                cardDistance = DistanceUtils.getFormatDistance(context, control.getCard().getPlace().getLocation()
                        .getDistance(), ltkContext.getMeasurement());
                if (!StringUtils.isEmpty(cardDistance)) {
                    text3.setText(cardDistance);
                } else {
                    text3.setVisibility(GONE);
                }
            } else {
                text3.setVisibility(GONE);
            }
        } else {
            text3.setVisibility(INVISIBLE);
        }
    }

    /**
     * The gas section shows only when the card has fuel data with a non-empty regular price; the
     * cheapest badge follows the fuel's flag.
     */
    private void populateGas(Card card) {
        View gasContainer = findViewById(R.id.ltk_suk_bubble_gas_container);
        if (card == null || card.getFuel() == null || StringUtils.isEmpty(card.getFuel().getFormattedRegularPrice())) {
            gasContainer.setVisibility(View.GONE);
        } else {
            gasContainer.setVisibility(View.VISIBLE);
            Fuel fuel = card.getFuel();
            ViewUtils.setText(R.id.ltk_suk_bubble_gas_price_type, gasContainer, fuel.getFormattedRegularPrice());
            View cheapestIcon = gasContainer.findViewById(R.id.ltk_suk_bubble_gas_cheapest);
            cheapestIcon.setVisibility(fuel.isCheapest() ? VISIBLE : GONE);
        }
    }

    /**
     * Hides the dropped-state go button and shows the regular one, wired to report the
     * controller's current card.
     */
    private void populateGoButton() {
        ImageView droppedGoButton = (ImageView) findViewById(R.id.ltk_suk_dropped_go_btn);
        droppedGoButton.setVisibility(GONE);
        ImageView goButton = (ImageView) findViewById(R.id.ltk_suk_go_btn);
        goButton.setVisibility(VISIBLE);
        goButton.setOnClickListener(new GoClickListener(this));
    }

    /**
     * Only the first vendor content entry is shown: its average rating fills the rating bar and
     * its review count is wrapped in parentheses, so a count of 12 becomes (12). With no POI or an
     * empty vendor list, the whole review row is hidden.
     */
    private void populateReview() {
        POI poi = control.getCard().getPoi();
        RelativeLayout ltkTAReviewContainer = (RelativeLayout) findViewById(R.id.ltk_suk_review_go_container);
        if (poi == null || poi.getVendorContents() == null || poi.getVendorContents().size() == 0) {
            ltkTAReviewContainer.setVisibility(View.GONE);
            return;
        }
        ltkTAReviewContainer.setVisibility(View.VISIBLE);
        VendorContent vendorContent = (VendorContent) poi.getVendorContents().get(0);
        RatingBar ratingBar = (RatingBar) findViewById(R.id.ltk_suk_ta_rating);
        ratingBar.setRating(vendorContent.getAverageRating());
        String reviewNumber =
                "(" + vendorContent.getReviewCounts() + ")";
        ViewUtils.setText(R.id.ltk_suk_ta_review_count, this, reviewNumber, View.INVISIBLE);

    }

    /**
     * Refreshes the distance, then shows the route block only for favorite places whose route info
     * exists without an error. A Spinner traffic colour shows just the spinner; any other colour
     * shows the indicator image and the description instead.
     */
    final void populateRouteInfo() {
        RouteInfo routeInfo = control.getSuperFavoriteRouteInfo();
        populateDistance(control.getCard());
        if (routeInfo != null && !routeInfo.hasError()
                && PlaceUtil.isFavoritePlace(control.getCard().getPlace())) {
            findViewById(R.id.ltk_suk_super_fav_container).setVisibility(VISIBLE);
            if (routeInfo.getTrafficColor() == TrafficColor.Spinner) {
                findViewById(R.id.ltk_suk_super_fav_indicator).setVisibility(INVISIBLE);
                findViewById(R.id.ltk_suk_super_fav_info).setVisibility(INVISIBLE);
                findViewById(R.id.ltk_suk_super_fav_spinner).setVisibility(VISIBLE);
            } else {
                findViewById(R.id.ltk_suk_super_fav_indicator).setVisibility(VISIBLE);
                findViewById(R.id.ltk_suk_super_fav_info).setVisibility(VISIBLE);
                findViewById(R.id.ltk_suk_super_fav_spinner).setVisibility(GONE);
                ViewUtils.setImage(R.id.ltk_suk_super_fav_indicator, this, routeInfo.getTrafficColorRes(), View.GONE);

                TextView routeInfoTV = (TextView) findViewById(R.id.ltk_suk_super_fav_info);

                ViewUtils.setText(routeInfoTV, routeInfo.getRouteDesc(), View.GONE);
                // Posted so it runs after layout, when the text view's line count is known.
                routeInfoTV.post(new RouteDescRunnable(this, routeInfoTV, routeInfo));
            }

        } else {
            findViewById(R.id.ltk_suk_super_fav_container).setVisibility(GONE);
        }

    }

    /**
     * A null card hides every content section and shows the progress container again. Otherwise
     * the main area replaces the progress view, the ad container follows the POI's premium flag,
     * and each section is filled in turn.
     */
    private void refresh(Card card) {
        if (card == null) {
            findViewById(R.id.ltk_suk_main_area_container).setVisibility(View.GONE);
            findViewById(R.id.ltk_suk_bubble_gas_container).setVisibility(View.GONE);
            findViewById(R.id.ltk_suk_bubble_ad_container).setVisibility(View.GONE);
            findViewById(R.id.ltk_suk_super_fav_container).setVisibility(View.GONE);
            findViewById(R.id.ltk_suk_progress_container).setVisibility(View.VISIBLE);
            return;
        }

        findViewById(R.id.ltk_suk_main_area_container).setVisibility(View.VISIBLE);

        findViewById(R.id.ltk_suk_progress_container).setVisibility(View.GONE);
        findViewById(R.id.ltk_suk_bubble_ad_container).setVisibility(
                card.getPoi().isPremiumPOI() ? View.VISIBLE : View.GONE);

        populateAddress(card);
        populateRouteInfo();
        populateDistance(card);
        populateBookmark(card);
        populateGoButton();
        populateBubbleClicked(card);
        populateReview();
        populateGas(card);
    }

    private void registerForFavoriteEvent() {
        mFavoriteList = PlaceUtil.getFavoriteList(ltkContext);
        mDataSetObserver = new FavoriteDataSetObserver(this);
        mFavoriteList.setDataSetObserver(mDataSetObserver);
    }


    /**
     * A two-line address such as "Main St\nSpringfield" is split at the newline into two parts; a
     * single-line address fills only the first slot. With a name, the title shows the name and the
     * two address parts go below it. Without a name, the address moves up into the title and the
     * first text line. The second text line is then hidden: INVISIBLE, keeping its space, while
     * distance is shown, and GONE otherwise.
     */
    private void setAddressTextView(TextView title, TextView text1, TextView text2, Card card, boolean isDistanceVisible) {
        String[] address = new String[2];
        if (card != null && card.getAddress() != null) {
            String addresStr = card.getAddress();
            if (addresStr.contains("\n")) {
                address = addresStr.split("\n");
            } else {
                address[0] = addresStr;
            }
        }
        String name = card.getName();

        if (StringUtils.isEmpty(name)) {
            ViewUtils.setText(title, address[0], View.INVISIBLE);
            ViewUtils.setText(text1, address[1], View.GONE);
            if (isDistanceVisible) {
                text2.setVisibility(View.INVISIBLE);
            } else {
                text2.setVisibility(View.GONE);
            }
        } else {
            ViewUtils.setText(title, name, View.INVISIBLE);
            ViewUtils.setText(text1, address[0], View.INVISIBLE);
            ViewUtils.setText(text2, address[1], View.INVISIBLE);
        }
    }

    /**
     * Swaps the info icon from setErrorMsg() back for a newly started wheel and restores the
     * loading text; the main area is shown again only by refresh() with a card.
     */
    public void clearErrorMsg() {
        AnimationDrawable progressDrawable =
                (AnimationDrawable) context.getResources().getDrawable(R.anim.ltk_suk_progress_wheel);
        progressDrawable.setBounds(0, 0, progressDrawable.getMinimumWidth(),
                progressDrawable.getMinimumHeight());
        ImageView bubbleProgressImageView = (ImageView) findViewById(R.id.ltk_suk_bubble_progress);
        bubbleProgressImageView.setImageDrawable(progressDrawable);
        findViewById(R.id.ltk_suk_progress_container).setVisibility(View.VISIBLE);
        progressDrawable.start();

        TextView messageTextView = (TextView) findViewById(R.id.ltk_suk_bubble_progress_txt);
        messageTextView.setText(context.getResources().getString(com.evridor.search.ui.R.string.ltk_suk_loading));

    }

    /**
     * The controller exists only after initialize() has run.
     */
    @Override
    public BubbleController getControl() {
        if (control == null) {
            throw new IllegalStateException(
                    "You must call initialize() before making this call");
        }
        return control;
    }

    /**
     * Creates the controller and stores the context and location provider used for distance
     * formatting. It then registers for distance unit changes so the distance line is formatted
     * again whenever the unit changes.
     */
    @Override
    public void initialize(LTKContext context, LocationProvider locationProvider) {
        control = new BubbleController(context, this);
        this.ltkContext = context;
        this.locationProvider = locationProvider;
        onDistanceUnitChangeListener = new DistanceUnitChangeListener(this);
        context.addOnDistanceUnitChangeListener(onDistanceUnitChangeListener);
    }

    /**
     * Redraws the bookmark only when the given place has the same row id as the current card's
     * place, so changes to other places leave this bubble as it is.
     */
    void populateBookmark(Place place) {
        if (place != null && control.getCard() != null) {
            Card card = control.getCard();
            if (card.getPlace().getRowId() == place.getRowId()) {
                populateBookmark(card);
            }
        }
    }

    @Override
    public void refresh() {
        refresh(control.getCard());
    }

    @Override
    public void setBubbleViewListener(BubbleViewListener listener) {
        mBubbleViewListener = listener;
    }

    /**
     * Redraws the distance at once; the address lines pick up the new flag only at their next
     * redraw.
     */
    @Override
    public void setDistanceVisible(boolean visible) {
        mDistanceVisible = visible;
        populateDistance(control.getCard());
    }

    /**
     * Hides the content and reuses the progress area, with the platform info icon in place of the
     * wheel and the message as its text.
     */
    public void setErrorMsg(String errorMsg) {
        findViewById(R.id.ltk_suk_main_area_container).setVisibility(GONE);
        findViewById(R.id.ltk_suk_progress_container).setVisibility(VISIBLE);

        ImageView bubbleProgressImageView = (ImageView) findViewById(R.id.ltk_suk_bubble_progress);
        bubbleProgressImageView.setImageDrawable(context.getResources().getDrawable(android.R.drawable.ic_menu_info_details));
        TextView messageTextView = (TextView) findViewById(R.id.ltk_suk_bubble_progress_txt);
        messageTextView.setText(errorMsg);
    }

    /**
     * Receives taps on the bubble body and on its go button.
     */
    public interface BubbleViewListener {
        public void onBubbleViewClicked(BubbleView sender, Card bubbleCard);

        public void onGoButtonClicked(Card bubbleCard);
    }

}
