package analytics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.evridor.common.data.Rectangle;
import com.evridor.map.android.Pin;

/**
 * Pin class.
 */
public class PinRenderer {
	// Render as a poi
	public static final int TYPE_PIN = 1;
	// Render as a start pin
	public static final int TYPE_START = 2;
	// Render as a end pin
	public static final int TYPE_END = 3;
	// Render as a GPS pin
	public static final int TYPE_GPS = 4;
	// Render as a arrow pin
	public static final int TYPE_ARROW = 5;
	
	// Default is not assigned
	public static final int TYPE_DEFAULT = -1;

	double latitude;
	double longitude;
	boolean selected;
	/**
	 * Screen pixel position [x, y], written by updatePosition and read by the draw methods, so
	 * updatePosition must run before drawing.
	 */
	protected int[] screenPos = new int[2]  ;

	/**
	 * Halo fill alpha out of 255.
	 */
	private int haloAlpha = 64;
	/**
	 * True once anchorPos and computedPos are computed for the current zoom. Cleared when the zoom
	 * bounds change or zooming stops.
	 */
	protected boolean positionResolved;

	protected int[] anchorPos = new int[2];
	protected int[] computedPos = new int[2];
	/**
	 * Set to -1, -1 when not zooming, so the bounds of any later zoom count as new.
	 */
	protected int[] lastViewPos = new int[2];

	// Halo attributes
	protected Pin.HaloAttributes haloAttributes = new Pin.HaloAttributes();

	private Paint paint;
	private DashPathEffect dashEffect;

	int type;
	int index;
	protected PinScreenCache pointCalc;

	public PinRenderer(int type)
	{
		paint = new Paint();
		// Dashes of 5 px on and 5 px off, used only for DASHED halo borders.
		dashEffect = new DashPathEffect(new float[] { 5, 5 }, 0);
		positionResolved = false;
		this.type = type;
		// -1 until setIndex is called.
		index = -1;
		this.pointCalc = new PinScreenCache(this);		
	}

	/**
	 * Returns the icon for the pin type and selection state.
	 * 
	 * @param cache
	 *            Resource cache holding the bitmaps
	 */
	private Bitmap loadIcon(ResourceCache cache) {
		// Selection switches pin icons between blue and red. The GPS and arrow icons are the same
		// in both states, and unknown types fall back to the pin icon.
		Bitmap bitmap = null;
		if (isSelected()) {

			switch (this.type) {
			case TYPE_DEFAULT:
				bitmap = cache.getBitmap("pin_blue.png");
				break;
			case TYPE_START:
				bitmap = cache.getBitmap("pin_blue.png");

				break;
			case TYPE_END:
				bitmap = cache.getBitmap("pin_blue.png");

				break;
			case TYPE_GPS:
				bitmap = cache.getBitmap("gps.png");

				break;
			case TYPE_ARROW:
				bitmap = cache.getBitmap("arrow.png");

				break;
			default:
				bitmap = cache.getBitmap("pin_blue.png");
				break;
			}

		} else {
			switch (this.type) {
			case TYPE_DEFAULT:
				bitmap = cache.getBitmap("pin_red.png");
				break;
			case TYPE_START:
				bitmap = cache.getBitmap("pin_red.png");

				break;
			case TYPE_END:
				bitmap = cache.getBitmap("pin_red.png");

				break;
			case TYPE_GPS:
				bitmap = cache.getBitmap("gps.png");

				break;
			case TYPE_ARROW:
				bitmap = cache.getBitmap("arrow.png");

				break;
			default:
				bitmap = cache.getBitmap("pin_red.png");
				break;
			}
		}
		return bitmap;
	}

	/**
	 * Check to see if a point is within a radius of another point. Avoids
	 * sqrt () by comparing squared distances.
	 * 
	 */
	private boolean isWithinRadius(long centerx, long centery, long radius,
			long x, long y) {
		// Uses long so the squares do not overflow: 50000 * 50000 = 2.5e9 exceeds the int range.
		// The test is strict, so center (0,0), radius 5, point (3,4) gives 25 < 25, which is
		// outside.
		return ((x - centerx) * (x - centerx) + (y - centery) * (y - centery) < radius
				* radius);
	}

	/**
	 * Sets the latitude of the pin.
	 * 
	 * @param latitude_
	 */
	public void setLatitude2(double latitude_) {
		this.latitude = latitude_;
	}

	/**
	 * PinScreenCache reuses the projected pixel position per zoom level, so only pixelToScreen
	 * runs again when neither coordinates nor zoom change.
	 */
	protected void calcScreenPos(double lat, double lon, MapLayer3 layer,
			int[] out) {
		// Uses the PinCalc to update the screen position.
		this.pointCalc.compute(lat, lon, layer, out);
	}

	/**
	 * Sets the index of the pin.
	 * 
	 * @param index
	 *            Index of the pin.
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Core Draw function for pins.
	 * 
	 */
	public void drawIcon(Canvas cvs, Rectangle bounds, MapLayer3 layer,
			boolean select) {
		// Visibility is tested only at the top-left and bottom-right corners. For a 32x32 bitmap
		// at (100,100) these are (84,84) and (116,116), and it is drawn at (84,84). Odd sizes
		// round the half down.
		Bitmap bitmap = this.loadIcon(layer.getResourceLoader());
		ZoomLevelLayer map = ((ZoomLevelLayer) layer.getProjection());
		if (bitmap != null) {
			// Query the corners of the icon
			if (map.isPixelInViewport(
					this.screenPos[0] - bitmap.getWidth() / 2,
					this.screenPos[1] - bitmap.getHeight() / 2) 
					|| 
					map.isPixelInViewport(
							this.screenPos[0] + bitmap.getWidth() / 2,
							this.screenPos[1] + bitmap.getHeight() / 2				
							)
					) {	
				// Centre the icon on the screen position.
				cvs.drawBitmap(bitmap, this.screenPos[0]
						- bitmap.getWidth() / 2, this.screenPos[1]
						- bitmap.getHeight() / 2, null);
			}

		}
	}

	/**
	 * Draw the halo around the pin
	 * 
	 */
	public void drawHalo(MapLayer3 layer, Canvas cvs, int radius) {

		// paint is shared between calls, so color, width, style and effect are all set again here.
		Pin.HaloAttributes attributes = this.getHaloAttributes();

		this.paint.setColor(attributes.getFillColor());
		this.paint.setStrokeWidth(attributes.getStrokeWidth());
		this.paint.setAntiAlias(true);
		this.paint.setStyle(attributes.getFillColorEnable() ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
		this.paint.setPathEffect(attributes.getBorderStyle() == Pin.HaloAttributes.BorderStyle.DASHED ? dashEffect : null);

		int maxX = cvs.getWidth (), maxY = cvs.getClipBounds().bottom;

		// A circle is convex, so if all four screen corners lie inside it, the halo covers the
		// whole screen.
		boolean nwIsIn = this.isWithinRadius(this.screenPos[0], screenPos[1], radius, 0, 0), swIsIn = this
				.isWithinRadius(this.screenPos[0], this.screenPos[1], radius, 0,
						maxY), neIsIn = this.isWithinRadius(this.screenPos[0],
				this.screenPos[1], radius, maxX, 0), seIsIn = this
				.isWithinRadius(this.screenPos[0], this.screenPos[1], radius,
						maxX, maxY);

		if (nwIsIn && swIsIn && neIsIn && seIsIn) {
			// The halo covers the whole screen: draw a border frame instead.
			int borderWidth = layer.dipToPixels(attributes
					.getScreenBorderWidthInDp());
			this.paint.setColor(attributes.getScreenBorderColor());
			// 0xCC is 204 of 255. It is set after setColor because setColor also replaces the
			// alpha.
			this.paint.setAlpha(0xCC);
			this.paint.setPathEffect(null);
			this.paint.setStyle(Paint.Style.FILL_AND_STROKE);

			// The left and right bars span the full height. The top and bottom bars run only
			// between them, so no corner is painted twice with translucent color.
			cvs.drawRect(0, 0, borderWidth, maxY, this.paint);
			cvs.drawRect(borderWidth, 0, maxX - borderWidth, borderWidth,
					this.paint);
			cvs.drawRect(maxX - borderWidth, 0, maxX, maxY, this.paint);
			cvs.drawRect(borderWidth, maxY - borderWidth, maxX - borderWidth,
					maxY, this.paint);
		}
		else {
			// Set after setColor, which also overwrote the alpha.
			this.paint.setAlpha(haloAlpha);
			cvs.drawCircle(this.screenPos[0], this.screenPos[1], radius,
					this.paint);

			// The border is stroked at radius + 1, just outside the fill. It is skipped when
			// radius is 0 or negative.
			if (radius > 0) {
				Path circle = new Path();
				circle.addCircle(this.screenPos[0], this.screenPos[1],
						radius + 1, Path.Direction.CW);
				this.paint.setColor(attributes.getBorderColor());
				this.paint.setAlpha(0xC0);
				this.paint.setStyle(Paint.Style.STROKE);
				cvs.drawPath(circle, this.paint);
			}
		}
	}

	/**
	 * Sets the longitude of the pin.
	 * 
	 */
	public void setLongitude2(double longitude_) {
		this.longitude = longitude_;
	}

	/**
	 * Sets if the pin is selected.
	 * 
	 * @param selected_
	 *            Selected/Unselected.
	 */
	public void setSelected(boolean selected_) {
		this.selected = selected_;
	}

	protected Pin.HaloAttributes getHaloAttributes() {
		return haloAttributes;
	}

	/**
	 * Updates the screen position of the pin.
	 *
	 * @param layer
	 */
	public void updatePosition(MapLayer3 layer) {

		ZoomLevelLayer map = ((ZoomLevelLayer) layer.getProjection());

		MapAnimator animator = layer.getGestureController();

		if (animator != null && animator.isZooming()) {

			// store zoom start position
			int zoomLoc[] = new int[2];
			map.getZoomBounds(zoomLoc);

			// New zoom bounds mean a new zoom, so the start and end positions must be computed
			// again.
			if (zoomLoc[0] != lastViewPos[0] || zoomLoc[1] != lastViewPos[1]) {
				positionResolved = false;
				// store LastViewPos
				lastViewPos[0] = zoomLoc[0];
				lastViewPos[1] = zoomLoc[1];
			}

			// Compute the start and end positions only once per zoom.
			if (!positionResolved) {
				positionResolved = true;
				map.drawWithZoom(this.getLatitude3(), this.getLongitude3(),
						this.anchorPos, this.computedPos);
			}

			// First, always goto the current position
			this.screenPos[0] = this.computedPos[0];
			this.screenPos[1] = this.computedPos[1];

			// While in transition, interpolate between the two positions
			if (this.anchorPos[0] != this.computedPos[0]
					|| this.anchorPos[1] != this.computedPos[1]) {
				// Used as an interpolation fraction. For anchor x 100, computed x 200 and factor
				// 0.25, x becomes 125. Factor 0 gives anchorPos and 1 gives computedPos.
				float totalZoomFactor = animator.getZoomProgress();

				this.screenPos[0] = this.anchorPos[0]
						+ (int) ((float) (this.computedPos[0] - this.anchorPos[0]) * totalZoomFactor);
				this.screenPos[1] = this.anchorPos[1]
						+ (int) ((float) (this.computedPos[1] - this.anchorPos[1]) * totalZoomFactor);

			}
		} else {

			// Reset so the next zoom recomputes its positions.
			this.positionResolved = false;
			lastViewPos[0] = -1;
			lastViewPos[1] = -1;
			// This computes the raw screen coordinate, it has to be
			// transformed when the map is tilted
			this.calcScreenPos(this.getLatitude3(), this.getLongitude3(),
					layer, this.screenPos);
			// The tilt transform is applied after projection and works on screenPos in place.
			if (layer.isPinchActive() == true) {

				ScaleTransform.transformPoint(layer.getScaleController(), this.screenPos);
			}
		}
	}
	
	/**
	 * Get latitude of pin.
	 * 
	 */
	public double getLatitude3() {
		return latitude;
	}

	/**
	 * Get longitude of pin.
	 * 
	 */
	public double getLongitude3() {
		return longitude;
	}

	/**
	 * Returns the index of the pin.
	 * 
	 */
	public int getIndex() {
		return this.index;
	}

	/**
	 * Returns if the pin is selected or not.
	 */
	public boolean isSelected() {
		return selected;
	}

	@Override
	public String toString() {
		// Appends index, type, latitude and longitude to the default object text.
		String ret = super.toString();
		ret += ", " + this.index;
		ret += ", " + this.type;
		ret += ", " + this.latitude;
		ret += ", " + this.longitude;
		return ret;
	}


	/**
	 * A changed position makes the screen position be computed again on the next draw.
	 */
	public void setPositionChanged(boolean changed) {
		if (changed) {
			positionResolved = false;
		}
	}
}
