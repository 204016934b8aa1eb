package com.jalnetec.app.nexgen.map;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.Point;
import com.evridor.common.route.RouteInformation;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapView;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.StaticPOI;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.RouteInfo;
import com.evridor.search.ui.widget.bubble.BubbleView;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.callbacks.CardListener;
import com.jalnetec.app.nexgen.devtools.DisplayFormatter;
import com.jalnetec.app.nexgen.devtools.Logger;
import com.vznavigator.SCHI545.R;

/**
 * Map bubble built on two BubbleView instances shared by all MapBubble objects. mainBubbleView
 * shows the card and hideBubbleView plays the shrink-out on hide. Since the views are static, only
 * one bubble, current, is on screen at a time.
 */
public class MapBubble implements Bubble {
    int anchorX;

    int anchorY;

    Card card;
    /**
     * The MapBubble that last went through showAt. refresh and StaticBubbleLayoutListener act on
     * this one, not on the caller.
     */
    static MapBubble current;

    static BubbleView mainBubbleView;

    static BubbleView hideBubbleView;

    Handler handler;

    MapView mapView;

    private Pin pin;

    private StaticPOI poi;

    private boolean poiMode;

    private boolean autoPosition;

    boolean animating;

    boolean visible;

    CardListener bubbleListener;

    boolean removing;

    int width;

    int height;

    static Context appContext;

    private int layoutType;

    private static final int STATE_IDLE = 0;

    private static final int STATE_ACTIVE = 1;

    /**
     * A zero-length array used only as a monitor. It is static, so show, hide and remove are
     * serialized across every MapBubble.
     */
    private static byte[] lock = new byte[0];

    /**
     * Milliseconds DelayedShowListener waits after the first pre-draw before it starts the grow
     * animation.
     */
    int showDelayMs = 300;

    /**
     * Set by update while an animation runs. ShowAnimListener replays the stored position when the
     * show animation ends.
     */
    boolean pendingUpdate;

    BubblePosition position;
    
    private FavoriteChangeListener favoriteListener;
    
    private static String logTag = "RealBubbleView";
    
    public MapBubble(MapView mapView, Context context, LTKContext ltkContext, int layout) {
        this.mapView = mapView;
        
        // The latest context is kept. It is cast to Activity for runOnUiThread and getString,
        // so it has to be an Activity. The shared views are rebuilt when it changes.
        if (appContext != context) {
            appContext = context;
            if (mainBubbleView != null) {
                detach(mainBubbleView);
                mainBubbleView = null;
            }
            if (hideBubbleView != null) {
                detach(hideBubbleView);
                hideBubbleView = null;
            }
            current = null;
        }
        
        position = new BubblePosition(this);
        
        layoutType = layout;
        handler = new Handler(context.getMainLooper());

        // Both views are built once per context, with the ltkContext and bubble config of the first
        // instance for it, and reused by every later MapBubble.
        if (mainBubbleView == null) {
            
            Logger.debug(logTag, "[Performance Test][APP][Constructor] create suk bubbleView start: " + System.currentTimeMillis());
            mainBubbleView = new BubbleView(context);
            Logger.debug(logTag, "[Performance Test][APP][Constructor] create suk bubbleView end: " + System.currentTimeMillis());
            
            mainBubbleView.initialize(ltkContext,
                    MainActions.getInstance().getController().getLocationProvider());
            
            // Start collapsed and transparent so nothing is visible until the grow animation runs.
            mainBubbleView.setScaleX(0);
            mainBubbleView.setScaleY(0);
            mainBubbleView.setAlpha(0f);
            
            mainBubbleView.getControl().setSuperFavoriteRouteInfo(null);

            // width and height are still zero here. They are only set after a measure pass.
            Logger.debug(logTag, "bubbleview width:" + width + ",height:" + height);
        }
        
        if (hideBubbleView == null) {
            
            Logger.debug(logTag, "[Performance Test][APP][Constructor] create suk bubbleView start: " + System.currentTimeMillis());
            hideBubbleView = new BubbleView(context);
            Logger.debug(logTag, "[Performance Test][APP][Constructor] create suk bubbleView end: " + System.currentTimeMillis());
            
            hideBubbleView.initialize(ltkContext,
                    MainActions.getInstance().getController().getLocationProvider());
            
            hideBubbleView.setScaleX(0);
            hideBubbleView.setScaleY(0);
            hideBubbleView.setAlpha(0f);
            
            hideBubbleView.getControl().setSuperFavoriteRouteInfo(null);

            Logger.debug(logTag, "bubbleview width:" + width + ",height:" + height);
        }
        
        favoriteListener = new FavoriteChangeListener(this);
    }

    /**
     * Builds "duration via description" text with a traffic colour. A null color code throws.
     */
    private static RouteInfo buildRouteInfo(RouteInformation routeInfo) {
        final String color = routeInfo.getTrafficColor();
        final long duration = (long) routeInfo.getTime() ;
        DisplayFormatter.formatDuration((Activity) appContext, duration);
        
        StringBuffer routeInfoText = new StringBuffer();
        routeInfoText.append(DisplayFormatter.formatDurationWithFlags((Activity)appContext, (long) routeInfo.getTime(),
                3, false));
        routeInfoText.append(((Activity) appContext).getString(R.string.IDS_VIA)).append(" ").append(routeInfo.getRouteDescription());
        
        RouteInfo.TrafficColor trafficColor = RouteInfo.TrafficColor.Green;
        // Only "G", "R" and "Y" are recognised. Any other code keeps Green.
        if (color.equals("G")) {
            trafficColor = RouteInfo.TrafficColor.Green;
        } else if (color.equals("R")) {
            trafficColor = RouteInfo.TrafficColor.Red;
        } else if (color.equals("Y")) {
            trafficColor = RouteInfo.TrafficColor.Yellow;
        }
        return new RouteInfo(trafficColor, routeInfoText.toString());
    }
    
    /**
     * Puts mainBubbleView on the map and queues the grow animation. If the bubble is already
     * visible or bubbles are disabled, it only detaches the hide view and returns.
     */
    private void showAt(float x, float y, int zoom, boolean recenter) {
        synchronized (lock) {
            if (visible || !isEnabled()) {
                mapView.removeView(hideBubbleView);
                return;
            }
            
            this.position.x = x;
            this.position.y = y;
            this.position.zoom = zoom;
            visible = true;
            current = this;
            MainActions.getInstance().getController().setListener(favoriteListener);
            attachIfCard(mainBubbleView);
            
            setClickListener(mainBubbleView);
            
            // A view that still has a parent cannot be added again, so it is detached first, also
            // from the map of an earlier screen (the bubble views are shared).
            detach(mainBubbleView);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            
            mainBubbleView.setScaleX(0);
            mainBubbleView.setScaleY(0);
            mainBubbleView.setAlpha(0f);
            
            // Index 1 places the bubble right above the map view's first child.
            mapView.addView(mainBubbleView, 1, params);
            
            // Cancels a pending remove, so ShowAnimListener will not detach the view when the
            // animation ends.
            removing = false;
            if (bubbleListener != null) {
                bubbleListener.onShow();
            }
            ((Activity) appContext).runOnUiThread(new BubblePreDrawTask(this, recenter));
        }
    }

    /**
     * Updates the route line only when place equals the place of the card now shown. Other places
     * are ignored.
     */
    public static void setFavoriteRoute(final FavoritePlace place, final RouteInformation routeInfo) {
        Card card = mainBubbleView.getControl().getCard();
        if (card != null && place != null && place.equals(card.getPlace())) {
            mainBubbleView.getControl().setSuperFavoriteRouteInfo(buildRouteInfo(routeInfo));
        }
    }
    
    public static void setFavoriteRouteInfo(final FavoritePlace place, final RouteInfo routeInfo) {
        Card card = mainBubbleView.getControl().getCard();
        if (card != null && place != null && place.equals(card.getPlace())) {
            mainBubbleView.getControl().setSuperFavoriteRouteInfo(routeInfo);
        }
    }
    
    /**
     * With autoPosition, the next pre-draw re-measures and repositions the bubble if its size
     * changed.
     */
    private void attachView(BubbleView view) {
        applyRouteInfo(view);
        
        if (autoPosition) {
            view.getViewTreeObserver().addOnPreDrawListener(new BubbleSizeListener(this, view));
        }
    }
    
    /**
     * The bubble is anchored at its bottom centre, so its box starts at (x - anchorX, y -
     * anchorY). Example: width 200, anchorX 100, x 50 gives left edge -50, which is out. The top
     * limit is the controller's top offset, not 0.
     */
    private boolean isOutOfBounds(float x, float y) {
        return x - anchorX < 0 || x - anchorX + width > mapView.getWidth()
                || y - anchorY < MainActions.getInstance().getController().getTopOffset()
                || y - anchorY + height > mapView.getHeight();
    }

    /**
     * Clears the route line, then sets it only for favourite places. It tries route information
     * first, then a ready RouteInfo, and shows a spinner if neither exists.
     */
    private void applyRouteInfo(BubbleView view) {
        view.getControl().setSuperFavoriteRouteInfo(null);
        view.getControl().setCard(this.card);
        if (card != null) { 
            
            Place place = card.getPlace();
            if (place != null) {
                boolean isFavoritePlace = false;
                for (final Place item : MainActions.getInstance().getController().getFavoritePlaces()) {
                    if (place.equals(item)) {
                        isFavoritePlace = true;
                        // The lookups below use the stored favourite instance instead of the
                        // card's own place.
                        place = item;
                        break;
                    }
                }
                
                if (isFavoritePlace) {
                    RouteInformation routeInfo = MainActions.getInstance().getController()
                            .buildRouteInformation(place);
                    if (routeInfo != null) {
                        view.getControl().setSuperFavoriteRouteInfo(buildRouteInfo(routeInfo));
                        return;
                    }
                    
                    RouteInfo routeInfo2 = MainActions.getInstance().getController().buildRouteInfo(place);
                    if (routeInfo2 != null) {
                        view.getControl().setSuperFavoriteRouteInfo(routeInfo2);
                        return;
                    }

                    // no route known yet: show a spinner while it loads
                    view.getControl().setSuperFavoriteRouteInfo(new RouteInfo(RouteInfo.TrafficColor.Spinner, ""));
                }
            }
        }
    }
    
    /**
     * Same as attachView, but always checks the size on the next pre-draw, whatever autoPosition
     * is.
     */
    private void attachViewOnDraw(BubbleView view) {
        applyRouteInfo(view);
        
        view.getViewTreeObserver().addOnPreDrawListener(new BubbleSizeCheckListener(this, view));
    }
    

    /**
     * attachView runs in both branches. The result is 1 when a card is set and 0 otherwise.
     */
    private int attachIfCard(BubbleView view) {
        int attached = 0;
        if (card != null) { 
            attachView(view);
            attached = 1;
        } 

        if (attached == 0) {
            attachView(view);
        }

        return attached;
    }

    private static void detach(BubbleView view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void setClickListener(BubbleView view) {
        view.setBubbleViewListener(new BubbleClickListener(this));
    }
    
    private boolean isChildView(BubbleView bubble) {
        int count = mapView.getChildCount();
        
        boolean isChild = false;
        for (int i = 0; i < count; i++) {
            if (mapView.getChildAt(i) == bubble) {
                isChild = true;
                break;
            }
        }
        
        return isChild;
    }

    /**
     * Refreshes whichever bubble is current, which may not be this one. Does nothing while bubbles
     * are disabled.
     */
    final void refresh() {
        if (isEnabled()) {
            if (mainBubbleView != null && current != null) {
                mainBubbleView.getViewTreeObserver().addOnPreDrawListener(new StaticBubbleLayoutListener(this));
            }
            if (current != null) {
                current.redraw();
            }
        }
    }
    public void redraw() {
        mainBubbleView.invalidate();
        // Posted rather than run inline, so it reads the size after the current message finishes.
        handler.postDelayed(new BubbleMeasureTask(this), 0);
    }

    /**
     * Replaces any existing card with a bare one that holds only this location.
     */
    public void setLocation(MapLocation location) {
        card = new Card();
        Place place = new Place();
        place.setLocation(location);
        card.setPlace(place);
    }

    public void setPin(Pin pin) {
        this.pin = pin;
    }

    public void setPoi(StaticPOI poi) {
        this.poi = poi;
    }

    public void setCard2(Card card, boolean autoPosition) {
        this.card = card;
        this.autoPosition = autoPosition;
    }

    public void setBubbleListener(final CardListener listener) {
        bubbleListener = listener;
    }

    public void setPoiMode(boolean poiMode) {
        this.poiMode = poiMode;
    }

    /**
     * Acts only in GPS stand-by and only when the bubble would be clipped. Centres the map on the
     * POI in poi mode, else on the pin, else on the card location. Then moves the anchor to
     * mid-width, 65% down minus a fixed offset.
     */
    public void recenter() {

        boolean isOutOfBounds = isOutOfBounds(position.x, position.getOffsetY());
        
        if (isOutOfBounds && 
                MainActions.getInstance().getController().getGpsMode() == MapController.GPSMode.GPS_MODE_STAND_BY) {
            if (poiMode) {
                if (poi != null) {
                    final Coordinates coords = new Coordinates(poi.getLatitude(),
                            poi.getLongitude());
                    MainActions.getInstance().getController().moveToCoordinates(coords.getLatitude(), coords.getLongitude());
                }
            } else if (pin != null) {
                MainActions.getInstance().getController().moveToCoordinates(pin.getPosition().getLatitude(), pin.getPosition().getLongitude());
            } else {
                if (card != null && card.getPlace() != null && card.getPlace().getLocation() != null) {
                    final Coordinates coords = new Coordinates(card.getPlace().getLocation().getLatitude(),
                            card.getPlace().getLocation().getLongitude());
                    MainActions.getInstance().getController().moveToCoordinates(coords.getLatitude(), coords.getLongitude());
                }
            }
            final float layoutFactor = 0.65f;
            this.position.x = mapView.getWidth() * 0.5f;
            // layout types 1004 and 1005 use a smaller vertical offset
            double factor = (layoutType != 1004 && layoutType != 1005) ? 102.96
                    : 28.53;
            
            // Example: height 1000 with layout 1003 gives y = 650 - 102.96 = 547.04.
            this.position.y = (float) (mapView.getHeight() * layoutFactor - factor);
            this.position.zoom = position.zoom;
        }
    }

    /**
     * Attaches only when the main view shows no card or this exact card instance. Otherwise
     * another bubble owns the view and it is left alone.
     */
    public void attachMainView() {
        final Card attachedCard = mainBubbleView.getControl().getCard();
        if (attachedCard != null) {
            if ((this.card != null) && (attachedCard == this.card)) {
                attachView(mainBubbleView);
            } else {
                return;
            }
        } else {
            attachView(mainBubbleView);
        }
        
    }

    public void attachMainViewOnDraw() {
        final Card attachedCard = mainBubbleView.getControl().getCard();
        if (attachedCard != null) {
            if ((this.card != null) && (attachedCard == this.card)) {
                attachViewOnDraw(mainBubbleView);
            } else {
                return;
            }
        } else {
            attachViewOnDraw(mainBubbleView);
        }
        
    }
    
    /**
     * Shows only when the card location projects inside the map view, edges included. If a card is
     * set, its location must not be null.
     */
    public void showIfOnScreen() {
        if (card != null) {
            boolean isOnScreen = false;
            
            MapLocation loc = card.getLocation();
            Coordinates coord = new Coordinates();
            coord.setLatitude(loc.getLatitude());
            coord.setLongitude(loc.getLongitude());
            
            Point cardLoc = mapView.getController().getProjection().toScreenLocation(coord);
            if (cardLoc.getY() <= (mapView.getHeight()) && cardLoc.getY() >= 0
                    && cardLoc.getX() <= (mapView.getWidth()) && cardLoc.getX() >= 0) {
                isOnScreen = true;
            }
            
            if (isOnScreen) {
                this.showAt(this.position.x, this.position.getOffsetY(), this.position.zoom, true);
            }
        }
    }
    
    public Card getCard2() {
        return this.card;
    }
    public void showAtCurrent() {
        if (this.position != null) {
            this.showAt(this.position.x, this.position.getOffsetY(), this.position.zoom, true);
        }
    }
    /**
     * Returns false as soon as remove is called, even before the view is detached.
     */
    public boolean isShowing() {
        return visible && !removing;
    }

    @Override
    public void hide() {
        if (visible) {
            synchronized (lock) {
                visible = false;
                final boolean enabled = isEnabled();
                if (enabled) {
                    attachIfCard(hideBubbleView);
                    detach(hideBubbleView);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    
                    mapView.addView(hideBubbleView, 1, params);
                    
                    // The shrink starts exactly where the visible bubble was.
                    hideBubbleView.setTranslationX(mainBubbleView
                            .getTranslationX());
                    hideBubbleView.setTranslationY(mainBubbleView
                            .getTranslationY());
                    
                    hideBubbleView.setScaleX(1);
                    hideBubbleView.setScaleY(1);
                    hideBubbleView.setAlpha(1f);
                    
                    hideBubbleView.invalidate();
                }

                // The main view is removed only while it shows this card or no card, so a bubble
                // that already took it over stays.
                if ((mainBubbleView.getParent() != null)
                        && ((card != null && mainBubbleView.getControl()
                                .getCard() == card) || mainBubbleView
                                .getControl().getCard() == null)) {
                    
                    mainBubbleView.setScaleX(0);
                    mainBubbleView.setScaleY(0);
                    mainBubbleView.setAlpha(0f);
                    
                    mapView.removeView(mainBubbleView);
                }

                if (bubbleListener != null) {
                    bubbleListener.onHide();
                }
                if (enabled) {
                    // The listener is set before the animation starts so that its start and end
                    // callbacks are received.
                    hideBubbleView.animate().setListener(new BubbleHideAnimListener(
                            this));
                    ((Activity) appContext).runOnUiThread(new BubbleShowAnimTask(this));
                }
            }
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isPoiMode() {
        return poiMode;
    }

    public boolean isEnabled() {
        return MainActions.getInstance().getController().isBubbleEnabled();
    }

    public Pin getPin() {
        return pin;
    }

    /**
     * The view is detached later on the UI thread. removing also makes ShowAnimListener detach a
     * bubble that is still growing.
     */
    @Override
    public void remove() {
        synchronized (lock) {
            visible = false;
            removing = true;
            animating = false;
            ((Activity) appContext).runOnUiThread(new BubbleRemoveTask(this));
        }
    }

    @Override
    public void show(float xFrom, float yFrom, final int zoom) {
        showAt(xFrom, yFrom, zoom, false);
    }

    /**
     * The position is always stored, but the view only moves while visible and enabled, and while
     * this bubble is current (a bubble shown later owns the shared view). During an animation the
     * move is deferred through pendingUpdate.
     */
    @Override
    public void update(float x, float y, final int zoom) {
        this.position.x = x;
        this.position.y = y;
        this.position.zoom = zoom;
        if (visible && isEnabled() && current == this) {
            if (animating) {
                pendingUpdate = true;
            } else {
                ((Activity) appContext).runOnUiThread(new BubbleTranslateTask(this, x));
            }
        }
    }
}
