/*
 * Builds and fills a scrollable detail panel for a place card, a movie theater or a movie, and
 * loads the linked movie or theater listings on demand. The constructor inflates a header box into
 * a list that sits over a background frame. build, buildTheaterDetail or buildMovieDetail then
 * fill the header, review, gallery, gas, actions and extended-info modules from a card or event
 * content. Those build methods only record a pending movie or theater request, and onPageShowUp
 * later runs it once, either filling the adapter at once or starting a search whose callback
 * objects feed results back. The shared releaseDate calendar drives show-time filtering, the
 * showtimes title and by-date searches, while the static key map decides which extra place-data
 * fields appear and in what order.
 */
package com.evridor.search.ui.widget.detail;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.analytics.Analytics;
import com.evridor.common.data.Event;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPerformance;
import com.evridor.common.data.ExtendedPlaceData;
import com.evridor.common.data.FixedDate;
import com.evridor.common.data.POI;
import com.evridor.common.data.Place;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.RelatedSearch;
import com.evridor.common.data.VendorContent;
import com.evridor.search.place.DataFactory;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.OnCustomActionListener;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.params.MovieTheaterSearchParams;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.internal.utils.DateTimeUtil;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.StringFormatter;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader;
import com.evridor.search.ui.internal.views.DatePickerPopup;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;
import com.evridor.search.ui.model.RouteInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.regex.Pattern;

public class DetailViewBuilder {
    /**
     * Collapsed line limit for a movie description; fillExpandableDescModule applies the same
     * limit as a literal 8 rather than reading this constant.
     */
    private static final int MOVIE_DESC_MAX_LINES = 8;
    private static final int MOVIE_THEATER_MAX_SIZE = 100;

    private static String TAG = DetailViewBuilder.class.getName();

    /**
     * Static and built once with the default locale; the pattern has a space on each side so the
     * date sits apart from the title text it is appended to in setShowTimesTitleTxt.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(" yyyy-MM-dd ", Locale.getDefault());

    /**
     * Maps extended place-data keys to title string resources. Being a LinkedHashMap, its
     * insertion order fixes the order of the additional-info rows built in getAdditionalInfo. It
     * is static, so every builder shares it, and getNormalInfo rewrites the hours-of-operation
     * entry each time it runs.
     */
    private static Map extendedInfoKeyMap = new LinkedHashMap();

    /**
     * Frame placed under the list in init; for non-premium places its alpha starts at zero and is
     * changed through changeBackgroundAlpha as the list scrolls.
     */
    FrameLayout backgroundBgView;

    /**
     * Holds the banner drawn when the card is already bookmarked; bookmarkDrawable holds the
     * banner for the other state. Both are loaded once in init and picked in fillHeaderModule.
     */
    Drawable bookmardedDrawable;
    Drawable bookmarkDrawable;

    /**
     * Last card given to build or buildTheaterDetail; setupBackground, onPageShowUp,
     * refreshDistance and changeAddressToTwoLinesIfNeeded read it afterwards, so it must be
     * assigned before those run.
     */
    Card card;

    /**
     * Six-digit RGB hex strings without the alpha byte, made in init and placed in the font tags
     * built by fillShowTimes.
     */
    private String colorDark;
    private String colorGray;

    Context ctx;

    /**
     * Movie shown by buildMovieDetail; filterTheatersByReleaseDate matches theater events against
     * its name, and searchTheatersByDate sends its name and movie id.
     */
    EventContent currentMovie;

    /**
     * Theater card recorded by requestMoviesIfNeed once the card has a theater id;
     * searchMoviesByDate reads its name and id and falls back to empty strings while it is null.
     */
    private Card currentTheater;

    /** Date Picker Popup */
    private DatePickerPopup datePickerPopup;
    /**
     * Only the Card type lets changeAddressToTwoLinesIfNeeded reflow the address.
     */
    private DetailView.DetailType detailType;

    /** Main Hosting View of detail panel */
    FrameLayout detailView;

    /** Extended Info Container */
    LinearLayout extendedInfoContainer;

    /** Extended Info Module's Expander */
    private ImageView extendedInfoExpander;

    /** Extended Info Module's Expander container */
    private View extendedInfoExpanderList;

    /** Extended Info Module's Expander text */
    private TextView extendedInfoExpanderText;

    /** Module of extended info */
    private View extendedInfoModule;

    /** Collapsible Extended info list */
    private ViewGroup extendedInfoModuleInfoList;

    View headerView;

    LayoutInflater inflater;

    /**
     * List whose header is the inflated detail box and whose adapter is movieTheaterAdapter, so
     * movie or theater rows scroll below the modules.
     */
    DetailViewBuilder$DetailListView listView;
    private LocationProvider locationProvider;

    private LTKContext ltkContext;

    AbsListView.OnScrollListener mOnScrollListener;

    /** Movie detail information */
    DetailViewBuilder$MovieRequest movieRequest;

    /**
     * Besides the rows, this adapter keeps the paging state (request, search info and in-flight
     * flags) that searchMoreMovieDetail and searchMoreTheaterDetail read and set.
     */
    DetailViewBuilder$MovieTheaterAdapter movieTheaterAdapter;

    /** The route information */
    RouteInfo routeInfo;

    private SearchListener searchListener;

    /** Show times header layout */
    private ViewGroup showtimesInfoHeader;

    /** Show times title text */
    private TextView showtimesTxt;

    /** Theater detail information */
    DetailViewBuilder$TheaterRequest theaterRequest;

    /**
     * Orders show-time calendars before fillShowTimes renders them.
     */
    private Comparator dateComparator;

    /**
     * Maps an icon drawable resource id to its listener; insertion order is the order of the
     * action slots, and addCustomAction keeps it at three entries or fewer.
     */
    private Map customActionsMap;

    /**
     * One shared placeholder returned by getExtendedInfoItem for empty values;
     * filterExtendedInfoItems drops items by identity against this exact instance.
     */
    private DetailViewBuilder$ExtendedInfoItem emptyExtendedInfoItem;

    /** Visibility of the calendar icon, -1 when not set */
    private int mDatePickerVisibility;
    /**
     * Selected show date, defaulting to the moment of construction. initReleaseDate may move or
     * replace it, and both show-time filters overwrite its time zone with the zone of each
     * performance they check.
     */
    Calendar releaseDate;
    /**
     * Starts as the same object as releaseDate; initReleaseDate replaces it with an independent
     * copy so later changes to releaseDate leave it as a snapshot.
     */
    Calendar originalReleaseDate;
    /**
     * Collects every favorite list that fillHeaderModule registers an observer on, one entry per
     * header fill.
     */
    List mOnFavoriteStateListeners;
    private ImageView calendarIcon;

    /**
     * Page index given to onPageShowUp, -1 until then; position 0 selects a different invocation
     * context for the searches it triggers.
     */
    private int position;

    static {
        // Keys are place-data field names; several keys share one title, so if a place carries,
        // for example, both cuisine and cuisines, getAdditionalInfo yields two rows with the same
        // title.
        extendedInfoKeyMap.put("description", Integer.valueOf(R.string.ltk_suk_description));
        extendedInfoKeyMap.put("attribution", Integer.valueOf(R.string.ltk_suk_attribution));
        extendedInfoKeyMap.put("main-text", Integer.valueOf(R.string.ltk_suk_description));
        extendedInfoKeyMap.put("description", Integer.valueOf(R.string.ltk_suk_description));
        // This title is only the starting value; getNormalInfo switches it between the plain hours
        // and today's hours titles per place.
        extendedInfoKeyMap.put("hours-of-operation", Integer.valueOf(R.string.ltk_suk_todays_hours_caps));
        extendedInfoKeyMap.put("prices", Integer.valueOf(R.string.ltk_suk_price));
        extendedInfoKeyMap.put("cuisine", Integer.valueOf(R.string.ltk_suk_cuisine));
        extendedInfoKeyMap.put("cuisines", Integer.valueOf(R.string.ltk_suk_cuisine));
        extendedInfoKeyMap.put("neighborhoods", Integer.valueOf(R.string.ltk_suk_neighborhoods));
        extendedInfoKeyMap.put("atmosphere", Integer.valueOf(R.string.ltk_suk_atmosphere));
        extendedInfoKeyMap.put("age", Integer.valueOf(R.string.ltk_suk_age_demographic));
        extendedInfoKeyMap.put("hotel-class", Integer.valueOf(R.string.ltk_suk_hotel_class));
        extendedInfoKeyMap.put("amenities", Integer.valueOf(R.string.ltk_suk_amenities));
        extendedInfoKeyMap.put("hotel-rate", Integer.valueOf(R.string.ltk_suk_hotel_rate));
        extendedInfoKeyMap.put("payment-method", Integer.valueOf(R.string.ltk_suk_payment));
        extendedInfoKeyMap.put("payment accepted", Integer.valueOf(R.string.ltk_suk_payment));
        extendedInfoKeyMap.put("payments accepted", Integer.valueOf(R.string.ltk_suk_payment));
        extendedInfoKeyMap.put("special-features", Integer.valueOf(R.string.ltk_suk_special_feature));
        extendedInfoKeyMap.put("alcohol", Integer.valueOf(R.string.ltk_suk_alcohol));
        extendedInfoKeyMap.put("fax", Integer.valueOf(R.string.ltk_suk_fax));
        extendedInfoKeyMap.put("features", Integer.valueOf(R.string.ltk_suk_feature));
        extendedInfoKeyMap.put("feature", Integer.valueOf(R.string.ltk_suk_feature));
        extendedInfoKeyMap.put("handicap accessible", Integer.valueOf(R.string.ltk_suk_handicap_accessible));
        extendedInfoKeyMap.put("kidscore", Integer.valueOf(R.string.ltk_suk_kidscore));
        extendedInfoKeyMap.put("name", Integer.valueOf(R.string.ltk_suk_name));
        extendedInfoKeyMap.put("rating", Integer.valueOf(R.string.ltk_suk_rating));
        extendedInfoKeyMap.put("review-count", Integer.valueOf(R.string.ltk_suk_review_count));
        extendedInfoKeyMap.put("room information", Integer.valueOf(R.string.ltk_suk_room_information));
        extendedInfoKeyMap.put("services", Integer.valueOf(R.string.ltk_suk_services));
        extendedInfoKeyMap.put("tips", Integer.valueOf(R.string.ltk_suk_tips));
        extendedInfoKeyMap.put("wifi", Integer.valueOf(R.string.ltk_suk_wifi));
        extendedInfoKeyMap.put("dress-code", Integer.valueOf(R.string.ltk_suk_dress_code));
        extendedInfoKeyMap.put("smoking", Integer.valueOf(R.string.ltk_suk_smoking));
        extendedInfoKeyMap.put("shuttle-service", Integer.valueOf(R.string.ltk_suk_shuttle_service));
        extendedInfoKeyMap.put("reservations", Integer.valueOf(R.string.ltk_suk_reservations));
    }

    /**
     * Field defaults are set before init runs, because init and the later build calls depend on
     * releaseDate, the placeholder item and the -1 markers being in place.
     */
    DetailViewBuilder(Context context, LTKContext context1, LocationProvider provider, DetailView.DetailType detailType1) {
        dateComparator = new DetailViewBuilder$DateComparator(this);
        customActionsMap = new LinkedHashMap();
        emptyExtendedInfoItem = new DetailViewBuilder$ExtendedInfoItem(this, "", "");
        mDatePickerVisibility = -1;
        releaseDate = Calendar.getInstance();
        originalReleaseDate = releaseDate;
        mOnFavoriteStateListeners = new ArrayList();
        position = -1;
        init(context, context1, provider, detailType1);
    }

    /**
     * Converts a 0–255 alpha into the 0.0–1.0 range View.setAlpha expects; the drawable argument
     * is not read here.
     */
    final void changeBackgroundAlpha(int alpha, View view, Drawable background) {
        float f = 0;
        if (alpha <= 0) {
            f = 0.0F;
        } else {
            f = alpha;
        }
        // Clamps to 255 before scaling: 128 gives 128/255 ≈ 0.502, 300 gives 1.0 and any value of
        // zero or less gives 0.0.
        float f1 = f <= 255F ? f : 255F;
        f1 /= 255F;
        view.setAlpha(f1);
    }

    /**
     * Shows up to three custom action icons for a mappable card, each wired to its listener and
     * the card; a null or unmappable card, or no registered actions, hides the whole module.
     */
    private void fillActionsModule(Card card) {
        ViewGroup viewGroup = (ViewGroup) detailView.findViewById(R.id.ltk_suk_actions_module);
        if (card == null || card.isUnMappable()) {
            viewGroup.setVisibility(View.GONE);
        } else {
            viewGroup.setVisibility(View.VISIBLE);
            ImageView actionViews[] = new ImageView[3];
            actionViews[0] = (ImageView) viewGroup.findViewById(R.id.ltk_suk_actions1);
            actionViews[1] = (ImageView) viewGroup.findViewById(R.id.ltk_suk_actions2);
            actionViews[2] = (ImageView) viewGroup.findViewById(R.id.ltk_suk_actions3);
            // With no actions registered the module stays hidden even for a mappable card.
            if (customActionsMap.isEmpty())
                viewGroup.setVisibility(View.GONE);
            else {
                viewGroup.setVisibility(View.VISIBLE);
                int i = 0;
                // Walks the map in insertion order, so the first registered action fills the first
                // slot; slots beyond the map size keep whatever the layout gave them.
                for (Iterator iterator = customActionsMap.keySet().iterator(); iterator.hasNext();) {
                    Integer integer = (Integer) iterator.next();
                    OnCustomActionListener listener = (OnCustomActionListener) customActionsMap.get(integer);
                    actionViews[i].setImageResource(integer.intValue());
                    actionViews[i].setBackgroundResource(R.drawable.ltk_suk_item_selector);
                    actionViews[i].setOnClickListener(new DetailViewBuilder$CustomActionClickListener(this, listener, card));
                    i++;
                }

            }
        }
    }

    /**
     * Shows a movie description capped at eight lines with a tap-to-expand indicator; a null
     * content hides the module, and so does a description that is missing or only whitespace.
     */
    final void fillExpandableDescModule(View view, EventContent eventcontent) {
        View view1;
        if (view == null)
            view1 = null;
        else
            view1 = view.findViewById(R.id.ltk_suk_expandable_desc_module);
        if (eventcontent == null) {
            if (view1 != null)
                view1.setVisibility(View.GONE);
        } else {
            TextView textview = (TextView) view1.findViewById(R.id.ltk_suk_expandable_desc);
            textview.setMaxLines(8);
            ImageView imageview = (ImageView) view1.findViewById(R.id.ltk_suk_expand_indicator);
            String pairValue = eventcontent.getPairValue(EventContent.EVENT_CONTENT_PAIR_KEY_DESCRIPTION);
            if (pairValue == null || pairValue.trim().length() == 0)
                view1.setVisibility(View.GONE);
            else {
                textview.setText(pairValue);
                // Line counts are only known after the text view has been laid out, so the
                // indicator setup is posted to run later on the UI thread.
                view1.post(new DetailViewBuilderDescLineCountRunnable(this, textview, imageview));
                view1.setVisibility(View.VISIBLE);
                // The tag records the expanded state the toggle listener starts from; false means
                // collapsed.
                imageview.setTag(Boolean.valueOf(false));
                imageview.setOnClickListener(new DetailViewBuilderDescToggleClickListener(this, imageview, textview));
            }
        }
    }

    /**
     * Fills the extended-info module from a card's POI place data: a top container of normal rows
     * and a collapsible list of additional rows behind an expander. It needs a card whose POI
     * carries extended place data, and hides the module otherwise or when both lists come out
     * empty.
     */
    private void fillExtendedInfoModule(Card card, DetailViewlEventsListener detailviewlEventsListener) {
        extendedInfoModule = detailView.findViewById(R.id.ltk_suk_extended_info_module);
        if (card == null || card.getPoi() == null || card.getPoi().getExtendedPlaceData() == null)
            extendedInfoModule.setVisibility(View.GONE);
        else {
            extendedInfoContainer = (LinearLayout) extendedInfoModule.findViewById(R.id.ltk_suk_normal_info_container);
            extendedInfoExpanderList = extendedInfoModule.findViewById(R.id.ltk_suk_more_info_container);
            extendedInfoExpanderText = (TextView) extendedInfoModule.findViewById(R.id.ltk_suk_extended_info_expander_text);
            extendedInfoExpander = (ImageView) extendedInfoModule.findViewById(R.id.ltk_suk_extended_info_expander);
            extendedInfoModuleInfoList = (ViewGroup) extendedInfoModule.findViewById(R.id.ltk_suk_additional_info_list);
            // getNormalInfo runs first because it rewrites the shared hours-of-operation title
            // that getAdditionalInfo then reads.
            List list = getNormalInfo(card);
            List list1 = getAdditionalInfo(card);
            if (list.isEmpty() && list1.isEmpty())
                extendedInfoModule.setVisibility(View.GONE);
            else {
                // Premium POIs show their provider attribution and tagline; the tagline view is
                // hidden when the tagline is empty.
                if (card.getPoi().isPremiumPOI()) {
                    ((TextView) extendedInfoModule.findViewById(R.id.ltk_suk_premium_provider)).setText(card.getPoi().getPremiumAttribution());
                    ViewUtils.setText(R.id.ltk_suk_premium_tag, extendedInfoModule, card.getPoi().getPremiumTagline(), View.GONE);
                }
                extendedInfoModule.setVisibility(View.VISIBLE);
                // Old rows are removed first because a builder can fill the module more than once,
                // and the additional list always restarts hidden with a down arrow.
                extendedInfoContainer.removeAllViews();
                extendedInfoModuleInfoList.removeAllViews();
                extendedInfoModuleInfoList.setVisibility(View.GONE);
                extendedInfoExpander.setImageResource(R.drawable.ltk_suk_dropdown_arrow_down_gray);
                // The expander row stays visible for premium POIs even with no additional rows, so
                // their attribution remains on screen.
                if (list1.isEmpty() && !card.getPoi().isPremiumPOI())
                    extendedInfoExpanderList.setVisibility(View.GONE);
                else
                    extendedInfoExpanderList.setVisibility(View.VISIBLE);
                // Each list gets its own adapter, which is used only to make row views here and
                // never attached to a list.
                DetailViewBuilder$LocationModuleAdapter locationmoduleadapter = new DetailViewBuilder$LocationModuleAdapter(this, ctx, list, detailviewlEventsListener, card);
                DetailViewBuilder$LocationModuleAdapter locationmoduleadapter1 = new DetailViewBuilder$LocationModuleAdapter(this, ctx, list1, detailviewlEventsListener, card);
                LinearLayout linearlayout = null;
                // True means the next two-column item starts a new horizontal row; false means it
                // joins the row just made. Items A, B and C, all two-column, give one row of A and
                // B, then a new row holding C.
                boolean flag = true;
                for(int i = 0; i < locationmoduleadapter.getCount(); i++) {
                    View view = locationmoduleadapter.getView(i, null, null);
                    boolean flag1 = locationmoduleadapter.getItem(i).isOneColumn;
                    if (flag1)
                        extendedInfoContainer.addView(view);
                    else {
                        // two-column items are paired into horizontal rows
                        if (flag) {
                            linearlayout = new LinearLayout(ctx);
                            extendedInfoContainer.addView(linearlayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            flag = false;
                        } else {
                            flag = true;
                        }
                        linearlayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearlayout.addView(view);
                    }
                    // Row widths are adjusted after layout, once the view has a measured size.
                    view.post(new DetailViewBuilder$ExtendedInfoWidthRunnable(this, view, flag1));
                }

                int j = 0;
                for(View view1 = null; j < locationmoduleadapter1.getCount(); j++) {
                    view1 = locationmoduleadapter1.getView(j, null, null);
                    extendedInfoModuleInfoList.addView(view1);
                }

                if (list1.isEmpty()) {
                    extendedInfoExpander.setVisibility(View.GONE);
                } else {
                    extendedInfoExpander.setVisibility(View.VISIBLE);
                    // The tag chooses the first state: false for a non-theater card without
                    // photos, which setUpExpanded then opens; true otherwise, which leaves the
                    // list collapsed.
                    if (!card.isTheater() && (card == null || card.getPoi() == null || card.getPoi().getPhotoUrls() == null || card.getPoi().getPhotoUrls().isEmpty()))
                        extendedInfoExpander.setTag(Boolean.valueOf(false));
                    else
                        extendedInfoExpander.setTag(Boolean.valueOf(true));
                    // setUpExpanded applies the state in the tag and flips it, so the click
                    // listener can call it again to toggle.
                    setUpExpanded();
                    extendedInfoExpander.setOnClickListener(new DetailViewBuilder$ExpanderClickListener(this));
                }
            }
        }
    }

    /**
     * Lists fuel types and prices in a grid when the card has fuel data. The card must not be
     * null. A missing fuel object hides the module; a product count of zero or less leaves its
     * visibility unchanged.
     */
    private void fillGasStationModule(Card card) {
        View view = detailView.findViewById(R.id.ltk_suk_gas_module);
        Fuel fuel = card.getFuel();
        if (fuel == null)
            view.setVisibility(View.GONE);
        else {
            GridView gridview = (GridView) view.findViewById(R.id.ltk_suk_gas_container);
            DetailViewBuilder$GasModuleAdapter gasmoduleadapter = new DetailViewBuilder$GasModuleAdapter(this, ctx, new ArrayList());
            ArrayList arraylist = new ArrayList();
            int i = fuel.getProductCount();
            if (i > 0) {
                view.setVisibility(View.VISIBLE);
                if (i > 0) {
                    for (int j = 0; j < i; j++){
                    	String s = fuel.getFuelType(j).getTypeName();
                    	// Prefixes a dollar sign to the formatted price, so a formatted value of
                    	// 3.49 is shown as $3.49.
                    	String s1 = (new StringBuilder()).append("$").append(fuel.getFormattedPrice(j)).toString();
                    	arraylist.add(new DetailViewBuilder$GasItemData(this, s, s1, false));
                    }
                }
                // The adapter was just created empty, so clear then addAll fills it with exactly
                // this list before it is attached.
                gasmoduleadapter.clear();
                gasmoduleadapter.addAll(arraylist);
                gridview.setAdapter(gasmoduleadapter);
            }
        }
    }

    /**
     * Fills the shared header (logo, category icon, title, address, distance and bookmark banner)
     * for a place card and returns the header group. The card must not be null, and both getPlace
     * and getPoi must return objects.
     */
    final View fillHeaderModule(View view, Card card, DetailViewlEventsListener detailviewlEventsListener) {
        final ViewGroup headerModule = (ViewGroup) view.findViewById(R.id.ltk_suk_header_module);
        final ImageView imageLogo = (ImageView) headerModule.findViewById(R.id.ltk_suk_header_img);
        ImageView categoryImg = (ImageView) headerModule.findViewById(R.id.ltk_suk_header_category);
        TextView title = (TextView) headerModule.findViewById(R.id.ltk_suk_header_title);
        TextView text1 = (TextView) headerModule.findViewById(R.id.ltk_suk_header_text1);
        TextView text2 = (TextView) headerModule.findViewById(R.id.ltk_suk_header_text2);
        TextView text3 = (TextView) headerModule.findViewById(R.id.ltk_suk_header_text3);
        final ImageView featureImg = (ImageView) headerModule.findViewById(R.id.ltk_suk_header_bookmark);
        RatingBar ratingBar = (RatingBar) headerModule.findViewById(R.id.ltk_suk_ratingbar);
        String s;
        String s1;
        // Falls back to the thumbnail URL when the full image URL is empty.
        if(StringUtils.isEmpty(card.getImageUrl()))
            s = card.getThumbImageUrl();
        else
            s = card.getImageUrl();
        ViewUtils.setCategoryIcon(ctx, categoryImg, false, card);
        imageLogo.setVisibility(View.GONE);
        POI poi = card.getPoi();
        // A premium POI with a non-empty icon byte array gets that icon decoded straight into the
        // logo view; otherwise, when an image URL exists, the logo is downloaded and the listener
        // receives the category icon and card. The logo starts hidden either way.
        if(poi.isPremiumPOI() && poi.getPremiumIcon() != null && poi.getPremiumIcon().length > 0) {
           byte premiumIcon[] = poi.getPremiumIcon();
           if(premiumIcon != null)
               imageLogo.setImageBitmap(BitmapFactory.decodeByteArray(premiumIcon, 0, premiumIcon.length));
        } else
        if(!StringUtils.isEmpty(s))
            ImageLoader.instance(ctx).loadImage(new ImageLoader.Config(s, imageLogo), new DetailViewBuilder$LogoImageDownloadedListener(this, categoryImg, card));
        // Falls back to the card's own place name when the Place object's name is empty.
        s1 = card.getPlace().getName();
        if(StringUtils.isEmpty(s1))
            s1 = card.getPlaceName();
        title.setText(s1);
        setHeaderTitleTextSize(title);
        // Registers an observer so bookmark state changes made through the favorite list can
        // refresh this header's title, banner and distance views.
        DetailViewBuilder$FavoriteObserver favoriteObserver = new DetailViewBuilder$FavoriteObserver(this, card, title, featureImg, headerModule, text3);
        FavoriteList favoriteList = PlaceUtil.getFavoriteList(ltkContext);
        // Each call adds the list again, so filling the header twice leaves two entries.
        mOnFavoriteStateListeners.add(favoriteList);
        favoriteList.setDataSetObserver(favoriteObserver);
        ViewUtils.setAddressTextView(title, text1, text2, card, true, false);
        updateDistance(card, text3);
        // Unmappable cards have no bookmark banner; the rating bar is hidden in both branches.
        if(card.isUnMappable()) {
            featureImg.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
        } else {
            featureImg.setVisibility(View.VISIBLE);
            if (card.isBookmarked())
                featureImg.setImageDrawable(bookmardedDrawable);
            else
                featureImg.setImageDrawable(bookmarkDrawable);
            featureImg.setOnClickListener(new DetailViewBuilder$HeaderBookmarkClickListener(this, card, featureImg, detailviewlEventsListener));
            ratingBar.setVisibility(View.GONE);
            // Route details are filled later through a posted runnable, after the header views
            // exist.
            fillRouteInfo();
         }
        return headerModule;
    }

    /**
     * Adds one image view per POI photo URL and loads each asynchronously; the module is hidden
     * for a null card, a premium POI, or a POI with a null or empty photo list, and a non-null
     * card needs a non-null POI.
     */
    private void fillImageGalleryModule(Card card, DetailViewlEventsListener detailviewlEventsListener) {
        View view = detailView.findViewById(R.id.ltk_suk_picture_gallery_module);
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.ltk_suk_image_container);
        if (card == null || card.getPoi().isPremiumPOI() || card.getPoi().getPhotoUrls() == null || card.getPoi().getPhotoUrls().isEmpty())
            view.setVisibility(View.GONE);
        else {
            view.setVisibility(View.VISIBLE);
            TextView textview = (TextView) view.findViewById(R.id.ltk_suk_all_photo);
            List list = card.getPoi().getPhotoUrls();
            ImageLoader imageloader = ImageLoader.instance(ctx);
            // Dimensions come back in pixels as floats and the int cast truncates, so 120.75
            // becomes 120.
            int i = (int) ctx.getResources().getDimension(R.dimen.ltk_suk_image_gallery_module_width);
            int j = (int) ctx.getResources().getDimension(R.dimen.ltk_suk_image_gallery_module_height);
            // A single LayoutParams object with left and right margins is shared by every image
            // view in the loop.
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(i, j);
            int k = (int) ctx.getResources().getDimension(R.dimen.ltk_suk_image_gallery_module_left);
            int l = (int) ctx.getResources().getDimension(R.dimen.ltk_suk_image_gallery_module_right);
            layoutparams.leftMargin = k;
            layoutparams.rightMargin = l;
            int i1 = list.size();
            for (int j1 = 0; j1 < i1; j1++) {
                ImageView imageview = new ImageView(ctx);
                imageview.setLayoutParams(layoutparams);
                imageview.setScaleType(ImageView.ScaleType.CENTER);
                viewGroup.addView(imageview);
                // Each download listener gets the container, so a finished download can act on the
                // gallery as a whole.
                imageloader.loadImage(new ImageLoader.Config((String) list.get(j1), imageview), new DetailViewBuilder$GalleryImageDownloadedListener(this, viewGroup));
            }
            // Without an events listener the all-photos text has no click handler.
            if (detailviewlEventsListener != null)
                textview.setOnClickListener(new DetailViewBuilder$PhotoGalleryClickListener(this, detailviewlEventsListener, card));
        }
    }

    /**
     * Reuses the place header layout for a movie: poster, name, MPAA rating with duration, actors
     * and star rating, and hides the place-only views (distance, bookmark, category icon).
     */
    private void fillMovieHeaderModule(EventContent eventcontent, DetailViewlEventsListener detailviewlEventsListener) {
        View view = detailView.findViewById(R.id.ltk_suk_header_module);
        ImageView imageview = (ImageView) view.findViewById(R.id.ltk_suk_header_img);
        View view1 = view.findViewById(R.id.ltk_suk_image_container);
        ImageView imageview1 = (ImageView) view.findViewById(R.id.ltk_suk_header_category);
        TextView textview = (TextView) view.findViewById(R.id.ltk_suk_header_title);
        TextView textview1 = (TextView) view.findViewById(R.id.ltk_suk_header_text1);
        TextView textview2 = (TextView) view.findViewById(R.id.ltk_suk_header_text2);
        TextView textview3 = (TextView) view.findViewById(R.id.ltk_suk_header_text3);
        ImageView imageview2 = (ImageView) view.findViewById(R.id.ltk_suk_header_bookmark);
        RatingBar ratingbar = (RatingBar) view.findViewById(R.id.ltk_suk_ratingbar);
        String s = eventcontent.getPairValue(EventContent.EVENT_CONTENT_PAIR_KEY_POSTER_URL);
        imageview.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the poster's space reserved until the download listener
        // handles it.
        view1.setVisibility(View.INVISIBLE);
        if (!StringUtils.isEmpty(s))
            ImageLoader.instance(ctx).loadImage(new ImageLoader.Config(s, imageview), new DetailViewBuilder$EventImageDownloadedListener(this, view1, textview2, eventcontent));
        textview.setText(eventcontent.getName());
        textview1.setText(StringFormatter.formatMPAARatingAndDuration(eventcontent, ctx));
        ViewUtils.setActors(textview2, eventcontent);
        int ratingVisibility;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE; a zero rating hides the stars but keeps their
        // space so the layout does not shift.
        if (eventcontent.getRatingStar() > 0.0F)
            ratingVisibility = 0;
        else
            ratingVisibility = 4;
        ratingbar.setVisibility(ratingVisibility);
        ratingbar.setRating(eventcontent.getRatingStar());
        textview3.setVisibility(View.GONE);
        imageview2.setVisibility(View.GONE);
        imageview1.setVisibility(View.GONE);
        setHeaderTitleTextSize(textview);
    }

    /**
     * Shows the average rating and review count from a card's vendor content and opens reviews on
     * tap; a null card, a card without POI, or an empty or null vendor list hides the module.
     */
    final void fillReviewModule(View view, Card card, DetailViewlEventsListener detailviewlEventsListener) {
        View view1 = view.findViewById(R.id.reviews_module);
        if (card == null)
            view1.setVisibility(View.GONE);
        else {
            RatingBar ratingbar = (RatingBar) view1.findViewById(R.id.ltk_suk_reviews_rating);
            TextView textview = (TextView) view1.findViewById(R.id.ltk_suk_reviews_count);
            POI poi = card.getPoi();
            List list = null;
            if(poi != null)
                list = poi.getVendorContents();
            if(poi == null || list == null || list.isEmpty()) {
                view1.setVisibility(View.GONE);
            } else {
                // Only the first vendor entry is shown.
                VendorContent vendorcontent = (VendorContent)list.get(0);
                ratingbar.setRating(vendorcontent.getAverageRating());
                if(vendorcontent.getReviewCounts() != null) {
                    textview.setVisibility(View.VISIBLE);
                    // The text reads as the count, a space, then the localized string resource,
                    // and is hidden when the count is null.
                    textview.setText((new StringBuilder()).append(vendorcontent.getReviewCounts()).append(" ").append(ctx.getResources().getString(R.string.ltk_suk_events)).toString() );
                } else {
                  textview.setVisibility(View.GONE);
                }
                view1.setVisibility(View.VISIBLE);
                view1.setClickable(true);
                view1.setOnClickListener(new DetailViewBuilder$ReviewsClickListener(this, detailviewlEventsListener, card));
            }
       }
    }

    /**
     * Posted to the UI thread so it runs after the pending layout work; setRouteInfo also calls it
     * whenever new route data arrives.
     */
    final void fillRouteInfo() {
        detailView.post(new DetailViewBuilder$SuperFavoriteRouteRunnable(this));
    }

    /**
     * Renders show times as one HTML string with upcoming times in the dark color and past ones in
     * gray; the list must hold Calendar objects and is sorted in place, so the caller's list order
     * changes.
     */
    final void fillShowTimes(List list, TextView textview) {
        Collections.sort(list, dateComparator);
        StringBuffer stringbuffer = new StringBuffer();
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            Calendar calendar = (Calendar)iterator.next();
            // upcoming show times are dark, past ones gray
            String color = calendar.getTimeInMillis() > System.currentTimeMillis() ? colorDark : colorGray;
            // Builds HTML such as <font color="#000000">TIME&nbsp&nbsp</font> for each entry. The
            // color comes from the hex strings made in init.
            stringbuffer.append((new StringBuilder()).append("<font color=\"#").append(color).append("\">").append(DateTimeUtil.getFormattedTime(calendar)).append("&nbsp&nbsp</font>").toString());
        }

        // Html.fromHtml turns the font tags into colored spans, so the text view gets styled text
        // rather than raw markup.
        textview.setText(Html.fromHtml(stringbuffer.toString()));
    }

    /**
     * Builds an ordered map from event content to that event's show times near releaseDate, taken
     * from the card's place events; events that end with no show times are left out.
     */
    final LinkedHashMap filterEventsByReleaseDate(Card card, EventContent contents[]) {
        LinkedHashMap linkedhashmap = new LinkedHashMap();
        Event placeEvents[] = card.getPlaceEvents();
        if (placeEvents != null && placeEvents.length > 0) {
            int i = placeEvents.length;
            int j = 0;
            do {
                if (j >= i)
                    break;
                Event event1 = placeEvents[j];
                EventContent eventcontent = event1.getEventContent();
                EventContent matchedContent = eventcontent;
                List list = null;
                // When contents are supplied, only events whose name equals a supplied content's
                // name are kept, and the first matching content becomes the map key in place of
                // the event's own content.
                if (contents != null && contents.length > 0) {
                    int k = contents.length;
                    int l = 0;
                    do {
                        if (l >= k)
                            break;
                        EventContent eventcontent1 = contents[l];
                        if (eventcontent.getName().equals(eventcontent1.getName())) {
                            list = getFilteredShowTimes(event1);
                            matchedContent = eventcontent1;
                            break;
                        }
                        l++;
                    } while (true);
                } else {
                    // With no supplied contents, every place event is kept under its own content.
                    list = getFilteredShowTimes(event1);
                }
                if (list != null && !list.isEmpty())
                    linkedhashmap.put(matchedContent, list);
                j++;
            } while (true);
        }
        return linkedhashmap;
    }

    /**
     * Takes the first six items in order, drops nulls and the shared empty placeholder, and marks
     * the kept ones one-column; items past the sixth are discarded. getNormalInfo passes at most
     * five items.
     */
    private List filterExtendedInfoItems(List list) {
        ArrayList arraylist = new ArrayList();
        DetailViewBuilder$ExtendedInfoItem extendedinfoitem = null;
        DetailViewBuilder$ExtendedInfoItem extendedinfoitem1 = null;
        DetailViewBuilder$ExtendedInfoItem extendedinfoitem2 = null;
        DetailViewBuilder$ExtendedInfoItem extendedinfoitem3 = null;
        DetailViewBuilder$ExtendedInfoItem extendedinfoitem4 = null;
        DetailViewBuilder$ExtendedInfoItem extendedinfoitem5 = null;
        // items missing from a shorter list stay null
        try {
            extendedinfoitem5 = (DetailViewBuilder$ExtendedInfoItem)list.get(0);
            extendedinfoitem4 = (DetailViewBuilder$ExtendedInfoItem)list.get(1);
            extendedinfoitem3 = (DetailViewBuilder$ExtendedInfoItem)list.get(2);
            extendedinfoitem2 = (DetailViewBuilder$ExtendedInfoItem)list.get(3);
            extendedinfoitem1 = (DetailViewBuilder$ExtendedInfoItem)list.get(4);
            extendedinfoitem = (DetailViewBuilder$ExtendedInfoItem)list.get(5);
        } catch (IndexOutOfBoundsException e) {
            extendedinfoitem = null;
        }
        // The check is by reference, which works because getExtendedInfoItem returns the one
        // placeholder instance for empty values.
        if (extendedinfoitem5 != null && extendedinfoitem5 != emptyExtendedInfoItem) {
            extendedinfoitem5.isOneColumn = true;
            arraylist.add(extendedinfoitem5);
        }
        if (extendedinfoitem4 != null && extendedinfoitem4 != emptyExtendedInfoItem) {
            extendedinfoitem4.isOneColumn = true;
            arraylist.add(extendedinfoitem4);
        }
        if (extendedinfoitem3 != null && extendedinfoitem3 != emptyExtendedInfoItem) {
            extendedinfoitem3.isOneColumn = true;
            arraylist.add(extendedinfoitem3);
        }
        if (extendedinfoitem2 != null && extendedinfoitem2 != emptyExtendedInfoItem) {
            extendedinfoitem2.isOneColumn = true;
            arraylist.add(extendedinfoitem2);
        }
        if (extendedinfoitem1 != null && extendedinfoitem1 != emptyExtendedInfoItem) {
            extendedinfoitem1.isOneColumn = true;
            arraylist.add(extendedinfoitem1);
        }
        if (extendedinfoitem != null && extendedinfoitem != emptyExtendedInfoItem) {
            extendedinfoitem3.isOneColumn = true;
            arraylist.add(extendedinfoitem);
        }
        return arraylist;
    }
    

    /**
     * Builds an ordered map from each non-null theater card to its show times that fall in the
     * same four-a.m.-based day as releaseDate; with a current movie, only events with that exact
     * name count, and cards left with no times are omitted. Each card must have a non-null event
     * array.
     */
    final LinkedHashMap filterTheatersByReleaseDate(Card cards[]) {
        LinkedHashMap linkedhashmap = new LinkedHashMap();
        if (cards == null || cards.length <= 0)
            return linkedhashmap;
        String movieName = null;
        if(currentMovie != null)
           movieName = currentMovie.getName();
        int i = cards.length;
        for(int j = 0; j < i; j++) {
            Card card = cards[j];
            if(card != null) {
               Event evnts[] = card.getPlaceEvents();
               ArrayList arrayList = new ArrayList();
               for (int k = 0; k < evnts.length; k ++) {
                 Event evt = evnts[k];
                 if(movieName == null || evt.getEventContent().getName().equals(movieName))
                    for (int l = 0; l < evt.getEventPerformancesCount(); l++) {
                       EventPerformance perf = evt.getEventPerformance(l);
                       // The offset is in seconds and SimpleTimeZone takes milliseconds: -18000
                       // becomes -18,000,000 ms, a zone five hours behind UTC.
                       SimpleTimeZone timezone = new SimpleTimeZone(perf.getUtcOffset() * 1000, "temp");
                       Calendar showTime = Calendar.getInstance(timezone);
                       showTime.setTimeInMillis(DateTimeUtil.getJavaTimeFromGPSTime(perf.getStartTime()));
                       // releaseDate is moved into the same zone before the comparison, so the
                       // check is done on local wall-clock time; afterwards releaseDate is left in
                       // the zone of the last performance checked.
                       releaseDate.setTimeZone(timezone);
                       if(DateTimeUtil.isInRangeOf4Am(showTime, releaseDate))
                          arrayList.add(showTime);
                    }
               }
              if(!arrayList.isEmpty())
                 linkedhashmap.put(card, arrayList);
            }
        }
        return linkedhashmap;
    }

    /**
     * Produces the start time for by-date searches: the selected date at 00:01 local time, shifted
     * so that 00:01 reads as UTC, then converted to GPS time.
     */
    private long generateStartTime() {
        Date date = releaseDate.getTime();
        // getTime returns a new Date, so these deprecated setters leave releaseDate alone; seconds
        // and milliseconds are kept as they were.
        date.setHours(0);
        date.setMinutes(1);
        // getTimezoneOffset returns minutes and is positive west of UTC. At UTC-5 it is 300, and
        // 00:01 local (05:01 UTC) minus 300 × 60 × 1000 ms becomes 00:01 UTC.
        return DateTimeUtil.getGpsServerTimeFromJavaTime(date.getTime() - (long)(date.getTimezoneOffset() * 60) * 1000L);
    }

    /**
     * Collects titled rows for every key in the shared map that has a non-empty value in a
     * non-premium POI's extended data, in map order; premium POIs always get an empty list. The
     * card and its POI must not be null.
     */
    private List getAdditionalInfo(Card card) {
        ArrayList arraylist = new ArrayList();
        if(!card.getPoi().isPremiumPOI()) {
          ExtendedPlaceData switchtocall = card.getPoi().getExtendedPlaceData();
          if(switchtocall != null) {
              for(Iterator iterator = extendedInfoKeyMap.keySet().iterator(); iterator.hasNext();) {
                  String s2 = (String)iterator.next();
                  String s1 = switchtocall.getDataValue(s2);
                  if(!StringUtils.isEmpty(s1)) {
                      if("attribution".equals(s2) && card.getPoi() != null && card.getPoi().isPremiumPOI())
                          continue;
                      // The main text is titled as the description and uses the four-argument item
                      // constructor with true; other keys take their title from the map.
                      if("main-text".equals(s2))
                          arraylist.add(new DetailViewBuilder$ExtendedInfoItem(this, ctx.getResources().getString(R.string.ltk_suk_description), s1, true));
                      else
                          arraylist.add(new DetailViewBuilder$ExtendedInfoItem(this, ctx.getResources().getString(((Integer)extendedInfoKeyMap.get(s2)).intValue()), s1));
                    }
              }
              // Logs title, value and realValue of each collected item at info level.
              for(Iterator iterator1 = arraylist.iterator(); iterator1.hasNext();) {
                  DetailViewBuilder$ExtendedInfoItem extendedinfoitem = (DetailViewBuilder$ExtendedInfoItem)iterator1.next();
                  Log.i("tester", (new StringBuilder()).append(extendedinfoitem.title).append(", ").append(extendedinfoitem.value).append(", ").append(extendedinfoitem.realValue).toString());
              }
           }
        }
        return arraylist;
    }

    /**
     * Created lazily on first use and reused afterwards; the cast requires the builder's context
     * to be an Activity.
     */
    final DatePickerPopup getDatePickerPopup() {
        if (datePickerPopup == null)
            datePickerPopup = new DatePickerPopup((Activity)ctx);
        return datePickerPopup;
    }

    /**
     * Empty values return the shared placeholder, which filterExtendedInfoItems later drops.
     */
    private DetailViewBuilder$ExtendedInfoItem getExtendedInfoItem(String title, String value) {
        if (StringUtils.isEmpty(value))
            return emptyExtendedInfoItem;
        else
            return new DetailViewBuilder$ExtendedInfoItem(this, title, value);
    }

    /**
     * Only when both the shown and the real value are empty is the placeholder returned, so a row
     * with just a real value (such as a phone number) is still kept.
     */
    private DetailViewBuilder$ExtendedInfoItem getExtendedInfoItem(String title, String value, String realValue) {
        if (StringUtils.isEmpty(value) && StringUtils.isEmpty(realValue))
            return emptyExtendedInfoItem;
        else
            return new DetailViewBuilder$ExtendedInfoItem(this, title, value, realValue);
    }

    /**
     * Returns the event's performances that fall in the four-a.m.-based day of releaseDate, each
     * as a Calendar in that performance's own time zone; like the theater filter, it leaves
     * releaseDate in the zone of the last performance checked.
     */
    private List getFilteredShowTimes(Event event1) {
        ArrayList arraylist = new ArrayList();
        for (int i = 0; i < event1.getEventPerformancesCount(); i++) {
            EventPerformance eventperformance = event1.getEventPerformance(i);
            SimpleTimeZone timezone = new SimpleTimeZone(eventperformance.getUtcOffset() * 1000, "temp");
            Calendar calendar = Calendar.getInstance(timezone);
            calendar.setTimeInMillis(DateTimeUtil.getJavaTimeFromGPSTime(eventperformance.getStartTime()));
            releaseDate.setTimeZone(timezone);
            if (DateTimeUtil.isInRangeOf4Am(calendar, releaseDate))
                arraylist.add(calendar);
        }

        return arraylist;
    }

    /**
     * Builds the top rows (phone, website, priced value, parking, category) for a POI whose
     * extended data is present; fillExtendedInfoModule only calls it in that case, and the place
     * and POI must not be null.
     */
    private List getNormalInfo(Card card) {
        ArrayList arraylist = new ArrayList();
        POI poi = card.getPoi();
        Place place = card.getPlace();
        String s = null;
        // The first phone number of the place is used as the real number behind the phone row.
        if (place.getPhoneNumberCount() > 0)
            s = place.getPhoneNumber(0).toString();
        String s1 = null;
        // Premium POIs may carry a separate display phone in the d-phone field.
        if (poi.isPremiumPOI() && poi.getExtendedPlaceData() != null)
            s1 = poi.getExtendedPlaceData().getDataValue("d-phone");
        // With a display phone it is shown and the place number kept as the real value; without
        // one the row has only the real value.
        if (s1 != null)
            arraylist.add(getExtendedInfoItem(ctx.getString(R.string.ltk_suk_phone_caps), s1, s));
        else if (s != null)
            arraylist.add(getExtendedInfoItem(ctx.getString(R.string.ltk_suk_phone_caps), null, s));
        ExtendedPlaceData extendedplacedata = poi.getExtendedPlaceData();
        if (extendedplacedata != null) {
            arraylist.add(getExtendedInfoItem(ctx.getString(R.string.ltk_suk_website_caps), extendedplacedata.getDataValue("site-name"), extendedplacedata.getDataValue("site-url")));
            // Picks the hours title for the additional rows: the today title when today's
            // formatted hours are non-empty, the plain hours title otherwise. This writes to the
            // static map shared by all builders.
            if (StringUtils.isEmpty(StringFormatter.formatTodayOperatingHours(poi.getHoursOfOperation() != null ? poi.getHoursOfOperation().getTodayOperatingHours() : null, ctx)))
                extendedInfoKeyMap.put("hours-of-operation", Integer.valueOf(R.string.ltk_suk_hours_caps));
            else
                extendedInfoKeyMap.put("hours-of-operation", Integer.valueOf(R.string.ltk_suk_todays_hours_caps));
            // The price row is added only when the value contains at least one digit: 10-20
            // passes, while a value made only of symbols does not.
            if (!StringUtils.isEmpty(extendedplacedata.getDataValue("price")) && Pattern.compile(".*\\d+.*").matcher(extendedplacedata.getDataValue("price")).matches())
                arraylist.add(getExtendedInfoItem(ctx.getString(R.string.ltk_suk_price_caps), extendedplacedata.getDataValue("price")));
            // Parking and category are always offered; empty values become the placeholder and are
            // filtered out below.
            arraylist.add(getExtendedInfoItem(ctx.getString(R.string.ltk_suk_parking_caps), extendedplacedata.getDataValue("parking")));
            arraylist.add(getExtendedInfoItem(ctx.getString(R.string.ltk_suk_category_caps), extendedplacedata.getDataValue("category")));
            // Filtering runs only in this branch, so the phone row joins the same one-column
            // treatment as the rest.
            arraylist = (ArrayList) filterExtendedInfoItems(arraylist);
        }
        return arraylist;
    }

    /**
     * Stores context and collaborators, prepares the data factory, colors and drawables, then
     * builds the view tree: a frame holding a background frame under a list whose header is the
     * detail box. Padding is set for the current orientation at the end.
     */
    private void init(Context context, LTKContext ltkcontext, LocationProvider locationprovider, DetailView.DetailType detailtype) {
        ctx = context;
        ltkContext = ltkcontext;
        locationProvider = locationprovider;
        detailType = detailtype;
        DataFactory.instance().init(ltkContext);
        // getColor returns ARGB, and substring(2) drops the two alpha hex digits: 0xFF336699 gives
        // ff336699 and then 336699. The result is six digits only when the alpha byte's high digit
        // is non-zero.
        colorDark = Integer.toHexString(ctx.getResources().getColor(R.color.ltk_suk_solid_black)).substring(2);
        colorGray = Integer.toHexString(ctx.getResources().getColor(R.color.ltk_suk_gray)).substring(2);
        inflater = (LayoutInflater)ctx.getSystemService("layout_inflater");
        bookmardedDrawable = ctx.getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_on);
        bookmarkDrawable = ctx.getResources().getDrawable(R.drawable.ltk_suk_favorite_banner_off);
        listView = new DetailViewBuilder$DetailListView(this, ctx);
        headerView = inflater.inflate(R.layout.ltk_suk_detail_box, null);
        listView.addHeaderView(headerView);
        movieTheaterAdapter = new DetailViewBuilder$MovieTheaterAdapter(this, ctx);
        listView.setAdapter(movieTheaterAdapter);
        detailView = new FrameLayout(ctx);
        backgroundBgView = new FrameLayout(ctx);
        // The background frame is added first so it draws under the list.
        detailView.addView(backgroundBgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        detailView.addView(listView);
        showtimesInfoHeader = (ViewGroup)detailView.findViewById(R.id.ltk_suk_showtimes_info_header);
        showtimesTxt = (TextView)showtimesInfoHeader.findViewById(R.id.ltk_suk_showtimes_info_txt);
        calendarIcon = (ImageView)showtimesInfoHeader.findViewById(R.id.ltk_suk_calendar_icon);
        onConfigurationChanged(ctx.getResources().getConfiguration());
    }

    /**
     * Uses only an explicit date, with no event fixed date to fall back on.
     */
    private void initReleaseDate(Date date) {
        initReleaseDate(date, null);
    }

    /**
     * An explicit future date wins and is copied into releaseDate; otherwise a future fixed
     * release date of the event replaces releaseDate; otherwise releaseDate keeps its current
     * value. originalReleaseDate then gets an independent copy.
     */
    private void initReleaseDate(Date date, EventContent eventcontent) {
        if (date != null && date.getTime() > System.currentTimeMillis()) {
            releaseDate.setTimeInMillis(date.getTime());
        } else if (eventcontent != null) {
            Calendar calendar = Calendar.getInstance();
            FixedDate fixeddate = eventcontent.getFixedDate();
            calendar.clear();
            // FixedDate months are treated as 1-based and Calendar months as 0-based, so month 7
            // becomes 6 (July); the calendar was cleared first, so the time is midnight.
            calendar.set(fixeddate.getYear(), fixeddate.getMonth() - 1, fixeddate.getDay());
            if (calendar.getTimeInMillis() > System.currentTimeMillis())
                releaseDate = calendar;
        }
        originalReleaseDate = Calendar.getInstance();
        originalReleaseDate.setTimeInMillis(releaseDate.getTimeInMillis());
    }

    /**
     * Chooses how a theater card gets its movie rows. Non-theaters hide the showtimes header; a
     * theater without an id records that the date picker must be hidden and stops. Otherwise rows
     * come from supplied contents, from the card alone when it has no related searches, or from an
     * asynchronous theater search using the first related search.
     */
    private void requestMoviesIfNeed(Card card, EventContent contents[], DetailViewlEventsListener detailviewlEventsListener) {
        listView.setLoadingMoreIndicatorEnabled(false);
        if (card == null || !card.isTheater()) {
            setExtraModuleVisibility(View.GONE);
            return;
        }
        // Only the stored visibility changes here; it is applied the next time
        // setExtraModuleVisibility runs.
        if (StringUtils.isEmpty(card.getTheaterID())) {
            setDatePickerVisibility(View.GONE);
            return;
        }
        currentTheater = card;
        // The progress row is shown before any branch so the list shows loading until rows arrive
        // from any of the three sources.
        movieTheaterAdapter.showProgress();
        setExtraModuleVisibility(View.VISIBLE);
        setDatePickerListener(true, detailviewlEventsListener);
        if (contents != null && contents.length > 0) {
            movieTheaterAdapter.setMovies(card, contents, detailviewlEventsListener);
            return;
        }
        if (card.getRelatedSearches() == null || card.getRelatedSearches().size() <= 0) {
            movieTheaterAdapter.setMovies(card, detailviewlEventsListener);
            return;
        }
        SUKDebugUtils.logP(DetailView.TAG, (new StringBuilder()).append("Start Loading Movies for: ").append(card.getName()).toString());
        DetailViewBuilder$TheaterDetailListener theaterDetailListener = new DetailViewBuilder$TheaterDetailListener(this, searchListener, detailviewlEventsListener);
        DetailViewBuilder$DetailSearchCallBack detailsearchcallback = new DetailViewBuilder$DetailSearchCallBack(this, theaterDetailListener);
        SingleSearchParams singlesearchparams = new SingleSearchParams(detailsearchcallback);
        singlesearchparams.setRelatedSearch((RelatedSearch)card.getRelatedSearches().get(0));
        // Page 0 is reported as a result-list search, any other position as a details-card search;
        // position must already be set, which onPageShowUp does before calling this.
        if (position == 0)
            singlesearchparams.setInvocationContext(new InvocationContext("search", "result-list-screen", "server", "search-result-list"));
        else
            singlesearchparams.setInvocationContext(new InvocationContext("search", "details-card-view", "server", "search-result-list"));
        SearchHelper.searchTheaterDetail(ltkContext, locationProvider, singlesearchparams);
    }

    /**
     * Chooses how a movie gets its theater rows. Supplied cards are shown directly; with no cards,
     * a movie with a movie id starts an asynchronous movie-detail search, while a movie without
     * one records that the date picker must be hidden. With neither cards nor content nothing
     * happens.
     */
    private void requestTheatersIfNeed(ProxMatchContent proxmatchcontent, Card cards[], DetailViewlEventsListener detailviewlEventsListener) {
        listView.setLoadingMoreIndicatorEnabled(false);
        if (cards == null || cards.length <= 0) {
            if (proxmatchcontent != null) {
                // Without a movie id no by-date search is possible, so the date picker is marked
                // hidden and nothing is loaded.
                if (StringUtils.isEmpty(proxmatchcontent.getEventContent().getPairValue(EventContent.EVENT_CONTENT_PAIR_KEY_MOVIE_ID))) {
                    setDatePickerVisibility(View.GONE);
                    return;
                }
                setDatePickerListener(false, detailviewlEventsListener);
                movieTheaterAdapter.showProgress();
                setExtraModuleVisibility(View.VISIBLE);
                SUKDebugUtils.logP(DetailView.TAG, (new StringBuilder()).append("Start Loading Theaters for: ").append(proxmatchcontent.getEventContent().getName()).toString());
                DetailViewBuilder$MovieDetailListener movieDetailListener = new DetailViewBuilder$MovieDetailListener(this, searchListener, detailviewlEventsListener);
                DetailViewBuilder$DetailSearchCallBack detailsearchcallback1 = new DetailViewBuilder$DetailSearchCallBack(this, movieDetailListener);
                SingleSearchParams singlesearchparams1 = new SingleSearchParams(detailsearchcallback1);
                singlesearchparams1.setRelatedSearch(proxmatchcontent.getRelatedSearch());
                if (position == 0)
                    singlesearchparams1.setInvocationContext(new InvocationContext("search", "result-list-screen", "server", "movie-result-list-select"));
                else
                    singlesearchparams1.setInvocationContext(new InvocationContext("search", "details-card-view", "server", "search-result-list"));
                SearchHelper.searchMovieDetail(ltkContext, locationProvider, singlesearchparams1);
            }
            return;
        }
        // The date picker is wired only when the movie has an id; the supplied theaters are shown
        // either way.
        if (proxmatchcontent != null && !StringUtils.isEmpty(proxmatchcontent.getEventContent().getPairValue(EventContent.EVENT_CONTENT_PAIR_KEY_MOVIE_ID))) {
            setDatePickerListener(false, detailviewlEventsListener);
            setDatePickerVisibility(View.VISIBLE);
            setExtraModuleVisibility(View.VISIBLE);
        }
        movieTheaterAdapter.setTheaters(cards, detailviewlEventsListener);
    }

    /**
     * Fetches the next page of movies only when a request and search info exist, more results
     * remain and no page is already loading.
     */
    final void searchMoreMovieDetail() {
       if(movieTheaterAdapter.movieRequest != null && movieTheaterAdapter.movieSearchInfo != null && movieTheaterAdapter.movieSearchInfo.hasMoreResults() && !movieTheaterAdapter.isMoreMovieSearchProcessing) {
           // Set before the search starts so repeated scroll calls do nothing while a page is
           // loading; this method never clears it.
           movieTheaterAdapter.isMoreMovieSearchProcessing = true;
           DetailViewBuilder$MoreMovieDetailListener nextMoviesListener = new DetailViewBuilder$MoreMovieDetailListener(this, searchListener);
           DetailViewBuilder$DetailSearchCallBack detailsearchcallback = new DetailViewBuilder$DetailSearchCallBack(this, nextMoviesListener);
           SingleSearchParams singlesearchparams = new SingleSearchParams(detailsearchcallback);
           singlesearchparams.setMovieSingleSearchRequest(movieTheaterAdapter.movieRequest);
           singlesearchparams.setSearchInfo(movieTheaterAdapter.movieSearchInfo);
           SearchHelper.searchNextMovies(ltkContext, locationProvider, singlesearchparams);
       }
    }

    /**
     * Same paging guard as searchMoreMovieDetail, applied to the theater request and search info.
     */
    final void searchMoreTheaterDetail() {
        if (movieTheaterAdapter.theaterRequest != null && movieTheaterAdapter.theaterSearchInfo != null && movieTheaterAdapter.theaterSearchInfo.hasMoreResults() && !movieTheaterAdapter.isMoreTheaterSearchProcessing) {
            movieTheaterAdapter.isMoreTheaterSearchProcessing = true;
            DetailViewBuilder$MoreTheaterDetailListener nextTheatersListener = new DetailViewBuilder$MoreTheaterDetailListener(this, searchListener);
            DetailViewBuilder$DetailSearchCallBack detailsearchcallback = new DetailViewBuilder$DetailSearchCallBack(this, nextTheatersListener);
            SingleSearchParams singlesearchparams = new SingleSearchParams(detailsearchcallback);
            singlesearchparams.setTheaterSingleSearchRequest(movieTheaterAdapter.theaterRequest);
            singlesearchparams.setSearchInfo(movieTheaterAdapter.theaterSearchInfo);
            SearchHelper.searchNextTheaters(ltkContext, locationProvider, singlesearchparams);
        }
    }

    /**
     * Reloads the current theater's movies for the selected date; with no current theater the id
     * and name sent are empty strings.
     */
    final void searchMoviesByDate(DetailViewlEventsListener detailviewlEventsListener) {
        movieTheaterAdapter.showProgress();
        SUKDebugUtils.logP(DetailView.TAG, "Start Loading Movies");
        DetailViewBuilderMovieSearchCallBack moviesByDateListener = new DetailViewBuilderMovieSearchCallBack(this, searchListener, detailviewlEventsListener);
        String s;
        String s1;
        if (currentTheater == null)
            s = "";
        else
            s = currentTheater.getName();
        if (currentTheater == null)
            s1 = "";
        else
            s1 = currentTheater.getTheaterID();
        // The GPS start time is turned into its decimal string by appending it to an empty string.
        MovieTheaterSearchParams movietheatersearchparams = new MovieTheaterSearchParams(moviesByDateListener, s1, (new StringBuilder()).append("").append(generateStartTime()).toString(), s);
        movietheatersearchparams.setInvocationContext(new InvocationContext("search", "details-card-view", "server", "date-picker"));
        SearchHelper.searchMoviesByDate(ltkContext, locationProvider, movietheatersearchparams);
    }

    /**
     * Reloads the current movie's theaters for the selected date; with no current movie the movie
     * id and name sent are empty strings.
     */
    final void searchTheatersByDate(DetailViewlEventsListener detailviewlEventsListener) {
        movieTheaterAdapter.showProgress();
        SUKDebugUtils.logP(DetailView.TAG, "Start Loading Theaters");
        DetailViewBuilderTheaterSearchCallBack theatersByDateListener = new DetailViewBuilderTheaterSearchCallBack(this, searchListener, detailviewlEventsListener);
        String s;
        String s1;
        if (currentMovie == null)
            s = "";
        else
            s = currentMovie.getName();
        if (currentMovie == null)
            s1 = "";
        else
            s1 = currentMovie.getPairValue(EventContent.EVENT_CONTENT_PAIR_KEY_MOVIE_ID);
        MovieTheaterSearchParams movietheatersearchparams = new MovieTheaterSearchParams(theatersByDateListener, s1, (new StringBuilder()).append("").append(generateStartTime()).toString(), s);
        movietheatersearchparams.setInvocationContext(new InvocationContext("search", "details-card-view", "server", "date-picker"));
        SearchHelper.searchTheatersByDate(ltkContext, locationProvider, movietheatersearchparams);
    }

    /**
     * isTheater true is used for a theater listing its movies ("what's showing"), and false for a
     * movie listing its show times.
     */
    private void setDatePickerListener(boolean isTheater, DetailViewlEventsListener detailviewlEventsListener) {
        // The title always starts in the has-show-times form for releaseDate, and the popup's OK
        // listener remembers whether to reload movies or theaters.
        setShowTimesTitleTxt(true, isTheater, releaseDate);
        getDatePickerPopup().setOnOkButtonClickListener(new DetailViewBuilder$DatePickerOkClickListener(this, isTheater, detailviewlEventsListener));
        calendarIcon.setOnClickListener(new DetailViewBuilderDatePickerClickListener(this));
    }

    /**
     * -1 means setDatePickerVisibility was never called, so the calendar icon keeps its existing
     * visibility.
     */
    private void setExtraModuleVisibility(int i) {
    	showtimesInfoHeader.setVisibility(i);
        if(mDatePickerVisibility != -1)
           calendarIcon.setVisibility(mDatePickerVisibility);
    }

    /**
     * Posted so the sizing logic runs later on the UI thread, after the new title text has been
     * set.
     */
    final void setHeaderTitleTextSize(TextView textview) {
        textview.post(new DetailViewBuilder$TitleSizeRunnable(this, textview));
    }

    /**
     * Sets the showtimes header text: the no-show-times string when there are none or no date,
     * otherwise a theater or movie prefix followed by the word for today or by the formatted date.
     */
    final void setShowTimesTitleTxt(boolean hasShowTimes, boolean isTheater, Calendar calendar) {
        if (!hasShowTimes || calendar == null) {
            showtimesTxt.setText(ctx.getString(R.string.ltk_suk_no_show_times));
        } else {
            String s;
            if (isTheater)
                s = ctx.getString(R.string.ltk_suk_what_showing);
            else
                s = ctx.getString(R.string.ltk_suk_showtimes_for);
            if (DateTimeUtil.isToday(calendar))
                showtimesTxt.setText((new StringBuilder()).append(s).append(ctx.getString(R.string.ltk_suk_today)).toString());
            else
                showtimesTxt.setText((new StringBuilder()).append(s).append(dateFormat.format(calendar.getTime())).toString());
        }
    }

    /**
     * Applies the state stored in the expander tag and then flips the tag: true collapses the list
     * (down arrow, hint text shown) and leaves false, while false expands it (up arrow, hint
     * hidden) and leaves true. The tag must already hold a Boolean.
     */
    final void setUpExpanded() {
        boolean flag = ((Boolean)extendedInfoExpander.getTag()).booleanValue();
        int i;
        if (flag)
            i = R.drawable.ltk_suk_dropdown_arrow_down_gray;
        else
            i = R.drawable.ltk_suk_dropdown_arrow_up_gray;
        extendedInfoExpander.setImageResource(i);
        extendedInfoModuleInfoList.setVisibility(flag ? View.GONE : View.VISIBLE);
        extendedInfoExpanderText.setVisibility(flag ? View.VISIBLE : View.GONE);
        extendedInfoExpander.setTag(Boolean.valueOf(!flag));
    }

    /**
     * Non-premium places get a fading background frame, fully transparent at first, driven by a
     * scroll listener; premium or movie views, and premium POIs that are unmappable, put the
     * background on the list itself with a scroll listener of another type.
     */
    private void setupBackground(boolean premiumPOI) {
        boolean flag = false;
        if (card == null || card.getPoi() == null) {
            flag = false;
        } else {
            flag = card.getPoi().isPremiumPOI() && card.getPoi().isUnMappable();
        }
        if (!premiumPOI && !flag) {
            Context ctx1 = backgroundBgView.getContext();
            Drawable drawable = ctx1.getResources().getDrawable(R.drawable.ltk_suk_detail_fullscreen_bg);
            backgroundBgView.setBackgroundDrawable(drawable);
            listView.setOnScrollListener(new DetailViewBuilder$BackgroundFadeScrollListener(this, drawable));
            // Starts at alpha 0 so the background is fully transparent until scrolling changes it.
            changeBackgroundAlpha(0, backgroundBgView, drawable);
        } else {
            listView.setBackgroundResource(R.drawable.ltk_suk_detail_fullscreen_bg);
            listView.setOnScrollListener(new DetailViewBuilder$ScrollForwarder(this));
        }
    }

    /**
     * Unmappable or null cards hide the distance text with INVISIBLE so the header keeps its
     * height.
     */
    final void updateDistance(Card card, TextView textview) {
        if (card == null || card.isUnMappable())
            textview.setVisibility(View.INVISIBLE);
        else
            ViewUtils.setText(textview, card.getFormattedDistance(ltkContext, locationProvider, ctx), 4);
    }

    /**
     * The icon resource id is the key, so adding the same icon again replaces its listener; a
     * fourth distinct entry throws, and so does any call once three entries exist.
     */
    void addCustomAction(int i, OnCustomActionListener oncustomactionlistener) {
        // only three action slots exist in the actions module
        if (customActionsMap.size() >= 3)
        {
            throw new UnsupportedOperationException("Custom Action number must less than 3");
        } else
        {
            customActionsMap.put(Integer.valueOf(i), oncustomactionlistener);
            return;
        }
    }

    /**
     * Fills every place module for a card in order and returns the root view. card is stored first
     * because setupBackground reads it; the description module is hidden with null content, and
     * the movie request is only recorded for onPageShowUp.
     */
    View build(Card card, DetailViewlEventsListener detailviewlEventsListener) {
        this.card = card;
        fillHeaderModule(detailView, card, detailviewlEventsListener);
        fillExpandableDescModule(detailView, null);
        fillActionsModule(card);
        fillReviewModule(detailView, card, detailviewlEventsListener);
        fillImageGalleryModule(card, detailviewlEventsListener);
        fillGasStationModule(card);
        fillExtendedInfoModule(card, detailviewlEventsListener);
        // For non-theater cards this pending request only hides the showtimes header once
        // onPageShowUp runs it.
        movieRequest = new DetailViewBuilder$MovieRequest(card, null, detailviewlEventsListener);
        setupBackground(false);
        return detailView;
    }

    /**
     * Fills the movie header and description, hides every place-only module by passing null, and
     * records a theater request built from the given cards for onPageShowUp.
     */
    View buildMovieDetail(EventContent eventcontent, Card cards[], Date date, DetailViewlEventsListener detailviewlEventsListener) {
        initReleaseDate(date, eventcontent);
        currentMovie = eventcontent;
        fillMovieHeaderModule(eventcontent, detailviewlEventsListener);
        // The show-times module is only needed inside theater rows, so it is hidden in the movie
        // header.
        detailView.findViewById(R.id.ltk_suk_show_times_module).setVisibility(View.GONE);
        fillReviewModule(detailView, null, detailviewlEventsListener);
        fillExpandableDescModule(detailView, eventcontent);
        fillActionsModule(null);
        fillExtendedInfoModule(null, detailviewlEventsListener);
        fillImageGalleryModule(null, detailviewlEventsListener);
        setupBackground(true);
        // With no prox-match content, the request can only list supplied cards; an empty array
        // loads nothing.
        theaterRequest = new DetailViewBuilder$TheaterRequest(null, cards, detailviewlEventsListener);
        return detailView;
    }

    /**
     * Same as the EventContent form but records the prox-match content too, so the request can
     * search theaters by its movie id and related search.
     */
    View buildMovieDetail(ProxMatchContent proxmatchcontent, Card cards[], Date date, DetailViewlEventsListener detailviewlEventsListener) {
        initReleaseDate(date, proxmatchcontent.getEventContent());
        currentMovie = proxmatchcontent.getEventContent();
        fillMovieHeaderModule(proxmatchcontent.getEventContent(), detailviewlEventsListener);
        detailView.findViewById(R.id.ltk_suk_show_times_module).setVisibility(View.GONE);
        // Passing a null card hides the review module.
        fillReviewModule(detailView, null, null);
        fillExpandableDescModule(detailView, proxmatchcontent.getEventContent());
        fillActionsModule(null);
        fillExtendedInfoModule(null, detailviewlEventsListener);
        fillImageGalleryModule(null, detailviewlEventsListener);
        setupBackground(true);
        theaterRequest = new DetailViewBuilder$TheaterRequest(proxmatchcontent, cards, detailviewlEventsListener);
        return detailView;
    }

    /**
     * Same module filling as build, plus setting releaseDate from the given date before any
     * request, and a movie request that carries the supplied contents.
     */
    View buildTheaterDetail(Card card, EventContent contents[], Date date, DetailViewlEventsListener detailviewlEventsListener) {
        this.card = card;
        initReleaseDate(date);
        fillHeaderModule(detailView, card, detailviewlEventsListener);
        fillExpandableDescModule(detailView, null);
        fillActionsModule(card);
        fillReviewModule(detailView, card, detailviewlEventsListener);
        fillImageGalleryModule(card, detailviewlEventsListener);
        fillGasStationModule(card);
        fillExtendedInfoModule(card, detailviewlEventsListener);
        movieRequest = new DetailViewBuilder$MovieRequest(card, contents, detailviewlEventsListener);
        setupBackground(false);
        return detailView;
    }

    /**
     * In Card mode, when the first address line is cut off with an ellipsis and the second line is
     * hidden, the address is laid out again across both lines. getLayout is null before layout, so
     * nothing happens then; any exception is printed and swallowed.
     */
    public void changeAddressToTwoLinesIfNeeded() {
        try
        {
            if (detailType == DetailView.DetailType.Card)
            {
                ViewGroup viewgroup = (ViewGroup)headerView.findViewById(R.id.ltk_suk_header_module);
                if (viewgroup != null)
                {
                    TextView textview = (TextView)viewgroup.findViewById(R.id.ltk_suk_header_text1);
                    TextView textview1 = (TextView)viewgroup.findViewById(R.id.ltk_suk_header_text2);
                    Layout layout = textview.getLayout();
                    if (layout != null && layout.getEllipsisCount(0) > 0 && textview1.getVisibility() == View.GONE)
                        ViewUtils.setAddressTextView((TextView)viewgroup.findViewById(R.id.ltk_suk_header_title), textview, textview1, card, true, false);
                }
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Returns 0 when there is no header view; otherwise its top edge relative to its parent, which
     * changes as the list scrolls.
     */
    int getHeaderViewTop() {
        int result = 0;
        if(headerView != null) {
            result = headerView.getTop();
        }
        return result;
    }

    View getView() {
        return detailView;
    }

    /**
     * Sets equal left and right list padding for the orientation, with no top or bottom padding.
     */
    void onConfigurationChanged(Configuration configuration) {
        // Other orientation values leave the padding unchanged.
        if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int i = (int)ctx.getResources().getDimension(R.dimen.ltk_suk_detail_side_padding_landscape);
            listView.setPadding(i, 0, i, 0);
        } else
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            int j = (int)ctx.getResources().getDimension(R.dimen.ltk_suk_detail_side_padding_portrait);
            listView.setPadding(j, 0, j, 0);
        }
    }

    /**
     * Logs analytics for the page being shown, stores its position, then runs the pending movie
     * request, or if that is absent or already done, the pending theater request. Each request
     * runs once because its done flag is set afterwards.
     */
    void onPageShowUp(int i) {
        if (card != null && card.getPoi() != null)
            Analytics.log(Analytics.EventType.SEARCH_DETAIL, card.getPoi(), false);
        else
        if (currentMovie != null)
            Analytics.logMovieDetail(currentMovie, false, null);
        // position is stored before the requests run, since they read it to pick an invocation
        // context.
        position = i;
        if (movieRequest != null && !movieRequest.done) {
            requestMoviesIfNeed(movieRequest.card, movieRequest.movies, movieRequest.listener);
            movieRequest.done = true;
            return;
        }
        if (theaterRequest != null && !theaterRequest.done) {
            requestTheatersIfNeed(theaterRequest.movie, theaterRequest.cards, theaterRequest.listener);
            theaterRequest.done = true;
        }
    }

    /**
     * Recomputes the distance text in the header for the stored card, for example after a location
     * update.
     */
    void refreshDistance() {
        View view = detailView.findViewById(R.id.ltk_suk_header_module);
        updateDistance(card, (TextView)view.findViewById(R.id.ltk_suk_header_text3));
    }

    /**
     * Only records the value; setExtraModuleVisibility applies it to the calendar icon later.
     */
    void setDatePickerVisibility(int i) {
        mDatePickerVisibility = i;
    }

    /**
     * Stores the listener without attaching it to the list.
     */
    void setOnScrollListener(android.widget.AbsListView.OnScrollListener onscrolllistener) {
        mOnScrollListener = onscrolllistener;
    }

    /**
     * Stores the route and posts a refresh of the route display on the UI thread.
     */
    void setRouteInfo(RouteInfo routeinfo) {
        routeInfo = routeinfo;
        fillRouteInfo();
    }

    void setSearchListener(SearchListener searchlistener) {
        searchListener = searchlistener;
    }

}
