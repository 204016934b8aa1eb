package analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Rectangle;
import com.evridor.common.geocode.ReverseGeocodeListener;
import com.evridor.common.geocode.ReverseGeocodeRequest;
import com.evridor.map.android.Pin;
import com.evridor.map.android.PinImage;

/**
 * Map item that draws one Pin and, when it is selected, a tiled bubble above it showing the pin's
 * title and sub-title. Screen position, bubble bounds and the pending reverse geocode are kept per
 * instance.
 */
public class PinOverlay extends PinRenderer {

	/**
	 * Indicates whether the bubble bounds came from the overlay's cache.
	 */
	private boolean hasCachedBounds = false;

	/**
	 * Pin this item draws.
	 */
	public Pin pin;

	/**
	 * Last request we sent to the geocoder. We only allow one to be in flight at once.
	 */
	private ReverseGeocodeRequest geocodeRequest = null;

	/**
	 * A paint object we use for rendering text.
	 */
	private static Paint sharedPaint = null;

	/**
	 * Text height we use for attached bubbles.
	 */
	private static final float TITLE_TEXT_SIZE = 18f;
	private static final float SUBTITLE_TEXT_SIZE = 12f;
	/**
	 * These sizes are in dp and are scaled by density in updateMetrics. For example, a padding of
	 * 7 at density 2.0 gives 14 px.
	 */
	private static final int PADDING_DP = 7;

	/**
	 * Display density and the text sizes scaled by it.
	 */
	private float density, titleTextSize, subTitleTextSize;

	/**
	 * Padding in pixels, truncated from PADDING_DP*density. At density 1.5, 10.5 becomes 10.
	 */
	private int padding;

	/**
	 * Ellipsize the text to fit in one line if we run out of space.
	 */
	private String ellipsizeText(Canvas canvas, String str, int space, float size, boolean boldFace) {
			// Trim by hand and append an ellipsis.
			Paint paint = obtainPaint();
			// obtainPaint returns the shared paint reset to defaults, so every attribute used
			// below must be set here.
			paint.setColor(Color.BLACK);
			if (boldFace) {
				paint.setTypeface(Typeface.DEFAULT_BOLD);
			} else {
				paint.setTypeface(Typeface.DEFAULT);
			}
			paint.setTextSize(size);
			paint.setAntiAlias(true);

			// Text is shortened only when breakText fits fewer characters than the string holds.
			if (paint.breakText(str, true, (float)space, null) < str.length()) {
				float[] wd = new float[1];
				// Room is kept for three dots at the current size and face. With space 200 and a
				// dot width of 5, the text is cut to fit 185 px before "..." is appended.
				paint.getTextWidths(".", wd);
				float w = 3*wd[0];
				str = str.substring(0, paint.breakText(str, true, space-(int)w, null)) + "...";
			}
			return str;
	}
	
	/**
	 * Called before each measurement so the scaled sizes follow the context passed in.
	 */
	private void updateMetrics(Context context) {
		density = context.getResources().getDisplayMetrics().density;
		
		titleTextSize = TITLE_TEXT_SIZE*density;
		subTitleTextSize = SUBTITLE_TEXT_SIZE*density;
		
		padding = (int)(PADDING_DP*density);
	}

	/**
	 * Compute the height and width we need to render this text.
	 *
	 * @param title - Title (upper) text.
	 * @param subTitle - Title (lower) text.
	 * @param result - Output array. Result height in result[1], and width in result[0].
	 */
	private void measureLabels(Context context, MapLayer3 manager, String title, String subTitle, int result[]) {
		Rect bounds = new Rect();

		// Text we use if there's no sub-title. Need at least something if we want the bubble to be sensible.
		if (title.length() == 0) {
			title = "...";
		}
		if (subTitle.length() == 0) {
			subTitle = "...";
		}

		int width = 0;
		int height = 0;

		updateMetrics(context);
		TextView tv = new TextView(context);
		TextPaint paint = tv.getPaint();
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(titleTextSize);
		paint.setAntiAlias(true);
		// The title is measured bold at title size and the sub-title plain at sub-title size, the
		// same way drawBubble renders them.
		paint.getTextBounds(title, 0, title.length(), bounds);
		width = bounds.width();
		// Height sums each line's tight bounds plus padding. Bounds of 30 and 20 px with padding
		// 14 give 78.
		height = bounds.height() + height + padding;
		paint.setTextSize(subTitleTextSize);
		paint.setTypeface(Typeface.DEFAULT);
		paint.getTextBounds(subTitle, 0, subTitle.length(), bounds);
		width = Math.max(width, bounds.width());
		height = bounds.height() + height + padding;

		result[0] = width;
		// The height is never less than the left bubble tile's height.
		result[1] = Math.max(PinLayerController.getBubbleImage(0).getImage().getHeight(), height);
	}

	/**
	 * Render the bubble for this pin.
	 *
	 * @param canvas - Canvas we're rendering to.
	 * @param manager - Layer we're being rendered to.
	 */
	private void drawBubble(Canvas canvas, MapLayer3 manager) {
		// Tile indexes are: 0 left cap, 1 fill, 2 right cap, 3 center pointer.
		PinImage
		    bubbleLeft   = PinLayerController.getBubbleImage(0),
		    bubbleRight  = PinLayerController.getBubbleImage(2),
		    bubbleCenter = PinLayerController.getBubbleImage(3),
		    bubbleFill   = PinLayerController.getBubbleImage(1);
		int x, y, width, left, right;

		Rectangle bradius = new Rectangle();
		// This also refreshes screenPos and sets hasCachedBounds, so it must run before the branch
		// below.
		computeBubbleBounds(manager, bradius);
		if (hasCachedBounds) {
			manager.getParent().getTileSource().drawLayerAt(canvas, getIndex(), cachedX, cachedY);
		} else {
			// Render a simple bubble.
			y = bradius.getTop();

			// Render out the bubble with tiles.
			canvas.drawBitmap(bubbleLeft.getImage(), bradius.getLeft(), y, null);
			x = bradius.getLeft() + bubbleLeft.getImage().getWidth();
			// The center tile is centered on the pin's x so that its pointer sits under the pin.
			left = screenPos[0] - bubbleCenter.getImage().getWidth()/2;
			width = bubbleFill.getImage().getWidth();

			// Draw background out.
			while (x < left) {
				// Fill tiles are drawn whole. The last one can run under the center tile, which is
				// drawn afterwards on top of it.
				canvas.drawBitmap(bubbleFill.getImage(), x, y, null);
				x += width;
			}
			canvas.drawBitmap(bubbleCenter.getImage(), left, y, null);
			x = left + bubbleCenter.getImage().getWidth();

			// The right cap ends at the bubble's right edge and is drawn over any fill that runs
			// past it.
			right = (bradius.getLeft()+bradius.getWidth()) - bubbleRight.getImage().getWidth();
			while (x < right) {
				canvas.drawBitmap(bubbleFill.getImage(), x, y, null);
				x += width;
			}
			canvas.drawBitmap(bubbleRight.getImage(), right, y, null);

			// Draw text out.
			Paint  paint = PinOverlay.obtainPaint();
			// The text limit is the full layer width minus both caps, not the bubble width.
			int    textWidth = manager.getViewport().getWidth()-(bubbleLeft.getImage().getWidth()+bubbleRight.getImage().getWidth());
			// The top inset is 4 dp, for example 8 px at density 2.0.
			int    xoffset = (int)(4 * density);

			paint.setColor(Color.BLACK);
		    paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(titleTextSize);
			paint.setAntiAlias(true);
			Paint.FontMetrics fm = paint.getFontMetrics();

			if (pin.getTitle() != null) {
				// Ascent is negative, so y-ascent puts the glyph tops at the bubble top, shifted
				// down by xoffset.
				canvas.drawText(
				    ellipsizeText(manager.getPrimaryRenderer().getCanvas(), pin.getTitle(), textWidth, titleTextSize, true),
				    x = bradius.getLeft()+bubbleLeft.getImage().getWidth(), y-fm.ascent+xoffset, paint
				);
			}

			// Line spacing is taken at title size before the paint switches, so the sub-title
			// baseline falls one title line below the title's.
			width = (int)paint.getFontSpacing();
		    paint.setTypeface(Typeface.DEFAULT);
			paint.setTextSize(subTitleTextSize);
			// The sub-title must never be null here. markInvalidPlace sets it to an empty string.
			if (pin.getSubTitle().length() > 0) {
				canvas.drawText(
				    ellipsizeText(manager.getPrimaryRenderer().getCanvas(), pin.getSubTitle(), textWidth, subTitleTextSize, false),
				    x = bradius.getLeft()+bubbleLeft.getImage().getWidth(), y-fm.ascent+width-1, paint
				);
			}
		}
	}

	/**
	 * Every caller shares this one static Paint. Each call resets it, so callers must set all the
	 * attributes they rely on and finish with it before the next call.
	 */
	protected static Paint obtainPaint() {
		if (sharedPaint == null) {
			sharedPaint = new Paint();
		}	

		if (sharedPaint != null) {
			sharedPaint.reset();
		}

		return sharedPaint;
	}
	
	/**
	 * Check if this pin will be visible on the map.
	 * @param manager
	 *         [IN]  - Layer we're being rendered to.
	 * @return - TRUE if the pin is in the layer bounds.
	 */
	private boolean isVisible(MapLayer3 manager) {
		Rectangle fixed, source;
		source = manager.getViewport();
		fixed = getPinBounds(manager);

		// The pin is tested first. Its bubble can keep it visible only when the pin is selected.
		if (!fixed.intersects(source)) {
			// Pin is not within the selected viewport, but the bubble might still be visible.
			if (isSelected()) {
				// The fixed rectangle is reused as the output for the bubble bounds.
				computeBubbleBounds(manager, fixed);
				if (!fixed.intersects(source)) {
					return false;
				}
			} else {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Set the latitude for this pin. Does nothing if the pin has no location.
	 *
	 * @param latitude - Latitude to set.
	 */
	@Override
	public void setLatitude2(double latitude) {
		if ((pin != null) && (pin.getPlace() != null) && (pin.getPlace().getLocation() != null)) {
			pin.getPlace().getLocation().setLatitude(latitude);
		}
	}

	/**
	 * Set the longitude for this pin. Does nothing if the pin has no location.
	 *
	 * @param longitude - Longitude to set.
	 */
	@Override
	public void setLongitude2(double longitude) {
		if ((pin != null) && (pin.getPlace() != null) && (pin.getPlace().getLocation() != null)) {
			pin.getPlace().getLocation().setLongitude(longitude);
		}
	}

	public PinOverlay(Pin pin) {
		super(1);

		this.pin = pin;
	}
	
	/**
	 * Draw the pin.
	 *
	 * @param canvas - Canvas to draw the pin onto.
	 * @param viewport
	 * 		  [in]   - Current map geolocation.
	 * @param manager
	 *         [IN]  - Layer we're being rendered to.
	 * @param dx         - X offset.
	 * @param dy         - Y offset.
	 */
	public void drawPin(Canvas canvas, Rectangle viewport, MapLayer3 manager, int dx, int dy, boolean bSelected) {
		int offsetX, offsetY;
		PinImage pinImage = null;

		// Get the screen position of the pin.
		computeScreenPosition(manager, screenPos);

		pinImage = pin.getPinImage();
		if (pinImage == null) {
			return;
		}
		
		// Get render position of the pin based off of hotspot.
		offsetX = screenPos[0] - pinImage.getTipX() + dx;
		offsetY = screenPos[1] - pinImage.getTipY() + dy;

		// Don't render if we're off-screen.
		if (!isVisible(manager)) {
			return;
		}

		// Render at the given position.
		Bitmap bitmap = pinImage.getImage();
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, offsetX, offsetY, null);

			// The bubble is drawn after the pin so it appears on top, and only when the pin bitmap
			// exists.
			if (isSelected()) {
				drawBubble(canvas, manager);
			}
		}
	}

	@Override
	/**
	 * Draw the pin without an offset.
	 *
	 * @param canvas - Canvas to render to.
	 * @param viewport - Current viewport bounds.
	 * @param manager - Current layer we're rendering for.
	 */
	public void drawIcon(Canvas canvas, Rectangle viewport, MapLayer3 manager, boolean bSelected) {
		drawPin(canvas, viewport, manager, 0, 0, bSelected);
	}

	/**
	 * Perform reverse geocode, using given handler.
	 *
	 * @param context - LTKContext to use for the request.
	 * @param handler - Handler to use for reverse geocode requests.
	 */
	protected void startReverseGeocode(LTKContext context, ReverseGeocodeListener handler) {
		// Any earlier request is cancelled first, so only one request is kept at a time.
		cancelGeocode();

		// The coordinates are -999 when the pin has no location.
		geocodeRequest = new ReverseGeocodeRequest(context, getLatitude3(), getLongitude3(), false, handler);
		geocodeRequest.startRequest();
	}

	/**
	 * Perform the reverse geocode to retrieve this pin's address, if possible.
	 *
	 * @param manager - Current layer manager.
	 */
	public void requestAddress(MapLayer3 manager) {
		LTKContext context;
		AddressLookupListener handler;

		// Mark the place invalid until the lookup finishes.
		markInvalidPlace(manager);
		// This must follow markInvalidPlace, which overwrites the title.
		pin.setTitle(manager.getResourceLoader().getString("pin_getting_address"));

		// Perform reverse geocode.
		context = manager.getLtkContext();
		handler = new AddressLookupListener(this, manager);

		startReverseGeocode(context, handler);
	}

	/**
	 * Compute the actual screen position for this pin. This has to take into account animation.
	 *
	 * @param manager
	 *         [in]  - Layer we're being rendered to.
	 * @param result - Output screen position.
	 */
	protected void computeScreenPosition(MapLayer3 manager, int result[]) {
		// Calculate geo position. If we're animating, we'll need to adjust it to take this into account.
		MapAnimator animator = manager.getGestureController();
		if ((animator != null) && (animator.isZooming())) {
			ZoomLevelLayer layerObj = (ZoomLevelLayer)manager.getProjection();
			int[] animPos = new int[2];

			// Detect zoom changes. If necessary, we need to re-determine the anchor position.
			layerObj.getZoomBounds(animPos);
			// A change in zoom bounds forces the anchor and target to be computed again.
			if ((animPos[0] != lastViewPos[0]) || (animPos[1] != lastViewPos[1])) {
				positionResolved = false;
				lastViewPos[0] = animPos[0];
				lastViewPos[1] = animPos[1];
			}

			// Compute the anchor point, if necessary. Use this to perform the interpolation.
			if (!positionResolved) {
				positionResolved = true;
				layerObj.drawWithZoom(getLatitude3(), getLongitude3(), anchorPos, computedPos);
			}

			// Start from the computed position.
			result[0] = computedPos[0];
			result[1] = computedPos[1];

			// Interpolate between the computed position and the anchor.
			if ((anchorPos[0] != computedPos[0]) || (anchorPos[1] != computedPos[1])) {
				float zoomLevel = animator.getZoomProgress();
				// This interpolates linearly. With anchor 100, computed 200 and zoom level 0.5,
				// the result is 150.
				result[0] = anchorPos[0] + (int)(zoomLevel*(computedPos[0]-anchorPos[0]));
				result[1] = anchorPos[1] + (int)(zoomLevel*(computedPos[1]-anchorPos[1]));
			}
		} else {
			// Not zooming: reset the animation state.
			positionResolved = false;
			// Setting -1 makes the first zooming frame count as a change.
			lastViewPos[0] = lastViewPos[1] = -1;

			calcScreenPos(getLatitude3(), getLongitude3(), manager, result);

			// Adjust for map tilt, if we need to.
			if (manager.isPinchActive()) {
				// The tilt transform adjusts result in place.
				ScaleTransform.transformPoint(manager.getScaleController(), result);
			}
		}
	}

	/**
	 * Set a new pin image.
	 *
	 * @param image - Pin image to set.
	 * @return TRUE if the image changed.
	 */
	public boolean setPinImage(PinImage image) {
		return (pin != null) ? pin.setPinImage(image) : false;
	}

	/**
	 * Position at which the cached bubble is drawn.
	 */
	private int cachedX, cachedY;

	/**
	 * Compute the current size and location for the bubble attached to this pin. Will return the rendered bounds, in pixels.
	 *
	 * @param manager - Layer we're being rendered to.
	 * @param rect - Output bubble bounds.
	 * @return TRUE for an anchored bubble, which is precached.
	 */
	public boolean computeBubbleBounds(MapLayer3 manager, Rectangle rect) {
		String subTitle, title, ellipsizedTitle, ellipsizedSubTitle;
		// Placeholder text is used for sizing when the pin has no title or sub-title.
		String defaultTitle = new String("123"), defaultSubTitle = new String("456"); // Placeholder text used for sizing.
		Rectangle bounds;
		PinImage    bubbleLeft, bubbleRight, bubbleCenter, bubbleFill;
		int width, height, xOffset, yOffset, boxLeft, boxRight, rectRight, centerLeft, x;

		bubbleLeft   = PinLayerController.getBubbleImage(0);
		bubbleRight  = PinLayerController.getBubbleImage(2);
		bubbleCenter = PinLayerController.getBubbleImage(3);
		bubbleFill   = PinLayerController.getBubbleImage(1);

		// Get the screen position of the pin.
		computeScreenPosition(manager, screenPos);
		// This requires a non-null pin image.
		yOffset = pin.getPinImage().getTipY();

		// Check if we can just use a cached result.
		hasCachedBounds = false;
		// The map view's pin-bubble hook answers for the item index and the tip's screen point.
		// A rectangle from it skips all layout below.
		bounds = manager.getParent().getTileSource().getPinBubbleRectangle(getIndex(), screenPos[0], screenPos[1]-yOffset);
		if (bounds != null) {
			rect.set(bounds);

			// Save position for rendering.
			cachedX = screenPos[0];
			cachedY = screenPos[1]-yOffset;
			hasCachedBounds = true;
			
			return true;
		}

		// Grab the pin's title and sub-title, falling back to the default text if necessary.
		Context ac = ((AndroidMapHost)manager.getLtkContext().getInternalObject()).getContext();
		bounds = manager.getViewport();
		// Text may use the layer width minus both caps.
		width = bounds.getWidth()-(bubbleRight.getImage().getWidth()+bubbleLeft.getImage().getWidth());
		updateMetrics(ac);
		title    = (pin.getTitle() != null) ? pin.getTitle() : defaultTitle;
		subTitle = (pin.getSubTitle().length() > 0) ? pin.getSubTitle() : defaultSubTitle;

		ellipsizedTitle = ellipsizeText(manager.getPrimaryRenderer().getCanvas(), title, width, titleTextSize, true);
		ellipsizedSubTitle = ellipsizeText(manager.getPrimaryRenderer().getCanvas(), subTitle, width, subTitleTextSize, false);

		int[] dixi = new int[2];
		measureLabels(ac, manager, ellipsizedTitle, ellipsizedSubTitle, dixi);
		width  = Math.max(dixi[0], bubbleCenter.getImage().getWidth());
		height = dixi[1];
		// The bubble's top is raised by the tip height plus the pointer height so the bubble sits
		// above the pin.
		yOffset += bubbleCenter.getImage().getHeight();

		// Center the bubble on the pin, capped with the right image.
		xOffset = (width/2);

		boxLeft = screenPos[0]-xOffset;
		boxRight = boxLeft + width + bubbleRight.getImage().getWidth();

		// Position of the center tile under the pin.
		centerLeft = screenPos[0]-bubbleCenter.getImage().getWidth()/2;
		width = bubbleFill.getImage().getWidth();

		// Work our way back to the first full left-hand segment. Figure out the x-position.
		x = centerLeft;
		// Stepping left in whole fill widths from the center tile keeps tile seams aligned. With
		// centerLeft 150, boxLeft 100 and fill 20, x stops at 90.
		while (x > boxLeft) {x -= width;}
		rect.setLeft(x-bubbleLeft.getImage().getWidth());

		// Step forward to determine what portion of the rectangle to fill in.
		x = centerLeft+bubbleCenter.getImage().getWidth();
		// This steps right the same way until the right edge is covered.
		while (x < boxRight) {x += width;}
		rect.setWidth(x-rect.getLeft());


		// Render bubble-box to center on pin.
		rect.setTop(screenPos[1]-yOffset);
		rect.setHeight(dixi[1]);

		// Determine if we need to swing the bubble-box around and render to the left/rightside of the screen edge.
		x = bubbleLeft.getImage().getWidth() + bubbleCenter.getImage().getWidth()/2;

		boxLeft = rect.getLeft();
		boxRight = boxLeft + rect.getWidth();
		rectRight = bounds.getWidth();

		// The bubble is shifted to stay on screen. When the pin itself is at the edge, the pointer
		// stays under the pin instead.
		if (boxLeft < 0) {
			// Off to the left.
			if (screenPos[0] - x <= 0) {
				// Pin is at the edge: keep the center tile under the pin.
				rect.setLeft(screenPos[0] - x);
			} else {
				// Force it to render from the left edge of the screen.
				rect.setLeft(0);
			}
		} else {
			// Check for screen overflow.
			if (boxRight > rectRight) {
				// Off to the right.
				if (screenPos[0] + x < rectRight) {
					// Force it to render up to the right edge of the screen.
					rect.setLeft(rectRight - rect.getWidth());
				} else {
					// Pin is at the edge: keep the center tile under the pin.
					rect.setLeft((screenPos[0] + x) - rect.getWidth());
				}
			}
		}

		// False means the bounds were computed here rather than taken from the cache.
		return false;
	}

	/**
	 * Compute where the pin will be displayed onscreen.
	 *
	 * @param manager
	 *         [in]  - Layer we're being rendered to.
	 * @return - Pixel coordinates for the pin.
	 */
	public Rectangle getPinBounds(MapLayer3 manager) {
		PinImage pinImage;
		Rectangle rect;
		int      pinLeft, pinTop;
		Bitmap pinBitmap;

		// Stays empty if the pin has no image.
		rect = new Rectangle();

		// Uses the plain position without animation or tilt, and overwrites screenPos.
		calcScreenPos(getLatitude3(), getLongitude3(), manager, screenPos);
		pinImage = pin.getPinImage();
		if (pinImage != null) {
			pinLeft = screenPos[0] - pinImage.getTipX();
			pinTop  = screenPos[1] - pinImage.getTipY();

			rect.setLeft(pinLeft);
			rect.setTop(pinTop);

			pinBitmap = pinImage.getImage();
			if (pinBitmap != null) {
				rect.setWidth(pinBitmap.getWidth());
				rect.setHeight(pinBitmap.getHeight());
			} else {
				// A pin image with no bitmap still gets a 1x1 rectangle.
				rect.setWidth(1);
				rect.setHeight(1);
			}
		}

		return rect;
	}

	/**
	 * Compute the combined bounds of the pin and its bubble.
	 *
	 * @param manager
	 *         [in]  - Layer we're being rendered to.
	 * @return - Pixel coordinates for the pin and bubble.
	 */
	public Rectangle getExpandedBounds(MapLayer3 manager) {
		Rectangle bubbleRect;

		// Start from the bubble bounds.
		bubbleRect = new Rectangle();
		computeBubbleBounds(manager, bubbleRect);

		MapTransform xform = manager.getProjection();
		int pinLeft, pinTop;

		calcScreenPos(getLatitude3(), getLongitude3(), manager, screenPos);
		PinImage pinImage = pin.getPinImage();
		if (pinImage != null) {
			pinLeft = screenPos[0] - pinImage.getTipX();
			pinTop = screenPos[1] - pinImage.getTipY();

			// The pin is merged only when its top-left pixel is in the viewport. Otherwise the
			// bubble bounds alone are returned.
			if (xform.isPixelInViewport(pinLeft, pinTop)) {
				Bitmap pinBitmap = pinImage.getImage();
				if (pinBitmap != null) {
					Rect bounds = new Rect();
					int right = pinLeft + pinBitmap.getWidth();
					int bottom = pinTop + pinBitmap.getHeight();
					int bubbleRight = bubbleRect.getLeft() + bubbleRect.getWidth();
					int bubbleBottom = bubbleRect.getTop() + bubbleRect.getHeight();

					// Union of the pin rectangle and the bubble rectangle.
					bounds.left = Math.min(bubbleRect.getLeft(), pinLeft);
					bounds.top = Math.min(bubbleRect.getTop(), pinTop);
					bounds.right = Math.max(right, bubbleRight);
					bounds.bottom = Math.max(bottom, bubbleBottom);

					bubbleRect.setLeft(bounds.left);
					bubbleRect.setTop(bounds.top);
					bubbleRect.setWidth(bounds.width());
					bubbleRect.setHeight(bounds.height());
				}
			}
		}

		return bubbleRect;
	}

	@Override
	protected Pin.HaloAttributes getHaloAttributes() {
		// The pin's own halo is preferred. The parent default is used when the pin is null or has
		// no halo.
		if (pin != null) {
			Pin.HaloAttributes haloAttributes = pin.getHaloAttributes();
			if (haloAttributes != null) {
				return haloAttributes;
			}
		}
		return super.getHaloAttributes();
	}

	/**
	 * Mark this pin as not being on a place.
	 *
	 * @param manager - Layer manager that's running this pin.
	 */
	protected void markInvalidPlace(MapLayer3 manager) {
		pin.setValidPlaceInfo(false);
		pin.setTitle(manager.getResourceLoader().getString("pin_info_not_available"));
		// Empty rather than null, because callers call length() on the sub-title.
		pin.setSubTitle("");
	}

	/**
	 * Retrieve the error radius around this pin, if any.
	 *
	 * @return Residual error for this pin.
	 */
	public double getErrorRadius() {
		return (pin != null) ? pin.getErrorRadius() : 0.0;
	}

	@Override
	public double getLatitude3() {
		// -999 marks a missing location and lies outside the latitude range.
		return ((pin != null) && (pin.getPlace() != null) && (pin.getPlace().getLocation() != null)) ?
		    pin.getPlace().getLocation().getLatitude() :
		    -999f;
	}

	@Override
	public double getLongitude3() {
		return ((pin != null) && (pin.getPlace() != null) && (pin.getPlace().getLocation() != null)) ?
		    pin.getPlace().getLocation().getLongitude() :
		    -999f;
	}

	public Pin getPin() {
		return pin;
	}

	public int getPinHeight() {
		// Requires both the pin image and its bitmap to be non-null.
		return pin.getPinImage().getImage().getHeight();
	}
	
	/**
	 * Cancel the last reverse geocode request, if it's still in flight.
	 */
	protected void cancelGeocode() {
		if (geocodeRequest != null) {
			geocodeRequest.cancelRequest();
			// Cleared so that a repeated call does nothing.
			geocodeRequest = null;
		}
	}
}
