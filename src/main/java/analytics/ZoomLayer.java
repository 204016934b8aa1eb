/*
 * Map overlay of three buttons, zoom in, traffic and zoom out, drawn at the bottom-right of the
 * viewport. The parent layer is the TileMapControl: its zoom range and traffic state set the
 * buttons' looks through updateButtons, and taps on the buttons change that state. A gesture is
 * armed when a touch lands on a visible button, which stores a copy of the event in downEvent.
 * Later callbacks act only while downEvent is set, and most clear it when they finish.
 * getTouchedButton only considers buttons whose sprite reports visible, which draw sets.
 */
package analytics;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Rectangle;

public class ZoomLayer extends MapLayer3 {
  private static final String TAG = "ZoomLayer";
  private static final int BUTTON_NONE = 0;
  private static final int BUTTON_ZOOM_OUT = 2;
  private static final int BUTTON_ZOOM_IN = 1;
  private static final int BUTTON_TRAFFIC = 3;
  /**
   * SPACING is the gap between neighbouring buttons and MARGIN the gap to the viewport's right and
   * bottom edges.
   */
  private static final int SPACING = 2;
  private static final int MARGIN = 4;
  private static final int PADDING = 4;
  protected MotionEvent downEvent;
  protected boolean zoomButtonsEnabled = true;
  protected boolean trafficButtonEnabled = true;
  protected TileMapControl mapState;
  private BitmapSprite zoomOutButton;
  private BitmapSprite zoomInButton;
  private ToggleSprite trafficButton;

  protected ZoomLayer(LTKContext ltkContext, String layerName, MapLayer3 parent, MapViewState settings) {
    super(ltkContext, layerName, parent, settings);
    // The parent must be a TileMapControl; any other MapLayer3 fails this cast.
    this.mapState = ((TileMapControl)parent);
    ResourceCache localResourceCache = getResourceLoader();
    this.zoomOutButton = new BitmapSprite(localResourceCache, 2, "zoomout.png", "zoomout_disabled.png", "zoomout_hot.png");
    this.zoomInButton = new BitmapSprite(localResourceCache, 1, "zoomin.png", "zoomin_disabled.png", "zoomin_hot.png");
    this.trafficButton = new ToggleSprite(localResourceCache, 3, "traffic_show.png", "traffic_hide.png", "traffic_disabled.png", "traffic_hot.png");
    updateButtons();
  }

  private boolean isButtonHit(int buttonhit, MotionEventWrapper motionevent) {
    boolean hitTest = false;
    Rectangle mRect = new Rectangle();
    MotionEvent mEvent = motionevent.getEvent();

    // Unlike getTouchedButton, this ignores visibility and uses Rectangle's own point test;
    // BUTTON_NONE or any other value gives false.
    if (buttonhit == BUTTON_ZOOM_IN) {
      mRect.set(zoomInButton.getLeft(), zoomInButton.getTop(),
          zoomInButton.getLeft()+zoomInButton.getWidth(), zoomInButton.getTop() + zoomInButton.getHeight());
      if (mRect.isPointInRectangle((int)mEvent.getX(), (int)mEvent.getY())) {
        hitTest = true;
      }
    } else if (buttonhit == BUTTON_ZOOM_OUT) {
      mRect.set(zoomOutButton.getLeft(), zoomOutButton.getTop(),
          zoomOutButton.getLeft()+zoomOutButton.getWidth(), zoomOutButton.getTop() + zoomOutButton.getHeight());
      if (mRect.isPointInRectangle((int)mEvent.getX(), (int)mEvent.getY())) {
        hitTest = true;
      }
    } else if (buttonhit == BUTTON_TRAFFIC) {
        mRect.set(trafficButton.getLeft(), trafficButton.getTop(),
            trafficButton.getLeft()+trafficButton.getWidth(), trafficButton.getTop() + trafficButton.getHeight());
        if (mRect.isPointInRectangle((int)mEvent.getX(), (int)mEvent.getY())) {
          hitTest = true;
        }
    }
    return hitTest;

  }

  private int getTouchedButton(MotionEventWrapper motionevent) {
    int touchedButton = BUTTON_NONE;
    Rect mRect = new Rect();
    Rect mBounds = new Rect();
    MotionEvent mEvent = motionevent.getEvent();
    int mx = (int) mEvent.getX();
    int my = (int) mEvent.getY();
    // A zero-size rectangle at the touch point. Rect.intersect requires strict overlap, so only
    // points strictly inside a button hit it: a button at left 100 with width 40 catches x from
    // 101 to 139.
    mBounds.set(mx, my, mx, my); //Rect(int left, int top, int right, int bottom)

    mRect.set(zoomInButton.getLeft(), zoomInButton.getTop(),
        zoomInButton.getLeft()+zoomInButton.getWidth(), zoomInButton.getTop() + zoomInButton.getHeight());
    // Buttons are checked in the order zoom in, zoom out, traffic, and hidden buttons are skipped.
    // intersect also shrinks mRect, which is why it is set again before each test.
    if (zoomInButton.isVisible() && mRect.intersect(mBounds)) {
      touchedButton = BUTTON_ZOOM_IN;

    } else {
      mRect.set(zoomOutButton.getLeft(), zoomOutButton.getTop(),
          zoomOutButton.getLeft()+zoomOutButton.getWidth(), zoomOutButton.getTop() + zoomOutButton.getHeight());
      if (zoomOutButton.isVisible() && mRect.intersect(mBounds)) {
        touchedButton = BUTTON_ZOOM_OUT;

      } else {
        mRect.set(trafficButton.getLeft(), trafficButton.getTop(),
            trafficButton.getLeft()+trafficButton.getWidth(), trafficButton.getTop() + trafficButton.getHeight());
        if (trafficButton.isVisible() && mRect.intersect(mBounds)) {
          touchedButton = BUTTON_TRAFFIC;

        }
      }
    }
    return touchedButton;
  }

  private void updateButtons() {
    int curZoom = mapState.getCurrentZoom();
    int minZoom = mapState.getMinZoom();
    int maxZoom = mapState.getMaxZoom();

    if (zoomButtonsEnabled) {
      // Zoom in goes out of normal state at the maximum level and zoom out at the minimum. With
      // range 2 to 18 at level 18, only zoom out stays normal.
      zoomInButton.setNormalState(curZoom != maxZoom);
      zoomOutButton.setNormalState(curZoom != minZoom);
    }
    if (this.trafficButtonEnabled) {
      // With the button enabled, its state follows the map's traffic flag: normal when shown, off
      // when hidden. With the button disabled it gets the alternate state. Either way this
      // replaces any focus state set by onScrollEvent.
      trafficButton.setState(mapState.isTrafficEnabled() ? BitmapSprite.STATE_NORMAL : ToggleSprite.STATE_OFF);
    } else {
      trafficButton.setState(BitmapSprite.STATE_ALTERNATE);
    }

  }

  @Override
  public void draw(Canvas canvas, Rectangle box, boolean flag)
  {
    if (!isEnabled())
      return;

    int curZoom = mapState.getCurrentZoom();
    int minZoom = mapState.getMinZoom();
    int maxZoom = mapState.getMaxZoom();

    Rectangle bounds = getViewport();
    DebugLog2.logString("ZoomLayer.draw(rectangle)",bounds.toString());
    int w = bounds.getWidth();
    int h = bounds.getHeight();

    // buttons are laid out right to left from the bottom-right corner
    int xoff = w - MARGIN;
    // Worked layout for a 480 by 800 viewport with 40-pixel square buttons: zoom in sits at x 436,
    // y 756, traffic at x 394 and zoom out at x 352. Each step moves left by a width plus SPACING.
    int yoff = h - MARGIN;

    if (zoomButtonsEnabled) {
      xoff -= zoomInButton.getWidth();
      zoomInButton.translate(xoff, yoff - zoomInButton.getHeight());

      // The state is recomputed each frame, so a zoom change made elsewhere shows without
      // updateButtons. isNormalState avoids setting a state that is already normal.
      if (curZoom == maxZoom) {
        zoomInButton.setNormalState(false);

      } else if (!zoomInButton.isNormalState()){
        zoomInButton.setNormalState(true);
      }
      zoomInButton.setVisible(true);
      zoomInButton.draw(canvas);
    }

    if (trafficButtonEnabled) {
      // SPACING is subtracted even when the zoom buttons are off, so traffic then sits SPACING
      // further in: at width 480 its left edge is 434, not 436.
      xoff -= trafficButton.getWidth() + SPACING;
      trafficButton.translate(xoff, yoff - trafficButton.getHeight());
      trafficButton.setVisible(true);
      trafficButton.draw(canvas);
    }

    if (zoomButtonsEnabled) {
      xoff -= zoomOutButton.getWidth() + SPACING;
      zoomOutButton.translate(xoff, yoff - zoomOutButton.getHeight());

      if (curZoom == minZoom) {
        zoomOutButton.setNormalState(false);
      } else if (!zoomOutButton.isNormalState()){
        zoomOutButton.setNormalState(true);
      }
      zoomOutButton.setVisible(true);
      zoomOutButton.draw(canvas);
    }
  }

  public void setZoomButtonsEnabled(boolean enabled) {
    this.zoomButtonsEnabled = enabled;
  }

  @Override
  public boolean onDown(MotionEvent event) {
    boolean success;
    if (isEnabled()) {
      int touchedButton = getTouchedButton(new MotionEventWrapper(event));
      if (touchedButton != BUTTON_NONE) {
          // MotionEvent.obtain copies the event, since the framework may recycle the one it passed
          // in; the copy arms the later gesture callbacks.
          downEvent = MotionEvent.obtain(event);
          success = true;
      } else {
          downEvent = null;
          success = false;
      }
    } else {
      success = false;
    }
    return success;
  }

  @Override
  public boolean onKeyEvent(MotionEventWrapper motionevent)
  {
    if (!isEnabled())
      return false;
    MotionEvent mEvent = motionevent.getEvent();
    boolean success = false;
    // DOWN repeats onDown, while MOVE and UP matter only for a gesture that started on a button.
    // None of these branches zooms or toggles traffic; that happens in onSingleTapUp,
    // onTouchCancel and onFlingEvent.
    switch(mEvent.getAction()) {
    case MotionEvent.ACTION_DOWN:
        if (SdkConfig2.enableNavigation) {
          DebugLog2.logString("ZoomLayer", "onTouchEvent(ACTION_DOWN) - x: " + Integer.toString((int)mEvent.getX())
              + " y: " + Integer.toString((int)mEvent.getY()));
        }
        int mButton = getTouchedButton(motionevent);
        if (mButton != BUTTON_NONE) {
            downEvent = MotionEvent.obtain(mEvent);
            success = true;
        } else {
            downEvent = null;
        }
        break;

    case MotionEvent.ACTION_MOVE:
        if (downEvent != null) {
            if (SdkConfig2.enableNavigation) {
              DebugLog2.logString("ZoomLayer", "onTouchEvent(ACTION_MOVE) - x: " + Integer.toString((int)mEvent.getX())
                  + " y: " + Integer.toString((int)mEvent.getY()));
            }
            int mButtonHit = getTouchedButton(motionevent);
            // If the finger slid off every button, the states are refreshed from the map and the
            // gesture stays armed; staying on a button just consumes the move.
            if (!isButtonHit(mButtonHit, motionevent)) {
                updateButtons();
                onLayerSizeChanged(this, getViewport());
            } else {
                success = true;
            }
        }
        break;

    case MotionEvent.ACTION_UP:
        if (downEvent != null) {
            if (SdkConfig2.enableNavigation) {
              DebugLog2.logString("ZoomLayer", "onTouchEvent(ACTION_UP) - x: " + Integer.toString((int)mEvent.getX())
                  + " y: " + Integer.toString((int)mEvent.getY()));
            }
            // Lifting the finger ends the gesture: the states are refreshed, downEvent is cleared
            // and the event is consumed whether or not the finger is still on a button.
            updateButtons();
            downEvent = null;
            onLayerSizeChanged(this, getViewport());
            success = true;
        }
        break;

    default:
        break;
    }

    return success;
  }

  public void refresh2() {
    updateButtons();
  }

  public void setTrafficButtonEnabled(boolean enabled) {
    this.trafficButtonEnabled = enabled;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent motionevent)
  {
    boolean flag = false;

    if (downEvent == null)
        return flag;

    MotionEventWrapper motionEventWrapper = new MotionEventWrapper(motionevent);
    int touchedButton = getTouchedButton(motionEventWrapper);
    int curZoom = mapState.getCurrentZoom();
    int minZoom = mapState.getMinZoom();
    int maxZoom = mapState.getMaxZoom();

    // Zoom steps by one level and only inside the map's range, so at level 18 with maximum 18 zoom
    // in does nothing. The traffic button flips traffic visibility and sets the POI layer to the
    // opposite of the incidents flag.
    if (touchedButton == BUTTON_ZOOM_IN) {
      if (curZoom < maxZoom) {
        mapState.setZoom(curZoom + 1, true, true);
      }
    } else if (touchedButton == BUTTON_ZOOM_OUT) {
      if (curZoom > minZoom) {
        mapState.setZoom(curZoom - 1, true, true);
      }
    } else if (touchedButton == BUTTON_TRAFFIC) {
      mapState.setTrafficVisible(!mapState.isTrafficEnabled(), true);
      mapState.setPoiLayerVisible(!mapState.isTrafficIncidentsEnabled(), true);

    }
    updateButtons();
    onLayerSizeChanged(this, getViewport());
    downEvent = null;
    // Consumed even when the tap landed off every button, as long as a gesture was armed.
    return true;
  }

  @Override
  public boolean onScrollEvent(MotionEvent motionevent)
  {
    boolean flag = false;
    if (SdkConfig2.enableNavigation && downEvent != null) {
      DebugLog2.logString("ZoomLayer", "onShowPress() - mDownEvent: " + downEvent.toString());
    }

    // A zoom button not in normal state, such as zoom in at the maximum level, is not highlighted,
    // while traffic always is. Any armed gesture returns true, on a button or not.
    if (downEvent != null) {
      int touchedButton = getTouchedButton(new MotionEventWrapper(motionevent));
        // show the touched button in its pressed state
        if ((touchedButton == BUTTON_ZOOM_IN) && (zoomInButton.isNormalState())) {
           zoomInButton.setState(BitmapSprite.STATE_FOCUS);
        } else if ((touchedButton == BUTTON_ZOOM_OUT) && (zoomOutButton.isNormalState())) {
        zoomOutButton.setState(BitmapSprite.STATE_FOCUS);
        } else if (touchedButton == BUTTON_TRAFFIC) {
        trafficButton.setState(BitmapSprite.STATE_FOCUS);
        }
        onLayerSizeChanged(this, getViewport());
        flag = true;
    }

    return flag;
  }

  @Override
  public boolean onTouchCancel(MotionEvent motionevent)
  {
    boolean flag = false;
    if (SdkConfig2.enableNavigation) {
        DebugLog2.logString("ZoomLayer","onSingleTapConfirmed()");
    }
    // Does the same actions as onSingleTapUp, with three differences: it runs only while the layer
    // is enabled, it skips onLayerSizeChanged, and the POI layer follows the traffic flag read
    // after the toggle. Returns true only when a button was touched.
    if (isEnabled()) {
      if (downEvent != null) {
        int touchedButton = getTouchedButton(new MotionEventWrapper(motionevent));
        int curZoom = mapState.getCurrentZoom();
        int minZoom = mapState.getMinZoom();
        int maxZoom = mapState.getMaxZoom();
        if (touchedButton == BUTTON_ZOOM_IN) {
          if (curZoom < maxZoom) {
            mapState.setZoom(curZoom + 1, true, true);
          }
        } else if (touchedButton == BUTTON_ZOOM_OUT) {
          if (curZoom > minZoom) {
            mapState.setZoom(curZoom - 1, true, true);
          }
        } else if (touchedButton == BUTTON_TRAFFIC) {
            mapState.setTrafficVisible(!mapState.isTrafficEnabled(), true);
            mapState.setPoiLayerVisible(mapState.isTrafficEnabled(), true);

        }
        updateButtons();
        downEvent = null;

        flag = touchedButton != BUTTON_NONE;
      }
    }
    return flag;
  }

  @Override
  public boolean onTouchDown(MotionEvent motionevent) {
    boolean flag = false;
    // While a gesture is armed, this refreshes the button states and consumes the event without
    // clearing downEvent.
    if (downEvent != null) {
      updateButtons();
      onLayerSizeChanged(this, getViewport());
      flag = true;
    }
    return flag;
  }

  @Override
  public boolean onFlingEvent(MotionEvent motionevent) {
    if (downEvent == null) {
      return false;
    }

    int button = getTouchedButton(new MotionEventWrapper(motionevent));
    // A fling that ends off the buttons disarms the gesture and is not consumed.
    if (button == BUTTON_NONE) {
      downEvent = null;
      return false;
    }
    boolean updated = false;
    boolean success = true;
    int curZoom = mapState.getCurrentZoom();
    int minZoom = mapState.getMinZoom();
    int maxZoom = mapState.getMaxZoom();

    // jump two zoom levels if possible, else one
    if (button == BUTTON_ZOOM_IN) {
      // At level 17 with maximum 18, a two-level step to 19 is out of range, so the loop settles
      // on 18. At level 18 neither step fits, updated stays false and nothing is refreshed.
      for (int i = 2; i > 0; i--) {
        if (curZoom + i <= maxZoom) {
          mapState.setZoom(curZoom + i, true, true);
          updated = true;
          break;
        }
      }
    } else if (button == BUTTON_ZOOM_OUT) {
      for (int i = 2; i > 0; i--) {
        if (curZoom - i >= minZoom) {
          mapState.setZoom(curZoom - i, true, true);
          updated = true;
          break;
        }
      }
    }
    if (updated) {
      updateButtons();
      onLayerSizeChanged(this, getViewport());
    }
    downEvent = null;
    // Returns true even for the traffic button, which a fling leaves unchanged.
    return success;
  }

}
