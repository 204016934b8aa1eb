/*
 * Shows the map on screen and serves as a thin front to the app controller reached through
 * MainActions: most methods forward straight to it, while others build the bitmaps and pin
 * parameters that the controller's addPin receives. The fragment is retained across activity
 * recreation, so onCreateView inflates a fresh layout each time. Meanwhile initMapView creates the
 * InterceptingMapView only on the first pass and afterwards moves the existing view into the new
 * container. Once the map reports creation, MapStatusHandler sets mapCreated, which gates pauseMap
 * and resumeMap. Price pins are drawn by rendering a PinView offscreen into bitmaps.
 */
package com.jalnetec.app.nexgen.map;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.MapLocation;
import com.evridor.map3d.MapOptions;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.Marker;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.PinParameters;
import com.evridor.map3d.model.PinParameters.PinImageInfo;
import com.evridor.map3d.model.RadiusParameters;
import com.evridor.map3d.model.Tile;
import com.evridor.map3d.model.TileFactory;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.pin.PinView;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.devtools.FileUtils2;
import com.jalnetec.app.nexgen.devtools.Logger;
import com.jalnetec.app.nexgen.navbubble.BubbleViewMgr;
import com.vznavigator.SCHI545.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MapFragment extends Fragment {

    private static final String LOG_TAG = "MapFragment";
    
    private LinearLayout mapParent;
    private InterceptingMapView mapView;
    private View rootView;
    /**
     * Set only by MapStatusHandler once the map reports creation; until then pauseMap and
     * resumeMap do nothing.
     */
    boolean mapCreated;
    private Handler mainHandler;
    private LTKContext ltkContext;

    /**
     * Shared by every instance and loaded on first use by createFavoriteMarker, so all favorite
     * markers reuse one bitmap.
     */
    private static Bitmap favPinBitmap;

    /**
     * Renders a view that is not attached to any window. Measuring with UNSPECIFIED lets it take
     * its natural size, and the manual layout gives it bounds; without these it would have zero
     * size and an empty drawing cache. The returned bitmap is the view's own drawing cache.
     */
    private Bitmap viewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Renders a PinView for the given card into a bitmap.
     */
    private Bitmap createPinBitmap(Card card, boolean selected) {
        PinView pinView = new PinView(getActivity());
        // Without fuel data the pin is drawn from the card alone, with no price label.
        if (hasFuelInfo(card)) {
            Double regularPrice = card.getFuel().getRegularPrice();
            if (regularPrice != null) {
                if (selected) {
                    pinView.initalize(card, true);
                } else {
                    pinView.initalize(card, false);
                }
                // The label appears only when a regular price exists. For example 3.459 is shown
                // as "3.46" and 0.89 as ".89", since the pattern has no integer digit.
                pinView.setLabelText(new DecimalFormat(".00").format(regularPrice));
            } else {
                pinView.initalize(card, selected);
            }
        } else {
            pinView.initalize(card, selected);
        }
        return viewToBitmap(pinView);
    }

    private boolean hasFuelInfo(Card card) {
        // Used both for rendering and for choosing anchors in addPriceBubblePin, so both agree on
        // when a price label is present.
        return card != null && card.getFuel() != null;
    }

    /**
     * Creates the map view only once; later calls, including the one from each onCreateView, move
     * the existing view into the current container.
     */
    private void initMapView() {
        if (mapView == null) {
            MapOptions option = createMapOptions();
            ltkContext = NavigationApp.getInstance().getContext();
            mapView = new InterceptingMapView(this, getActivity(), option, ltkContext);

            BubbleViewMgr.create(getActivity(), mapView);

            // getDimension yields fractional pixels that the int cast below truncates, e.g. 40.5
            // becomes 40, while the top value is already a whole pixel size.
            float padding = getActivity().getResources().getDimension(R.dimen.map_follow_me_icon_default_padding_bottom);
            int top = getResources().getDimensionPixelSize(R.dimen.map_toolbar_padding_top);
            mapView.setControlsPadding(0, top, 0, (int) padding);
            // Requires mapParent, so onCreateView must assign it before this runs.
            mapParent.addView(mapView);
            // Its onMapCreated callback attaches the map to the controller and sets mapCreated.
            mapView.setMapStatusListener(new MapStatusHandler(this));
        } else {
            // A view can have only one parent, so the retained view must leave the container from
            // an earlier onCreateView; otherwise addView throws IllegalStateException.
            ViewGroup oldParent = (ViewGroup) mapView.getParent();
            if (oldParent != null) {
                oldParent.removeView(mapView);
            }
            mapParent.addView(mapView);
        }
    }

    private MapOptions createMapOptions() {
        String path = FileUtils2.getFilesDirPath(getActivity());
        // The controller builds the options from the app's files directory path.
        return (MainActions.getInstance().getController()).createMapOptions(path);
    }

    public Marker createFavoriteMarker(FavoritePlace fp) {
        MapLocation mapLocation = fp.getLocation();

        // Places without a location get no marker, so callers must handle the null.
        if (null == mapLocation)
            return null;

        if (null == favPinBitmap)
            favPinBitmap = ((BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.pin_fav_layer)).getBitmap();

        // Every favorite marker uses the shared bitmap with the same anchor and margin.
        Marker marker = new Marker();
        marker.bitmap(favPinBitmap);
        marker.position(new Coordinates(mapLocation.getLatitude(), mapLocation.getLongitude()));
        marker.anchor(0.5f, 0.5f);
        marker.margin(10f);

        return marker;
    }

    public Pin addDroppedPin(Coordinates coord, Bubble bubble) {
        BitmapDrawable selLocBrawable = (BitmapDrawable) (getActivity().getResources().getDrawable(R.drawable.ltk_suk_pin_dropped_selected));
        BitmapDrawable pinLocBrawable = (BitmapDrawable) (getActivity().getResources().getDrawable(R.drawable.ltk_suk_pin_dropped));

        // Only the selected image carries a bubble anchor, and no radius parameters are passed,
        // unlike the other pin builders here.
        PinParameters param = new PinParameters(coord, new PinImageInfo().bitmap(selLocBrawable.getBitmap()).pinAnchor(0.5f, 0.93f).bubbleAnchor(0.5f,
                0.05f), new PinImageInfo().bitmap(pinLocBrawable.getBitmap()).pinAnchor(0.5f, 0.93f), null, "", "", bubble, true);
        return MainActions.getInstance().getController().addPin(param);
    }

    public Pin addPriceBubblePin(Coordinates coord, Card card, Bubble bubble) {
        Logger.debug(LOG_TAG, "[Performance Test][APP][addRealBubbleView] create pin bitmap start: " + System.currentTimeMillis());
        // The card is rendered twice, once per selection state, so both images exist before the
        // pin is created.
        Bitmap newSelectedBitmap = createPinBitmap(card, true);
        Bitmap newNotSelectedBitmap = createPinBitmap(card, false);
        Logger.debug(LOG_TAG, "[Performance Test][APP][addRealBubbleView] create pin bitmap end: " + System.currentTimeMillis());

        boolean regularPriceFlag = hasFuelInfo(card) && card.getFuel().getRegularPrice() != null;

        // The unselected anchor depends on the price label. A card with fuel data and a regular
        // price gives (0.265, 0.93); a null card, no fuel or a null price gives (0.5, 0.86). The
        // selected image keeps (0.5, 0.93) in both cases.
        float anchorI = regularPriceFlag ? 0.265f : 0.5f;
        float anchorJ = regularPriceFlag ? 0.93f : 0.86f;

        PinParameters param = new PinParameters(coord, new PinImageInfo().bitmap(newSelectedBitmap).pinAnchor(0.5f, 0.93f)
                .bubbleAnchor(0.5f, 0.05f), new PinImageInfo().bitmap(newNotSelectedBitmap).pinAnchor(anchorI, anchorJ), new RadiusParameters(0, 0), "",
                "", bubble, true);

        Logger.debug(LOG_TAG, "[Performance Test][APP][addRealBubbleView] add pin to map start: " + System.currentTimeMillis());
        Pin pin = MainActions.getInstance().getController().addPin(param);
        Logger.debug(LOG_TAG, "[Performance Test][APP][addRealBubbleView] add pin to map end: " + System.currentTimeMillis());

        // Both rendered bitmaps are recycled as soon as addPin returns, so nothing later may draw
        // them.
        if (!newSelectedBitmap.isRecycled())
            newSelectedBitmap.recycle();
        if (!newNotSelectedBitmap.isRecycled())
            newNotSelectedBitmap.recycle();

        return pin;
    }

    public Tile createTile(TileFactory tileFactory, ArrayList<Marker> markers, int tileWidth, int tileHeight, int markerCountLimit) {
        // Copies the list in order into an array of equal size; an empty list passes a zero-length
        // array to the factory.
        Marker[] tileMarkerArr = new Marker[markers.size()];
        for (int i = 0; i < markers.size(); i++) {
            tileMarkerArr[i] = markers.get(i);
        }
        return tileFactory.create(tileMarkerArr, tileWidth, tileHeight, markerCountLimit);
    }

    public MapBubble createBubbleView(int type) {
        // Bubbles are bound to the current map view; before initMapView has run, mapView and
        // ltkContext are still null.
        return new MapBubble(mapView, getActivity(), ltkContext, type);
    }

    /**
     * Pauses the map view once the map has been created.
     */
    public void pauseMap() {
        // Calls that arrive before creation is reported are dropped, not queued.
        if (mapCreated) {
            if (mapView != null) {
                mapView.onPause();
            }
        }
    }

    public void setControlsPadding(int left, int top, int right, int bottom) {
        // Ignored until initMapView has created the view.
        if (mapView != null) {
            mapView.setControlsPadding(left, top, right, bottom);
        }
    }

    public void setSelectedCard(Card card) {
        MainActions.getInstance().getController().setSelectedCard(card);
    }

    public void setLayerEnabled(boolean enable) {
        MainActions.getInstance().getController().setInteractive(enable);
    }

    public Pin addLocalInfoPin(Coordinates coord, Bubble bubble) {
        BitmapDrawable localInfoPin = (BitmapDrawable) getResources().getDrawable(R.drawable.local_info_pin);

        PinParameters param = new PinParameters(coord, new PinImageInfo().bitmap(localInfoPin.getBitmap()).pinAnchor(0.5f, 0.93f).bubbleAnchor(0.6f, 0.05f),
                new PinImageInfo().bitmap(localInfoPin.getBitmap()).pinAnchor(0.5f, 0.93f), new RadiusParameters(0, 0), "", "", bubble, true);
        return MainActions.getInstance().getController().addPin(param);
    }

    /**
     * Resumes the map view once the map has been created.
     */
    public void resumeMap() {
        // Same gate as pauseMap: calls that arrive before creation is reported have no effect.
        if (mapCreated) {
            if (mapView != null) {
                mapView.onResume();
            }
        }
    }

    public void setHoveredCard(Card card) {
        // Forwards to the same controller call as setSelectedCard.
        MainActions.getInstance().getController().setSelectedCard(card);
    }

    public Pin addBlankFavoritePin(Coordinates coord, Bubble bubble) {
        BitmapDrawable favoritePin = (BitmapDrawable) getResources().getDrawable(R.drawable.blank_pin_fav_layer);

        PinParameters param = new PinParameters(coord, new PinImageInfo().bitmap(favoritePin.getBitmap()).pinAnchor(0.5f, 0.5f).bubbleAnchor(0.5f, 0.05f),
                new PinImageInfo().bitmap(favoritePin.getBitmap()).pinAnchor(0.5f, 0.5f), new RadiusParameters(0, 0), "", "", bubble, true);
        return MainActions.getInstance().getController().addPin(param);
    }

    public void clearAll() {
        MainActions.getInstance().getController().clearAll();
    }

    public void updateCard(Card card) {
        MainActions.getInstance().getController().updateCard(card);
    }

    public void refreshMap() {
        MainActions.getInstance().getController().refreshMarkers();
    }

    public void clearMapContainer() {
        if (mapParent != null) {
            // This also detaches the map view; a later initMapView finds it without a parent and
            // adds it back.
            mapParent.removeAllViews();
        }
    }

    public void toggleFollowMode() {
        MainActions.getInstance().getController().toggleFollowMode();
    }

    public boolean isFollowing() {
        return MainActions.getInstance().getController().isFollowing();
    }

    public void releaseMap() {
        MainActions.getInstance().getController().releaseMap();
    }

    public void hideMap() {
        MainActions.getInstance().getController().hideMap();
    }

    public boolean isMapVisible() {
        return MainActions.getInstance().getController().isMapVisible();
    }

    public void startAnimation() {
        MainActions.getInstance().getController().startAnimation();
    }

    public boolean isAnimating() {
        return MainActions.getInstance().getController().isAnimating();
    }

    public void resetState() {
        MainActions.getInstance().getController().resetMap();
    }

    public void onMapShown() {
        MainActions.getInstance().getController().onMapShown();
    }

    public boolean hasPendingUpdates() {
        return MainActions.getInstance().getController().hasPendingUpdates();
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getVisibleHeight() {
        Rect r = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // The top of the visible frame is taken as the status bar height; for example, a
        // 1920-pixel display with a frame top of 75 gives 1845.
        int statusBarHeight = r.top;
        return getResources().getDisplayMetrics().heightPixels - statusBarHeight;
    }

    public CustomBubbleView createCustomBubbleView() {
        return new CustomBubbleView(getActivity(), mapView);
    }

    public TrafficIncidentBubbleView createTrafficIncidentBubbleView() {
        return new TrafficIncidentBubbleView(mapView, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps mapView and mapCreated across activity recreation, which is
        // why initMapView reparents the view instead of rebuilding it.
        this.setRetainInstance(true);

        mainHandler = new Handler(getActivity().getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh layout is inflated on every call, and mapParent must be assigned before
        // initMapView adds the map view to it.
        rootView = inflater.inflate(R.layout.fragment_map, null);
        mapParent = (LinearLayout) rootView.findViewById(R.id.map_parent);
        initMapView();
        return rootView;
    }
}
