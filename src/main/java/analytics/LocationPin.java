/*
 * Draws the map overlay pin for the current position, as either a fixed icon or an arrow rotated
 * to a heading, chosen by setArrowMode. The overlay becomes active on its first drawIcon. Until
 * then, update and the hit tests do nothing. While active, update either starts an address lookup
 * through AddressLookupListener2, cancels one, or schedules a RefreshTask on a Handler after 3000
 * ms. A reverse-geocode result is written back into the same pin.
 */
package analytics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;

import com.evridor.common.data.Place;
import com.evridor.common.data.Rectangle;
import com.evridor.location.Location;
import com.evridor.map.android.Pin;
import com.evridor.map.android.PinImage;

public class LocationPin extends PinOverlay
{
    private MapLayer3 mapView;
    private float heading;
    private Bitmap gpsBitmap;
    private Bitmap arrowBitmap;
    private boolean active = false;

    private Handler handler = new Handler();
    private Runnable refreshTask = new RefreshTask(this);

    private static final int REFRESH_DELAY_MS = 3000;

    public LocationPin(MapLayer3 mapView)
    {
        super(new Pin(12, new Place(new Location())));
        setIndex(-1001);
        this.mapView = mapView;
        // Both bitmaps come from the map layer's ResourceCache, so the layer must be ready before
        // the pin is built.
        ResourceCache resLoader = this.mapView.getResourceLoader();

        gpsBitmap = resLoader.getBitmap("gps.png");
        arrowBitmap = resLoader.getBitmap("arrow.png");
        Pin pin = this.pin;
        // The tip is put at the bitmap's center, so the icon is centered on the location rather
        // than hanging above it.
        PinImage pinImage = new PinImage(gpsBitmap.getWidth() / 2, gpsBitmap.getHeight() / 2, gpsBitmap);
        pin.setPinImage(pinImage);
        // Starts in plain icon mode (type 4).
        setArrowMode(false);
    }

    public void setHeading(float newHeading)
    {
        heading = newHeading;
    }

    @Override
    public void drawIcon(Canvas canvas, Rectangle rectangle, MapLayer3 mapView, boolean highlighted)
    {
        // 中文：根据当前模式和航向选择实际绘制的定位图标。
        Bitmap newBitmap = gpsBitmap;
        // In arrow mode a new rotated copy of the arrow bitmap is made on every draw. Its size can
        // differ from the source after rotation, so the tip is recomputed below from the new
        // bitmap.
        if (type == 5) {
            Matrix matrix = new Matrix();
            matrix.postRotate(heading);
            newBitmap = Bitmap.createBitmap(arrowBitmap, 0, 0, arrowBitmap.getWidth(), arrowBitmap.getHeight(), matrix, true);
        }
        pin.getPinImage().setImage(newBitmap);
        pin.getPinImage().setTipX(newBitmap.getWidth() / 2);
        pin.getPinImage().setTipY(newBitmap.getHeight() / 2);
        super.drawIcon(canvas, rectangle, mapView, highlighted);
        // This is the only place the pin becomes active besides setActive, so the first successful
        // draw turns on updates and hit testing.
        active = true;
    }

    @Override
    public void requestAddress(MapLayer3 mapView)
    {
        markInvalidPlace(mapView);
        // Placeholder title shown while the lookup runs; AddressLookupListener2 replaces it on
        // success.
        pin.setTitle(mapView.getResourceLoader().getString("pin_getting_address"));
        startReverseGeocode(mapView.getLtkContext(), new AddressLookupListener2(this, mapView));
    }

    public void setActive(boolean activeFlag)
    {
        active = activeFlag;
    }

    /**
     * With updatePosition true, a pending refresh is dropped and a new address lookup starts.
     * Otherwise, with needsGeocode true, a running lookup is cancelled. With both false, a refresh
     * is scheduled. The layer is redrawn in every active case.
     */
    public void update(boolean updatePosition, boolean needsGeocode)
    {
        if(active)
        {
            // The position-changed flag is passed on only when a geocode is requested, so a plain
            // refresh leaves it alone.
            if (needsGeocode)
                super.setPositionChanged(updatePosition);
            if (updatePosition) {
                handler.removeCallbacks(refreshTask);
                requestAddress(mapView);
            } else if (needsGeocode) {
                handler.removeCallbacks(refreshTask);
                cancelGeocode();
            } else {
                // Each call in this branch posts another delayed task without removing the
                // previous one, so repeated calls can queue several refreshes.
                handler.postDelayed(refreshTask, REFRESH_DELAY_MS);
            }
            mapView.onLayerSizeChanged(mapView, null);
        }
    }

    public boolean isActive()
    {
        return active;
    }

    /** Drops a refresh that is still scheduled. */
    void stopRefresh()
    {
        handler.removeCallbacks(refreshTask);
    }

    public boolean isPointInPin(int x, int y)
    {
        // 中文：仅在覆盖层激活时判断触点是否命中定位图标区域。
        if (!active)
            return false;
        // screenPos is filled with the pin's screen point. The hit box then starts at that point
        // minus the tip offset, matching how the icon is drawn.
        computeScreenPosition(mapView, screenPos);
        PinImage pinImage = this.pin.getPinImage();
        // For a 32x32 icon with tip (16,16) at screen point (100,200), the box spans x 84..116 and
        // y 184..216.
        Rectangle rectangle = new Rectangle(screenPos[0] - pinImage.getTipX(), screenPos[1] - pinImage.getTipY(), pinImage.getImage().getWidth(), pinImage.getImage().getHeight());

        return rectangle.isPointInRectangle(x, y);
    }

    public void setArrowMode(boolean mode)
    {
        if (mode == true)
        {
            type = 5;
        } else
        {
            type = 4;
        }
    }


    public boolean isArrowMode()
    {
        return type == 5;
    }

    public boolean isPointInBounds(int x, int y)
    {
        Rectangle rectangle = new Rectangle();
        computeBubbleBounds(mapView, rectangle);
        // Only the top three quarters of the bubble bounds count as a hit. The multiply comes
        // first in integer math, so a height of 41 gives 123/4 = 30.
        rectangle.setHeight(rectangle.getHeight() * 0x3 / 0x4);
        return rectangle.isPointInRectangle(x, y);
    }


}
