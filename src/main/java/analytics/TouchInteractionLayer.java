/*
 * Turns touch, gesture and key input into map moves on the parent TileMapControl. One-finger drags
 * scroll by the distance between successive motion events. Pinches scale through the scale
 * controller, and on release refresh animates the scale to the nearest whole zoom step. Double
 * taps and key presses step the zoom, and D-pad keys pan by a fraction of the viewport. lastEvent
 * holds a copy of the previous motion event and marks a drag or tap in progress. The animating
 * flag, which FlingAnimationListener2 sets, and pinch-active mode hold off competing gestures.
 * draw paints nothing.
 */
package analytics;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;
import com.evridor.common.data.Rectangle;
import com.evridor.map.android.Pin;
import com.evridor.map.android.POILayer;

public class TouchInteractionLayer extends MapLayer3
{
  private static final String TAG = "InteractiveLayer";
  private static final int FLING_THRESHOLD = 500;
  private InputEventHandler tapDetector;
  private boolean scrolling;
  private MotionEvent lastEvent;
  /**
   * Multiplier for select-event coordinates; the default is 50.
   */
  private int panSensitivity = 50;
  /**
   * Stays at 1 here, so getViewportRect matches the viewport's size.
   */
  private double rectScale = 1D;
  private Coordinates anchorCoordinates = new Coordinates(360, 360);
  private float zoomFactor;
  /**
   * Fraction of the viewport each D-pad press pans. On a 480 px wide viewport, one step moves 24
   * px.
   */
  private double keyPanRatio = 0.05D;
  private boolean keyPressed = false;
  private float downX = 0.0F;
  private float downY = 0.0F;
  boolean animating = false;
  /**
   * Finger span when the current gesture began. Zero means it is unknown.
   */
  private double pinchStartDistance;
  /**
   * Latches true once the span moves past the touch slop, and is reset only when a new gesture
   * starts.
   */
  private boolean pinching = false;
  /**
   * Set when a two-finger gesture starts. It stops one-finger scrolling until the next down event.
   */
  private boolean gestureActive = false;
  /**
   * Makes a pinch clear the parent's pins only once. refresh clears it.
   */
  private boolean zoomAdjusted = false;
  private final ToggleController touchTracker = new ToggleController(new DelegatingRunnable(this));
  private final int touchSlop;

  protected TouchInteractionLayer(LTKContext pLTKContext, String pName, MapLayer3 pParentLayer, MapViewState pLayerState)
  {
    super(pLTKContext, pName, pParentLayer, pLayerState);
    // If the factory fails, tapDetector stays null, and every later use checks for that.
    try {
      this.tapDetector = InputEventHandlerFactory.create();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    AndroidMapHost ahost = (AndroidMapHost)getLtkContext().getInternalObject();
    // The platform's touch slop in pixels, used as the dead zone before a span change counts as a
    // pinch.
    this.touchSlop = ViewConfiguration.get(ahost.getContext()).getScaledTouchSlop();
  }

  private boolean exceedsSlop(PinchEvent pinchEvent)
  {
    double curDist = pinchEvent.getSpan();
    double pinchStartDistance = this.pinchStartDistance;

    // A zero span on either side means no usable measurement, so this is not a pinch.
    if ((curDist == 0.0D) || (pinchStartDistance == 0.0D)) return false;
    // Example: with a slop of 16, a start span of 200 and a current span of 220, the difference of
    // 20 exceeds the slop.
    return Math.abs(curDist - pinchStartDistance) > this.touchSlop;
  }

  private boolean handlePinch(PinchEvent pinchEvent)
  {
    if (!this.animating) {
      // Zero spans and spans equal to the initial span are ignored, as is everything while an
      // animation runs.
      if ((pinchEvent.getSpan() != 0.0F) && (pinchEvent.getSpan() != pinchEvent.getInitialSpan())) {
        PinchState pinchState = getScaleController();
        if (pinchState.onPinchScale(pinchEvent)) {
          // The first time the scale rounds to a non-zero zoom step, the parent's pins are cleared
          // once for this pinch.
          if ((!this.zoomAdjusted) && 
            (MapMath.roundToInt(pinchState.getScale()) != 0))
          {
            TileMapControl parent = (TileMapControl)getParent();
            parent.clearPins();
            this.zoomAdjusted = true;
          }
          onLayerSizeChanged(this, null);
          return true;
        }
      }
    }return false;
  }

  private void clearLastEvent()
  {
    this.lastEvent = null;
  }

  final void zoomOut()
  {
    if ((isPinchActive()) || (this.animating)) {
      return;
    }
    // Setting scrolling makes onDoubleTap ignore taps until the next down event resets it.
    this.scrolling = true;
    int zoom = getCurrentZoom();
    if (zoom > getMinZoom())
    {
      zoom--;
      setZoom(zoom, true, true);
    }
  }

  private void stopMapAnimation()
  {
    MapAnimator mapAnimator = getGestureController();
    if ((mapAnimator != null) && (mapAnimator.isAnimating()))
      mapAnimator.completeAnimationNow();
  }

  public void setPanSensitivity(int percentage)
  {
    this.panSensitivity = percentage;
  }

  @Override
  public void draw(Canvas canvas, Rectangle clip, boolean isDraft)
  {
  }

  public void setAnchorCoordinates(Coordinates anchor)
  {
    this.anchorCoordinates.setLatitude(anchor.getLatitude());
    this.anchorCoordinates.setLongitude(anchor.getLongitude());
  }

  @Override
  public boolean onDown(MotionEvent me)
  {
    // Keeps a copy, since the framework may reuse the event object.
    this.lastEvent = MotionEvent.obtain(me);
    return true;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    if ((isPinchActive()) || (this.animating)) {
      return false;
    }

    stopMapAnimation();

    // A fling needs at least 500 px/s on one axis. Any running animation has already been finished
    // even when the fling is rejected.
    if ((Math.abs(velocityX) < 500.0F) && (Math.abs(velocityY) < 500.0F)) {
      return false;
    }

    TileMapControl parent = (TileMapControl)getParent();
    // The negated velocity is passed to the parent.
    parent.onFocusChange(-velocityX, -velocityY);
    clearLastEvent();
    return true;
  }

  @Override
  public boolean onKeyEvent(MotionEventWrapper touchEvent)
  {
    boolean result = false;
    MotionEvent event = touchEvent.getEvent();
    // Masking with 0xFF drops the pointer-index bits, leaving 0 for down, 1 for up and 2 for move.
    switch (event.getAction() & 0xFF) {
    case 0:
      this.scrolling = false;
      this.gestureActive = false;
      this.touchTracker.turnOn(1);

      // During a pinch, a down event only updates flags and the tracker. It does not start
      // interactive mode or store the down point.
      if (isPinchActive()) {
        return false;
      }

      setInteractive(true);
      this.downX = event.getX();
      this.downY = event.getY();

      MapAnimator mapAnimator = getGestureController();
      if (mapAnimator.isFlingActive()) {
        mapAnimator.cancelAnimations(true);
      }

      return false;
    case 1:
      this.touchTracker.turnOff(1);
      setInteractive(false);

      // Lifting the finger mid-pinch snaps the scale to a whole zoom step.
      if (isPinchActive()) {
        refresh();
      }

      // An up event counts as handled only if a drag or tap was being tracked.
      result = this.lastEvent != null;

      clearLastEvent();

      onLayerSizeChanged(this, null);
      break;
    case 2:
      MapAnimator mapAnimator2 = getGestureController();
      // Moves are skipped during a pinch, and when two fingers are down with no animation running.
      if ((isPinchActive()) || ((event.getPointerCount() == 2) && (!mapAnimator2.isAnimating())))
      {
        return false;
      }

      int xScrollDistance = 0;
      int yScrollDistance = 0;

      if (!this.gestureActive)
      {
        if (this.lastEvent != null)
        {
          float diffX = this.downX - event.getX();
          float diffY = this.downY - event.getY();

          // Any running animation is finished only after the finger has moved more than 5 px from
          // the down point.
          if ((Math.abs(diffX) > 5.0F) || (Math.abs(diffY) > 5.0F))
            stopMapAnimation();
          // The scroll is the previous event minus the current one. A finger moving 10 px to the
          // right gives -10.
          xScrollDistance = (int)(this.lastEvent.getX() - event.getX());

          yScrollDistance = (int)(this.lastEvent.getY() - event.getY());
          scrollBy(xScrollDistance, yScrollDistance, false, true);
        }

      }

      // Every move is stored, even one that did not scroll, so the next delta is measured from
      // this event.
      this.lastEvent = MotionEvent.obtain(event);
      result = true;
    }

    return result;
  }

  @Override
  public boolean onAltEvent(KeyNavigationEvent event)
  {
    KeyEvent keyEvent = event.getKeyEvent();
    int keyCode = keyEvent.getKeyCode();
    int eventType = event.getNavigationType();
    MapTransform transform = getProjection();
    Coordinates center = getCenterCoordinates();

    int[] cXY = new int[2];
    transform.latLonToCenteredPixel(center.getLatitude(), center.getLongitude(), cXY);
    Point lastKeyPosition = new Point(cXY[0], cXY[1]);

    // Navigation types 1 and 3 pan the map, and type 2 releases the key latch.
    if ((eventType == 1) || (eventType == 3))
    {
      Rectangle viewport = getViewport();
      int horizontalDist = (int)(viewport.getWidth() * this.keyPanRatio);
      int verticalDist = (int)(viewport.getHeight() * this.keyPanRatio);

      // The D-pad key codes are 21 left, 22 right, 19 up and 20 down; the center key 23 leaves the
      // position as it is.
      switch (keyCode) {
      case 21:
        lastKeyPosition.setX(lastKeyPosition.getX() - horizontalDist);
        break;
      case 22:
        lastKeyPosition.setX(lastKeyPosition.getX() + horizontalDist);
        break;
      case 19:
        lastKeyPosition.setY(lastKeyPosition.getY() - verticalDist);
        break;
      case 20:
        lastKeyPosition.setY(lastKeyPosition.getY() + verticalDist);
        break;
      case 23:
      }

      double[] lonLatd = new double[2];
      // The shifted center pixel is converted back to coordinates and becomes the new center.
      transform.screenToLatLon(lastKeyPosition.getX(), lastKeyPosition.getY(), lonLatd);
      setCenter(lonLatd[0], lonLatd[1], false, true);
      onLayerSizeChanged(this, getViewport());

      // Only the first key event is forwarded to tapDetector until a type-2 event clears the
      // latch.
      if (!this.keyPressed) {
        this.keyPressed = true;
        if (this.tapDetector != null) this.tapDetector.handleKey(keyEvent);
      }
    }
    else if (eventType == 2) {
      this.keyPressed = false;
    }
    return true;
  }

  @Override
  public boolean onHoverEvent(GestureEvent gestureEvent)
  {
    PinchEvent pinchEvent = gestureEvent.getTouchInfo();
    int action = gestureEvent.getAction();
    switch (action) {
    case 1:
      this.gestureActive = true;
      this.pinching = false;
      // The span at gesture start is stored as the reference for the slop test.
      this.pinchStartDistance = pinchEvent.getSpan();
      break;
    case 2:
    case 3:
      MapAnimator mapAnimator = getGestureController();

      // The |= keeps pinching true once the slop has been exceeded, even if the span later moves
      // back.
      this.pinching |= exceedsSlop(pinchEvent);
      // Pinch mode starts only once the slop is exceeded and no animation runs, and the scale
      // controller is seeded with this sample.
      if ((!isPinchActive()) && (!mapAnimator.isAnimating()) && (this.pinching))
      {
        setInteractive(false);
        setPinchActive(true);
        getScaleController().onPinchUpdate(pinchEvent);
      }

      if (isPinchActive()) {
        handlePinch(pinchEvent);

        // The end action snaps the scale to a whole zoom step.
        if (action == 3)
          refresh();
      }
      else if ((action == 3) && (!this.pinching))
      {
        this.touchTracker.turnOn(2);
        this.touchTracker.turnOff(2);
      }
    }

    return true;
  }

  @Override
  public boolean onTouchDown(MotionEvent e)
  {
    return false;
  }

  @Override
  public boolean onPressEvent(KeyEventWrapper event)
  {
    KeyEvent keyEvent = event.getKeyEvent();
    int unicodeChar = keyEvent.getUnicodeChar();
    TileMapControl parent = (TileMapControl)getParent();
    // Characters 'p' (112) and 'q' (113) step the zoom, and '1' (49) and '3' (51) move the pin
    // selection.
    switch (unicodeChar) {
    case 112:
      int zoomIn = getCurrentZoom();
      if (zoomIn < getMaxZoom())
      {
        zoomIn++;
        setZoom(zoomIn, true, true);
        onLayerSizeChanged(this, getViewport());
      }
      return true;
    case 113:
      int zoomOut = getCurrentZoom();
      if (zoomOut > getMinZoom())
      {
        zoomOut--;
        setZoom(zoomOut, true, true);
        onLayerSizeChanged(this, getViewport());
      }
      return true;
    case 49:
      int pinId = parent.getSelectedPinIndex();
      Pin po = parent.getPinById(pinId);
      if (po == null) return false;
      POILayer layerID1 = po.getPOILayer();
      // Uses the selected pin's POI layer to look up another pin in the parent. A result of -1
      // means no pin, so the selection is kept.
      int poiId1 = parent.getPoiLayerAt(layerID1, pinId);
      if (poiId1 != -1) parent.selectPin(poiId1, true);
      return true;
    case 51:
      int pinId2 = parent.getSelectedPinIndex();
      Pin po2 = parent.getPinById(pinId2);
      if (po2 == null) return false;
      POILayer layerID2 = po2.getPOILayer();
      int poiId2 = parent.getPinTypeInLayer(layerID2, pinId2);
      if (poiId2 != -1) parent.selectPin(poiId2, true);
      return true;
    }
    return false;
  }

  @Override
  public boolean onSelectEvent(TouchEvent event)
  {
    MotionEvent scroll = null;
    scroll = event.getMotionEvent();
    // Select-event coordinates are scaled by panSensitivity. An x of 0.2 at sensitivity 50 scrolls
    // 10 px.
    int xScrollDistance = (int)(scroll.getX() * this.panSensitivity);
    int yScrollDistance = (int)(scroll.getY() * this.panSensitivity);
    scrollBy(xScrollDistance, yScrollDistance, false, true);
    return true;
  }

  @Override
  public boolean onDoubleTap(MotionEvent pEvent)
  {
    if ((isPinchActive()) || (this.animating) || (this.scrolling)) return false;

    boolean result = true;
    MapTransform transform = getProjection();
    double[] anchorXY = new double[2];
    // The pointer count comes from tapDetector when it exists, and from the event otherwise.
    int numPointers = (this.tapDetector != null) ? this.tapDetector.getPointerCount(pEvent) : pEvent.getPointerCount();
    int zoom = getCurrentZoom();
    int xScreen = (int)pEvent.getX();
    int yScreen = (int)pEvent.getY();
    boolean zoomChanged = false;

    // A multi-pointer double tap zooms out one level. A single-pointer double tap zooms in about
    // the tap point and returns at once. At maximum zoom, a single tap changes nothing but still
    // returns true.
    if (numPointers > 1) {
      if (zoom > getMinZoom()) {
        zoom--;
        zoomChanged = true;
      }
    }
    else if (zoom < getMaxZoom())
    {
      setZoomAbout(zoom + 1, true, true, (int)pEvent.getX(), (int)pEvent.getY());
      return result;
    }

    if (zoomChanged) {
      if (numPointers != 1)
      {
        if (this.lastEvent != null) {
          xScreen = (int)this.lastEvent.getX();
          yScreen = (int)this.lastEvent.getY();
        } else {
          xScreen = getCenterX();
          yScreen = getCenterY();
        }
      }

      transform.screenToLatLon(xScreen, yScreen, anchorXY);
      setZoom(zoom, true, true);
    }
    return result;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    return false;
  }

  @Override
  public boolean handleEvent(MotionEventWrapper touchEvent)
  {
    boolean result = false;

    // The raw action is not masked, so only a plain move (2) returns true, and pointer-indexed
    // actions return false.
    switch (touchEvent.getEvent().getAction()) {
    case 2:
      result = true;
    case 0:
    case 1:
    }

    return result;
  }

  /**
   * Centers the scaled viewport on the layer's center. For an 800x600 viewport centered at
   * (400,300) with scale 1, the result is left 0, top 0, 800x600.
   */
  public Rectangle getViewportRect()
  {
    Rectangle result = new Rectangle();
    Rectangle viewport = getViewport();
    int width = (int)(viewport.getWidth() * this.rectScale);
    int height = (int)(viewport.getHeight() * this.rectScale);
    int xC = getCenterX();
    int yC = getCenterY();
    result.setLeft(xC - width / 2);
    result.setTop(yC - height / 2);
    result.setWidth(width);
    result.setHeight(height);
    return result;
  }

  @Override
  public boolean onScrollEvent(MotionEvent event)
  {
    return this.lastEvent != null;
  }

  @Override
  public boolean onFlingEvent(MotionEvent event)
  {
    return this.lastEvent != null;
  }

  public double getRectScale()
  {
    return this.rectScale;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e)
  {
    boolean result = false;
    if (this.lastEvent != null) {
      clearLastEvent();
      result = true;
    }
    return result;
  }

  @Override
  public void refresh()
  {
    // Does nothing during an animation, which also leaves zoomAdjusted set.
    if (this.animating) return;
    PinchState pinchState = getScaleController();
    float h = pinchState.getScale();
    float currentScale = h;
    int rounded = MapMath.roundToInt(currentScale);

    // A scale that rounds to zoom step 0 leaves pinch mode and resets the scale without animating.
    if (rounded == 0) {
      setPinchActive(false);
      pinchState.reset();
    } else {
      float finalScale = MapMath.scaleForZoom(rounded);
      float scaleDelta = finalScale - currentScale;
      // Otherwise it animates by the difference between the rounded step's scale and the current
      // scale, and the listener adds each progress value to the current scale.
      getGestureController().startScaleAnimation(scaleDelta, new FlingAnimationListener2(this, currentScale));
    }

    // Clearing this lets the next pinch clear the pins again.
    this.zoomAdjusted = false;
  }

  public float getZoomFactor()
  {
    return this.zoomFactor;
  }

  public int getPanSensitivity()
  {
    return this.panSensitivity;
  }

  // Lets the scale animation listener run the base-class refresh, bypassing this override.
  void superRefresh()
  {
    super.refresh();
  }
}
