/*
 * Keeps a sorted list of pin placemarks for one map layer, draws them with optional error-radius
 * halos, and turns touch input into pin selection, long-press dragging and pin dropping. Raw
 * motion events enter through dispatchTouch and go to the down, move, up and cancel handlers.
 * Gesture callbacks (onLongPress, onScroll, onFling, onShowPress, onSelectedPinTap) share
 * touchState, selectedPinId and draggedPinId with those handlers. A drag needs a down event on a
 * pin first (STATE_PRESSED), then a long press (STATE_MOVING), and ends with an up or fling. Pins
 * arrive through addPin directly or through loadPins, which collects pins into pendingPins and
 * caches them per tile in a PinLoader. A non-null pinFilter makes addPin accept pins only while
 * loadPins runs, and blocks updates, image changes and removals.
 */
package analytics;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.evridor.common.LTKContext;
import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.Rectangle;
import com.evridor.common.data.TrafficIncident;
import com.evridor.map.android.MapView;
import com.evridor.map.android.POILayer;
import com.evridor.map.android.Pin;
import com.evridor.map.android.PinImage;

import java.util.Timer;
import java.util.Vector;

/**
 * Map layer that owns PinOverlay placemarks and routes every pin interaction through a small touch
 * state machine whose current state is held in touchState.
 */
public class PinLayer extends MapLayer2 {

    /**
     * Internal event states
     */
    private static final int STATE_NONE = 0x00;
    /**
     * Set by handleDownEvent when the finger lands on a pin. It is the only state from which
     * onLongPress can start a drag.
     */
    private static final int STATE_PRESSED = 0x02;
    /**
     * Active drag. It is entered only from onLongPress. While it holds, the dragged placemark is
     * skipped in drawing and the overlay or default pin is drawn in its place.
     */
    private static final int STATE_MOVING = 0x03;
    /**
     * Set when the down event lands inside the selected pin's bubble. handleUpEvent then returns
     * false even though a touch was active.
     */
    private static final int STATE_BUBBLE = 0x04;

    // Padding around the selected pin used for the press region
    private static final int SELECTION_PADDING = 64;

    // Vertical offset of the pin while it is being dragged
    private static final int DRAG_OFFSET_Y = -60;

    protected String logTag = "PinLayer";

    // Collection of Pins associated with this layer
    SortedItemList placemarks = new SortedItemList();
    /**
     * Created lazily by getPinLoader. Its capacity is fixed at the zoom level of the first call.
     */
    private PinLoader pinLoader;
    private PoiTileLayer pinListener;
    /**
     * When non-null, addPin only accepts pins while loadPins is running, and updatePin, removePin
     * and both setPinImage methods return false.
     */
    private MapSource pinFilter;
    private Pin overlayPin;
    // Overlay pin placemark
    private PinOverlay overlayPinPlacemark;
    private Pin defaultPin;
    private PinOverlay defaultPinPlacemark;
    private static final int DEFAULT_PADDING = 64;
    private int mode;
    /**
     * When set together with a pinFilter, addPin rejects pins whose place lies outside this box.
     */
    private BoundingBox bounds;
    private MapView.POIExtractionCallbackListener poiListener;
    private MapView.UserParameterCallbackListener userParameterListener;
    private Object userObject;
    /**
     * Non-null only for the duration of the extractPois call in loadPins. Pins added in that
     * window are collected here and cached under the tile.
     */
    private Vector pendingPins;
    private POILayer poiLayer;
    /**
     * Id of the pin being dragged, or -1. It is set from selectedPinId in onLongPress.
     */
    private int draggedPinId = -1;
    /**
     * Id of the pin under the last down event, or -1. resetTouchState clears it.
     */
    private int selectedPinId = -1;
    /**
     * Id of the last pin created by addPinAtLocation. resetTouchState does not clear it, so the
     * next drop replaces that pin.
     */
    private int tappedPinId = -1;
    /**
     * True only for the layer named "NBI_PIN_LAYER". A long press away from a pin drops a new pin
     * only on such a layer.
     */
    private boolean isNbiLayer = false;

    // For the move pin functionality
    private int[] touchDownPosition = new int[2];
    // Coordinates a dragged pin returns to when the drag is rejected
    private double[] originalCoords = new double[2];

    /**
     * Base hit padding in dp. The constructor multiplies it by display density, for example 20 *
     * 1.5 = 30 px.
     */
    private int scaledPadding = 20;
    private int touchState = STATE_NONE;

    // Timing for events
    private int longPressTimeout = 500;

    /**
     * Uptime of the last down event on a pin. handleMoveEvent uses it only to log elapsed time.
     */
    private long touchDownTime = 0;
    /**
     * Press region saved on a down event. A move inside it keeps the press alive.
     */
    private Rectangle selectedBounds = new Rectangle();


    /**
     * Static, so suppressDrawing on any PinLayer halts pin drawing on every instance until the
     * flag is cleared.
     */
    static boolean drawSuppressed;
    protected boolean isTrafficLayer;

    /**
     * Delay before RedrawTimerTask runs after suppressDrawing.
     */
    private static final int SUPPRESS_DELAY_MS = 500;

    /**
     * Extra pixels added when a bubble overflows the right edge, so it ends slightly inside the
     * viewport.
     */
    private static final int SCROLL_MARGIN = 10;
    private static final int DEFAULT_OFFSET = 5;


    /**
     * createDefaultPin passes this value as the first Pin argument. The draw loop skips every
     * placemark whose pin type equals it.
     */
    private static final int DEFAULT_PIN_ID = 8;
    /**
     * createDefaultPin runs right after super, so the default pin starts at the map center the
     * parent reports at construction.
     */
    protected PinLayer(LTKContext context, String layerName, MapLayer3 parent,
            LayerContext viewDisplay) {
        super(context, layerName, parent, viewDisplay);
        createDefaultPin();
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
        // When true, pin selection and taps are reported as traffic
        // incidents and long presses do not drop pins
        isTrafficLayer = false;

        // set this is a layer if it has NBI layer name
        isNbiLayer = getLayerName().equals("NBI_PIN_LAYER");

        // Compute the padding for the pins
        InternalContext contextInternal =
                (InternalContext) getLtkContext().getInternalObject();
        android.content.Context context1 =
                contextInternal.getContext();
        float density = context1.getResources()
                .getDisplayMetrics().density;
        // The compound assignment multiplies as float and narrows back to int, so 20 * 2.75 = 55.0
        // becomes 55.
        scaledPadding *= density;
    }
    /**
     * Grows the placemark's pin rectangle by scaledPadding on every side. With padding 20, a 40x60
     * box at (100,200) becomes 80x100 at (80,180).
     */
    private Rectangle getPinBounds(PinOverlay placemark) {
        // get the place markers bounds
        Rectangle pinBounds = placemark.getPinBounds(this);

        // expand it on every side
        pinBounds.setTop(pinBounds.getTop() - scaledPadding);
        pinBounds.setLeft(pinBounds.getLeft() - scaledPadding);
        pinBounds.setHeight(pinBounds.getHeight() + 2 * scaledPadding);
        pinBounds.setWidth(pinBounds.getWidth() + 2 * scaledPadding);

        return pinBounds;
    }



    /**
     * Does nothing unless the placemark is selected. It either recenters on the pin or nudges the
     * map just enough to bring the expanded bounds into view.
     */
    private void scrollToPin(PinOverlay pinPlacemark, boolean scrollBubbleOnly,
            boolean scrollMap) {
        if (pinPlacemark != null && pinPlacemark.isSelected()) {
            // Calculate the cursor position of the pin
            MapTransform projection = getProjection();

            int[] pinCursorXY = new int[2];
            projection.latLonToCenteredPixel(pinPlacemark.getLatitude3(),
                    pinPlacemark.getLongitude3(), pinCursorXY);

            Rectangle pinBounds = pinPlacemark.getPinBounds(this);
            int pinLeft = pinBounds.getLeft();
            int pinTop = pinBounds.getTop();
            int pinRight = pinLeft + pinBounds.getWidth();
            int pinBottom = pinTop + pinBounds.getHeight();

            // Center the pin if any corner of it is off screen, unless only
            // the bubble should be scrolled into view
            boolean flingToPin = !scrollBubbleOnly &&
                    (!projection.isPixelInViewport(pinLeft, pinTop) ||
                            !projection.isPixelInViewport(pinRight, pinTop) ||
                            !projection.isPixelInViewport(pinLeft, pinBottom) ||
                            !projection.isPixelInViewport(pinRight,
                                    pinBottom));

            // If the pin is out of bounds, center the pin
            if (flingToPin) {
                // Center the pin in the center of the screen
                setCenter(pinPlacemark.getLatitude3(), pinPlacemark.getLongitude3(),
                        true, scrollMap);
            } else {
                // The pin is fully visible, fling to its bubble
                Rectangle viewRect = getViewport();
                Rectangle placemarkBounds = pinPlacemark.getExpandedBounds(this);
                int left = placemarkBounds.getLeft();
                int top = placemarkBounds.getTop();
                int right = left + placemarkBounds.getWidth();

                int xOffset = 0;
                int yOffset = 0;

                // Check the bubble against the viewport
                // Bubble sticks outside map edges
                if (left < 0)
                    xOffset = left;

                // This check runs after the left one, so it wins if both apply. For example, right
                // = 500 in a 480 px view gives 500 - 480 + 10 = 30.
                if (right > viewRect.getWidth())
                    xOffset = right - viewRect.getWidth() + SCROLL_MARGIN;

                // Bubble is vertically offscreen
                if (top < 0)
                    yOffset = top;

                // Scrolls only when an edge overflowed. The third argument is false here, while
                // the centering path passes true.
                if (xOffset != 0 || yOffset != 0)
                    scrollBy(xOffset, yOffset, false, scrollMap);
            }
        }
    }

    /**
     * Test to see if a given pin has been hit
     * 
     * @param placemark
     * @param x
     * @param y
     * @return
     */
    private boolean isPinHit(PinOverlay placemark, int x, int y) {
        // Uses the padded bounds from getPinBounds, so touches up to scaledPadding outside the
        // image still count.
        Rectangle bounds = getPinBounds(placemark);
        if (bounds.isPointInRectangle(x, y))
            return true;

        return false;
    }
    /**
     * Clears both pin ids and the state in one step. tappedPinId is left alone.
     */
    private void resetTouchState() {
        draggedPinId = selectedPinId = -1;
        touchState = STATE_NONE;

    }
    /**
     * Builds a placeholder pin at the current map center using parent pin image 7, and copies that
     * image's tip offsets onto the pin's own image.
     */
    private void createDefaultPin() {

        // created dummy place for default
        MapLocation location = new MapLocation();
        location.setLatLon(getCenterLat(),
                getCenterLon());

        Place place = new Place("", location);

        defaultPin = new Pin(DEFAULT_PIN_ID, place);
        defaultPin
                .setPinImage(getParent()
                        .getPinImage(7));

        PinImage pi = defaultPin.getPinImage();

        pi.setTipX(getParent()
                .getPinImage(7).getTipX());
        pi.setTipY(getParent()
                .getPinImage(7).getTipY());
        defaultPinPlacemark = new PinOverlay(defaultPin);
    }
    /**
     * Test to see if a given pin id has been hit
     * 
     * @param id
     * @param x
     * @param y
     * @return
     */
    private boolean isPinHitById(int id, int x, int y) {
        // Only a placemark whose index equals id is tested. When handleDownEvent passes -1 because
        // nothing is selected, no placemark matches.
        for (int i = 0; i < placemarks.size(); i++) {
            PinOverlay placemark = (PinOverlay) placemarks.get(i);
            if (placemark.getIndex() == id
                    && isPinHit(placemark, x, y))
                return true;
        }
        return false;
    }
    /**
     * Move pin to a given position
     * 
     * @param pinId
     * @param coords
     */
    private boolean movePinTo(int pinId, double[] coords) {
        // A -1 id is ignored. Only the first placemark with the id is moved, and the result says
        // whether one was found.
        if (pinId != -1) {
            for (int i = 0; i < placemarks.size(); i++) {
                PinRenderer placemark = placemarks.get(i);
                if (placemark.getIndex() == pinId) {

                    placemark.setLatitude2(coords[0]);
                    placemark.setLongitude2(coords[1]);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * dispatchTouch - dispatches internal touch event
     * 
     * @param internalEvent internal event
     * @return true if handled the event, otherwise, false
     */
    private boolean dispatchTouch(TouchEventWrapper internalEvent) {
        // Actions outside these four, such as secondary-pointer events, fall to default and return
        // false.
        boolean retVal = false;

        MotionEvent event = internalEvent.getMotionEvent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                retVal = handleUpEvent(event);
                break;

            case MotionEvent.ACTION_DOWN:
                retVal = handleDownEvent(event);
                break;

            case MotionEvent.ACTION_MOVE:
                retVal = handleMoveEvent(event);
                break;

            case MotionEvent.ACTION_CANCEL:
                retVal = handleCancelEvent(event);
                break;

            default:
        }

        return retVal;
    }
    private void updateDraggedPinPosition(int x, int y) {
        // Convert the position of where the touch event occurred
        double[] coords = new double[2];
        getProjection().screenToLatLon(x, y, coords);

        PinOverlay pinPlacemark = null;
        // Take the overlay pin if there is one
        if (overlayPinPlacemark != null) {
            pinPlacemark = overlayPinPlacemark;
        }
        // otherwise use the default pin
        else {
            pinPlacemark = defaultPinPlacemark;
        }

        if (pinPlacemark != null) {
            pinPlacemark.setLatitude2(coords[0]);
            pinPlacemark.setLongitude2(coords[1]);
        }
    }
    /**
     * Locate pin that has been hit
     */
    private int findPinAt(int x, int y) {
        // An exact hit on an unpadded image returns at once, in list order. Otherwise the pin
        // whose padded-bounds center is nearest by Manhattan distance wins, if that distance is
        // below 129. For example, center (200,300) and touch (215,290) give 15 + 10 = 25.
        int id = -1;
        int minDist = (SELECTION_PADDING * 2) + 1;
        for (int i = 0; i < placemarks.size(); i++) {
            int distance = 0;
            PinOverlay placemark = (PinOverlay) placemarks.get(i);
            Rectangle bounds = new Rectangle();

            double latitude = placemark.getLatitude3();
            double longitude = placemark.getLongitude3();

            PinImage pinImage = placemark.getPin().getPinImage();

            int[] locationXY = new int[2];
            getProjection().latLonToCenteredPixel(latitude, longitude, locationXY);

            // The image's top-left corner is the anchor pixel minus the tip offset. For example,
            // anchor (200,300) with tip (20,58) gives (180,242).
            int pinImageX = locationXY[0] - pinImage.getTipX();
            int pinImageY = locationXY[1] - pinImage.getTipY();
            int pinImageWidth = pinImage.getImage().getWidth();
            int pinImageHeight = pinImage.getImage().getHeight();

            bounds.setLeft(pinImageX);
            bounds.setWidth(pinImageWidth);

            bounds.setTop(pinImageY);
            bounds.setHeight(pinImageHeight);


            // Find the closest pin - these things are small on the screen
            if (bounds.isPointInRectangle(x, y)) {
                id = placemark.getIndex();
                break;
            }
            else {
                // The fallback test reuses the padded rectangle, so a pin only competes when the
                // touch is within scaledPadding of its image.
                bounds = getPinBounds(placemark);

                // This code will calculate the pin with smallest distance 
                int localX = bounds.getLeft() + bounds.getWidth() / 2;
                int localY = bounds.getTop() + bounds.getHeight() / 2;
                if (bounds.isPointInRectangle(x, y)) {
                    distance = Math.abs(localX - x) + Math.abs(localY - y);
                    if (distance < minDist) {
                        minDist = distance;
                        id = placemark.getIndex();
                    }
                }
            }
        }

        return id;
    }
    /**
     * Release the pin at the given index
     * 
     * @param index
     */
    private void releasePinAt(int index) {
        // Cancels any address lookup still pending for the placemark before it is dropped from the
        // list.
        PinRenderer placemark = placemarks.get(index);
        if (placemark instanceof PinOverlay) {
            ((PinOverlay) placemark).cancelGeocode();
        }
    }
    /**
     * Returns the first placemark with the given id, or null. Logging here and throughout is gated
     * on SdkConfig2.enableNavigation.
     */
    private PinOverlay getPinPlacemark(int id) {
        PinOverlay placemark = null;

        if (SdkConfig2.enableNavigation) {
            DebugLog.log(logTag,
                    "getPinPlacemarkWithId() - trying to retrieve pin with id "
                            + id);
            DebugLog.log(logTag,
                    "getPinPlacemarkWithId() - number of placemarks: "
                            + placemarks.size());
        }

        for (int i = 0; i < placemarks.size(); i++) {
            PinRenderer p2 = placemarks.get(i);

            if (SdkConfig2.enableNavigation) {
                DebugLog.log(logTag,
                        "getPinPlacemarkWithId() - placemark at index " + i + ": "
                                + p2.toString());
            }

            if (p2.getIndex() == id) {
                // Elements are cast to PinOverlay; addPin and updatePin store only that type.
                placemark = (PinOverlay) p2;
                break;
            }
        }

        return placemark;
    }
    /**
     * Handle a down event, i.e. a single finger on screen
     * 
     * @param event Touch event
     */
    private boolean handleDownEvent(MotionEvent event) {
        // Checks in order: the selected pin's bubble, then the selected pin itself, then any pin
        // via findPinAt. The first match fixes touchState, and no match returns false so the event
        // can go elsewhere.
        boolean retVal = true;

        int x = (int) event.getX();
        int y = (int) event.getY();

        int currentlySelectedPinId = getActivePinIndex();
        // If the bubble is up, check if we are clicking the bubble
        if (currentlySelectedPinId != -1) {
            PinOverlay currentPinPlacemark =
                    getPinPlacemark(currentlySelectedPinId);
            if (currentPinPlacemark != null) {
                Rectangle rect = new Rectangle();
                currentPinPlacemark.computeBubbleBounds(this, rect);
                // A touch in the bubble records STATE_BUBBLE and returns at once, so no press
                // region or pin id is set.
                if (rect.isPointInRectangle(x, y)) {
                    draggedPinId = -1;
                    if (SdkConfig2.enableNavigation) {
                        DebugLog.log(logTag, "Click in bubble");
                    }
                    touchState = STATE_BUBBLE;
                    return retVal;
                }
            }
        }

        if (isPinHitById(currentlySelectedPinId, x, y)) {
            // Bubble is down and pin is UP, set the pin as pressed
            selectedPinId = currentlySelectedPinId;
            draggedPinId = -1;
            touchState = STATE_PRESSED;
            touchDownPosition[0] = x;
            touchDownPosition[1] = y;

            final PinOverlay currentPlacemark =
                    getPinPlacemark(selectedPinId);

            // Save the press region of the pin
            if (currentPlacemark != null) {
                selectedBounds = currentPlacemark.getPinBounds(this);

                // The selected pin gets a wide 64 px press region. For example, a 40x60 box at
                // (100,200) becomes (36,136) to (204,324).
                int left = selectedBounds.getLeft() - SELECTION_PADDING;
                int top = selectedBounds.getTop() - SELECTION_PADDING;
                selectedBounds.set(left, top,
                        left + selectedBounds.getWidth() + 2 * SELECTION_PADDING,
                        top + selectedBounds.getHeight() + 2 * SELECTION_PADDING);
            }

            touchDownTime = SystemClock.uptimeMillis();

            if (SdkConfig2.enableNavigation) {
                DebugLog.log(logTag, "Using the current selected pin at this location.");
            }

        }
        else {
            int id = findPinAt(x, y);
            if (id != -1) {
                selectedPinId = id;
                draggedPinId = -1;
                touchState = STATE_PRESSED;
                touchDownPosition[0] = (int) event.getX();
                touchDownPosition[1] = (int) event.getY();

                final PinOverlay currentPlacemark = getPinPlacemark(selectedPinId);

                // Save the press region of the pin
                // for single tap detection
                if (currentPlacemark != null) {
                    selectedBounds = currentPlacemark.getPinBounds(this);

                    // A newly found pin gets the smaller density-scaled padding, so its press
                    // breaks after a shorter move.
                    int left = selectedBounds.getLeft() - scaledPadding;
                    int top = selectedBounds.getTop() - scaledPadding;
                    selectedBounds.set(
                            left,
                            top,

                            left + selectedBounds.getWidth() + 2 * scaledPadding,
                            top + selectedBounds.getHeight() + 2 * scaledPadding);
                }

                touchDownTime = SystemClock.uptimeMillis();

                if (SdkConfig2.enableNavigation) {
                    DebugLog.log(logTag, "Found a pin at this location.");
                }

            }
            else {
                retVal = false;
            }
        }

        return retVal;
    }

    private boolean shouldIgnoreMove(MotionEvent event) {
        return false;
    }

    /**
     * Handle a move event, i.e. moving finger over screen
     * 
     * @param event Touch event
     */
    private boolean handleMoveEvent(MotionEvent event) {
        boolean retVal = true;

        // A press on the pin most recently dropped by addPinAtLocation swallows every move without
        // further checks.
        if (touchState == STATE_PRESSED
                && selectedPinId == tappedPinId) {
            return retVal;
        }

        int x = (int) event.getX();
        int y = (int) event.getY();
        if (touchState == STATE_MOVING) {
            if (SdkConfig2.enableNavigation) {
                DebugLog.log(logTag, "Moving the pin.");
            }

            if (shouldIgnoreMove(event))
                return true;

            // Convert the position of where the touch event occurred
            double[] coords = new double[2];
            getProjection().screenToLatLon(x, y, coords);
            movePinTo(draggedPinId, coords);
            updateDraggedPinPosition(x, y);

            // Repaint map
            onLayerSizeChanged(this, getViewport());

            return retVal;
        }
        else {
            // Stays in STATE_BUBBLE and returns true while the finger is inside the bubble.
            // Leaving it falls through to return false without changing the state.
            if (touchState == STATE_BUBBLE) {

                int currentlySelectedPinId = getActivePinIndex();
                // If the bubble is up, check if we are
                // clicking the bubble
                if (currentlySelectedPinId != -1) {
                    PinOverlay currentPinPlacemark =
                            getPinPlacemark(currentlySelectedPinId);
                    if (currentPinPlacemark != null) {
                        Rectangle rect = new Rectangle();
                        currentPinPlacemark.computeBubbleBounds(this, rect);
                        if (rect.isPointInRectangle(x, y)) {
                            draggedPinId = -1;
                            if (SdkConfig2.enableNavigation) {
                                DebugLog.log(logTag,
                                        "handleMoveEvent() - Inside the bubble.");
                            }
                            touchState = STATE_BUBBLE;
                            return retVal;
                        }
                    }
                }
            }
            else {
                if (SdkConfig2.enableNavigation) {
                    DebugLog.log(logTag,
                            "handleMoveEvent() " +
                                    "- not in EVENT_STATE_MOVING");
                }

                int elapsed = (int) (SystemClock.uptimeMillis() - touchDownTime);

                if (SdkConfig2.enableNavigation) {
                    DebugLog.log(logTag, "handleMoveEvent() - elapsed time: " + Integer.toString(elapsed));
                }

                if (SdkConfig2.enableNavigation) {
                    DebugLog.log(logTag, "handleMoveEvent() - long press timeout: " + Integer.toString(longPressTimeout));
                }

                // moved inside the bitmap region
                if (selectedBounds.isPointInRectangle(x, y)) {
                    return retVal;
                }

                if (SdkConfig2.enableNavigation) {
                    DebugLog.log(logTag,
                            "handleMoveEvent() - OUTSIDE THE BITMAP REGION");
                }
            }
        }
        retVal = false;
        return retVal;
    }

    /**
     * Handle an UP event, i.e. a finger was taken of the screen.
     */
    private boolean handleUpEvent(MotionEvent event) {
        // The returned value is eventFlagged. retVal (true) is returned only when the dragged
        // placemark has disappeared.
        boolean retVal = true;

        boolean eventFlagged = false;

        if (touchState > STATE_NONE) {
            if (SdkConfig2.enableNavigation) {
                DebugLog.log(logTag, "Up event occurred.");
            }
            eventFlagged = true;
        }

        if (touchState == STATE_MOVING && draggedPinId != -1) {

            PinOverlay currentPlacemark =
                    getPinPlacemark(draggedPinId);

            // The dragged placemark no longer exists, so the drag ends without moving anything.
            if (currentPlacemark == null) {
                touchState = STATE_NONE;
                resetTouchState();
                onLayerSizeChanged(this, getViewport());
                return retVal;
            }

            Pin dropPin = currentPlacemark.getPin();

            double[] coords = new double[2];

            getProjection().screenToLatLon((int) event.getX(),
                    (int) event.getY() + DRAG_OFFSET_Y, coords);

            // onPinDragEnd is evaluated first, so the tile source is told about every drag end.
            // Drop pins are moved even if it returns false.
            if (getTileSource().onPinDragEnd(draggedPinId,
                    new Coordinates(coords[0], coords[1]))
                    || dropPin.isDropPin()) {
                if (SdkConfig2.enableNavigation) {
                    DebugLog.log(logTag, "Dropping the pin at x: " + Integer.toString((int) event.getX()) + " y: " + Integer.toString((int) event.getY()));
                }

                // Convert the position of where the touch event occurred
                movePinTo(draggedPinId, coords);

            }
            else { // move back to original position
                if (SdkConfig2.enableNavigation) {
                    DebugLog.log(logTag, "Moving the pin to the original location at x: " +
                            Double.toString(originalCoords[0]) + " y: " +
                            Double.toString(originalCoords[1]));
                }

                // A rejected drag puts the pin back at the coordinates onLongPress saved through
                // fillPinCoords.
                movePinTo(draggedPinId, originalCoords);
            }

            // A drop pin that has moved asks for a new address for its position.
            if (dropPin.isDropPin()) {
                currentPlacemark.requestAddress(this);
            }

            if (SdkConfig2.enableNavigation) {
                DebugLog.log(logTag, "Done moving the pin.");
            }

            touchState = STATE_NONE;
            // The position changed, so the sorted draw order is rebuilt.
            placemarks.resort();

            // check if top of Rect is < 0
            int addedY = 0;
            int addedX = 0;
            Rectangle pinRect = new Rectangle();
            // After a drop, the bubble is pushed back inside the viewport without SCROLL_MARGIN.
            // For example, left 450 plus width 100 in a 480 px view gives addedX = 70.
            currentPlacemark.computeBubbleBounds(this, pinRect);
            if (pinRect.getTop() < 0)
                addedY = pinRect.getTop();

            // Get viewport
            Rectangle viewportRect = getViewport();
            if (pinRect.getLeft() < 0)
                addedX = pinRect.getLeft();
            else if (pinRect.getLeft() + pinRect.getWidth() > viewportRect.getWidth()) {
                int left = pinRect.getLeft();
                int width = pinRect.getWidth();
                addedX = left + width - viewportRect.getWidth();
            }

            // pan map
            if (addedX != 0 ||
                    addedY != 0) {
                scrollBy(addedX, addedY, false, false);
            }

            // Repaint map
            onLayerSizeChanged(this, getViewport());
        }
        else if (touchState == STATE_BUBBLE) {
            // A touch in the bubble is not reported as handled
            eventFlagged = false;
        }

        // Every up event clears the drag and selection ids. The result is true only if a touch was
        // active and was not a bubble touch.
        resetTouchState();
        return eventFlagged;
    }

    /**
     * Handle a CANCEL event
     */
    private boolean handleCancelEvent(MotionEvent event) {
        // Reports true if a touch sequence was in progress, then clears all touch state.
        boolean eventFlagged = false;
        if (touchState > STATE_NONE) {
            eventFlagged = true;
        }
        // Reset touch state
        resetTouchState();
        return eventFlagged;
    }

    @Override
    public int pinIndexAt(int x, int y) {
        for (int i = 0; i < placemarks.size(); i++) {
            PinOverlay pinPlacemark = (PinOverlay) placemarks.get(i);
            if (isPinHit(pinPlacemark, x, y)) {
                return pinPlacemark.getIndex();
            }
        }

        return -1;
    }

    @Override
    public int pinIndexAt(int startingPinId, int touchX, int touchY) {
        // check if touch is in startingPinId
        if (!isPinHitById(startingPinId, touchX, touchY)) {
            return pinIndexAt(touchX, touchY);
        }

        // Start searching after startingPinId
        boolean canReturnClickableId = false;
        for (int i = 0; i < placemarks.size(); i++) {
            PinOverlay currPlacemark = (PinOverlay) placemarks.get(i);

            if (currPlacemark.getIndex() == startingPinId) {
                canReturnClickableId = true;
                continue;
            }

            // if this is the clickable pin after startingPinId
            if (canReturnClickableId && isPinHit(currPlacemark, touchX, touchY)) {
                return currPlacemark.getIndex();
            }
        }

        return -1;
    }

    /**
     * Add a pin to this layer
     * 
     * @param pin Pin to add
     * @param select True if the pin should be selected
     * @param scroll True if the map should move to the pin
     * @param animate True if the move should be animated
     * @return id of the added pin, or -1 if it was not added
     */
    public int addPin(Pin pin, boolean select, boolean scroll, boolean animate) {
        // Filtered pins are accepted only during loadPins and only inside bounds when bounds is
        // set. They are never selected or scrolled to.
        int id = -1;
        if (pinFilter != null) {
            // Filtered pins are only accepted while pins are being loaded
            if (pendingPins == null) {
                return id;
            }
            if (bounds != null) {
                Coordinates coordinates = new Coordinates(pin.getPlace().getLocation().getLatitude(),
                        pin.getPlace().getLocation().getLongitude());
                if (!bounds.containsPoint(coordinates)) {
                    return id;
                }
            }
            scroll = false;
            select = false;
        }
        PinOverlay placemark = new PinOverlay(pin);
        // Types 1..7 and 9..11 take parent image type-1, for example type 3 takes image 2. Type 12
        // gets image 11 only if it has no image yet. Other types keep their own image.
        if (pin.getPinType() >= 1 && pin.getPinType() <= 7) {
            pin.setPinImage(getParent().getPinImage(pin.getPinType() - 1));
        }
        if (pin.getPinType() >= 9 && pin.getPinType() <= 11) {
            pin.setPinImage(getParent().getPinImage(pin.getPinType() - 1));
        }
        if (pin.getPinType() == 12 && pin.getPinImage() == null) {
            pin.setPinImage(getParent().getPinImage(11));
        }
        // Clearing through the parent before selecting keeps a single selected pin.
        if (select) {
            getParent().clearSelection();
        }
        placemark.setSelected(select);
        placemarks.add(placemark);
        // While loadPins runs, the placemark is also recorded for the tile's cache entry.
        if (pendingPins != null) {
            pendingPins.add(placemark);
        }
        if (scroll) {
            setCenter(placemark.getLatitude3(), placemark.getLongitude3(), false, animate);
        }
        // The returned id is the index the placemark carries after being added to the list.
        id = placemark.getIndex();
        return id;
    }

    /**
     * Cancels every placemark's pending address lookup before the base class disposes the layer.
     */
    @Override
    public void dispose() {
        for (int i = 0; i < placemarks.size(); i++) {
            releasePinAt(i);
        }
        super.dispose();
    }

    /**
     * Ignored by this layer
     * 
     * @param latitude Target latitude
     */
    public void onTargetLatitudeChanged(double latitude) {

    }

    /**
     * Change mode
     * 
     * @param mode New mode
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
 
    /**
     * result must hold two entries and gets latitude then longitude. If several placemarks share
     * the id, the last one wins, and result is left untouched when none matches.
     */
    public void fillPinCoords(int id, double[] result) {

        for (int i = 0; i < placemarks.size(); i++) {
            PinRenderer placemark = placemarks.get(i);
            if (placemark.getIndex() == id) {
                result[0] = placemark.getLatitude3();
                result[1] = placemark.getLongitude3();
            }
        }
    }

    /**
     * Draw the object
     * 
     * @param canvas Canvas to draw on
     * @param bounds Bounds to constrain drawing to
     * @param drawShadowOnly True if the object should only draw its shadow
     */
    @Override
    public void onTouchEvent(Canvas canvas, Rectangle bounds, boolean drawShadowOnly) {

        if (!isLayerVisible() || drawSuppressed)
            return;

        // Logs only when drawing to the primary renderer's canvas.
        if(canvas == getPrimaryRenderer().getCanvas())
        {
            DebugLog.log("PinLayer::draw", this); 
        }
        for (int i = 0; i < placemarks.size(); i++) {
            PinOverlay placemark = (PinOverlay) placemarks.getSorted(i);

            // skip for draggedPin and Default pin.
            boolean isDragged =
                    (touchState == STATE_MOVING && placemark.getIndex() == draggedPinId)
                            || placemark.getPin().getPinType() == DEFAULT_PIN_ID;
            if (isDragged) {
                continue;
            }

            Pin.HaloAttributes ha = placemark.getHaloAttributes();
            MapTransform pt = getProjection();
            TileMapTransform transform = (TileMapTransform) pt;

            int zoomLevel = transform.getZoomLevel();
            int radius = (int) placemark.getErrorRadius();

            // First, we need to draw the larger area of uncertainty around
            // the place marker.
            if (radius > 0 &&
                    zoomLevel >= ha.getMinZoomLevelToDraw()) {
                int pixelRadius = transform.metersToPixels(radius, placemark.getLatitude3());

                if (pixelRadius >= ha.getMinRadiusInPixelToDraw()) {
                    TileMapTransform lowerTransform = transform.getPreviousTransform();
                    MapAnimator animator = getGestureController();
                    // During a zoom animation the radius is blended between the previous and
                    // current zoom. For example, 20 px and 40 px at progress 0.25 give 20 + 5 =
                    // 25.
                    if (animator != null && animator.isAnimating() && lowerTransform != null) {
                        int lowerRadius = lowerTransform.metersToPixels(radius, placemark.getLatitude3());
                        pixelRadius = lowerRadius +
                                (int) ((pixelRadius - lowerRadius) * animator.getZoomProgress());
                    }
                    else if (isScaleEnabled()) {
                        pixelRadius = ScaleUtils.scale(getScaleSource(), pixelRadius);
                    }

                    // Draw the area of uncertainty
                    placemark.updatePosition(this);
                    placemark.drawHalo(this, canvas, pixelRadius);
                }
            }

            // Now draw the place marker
            placemark.drawIcon(canvas, bounds, this, drawShadowOnly);
        }

        // Draw the default pin, if the user was dragging the pin
        if (touchState == STATE_MOVING && defaultPin != null) {

            // the overlay pin takes the place of the default one
            PinOverlay placemark = overlayPinPlacemark;
            if (placemark == null) {
                placemark = defaultPinPlacemark;
            }

            if (placemark != null) {
                placemark
                        .drawPin(canvas, bounds, this, 0, DRAG_OFFSET_Y, false);
            }
        }
    }

    public void setBounds(BoundingBox bounds) {
        this.bounds = bounds;
    }
    public void setPoiListener(
            MapView.POIExtractionCallbackListener poiListener) {
        this.poiListener = poiListener;
    }
    public void setUserParameterListener(
            MapView.UserParameterCallbackListener userParameterListener) {
        this.userParameterListener = userParameterListener;
    }
    public void setPoiLayer(POILayer poiLayer) {
        this.poiLayer = poiLayer;
    }
 
    public void setOverlayPin(Pin pin) {
        if (pin != null) {

            // Pin type 12 keeps its own image
            if (pin.getPinType() != 12) {
                pin.setPinImage(getParent()
                        .getPinImage(pin.getPinType() - 1));
            }
            overlayPin = pin;
            overlayPinPlacemark = new PinOverlay(overlayPin);
        }
        else {
            overlayPinPlacemark = null;
            overlayPin = null;
        }
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }
 
    /**
     * Hands the given pins to the loader's releaseMissing.
     */
    public void addPinsToQueue(Vector pins) {
        getPinLoader().releaseMissing(pins);
    }
    public void setPinListener(PoiTileLayer pinListener) {
        this.pinListener = pinListener;
    }
    public void setPinFilter(MapSource pinFilter) {
        this.pinFilter = pinFilter;
    }
    /**
     * On a cache hit the tile's entry is reactivated. On a miss pendingPins is opened around
     * extractPois, so addPin accepts and collects pins through the filter, then the list is cached
     * under the tile and the window is closed.
     */
    public synchronized void loadPins(TileState tile, byte[] data) {
        PinCacheEntry cacheObject = getPinLoader().get(tile);
        if (cacheObject != null) {
            if (!cacheObject.isActive()) {
                cacheObject.activate();
            }
        }
        else {
 
            pendingPins = new Vector();
            getTileSource().extractPois(
                    poiListener, poiLayer, data);

            getPinLoader().put(tile, pendingPins);
            pendingPins = null;
        }
    }
    /**
     * Centers and then zooms to the pin, returning false for an unknown id. It does not change
     * which pin is selected.
     */
    public boolean selectPinAndCenter(int id, int zoomLevel, boolean animate) {
        PinOverlay placemark = getPinPlacemark(id);
        if (placemark == null)
            return false;

        // first center the pin and then zoom.
        setCenter(placemark.getLatitude3(), placemark.getLongitude3(), true, animate);

        setZoom(zoomLevel, false, animate);

        // Repaint map
        onLayerSizeChanged(this, getViewport());
        return true;
    }

    /**
     * Replaces the placemark in the same list slot with a new one built from newPinData. The new
     * one keeps the old id and takes the place's location when present. center then selects and
     * scrolls to it through onPinClicked.
     */
    @Override
    public boolean updatePin(int id, Pin newPinData, boolean center,
            boolean scroll) {
        if (pinFilter != null)
            return false;

        for (int i = 0; i < placemarks.size(); i++) {
            PinRenderer placemark = placemarks.get(i);
            if (placemark.getIndex() != id) {
                continue;
            }

            PinOverlay newPlacemark = new PinOverlay(newPinData);

            // Only types 1..7 are mapped to parent images here, plus type 12 when it has no image.
            if ((newPinData.getPinType() >= 1) &&
                    (newPinData.getPinType() <= 7)) {
                newPinData
                        .setPinImage(getParent()
                                .getPinImage(newPinData.getPinType() - 1));
            }
            if (newPinData.getPinType() == 12 &&
                    newPinData.getPinImage() == null) {

                newPinData
                        .setPinImage(getParent()
                                .getPinImage(11));
            }

            Place place = newPinData.getPlace();
            if (place != null) {
                MapLocation location = place.getLocation();
                if (location != null) {
                    newPlacemark.setLatitude2(location.getLatitude());
                    newPlacemark.setLongitude2(location.getLongitude());
                }
            }

            newPlacemark.setIndex(id);
            placemarks.set(i, newPlacemark);

            if (center) {
                onPinClicked(id, scroll);
            }
            return true;
        }

        return false;

    }
    /**
     * Sets the image on the first placemark with the id. It returns false when filtered or not
     * found.
     */
    public boolean setPinImageById(int pinId, PinImage pinImage) {
        if (pinFilter != null)
            return false;

        for (int i = 0; i < placemarks.size(); i++) {
            PinOverlay placemark = (PinOverlay) placemarks.get(i);
            if (placemark.getIndex() == pinId) {
                placemark.setPinImage(pinImage);
                return true;
            }
        }

        return false;
    }
    /**
     * Scroll the map and select the specified pin
     */
    @Override
    public boolean onPinClicked(int id, boolean scroll) {
        if (!canSelect())
            return false;
        PinOverlay currentPlacemark = null;
        for (int i = 0; i < placemarks.size(); i++) {
            currentPlacemark = (PinOverlay) placemarks.get(i);
            if (currentPlacemark.getIndex() == id) {
                break;
            }
             
            currentPlacemark = null;
        }

        if (currentPlacemark != null) {
            // Deselect all pins
            getParent().clearSelection();

            // If the pin exists, animate to and select the pin
            currentPlacemark.setSelected(true);

            scrollToPin(currentPlacemark, false, scroll);
            
            // Traffic layers select the pin without notifying the tile source.
            if (!isTrafficLayer) {
                getTileSource().onPinSelected(id);
            }
            
            // Repaint map
            onLayerSizeChanged(this, getViewport());
            return true;
        }

        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEventLogger.logEvent(event, logTag);
 
        return dispatchTouch(new TouchEventWrapper(event)); 
    }

    /**
     * A fling ends the touch sequence, so a drag finishes at the fling's final event exactly as on
     * an up event.
     */
    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent currentEvent, float velocityX,
            float velocityY) {
        // a fling ends the touch like an up event
        if (SdkConfig2.enableNavigation) {
            DebugLog.log(logTag, "onFling - handling up event.");
        }

        return handleUpEvent(currentEvent);
    }
    /**
     * Automatically compute bounds enclosing all pin coordinates
     * 
     * @param point1
     * @param point2
     * @param autoZoom
     * @return
     */
    public boolean computeBounds(Coordinates point1, Coordinates point2,
            boolean autoZoom) {
        if (placemarks.size() == 0 || !isLayerVisible())
            return false;

        for (int i = 0; i < placemarks.size(); i++) {
            PinOverlay placemark = (PinOverlay) placemarks.get(i);

            double currLat = placemark.getLatitude3();
            double currLon = placemark.getLongitude3();
 
            if (SdkConfig2.enableNavigation) {
                DebugLog.log(logTag, "pin:" + placemark.getPin().getTitle() + " latitude:" + currLat + " longitude:" + currLon);
            }
 
            // Compare against point1
            if (currLat < point1.getLatitude()) {
                point1.setLatitude(currLat);
            }
 
            if (currLat > point2.getLatitude()) {
                point2.setLatitude(currLat);
            }
 
            if (currLon < point1.getLongitude()) {
                point1.setLongitude(currLon);
            }
 
            if (currLon > point2.getLongitude()) {
                point2.setLongitude(currLon);
            }
        }

        // Pad the bounds
        if (autoZoom) {
            Context context =
                    ((InternalContext) (getLtkContext()
                            .getInternalObject())).getContext();

            boolean isPortrait = false;

            int w = context.getResources().getDisplayMetrics().widthPixels;
            int h = context.getResources().getDisplayMetrics().heightPixels;

            if (h > w) {
                isPortrait = true;
            }

            // 1/8 the total difference converted to longitude
            double leftPad = (point2.getLongitude() - point1.getLongitude()) / 8;
            // subtract this from left
            point1.setLongitude(point1.getLongitude() - leftPad);
            // add this to the right
            point2.setLongitude(point2.getLongitude() + leftPad);

            // the total latitude difference
            double topPad = (point2.getLatitude() - point1.getLatitude());

            // Portrait adds a quarter of the latitude span at the top and an eighth at the bottom.
            // Landscape adds a half and a sixth, so a span of 10..20 becomes 8.333..25.
            point2.setLatitude((isPortrait ?
                    (topPad / 4) : (topPad / 2)) + point2.getLatitude());

            // 1/8 (portrait) or 1/6 of the latitude difference at the bottom
            double topAtBottomPad = (isPortrait ? (topPad / 8) : (topPad / 6));
            point1.setLatitude(point1.getLatitude() - topAtBottomPad);
        }

        if (SdkConfig2.enableNavigation) {
            DebugLog.log(logTag, "point1 - lat: " + Double.toString(point1.getLatitude()) + " lon: " + Double.toString(point1.getLongitude()));
            DebugLog.log(logTag, "point2 - lat: " + Double.toString(point2.getLatitude()) + " lon: " + Double.toString(point2.getLongitude()));
        }

        return true;
    }

    /**
     * Zoom to the smallest bounding box surrounding all pins passed in
     * 
     * @param padding padding is the TOP, BOTTOM, LEFT, RIGHT padding
     * @param zoomToCenter passed on to the zoom request
     */
    public boolean zoomToPins(Rectangle padding,
            boolean zoomToCenter) {
        // assign them to the correct internal objects.
        Coordinates point1 = new Coordinates(180.0, 180.0);
        Coordinates point2 = new Coordinates(-180.0, -180.0);

        // A null padding both enables computeBounds' own padding and picks level 15 over 19 for
        // the zoom call.
        if (computeBounds(point1, point2, padding == null)) {
            // Disable any drawing
            suppressDrawing();

            // Animate to that zoom level
            int level = (padding == null) ? 15
                    : 19;
            getParent()
                    .zoomToBounds(point1, point2, padding, false, level, zoomToCenter);

            return true;
        }
        return false;
    }

    /**
     * Scroll the map and select the specified pin
     */
    @Override
    public boolean selectPinByPin(Pin pin, boolean scroll) {
        if (pin == null)
            return false;

        PinOverlay currentPlacemark = null;
        for (int i = 0; i < placemarks.size(); i++) {
            currentPlacemark = (PinOverlay) placemarks.get(i);
            if (currentPlacemark.getPin() == pin) {
                break;
            }
            currentPlacemark = null;
        }

        if (currentPlacemark != null) {
            // Deselect all pins
            getParent().clearSelection();

            // If the pin exists, animate to and select the pin
            currentPlacemark.setSelected(true);

            scrollToPin(currentPlacemark, false, scroll);
            
            if (!isTrafficLayer) {
                getTileSource().onPinSelected(currentPlacemark.getIndex());    
            }
            // Repaint map
            onLayerSizeChanged(this, getViewport());
            return true;
        }

        return false;
    }

    /**
     * Same dispatch as onTouchEvent(MotionEvent), for callers that already hold a wrapper.
     */
    public boolean onTouchEventWrapper(TouchEventWrapper internalTouchEventWrapper) {
        MotionEvent event = internalTouchEventWrapper.getMotionEvent();
        MotionEventLogger.logEvent(event, logTag + " - onTouchEvent()");
 
        return dispatchTouch(internalTouchEventWrapper);
    }

    /**
     * Add pin at a given location
     * 
     * @param x
     * @param y
     * @param scrollToPin true to add the pin without asking the listener
     *        and without animation
     */
    public int addPinAtLocation(int x, int y, boolean scrollToPin) {

        int retVal = -1;
        double[] coords = new double[2];
        getProjection().screenToLatLon(x, y, coords);
 
        boolean animate;
 
        // Create location
        MapLocation location = new MapLocation();
        location.setLatLon(coords[0], coords[1]);

        if (scrollToPin || !getTileSource().onPinDropEvent(x, y)) {
            // Removing the previous tapped pin first keeps at most one pin from this path at a
            // time.
            if (tappedPinId != -1) {
                removePin(tappedPinId);
            }

            Place place = new Place(null, location);
            Pin pin = new Pin(4, place, true);
            retVal = addPin(pin, true, false, !scrollToPin);
            tappedPinId = retVal;
            pin.setPOILayer(poiLayer);
            PinOverlay plcmnt = getPinPlacemark(retVal);
            animate = (scrollToPin) ? false : true;
            // The bubble-only scroll path is used, so the map is nudged rather than recentered.
            scrollToPin(plcmnt, true, animate);
            // Starts an address lookup for the new pin, then tells the tile source it was dropped.
            refreshPin(retVal);

            getTileSource().onPinDropped(retVal);
        }

        return retVal;
    }

    @Override
    public void drawSelected(Canvas canvas, Rectangle bounds, boolean drawShadowOnly) {
        if (canSelect() && isLayerVisible()) {
            for (int i = 0; i < placemarks.size(); i++) {
                PinRenderer placemark = placemarks.get(i);
                if (placemark.isSelected() && touchState == STATE_NONE) {
                    placemark.drawIcon(canvas, bounds, this, drawShadowOnly);
                    return;
                }
            }
            return;
        }
    }

    /**
     * Starts an address lookup for the pin with the id and reports whether it exists.
     */
    boolean refreshPin(int id) {
        boolean found = false;
        for (int i = 0; i < placemarks.size(); i++) {
            PinOverlay placemark = (PinOverlay) placemarks.get(i);
            if (placemark.getIndex() == id) {
                placemark.requestAddress(this);
                found = true;
                break;
            }
        }
        return found;
    }

    @Override
    protected boolean hitsPin(int x, int y) {
        boolean inPin = false;
        int id = getActivePinIndex();
        if (id != -1) {
            PinOverlay placemark = getPinPlacemark(id);
            if (placemark != null) {
                Rectangle rect = new Rectangle();
                // only part of the height counts when the bounds were not filled
                if (!placemark.computeBubbleBounds(this, rect)) {
                    rect.setHeight(rect.getHeight() * 3 / 4);
                }
                if (rect.isPointInRectangle(x, y)) {
                    inPin = true;
                }
            }
        }
        return inPin;
    }

    /**
     * Returns true whenever there is no filter, even if no pin of that type exists.
     */
    public boolean setPinImageByType(int pinType, PinImage pinImage) {
        boolean updated = false;
        if (pinFilter == null) {
            for (int i = 0; i < placemarks.size(); i++) {
                PinOverlay placemark = (PinOverlay) placemarks.get(i);
                if (placemark.getPin().getPinType() == pinType) {
                    placemark.setPinImage(pinImage);
                }
            }
            updated = true;
        }
        return updated;
    }

    @Override
    public boolean onLongPress(MotionEvent event) {
        boolean handled = false;
        if (SdkConfig2.enableNavigation) {
            MotionEventLogger.logEvent(event, logTag + " - onLongPress()");
        }
        if (touchState == STATE_PRESSED) {
            PinOverlay placemark = getPinPlacemark(selectedPinId);
            if (placemark != null) {
                Pin pin = placemark.getPin();
                if (pin != null) {
                    boolean dragAllowed = getTileSource().onPinDragRequest(selectedPinId);
                    if (!pin.isDropPin() && !dragAllowed) {
                        resetTouchState();
                        if (SdkConfig2.enableNavigation) {
                            DebugLog.log(logTag, "onLongPress event occurred. Movement is NOT ALLOWED on this pin.");
                        }
                    } else {
                        draggedPinId = selectedPinId;
                        // The pre-drag position is saved before the pin moves, so an up event or
                        // cancelDrag can restore it.
                        fillPinCoords(draggedPinId, originalCoords);
                        touchState = STATE_MOVING;
                        double[] coords = new double[2];
                        getProjection().screenToLatLon((int) event.getX(), (int) event.getY(), coords);
                        movePinTo(draggedPinId, coords);
                        updateDraggedPinPosition((int) event.getX(), (int) event.getY());
                        onLayerSizeChanged(this, getViewport());
                        if (SdkConfig2.enableNavigation) {
                            DebugLog.log(logTag, "onLongPress event occurred. Moving the pin!");
                        }
                        handled = true;
                    }
                }
            }
        } else if (!isTrafficLayer && isNbiLayer) {
            addPinAtLocation((int) event.getX(), (int) event.getY(), false);
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX,
            float distanceY) {
        MotionEventLogger.logEvent(downEvent, logTag + " - onScroll(e1)");
        MotionEventLogger.logEvent(currentEvent, logTag + " - onScroll(e2)");
        if (touchState == STATE_MOVING) {
            PinOverlay placemark = getPinPlacemark(selectedPinId);
            if (placemark != null && placemark.getPin() != null) {
                int[] xy = new int[2];
                getProjection().latLonToCenteredPixel(placemark.getLatitude3(), placemark.getLongitude3(), xy);
                xy[0] = (int) (xy[0] - distanceX);
                xy[1] = (int) (xy[1] - distanceY);
                double[] coords = new double[2];
                getProjection().screenToLatLon(xy[0], xy[1], coords);
                movePinTo(draggedPinId, coords);
                updateDraggedPinPosition(xy[0], xy[1]);
                onLayerSizeChanged(this, getViewport());
            }
        } else if (SdkConfig2.enableNavigation) {
            DebugLog.log(logTag, "--------------------- SCROLL EVENT NOT HANDLED ---------------");
        }
        return false;
    }

    @Override
    public void onSelectedPinTap(int x, int y) {

        // Check if it is a look up of the pin's location
        if (hitsPin(x, y)) {
            int id =
                    getActivePinIndex();
            draggedPinId = -1;
            if (SdkConfig2.enableNavigation) {
                DebugLog.log(logTag, "onSingleTapConfirmed() - Click in bubble");
            }

            if (!isTrafficLayer) {
                getTileSource().onPinSelected(id);
            }
            else {
                getTileSource().showIncident(
                        new TrafficIncident(
                                ((TrafficPin) getPinAt(id))
                                        .getSourcePlace()));
            }
        }
        else {
            resetTouchState();
        }
    }
    /**
     * Returns true here. It gates onPinClicked and drawSelected.
     */
    protected boolean canSelect() {
        return true;
    }
    /**
     * Removes the first placemark with the id and returns at once, so the cached count stays valid
     * for the loop.
     */
    public boolean removePin(int id) {
        if (pinFilter != null)
            return false;

        int pinCount = placemarks.size();
        if (id == -1 || pinCount == 0) {
            if (SdkConfig2.enableNavigation) {
                DebugLog.log(logTag, "removePin() - mPlacemarkCollection is empty or pin ID is undefined " + Integer.toString(id));
            }
            return false;
        }

        if (SdkConfig2.enableNavigation) {
            DebugLog.log(logTag, "removePin() - trying to remove pin " + Integer.toString(id));
        }

        for (int i = 0; i < pinCount; i++) {
            PinRenderer placemark = placemarks.get(i);

            if (placemark.getIndex() == id) {
                releasePinAt(i);
                placemarks.removeAt(i);

                // Repaint map
                onLayerSizeChanged(this, getViewport());
                return true;
            }
        }

        return false;
    }
    @Override
    public boolean onShowPress(MotionEvent event) {
        MotionEventLogger.logEvent(event, logTag + " - onShowPress()");

        if (touchState > STATE_NONE) {
            DebugLog.log(logTag, "onShowPress event occurred.");
            return true;
        }

        return false;
    }
    @Override
    public Pin getPinAt(int id) {
        Pin pin = null;

        if (SdkConfig2.enableNavigation) {
            DebugLog.log(logTag, "getPin() - trying to retrieve pin with id " + id);
        }

        PinOverlay currentPlacemark = getPinPlacemark(id);
        if (currentPlacemark != null) {
            pin = currentPlacemark.getPin();
            if (SdkConfig2.enableNavigation) {
                DebugLog.log(logTag, "getPin() - Returning pin:  " + pin.toString());
            }
        }

        return pin;
    }
    @Override
    public boolean isVisible() {
        return isLayerVisible();
    }
    /**
     * Returns the id after pinId in list order, the first id for -1, and -1 for an empty list, the
     * last pin or an unknown id. For example, with ids [5,9,12], 9 gives 12, 12 gives -1 and -1
     * gives 5.
     */
    public int getNextPinId(int pinId) {
        int pinCount = placemarks.size();

        // If there are no pins to process, don't even bother trying to find
        // next
        if (pinCount == 0) {
            return -1;
        }

        // pinId -1 means get the first pin from the list
        if (pinId != -1) {
            PinRenderer pm = null;
            boolean processNextPin = false;
            for (int i = 0; i < pinCount; i++) {
                pm = placemarks.get(i);

                // If this is where the pinId was found
                if (processNextPin) {
                    return pm.getIndex();
                }

                if (pm.getIndex() == pinId) {
                    processNextPin = true;
                }

            }
            // pinId was not found or it was the last one in the list
            pinId = -1;
        }
        else {
            pinId = placemarks.get(0).getIndex();
        }

        return pinId;
    }
    /**
     * @return the poiLayer
     */
    public POILayer getPoiLayer() {
        return poiLayer;
    }
    /**
     * Mirror of getNextPinId. With ids [5,9,12], 9 gives 5, 5 gives -1 and -1 gives 12.
     */
    public int getPreviousPinId(int pinId) {
        int pinCount = placemarks.size();
        // If there are no pins to process, don't even bother trying to find
        // prev
        if (pinCount == 0) {
            return -1;
        }

        // pinId -1 means get the last pin from the list
        if (pinId != -1) {
            PinRenderer pm = null;
            boolean processNextPin = false;
            for (int i = pinCount - 1; i >= 0; i--) {
                pm = placemarks.get(i);

                // If this is where the pinId was found
                if (processNextPin) {
                    return pm.getIndex();
                }

                if (pm.getIndex() == pinId) {
                    processNextPin = true;
                }

            }

            // pinId was not found or it was the first one in the list
            pinId = -1;
        }
        else {
            pinId = placemarks.get(pinCount - 1).getIndex();
        }

        return pinId;
    }
    /**
     * @return the pinListener
     */
    public PoiTileLayer getPinListener() {
        return pinListener;
    }
    /**
     * Tests the event position against the selected pin's bubble through hitsPin.
     */
    public boolean isTouchOnPin(MotionEvent event) {
        int[] xy = { (int) event.getX(), (int) event.getY() };

        return hitsPin(xy[0], xy[1]);
    }
    /**
     * @return the pinFilter
     */
    public MapSource getPinFilter() {
        return pinFilter;
    }
    public BoundingBox getBounds() {
        return bounds;
    }
    public MapView.UserParameterCallbackListener getUserParameterListener() {
        return userParameterListener;
    }
    public int getMode() {
        return mode;
    }
    public Object getUserObject() {
        return userObject;
    }
    /**
     * The capacity is twice the zoom at first use, for example zoom 14 gives 28. Later zoom
     * changes do not resize it.
     */
    PinLoader getPinLoader() {
        if (pinLoader == null) {
            PinLayerController mapView = getParent();
            int max = mapView.getZoomLevel() * 2;
            pinLoader = new PinLoader(this, max);
        }
        return pinLoader;
    }

    public int getPinCount() {
        return placemarks.size();
    }

    /**
     * Unfiltered layers drop all pins when data changes. Filtered layers keep theirs.
     */
    public void onDataChanged() {
        if (pinFilter == null) {
            clearPins();
        }
    }
    /**
     * Remove all pins
     */
    public void clearPins() {
        // Remove all pins that are currently being shown on screen
        for (int i = 0; i < placemarks.size(); i++) {
            releasePinAt(i);
        }
        placemarks.clear();

        onLayerSizeChanged(this, getViewport());

        if (pinListener != null) {
            getPinLoader().clear();
        }
    }
    /**
     * Each call starts a new Timer whose RedrawTimerTask runs after 500 ms. Because the flag is
     * static, every PinLayer stops drawing meanwhile.
     */
    public void suppressDrawing() {
        drawSuppressed = true;
        // set the redraw timer
        Timer redrawTimer = new Timer();
        redrawTimer.schedule(new RedrawTimerTask(this),
                SUPPRESS_DELAY_MS);
    }

    /**
     * Cancels any drag actions.
     * Remove necessity of using internal methods in custom pins code for
     * cancelling drag.
     */
    public void cancelDrag() {
        movePinTo(draggedPinId, originalCoords);
        // Repaint map
        onLayerSizeChanged(this, getViewport());

        touchState = STATE_NONE;
        draggedPinId = -1;
        selectedPinId = -1;
    }

    public int getDisplayCount() {
        return placemarks.size();
    }

    @Override
    protected void onHide() {

        for (int i = 0; i < placemarks.size(); i++) {
            placemarks.get(i).setSelected(false);
        }

        // Repaint map
        onLayerSizeChanged(this, getViewport());

    }

    @Override
    protected Pin getActivePin() {
        int id = getActivePinIndex();
        return ((id == -1) ? null : getPinAt(id));
    }

    @Override
    protected int getActivePinIndex() {
        // Go through the pin placemarks.
        for (int i = 0; i < placemarks.size(); i++) {

            PinRenderer checkPlacemark = placemarks.get(i);

            // Return the id of the first selected pin
            if (checkPlacemark.isSelected()) {
                return checkPlacemark.getIndex();
            }
        }

        // Return -1, nothing selected
        return -1;
    }

    /**
     * Force a refresh of pin data
     */
    public void reloadPins() {
        if (pinListener != null) {
            getPinLoader().reset();
            onDataChanged();
        }
    }

    /** In pinch mode the halo radius follows the pinch scale. */
    private boolean isScaleEnabled() {
        return isPinchActive() && getScaleController() != null;
    }

    /**
     * Called only after isScaleEnabled returned true, which checked that the controller was
     * non-null.
     */
    private float getScaleSource() {
        return getScaleController().getScale();
    }
}
