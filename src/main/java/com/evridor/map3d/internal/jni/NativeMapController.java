/*
 * Bridges a Java map API to a native map engine loaded from the mapkit library. It flattens Java
 * model objects such as markers, polyline segments, circles, rectangles and textures into
 * primitive arrays for native calls, and keeps Java-side tables and sets of what it added so that
 * hit ids, clicks and bulk removals can be mapped back to objects. Callbacks such as
 * onCameraUpdate, onPinClicked, onSingleTap and onOptionalLayerUpdated turn raw values into model
 * objects and forward them to registered listeners. A GPS mode state machine in setGpsMode drives
 * camera moves, the wake lock, the toolbar locate-me button and the reference center;
 * switchGpsMode, clickCompass and onCameraLimited move between its modes. The map controller,
 * toolbar and surface view are supplied through setters after construction, and methods that use
 * them need those setters called first.
 */
package com.evridor.map3d.internal.jni;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.PowerManager;
import android.widget.Toast;

import com.evridor.common.LTKContext;
import com.evridor.common.data.ColorSegment;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.PatternSegment;
import com.evridor.common.data.SegmentAttribute;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapController.AnimationStatus;
import com.evridor.map3d.MapController.OnAvatarClickedListener;
import com.evridor.map3d.MapController.OnCameraAnimaionDoneListener;
import com.evridor.map3d.MapController.OnCameraUpdateListener;
import com.evridor.map3d.MapController.OnCustomLayerMarkerClickListener;
import com.evridor.map3d.MapController.OnMapLongClickListener;
import com.evridor.map3d.MapController.OnNightModeChangedListener;
import com.evridor.map3d.MapController.OnPinClickListener;
import com.evridor.map3d.MapController.OnPolygonClickListener;
import com.evridor.map3d.MapController.OnPolylineClickListener;
import com.evridor.map3d.MapController.OnStaticPOIClickListener;
import com.evridor.map3d.MapController.OnTrafficIncidentClickListener;
import com.evridor.map3d.MapController.OnUnlockedListener;
import com.evridor.map3d.MapDecoration;
import com.evridor.map3d.MapGestureSettings;
import com.evridor.map3d.MapOptions;
import com.evridor.map3d.MapStatusListener;
import com.evridor.map3d.internal.MapSurfaceView;
import com.evridor.map3d.internal.gesture.GestureParameters;
import com.evridor.map3d.internal.model.CircleImpl;
import com.evridor.map3d.internal.model.OptionalLayerImpl;
import com.evridor.map3d.internal.model.PinImpl;
import com.evridor.map3d.internal.model.PolygonImpl;
import com.evridor.map3d.internal.model.PolylineImpl;
import com.evridor.map3d.internal.model.Rect2DImpl;
import com.evridor.map3d.internal.model.TextureImpl;
import com.evridor.map3d.internal.model.TileImpl;
import com.evridor.map3d.internal.nbui.MapToolBar;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.Marker;
import com.evridor.map3d.model.Polygon;
import com.evridor.map3d.model.Polyline;
import com.evridor.map3d.model.PolylineParameters;
import com.evridor.map3d.model.StaticPOI;
import com.evridor.map3d.model.Texture;
import com.evridor.map3d.model.Tile;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class NativeMapController
{
	/**
	 * Segment type codes written into addPolyline's type array: 0 marks a solid colour segment and
	 * 1 marks a bitmap pattern segment.
	 */
	private static final int POLYLINE_TYPE_DASH = 1;
	private static final int POLYLINE_TYPE_SOLID = 0;

	/**
	 * Animation type bit values; AT_ALL is -1, which has every bit set, and is what
	 * stopCurrentAnimations passes so that all animation types stop.
	 */
	private static final int AT_ALL = -1;
	private static final int AT_TILT = 1;
	private static final int AT_ROTATE = 2;
	private static final int AT_ZOOM = 4;
	private static final int AT_MOVE = 8;

	/**
	 * Metadata type bit values for configureMetadata; enableVectorLabels passes MDT_LABLELAYERS.
	 */
	private static final int MDT_ALL = -1;
	private static final int MDT_LABLELAYERS = 1;
	private static final int MDT_OPTIONALLAYERS = 2;
	private static final int MDT_WEATHERLAYERS = 4;
	private static final int MDT_DAM = 8;
	private static final int MDT_LOC = 16;
	private static final int MDT_2DBUILDINGS = 32;
	private static final int MDT_LOD = 64;

	public static final int STATE_NOT_INITIALIZED = 0;
	public static final int STATE_INITIALIZING = 1;
	public static final int STATE_INITIALIZED = 2;

	/**
	 * The library has to be loaded when the class initializes, before any native method declared
	 * below can be bound and called.
	 */
	static
	{
		System.loadLibrary("mapkit");
	}

	/**
	 * Created with no looper argument, so it is bound to the constructing thread's looper; timer
	 * results and optional-layer parsing are posted through it to run on that thread.
	 */
	final Handler mHandler;
	final private Context context;

	/**
	 * Keys are Integer native geometry ids and values are PolylineImpl objects; onSingleTap
	 * resolves hit ids through this map and clear removes every entry.
	 */
	private final Map polylineTable = new HashMap();
	/**
	 * Same id-to-object layout as polylineTable, but its values are PolygonImpl objects.
	 */
	private final Map polygongTable = new HashMap();
	private MapController mapController;
	private MapDecoration mapDecoration;
	private MapToolBar mapToolbar;
	private OnCameraUpdateListener cameraUpdateListener = null;
	private OnPolylineClickListener onPolylineClickListener = null;
	private final OnPolygonClickListener onPolygonClickListener = null;
	private OnPinClickListener pinClickListener = null;
	private OnStaticPOIClickListener staticPOIClickListener = null;
	private OnTrafficIncidentClickListener incidentClickListener = null;
	private OnCustomLayerMarkerClickListener markerClickListener = null;
	/**
	 * Holds PinImpl objects; onPinClicked scans it linearly to match a native pin id.
	 */
	private final Set pinSet = new HashSet();
	private OnNightModeChangedListener nightModeChangedListener;

	/**
	 * Acquired in the follow-me modes and released otherwise; it stays null when the constructor
	 * received an LTKContext with no native handle.
	 */
	private PowerManager.WakeLock powerLock;

	private MapSurfaceView mapSurfaceView;
	private int mNativeContext;
	/**
	 * Starts as GPS_MODE_INVALID and is assigned only by setGpsMode(GPSMode).
	 */
	private MapController.GPSMode currentGPSMode = MapController.GPSMode.GPS_MODE_INVALID;
	private final MapOptions mConfig;
	/**
	 * Newest location passed to setAvatar, kept even while forwarding is paused; the follow-me
	 * modes use it as their camera target.
	 */
	private Location lastAvatarLocation = null;
	/**
	 * Latest location held back while enableGPSUpdate is false; the GPS enable timer replays it
	 * and then clears it.
	 */
	Location cachedAvatarLocation = null;

	private OnAvatarClickedListener avatarClickedListener;

	/**
	 * Surface size recorded by changeSurfaceSize; half of each dimension becomes the reference
	 * center in the follow-me modes.
	 */
	private int width;

	private int height;

	/**
	 * Durations in milliseconds: they are passed as setCamera's timeMs, and GPS_ENABLE_DELAY_TIME
	 * is the pause before avatar updates resume.
	 */
	private final int GPS_MODE_SWITCH_ANIMATION_TIME_LONG = 620;
	private final int GPS_MODE_SWITCH_ANIMATION_TIME_SHORT = 480;
	private final int GPS_ENABLE_DELAY_TIME = 480;
	private final int COMPASS_ANIMATION_TIME = 500;
	private final float FOLLOW_ME_MODE_TILT_ANGLE = 38.18f;
	private final float FOLLOW_ME_MODE_ZOOM_LEVEL = 18.6f;
	private final float FOLLOW_ME_ANDHEADING_ZOOM_LEVEL = 16.0f;
	/**
	 * Limit type codes handled by onCameraLimited: 0 for a location limit, 1 for a rotation limit.
	 */
	private static final int MVCLT_LOCATION = 0;
	private static final int MVCLT_ROTATION = 1;

	/**
	 * When false, setAvatar stores locations in cachedAvatarLocation instead of sending them to
	 * native.
	 */
	boolean enableGPSUpdate = true;
	private Timer gpsEnableTimer;
	private OnCameraAnimaionDoneListener cameraAnimationDoneListener = null;

	/**
	 * While true, onCameraLimited returns at once. The follow-me modes set it; stand-by and every
	 * view gesture clear it.
	 */
	private boolean disableGPSModeAutoUpdate = false;

	List optionalLayers = null;
	MapController.OnOptionalLayersUpdatedListener onOptionalLayersUpdatedListener;

	/**
	 * First element of the int array built by getNativeDataFromCapParameter, which tells native
	 * the cap kind.
	 */
	private final int POLYLINECAPTYPE_ARROW = 0;
	private final int POLYLINECAPTYPE_ROUND = 1;

	/**
	 * Zoom level 14: setPositionLocked refuses to lock below it, and onCameraUpdate unlocks as
	 * soon as zoom falls below it.
	 */
	private final int POSITION_UNLOCK_THRESHOLD = 14;

	/**
	 * One wrapper holds all three bubble resolvers and is the single object registered with
	 * native.
	 */
	private final BubbleResolverWrapper bubbleResolverWrapper = new BubbleResolverWrapper();
	private boolean positionLocked = false;
	private final Set circleSet = new HashSet();
	private final Set rect2DSet = new HashSet();

	private final Set textureSet = new HashSet();

	/**
	 * setMapStatusListener appends to this list, so several listeners can receive onMapCreated and
	 * onMapReady.
	 */
	private List<MapStatusListener> mapStatusListenerList = new ArrayList<MapStatusListener>();
	private boolean isMapCreated = false;
	private boolean isMapReady = false;

	/**
	 * The native map context and the screen-dim wake lock are created only when the LTKContext has
	 * a non-zero native handle; otherwise a short toast is shown and powerLock stays null.
	 */
	public NativeMapController(Context context, LTKContext ltkContext, MapOptions mapOptions)
	{
		super();
		this.context = context;
		// A Handler made this way uses the current thread's looper, so construction must happen on
		// a thread that has one.
		mHandler = new Handler();
		mConfig = mapOptions;
		if (ltkContext.getNativeContext() != 0)
		{
			createMapContext(ltkContext.getNativeContext());

			powerLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
					.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "NativeMapController");
		}
		else
		{
			Toast.makeText(context, "Invalid LTKContext, Map will not run",
					Toast.LENGTH_SHORT).show();
		}
	}

	// /////////////////////////////////////////"JNI"///////////////////////////////////////////////////////////////////////

	private native void createMapContext(int ltkContext);

	private native void destroyMapContext();

	public native int addLayer(Object layerIntf, int pointRadius, int x, int y,
			int tileSize, int layerId, boolean b);

	public native void onSurfaceUpdated(Object surface);

	public native void removeLayer(int layerId);

	public native void enableCustomLayerCollisionDetection(int layerId,
			boolean enable);

	public native void createCamera(double latitude, double longitude, float zoomLevel, float heading,
			float tilt, int width, int height, int minZoom, int maxZoom, double angle[], double boundLonLat[], float ve4_eye[], float ve4_look[], float ve2_tz[]);

	public native void createCamera(int width, int height, float fov_y, double minLat, double maxLat,
			double minLong, double maxLong, double angle[], double boundLonLat[], float ve4_eye[], float ve4_look[], float ve2_tz[]);

	public native void createCamera(double latitude, double longitude, double radius, int width, int height,
			float hfov, float vfov, float pitch, float yaw, float roll, float minFov, float maxFov, double angle[],
			double boundLonLat[], float ve4_eye[], float ve4_look[], float ve2_tz[]);

	public native boolean getCamera(double b[], double lat_lon[], float d[], float heading[], float tilt[]);

	public native void setCamera(double latitude, double longitude,
			float zoomLevel, float heading, float tilt, boolean animate,
			int timeMs, int animationType, int priority);

	final native void setAvatarLocation(Object location);

	public native void setAvatarMode(int id);

	public native void setAvatarScale(float scale);

	public native void setCompassIcons(String compassNormalPath,
			String compassPressedPath);

	public native void setCompassEnabled(boolean enable);

	public native void setCompassPosition(float cx, float cy);

	public native void enableReferenceCenter(boolean enable);

	private native void setGpsMode(int mode);

	public native int addPin(double latitude, double longitude, float centerX,
			float centerY, float shadowCenterX, float shadowCenterY, byte[] bitmapArray,
			byte[] shadowBitmapArray, float[] imageSize, float[] offsets,
			float[] shadowSize, float[] shadowOffset, int pinId, int zOrder, int style,
			int layerId, Bubble bubble);

	public native void removePin(int pinId);

	public native void removeAllPins();

	public native void updatePinPosition(int pinId, double latitude,
			double longitude);

	public native void selectPin(int pinId, boolean enable);

	public native int[] getSelectedElements();

	public native void setPolylineVisible(int id, boolean visible);

	public native void setLayerVisible(int id, boolean visible);

	private native void stopAnimations(int cameraIds);

	public native void setCircleVisible(int id, boolean visible);

	public native void updateRect2D(int id, double latitude, double longitude,
			float heading);

	public native void removeGeoGraphics(int[] geoIds);

	public native int addPolyline(float width, int layerId, double[] coords,
			int[] types, int[] colorOrLengthTypeArray,
			int[] colorsIndexOrInvalidTypeArray,
			float[] lengthsOrInvalidArray, Object[] bitmapArray,
			int[] bitmapSizes, int unselectedColor, int[] startCapArray,
			int[] endCapArray, int outlineColor, byte outlineWidth);

	public native void setPolylineWidth(int id, float width);

	public native void setPolylineZOrder(int id, int zOrder);

	public native void enableGeoGraphicsSelectedListner(int id, boolean enable);

	public native void selectGeoGraphics(int id, boolean enable);

	private native int addCircle(double latitude, double longitude, float radius, int fillColor,
			int strokeColor, int styleId, boolean visible);

	public native void setCircleCenter(int id, double latitude, double longitude);

	public native void setCircleRadius(int id, float radius);

	public native void setCircleFillColor(int id, int color);

	public native void setCircleStrokeColor(int id, int color);

	public native void setPolylineColors(int id, int[] colorsIndexOrInvalidTypeArray);

	public native boolean toScreenPosition(double latitude, double longitude, int[] x, int[] y);

	public native boolean fromScreenPosition(int x, int y, double[] latitude, double[] longitude);

	public native double metersPerPixel();

	public native void prefetch(double latitude, double longitude, float radius, float width, float height);

	public native void setReferenceCenter(float x, float y);

	public native void setPosition(double latitude, double longitude);

	private native int addRect2D(double latitude, double longitude, float heading,
			float bWidth, float bHeight, int textureId, byte bitmap[], boolean visible);

	private native void addTexture(int textureId, byte bitmap[]);

	private native void removeRect2D(int rectId);

	private native void removeTexture(int textureId);

	public native void setRect2DVisible(int rectId, boolean visible);

	public native void setRect2DSize(int rectId, float wisth, float height);

	private native void removeAllRect2Ds();

	private native void removeAllTextures();

	private native void removeCircle(int id);

	private native void removeAllCircles();

	public native void setNightMode(int type);

	public native boolean isNightMode();

	public native void setPinBubbleResolver(Object bubbleResolver);

	public native void setAnimationLayerOpacity(int opacity);

	public native void createMap(double latitude, double longitude,
			double defaultTiltAngle, int maximumCachingTileCount,
			int maximumTileRequestCountPerLayer,
			int minDisableLabelLayerZorderLevel,
			boolean enableFullScreenAntiAliasing,
			boolean enableAnisotropicFiltering, boolean cleanMetadataFirst,
			int fontMagnifierLevel, String cacheFolder, String resourceFolder,
			String language, Object tileCallback, Object metadataCallback,
			Object labelCallback, Object dynamicCallback, Object poiCallback);

	/**
	 * Fills every native createMap argument from the MapOptions given to the constructor, so only
	 * the five callback objects vary per call; the font magnifier level is sent as its int value.
	 */
	public void createMap(Object tileCallback, Object metadataCallback,
			Object labelCallback, Object dynamicCallback, Object poiCallback)
	{
		createMap(mConfig.defaultLatitude, mConfig.defaultLongitude,
				mConfig.defaultTiltAngle, mConfig.maximumCachingTileCount,
				mConfig.maximumTileRequestCountPerLayer,
				mConfig.zorderLevel,
				mConfig.enableFullScreenAntiAliasing,
				mConfig.enableAnisotropicFiltering,
				mConfig.cleanMetadataFirst,
				mConfig.fontMagnifierLevel.value(), mConfig.cacheFolder,
				mConfig.resourceFolder, mConfig.languageCode,
				tileCallback, metadataCallback, labelCallback, dynamicCallback,
				poiCallback);
	}

	private native int createTile(int x, int y, int type, int count, int[] ids, float[] margins,
			float[] anchors, double[] coordinates, Object[] bitmaps, int[] bitmapSizes);

	public native void destroyTile(int nativeTile);

	public native void pauseDoppler();

	public native void playDoppler();

	public native void showDoppler(boolean enable);

	public native void beginAtomicUpdate();

	public native void endAtomicUpdate();

	public native void configureMetadata(int type, boolean enabled);

	public native void showTraffic(boolean visible);

	public native void showOptionalLayer(byte[] opLayer, boolean display);

	public native void snapShot(Object snapshotCallbackInterface, int x, int y, int w, int h);

	public native void invalidateLayer(int layerId);

	public native void invalidateLayer(int layerId, int x, int y,
			int tileDensity);

	public native void invalidateLayer(int layerId, int zOrder);

	public native void enableDebugView(boolean enable);

	public native void setNavigationModeEnabled(boolean enabled);

	public native void setBackground(boolean isBackground);

	public native void prefetch(double[] latLngMatchQuality, double heading, double tilt, float zoomLevel);

	public native void masterClear();

	native int handleViewGesture(int gestureType, int state, float scale, float rotationAngle,
			float tiltAngle, float locationInViewX, float locationInViewY, float velocityInViewX,
			float velocityInViewY, float scaleVelocity, float rotationVelocity, float viewSizeX,
			float viewSizeY);

	// //////////////////////////////// END JNI
	// /////////////////////////////////////////////////////////////////

	private static byte[] bitmapToBytes(final Bitmap bitmap)
	{
		// Encodes the bitmap as PNG so native receives compressed bytes; PNG is lossless, so the
		// quality argument of 100 does not change the output. A null bitmap gives null.
		byte[] bitmapArray = null;
		if (bitmap != null)
		{
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			bitmapArray = baos.toByteArray();
		}
		return bitmapArray;
	}

	private boolean isCompassHitted(float x, float y)
	{
		// Native fills the box so that x is tested against elements 0 and 2 and y against 1 and 3,
		// inclusive on every edge; e.g. box [10,10,60,60] is hit at (60,35) but not at (61,35).
		float compassPostion[] = new float[4];
		getCompassBoundingBox(compassPostion);
		if (x >= compassPostion[0] && x <= compassPostion[2] && y >= compassPostion[1] && y <= compassPostion[3])
		{
			return true;
		}

		return false;
	}

	private native void getCompassBoundingBox(float[] r);

	public boolean clickCompass(float x, float y)
	{
		// A tap that misses the compass returns false with no change to mode or camera.
		if (!isCompassHitted(x, y))
		{
			return false;
		}

		float tilt;
		// Outside the follow-me modes the mode becomes stand-by and tilt -999 is sent; in either
		// follow-me mode it becomes follow-me-any-heading with tilt 90.
		if (currentGPSMode != MapController.GPSMode.GPS_MODE_FOLLOW_ME &&
				currentGPSMode != MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING)
		{
			setGpsMode(MapController.GPSMode.GPS_MODE_STAND_BY);
			tilt = -999;
		}
		else
		{
			setGpsMode(MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
			tilt = 90;
		}
		// Animates heading to 0 over 500 ms, passing -999 for latitude, longitude and zoom, the
		// same value setGpsMode passes when no avatar position is known.
		setCamera(-999, -999, -999, 0, tilt, true, COMPASS_ANIMATION_TIME, 1, 0);
		return true;
	}

	public void changeSurfaceSize(int width, int height)
	{
		// The size is always recorded for later use, but the reference center is moved right away
		// only in the follow-me modes. Integer division applies, so 1080x1921 gives (540, 960).
		this.width = width;
		this.height = height;
		if (currentGPSMode == MapController.GPSMode.GPS_MODE_FOLLOW_ME ||
				currentGPSMode == MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING)
		{
			setReferenceCenter(width / 2, height / 2);
		}
	}

	public void switchGpsMode()
	{
		// Cycles stand-by to any-heading, any-heading to follow-me, and follow-me back to
		// any-heading; an invalid mode is left unchanged.
		if (currentGPSMode == MapController.GPSMode.GPS_MODE_STAND_BY)
		{
			setGpsMode(MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
		}
		else if (currentGPSMode == MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING)
		{
			setGpsMode(MapController.GPSMode.GPS_MODE_FOLLOW_ME);
		}
		else if (currentGPSMode == MapController.GPSMode.GPS_MODE_FOLLOW_ME)
		{
			setGpsMode(MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
		}
	}

	public void setMapController(final MapController mapcontroller)
	{
		this.mapController = mapcontroller;
	}

	public void setCameraUpdateListener(final OnCameraUpdateListener listener)
	{
		this.cameraUpdateListener = listener;
	}

	public void setCameraAnimationListener(final OnCameraAnimaionDoneListener listener)
	{
		this.cameraAnimationDoneListener = listener;
	}

	public void setNightModeChangedListener(final OnNightModeChangedListener listener)
	{
		this.nightModeChangedListener = listener;
	}

	public void setMarkerClickedListener(
			final OnCustomLayerMarkerClickListener listener)
	{
		this.markerClickListener = listener;
	}

	public void stopCurrentAnimations()
	{
		this.stopAnimations(AT_ALL);
	}

	public void onCameraLimited(int type)
	{
		// Does nothing when the mode is invalid or while disableGPSModeAutoUpdate is set, so
		// limits hit during a mode-switch animation do not move the mode again.
		if (currentGPSMode == MapController.GPSMode.GPS_MODE_INVALID ||
				disableGPSModeAutoUpdate)
		{
			return;
		}

		switch (type)
		{
		// Hitting a location limit drops either follow-me mode to stand-by.
		case MVCLT_LOCATION:// user move map
			if (currentGPSMode == MapController.GPSMode.GPS_MODE_FOLLOW_ME ||
					currentGPSMode == MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING)
			{
				setGpsMode(MapController.GPSMode.GPS_MODE_STAND_BY);
			}
			break;

		// Hitting a rotation limit drops follow-me to any-heading; stand-by and any-heading are
		// unaffected, and unknown type codes are ignored.
		case MVCLT_ROTATION:// heading change
			if (currentGPSMode == MapController.GPSMode.GPS_MODE_FOLLOW_ME)
			{
				setGpsMode(MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
			}
			break;

		default:
			break;
		}
	}

	public void onAvatarClicked(double latitude, double longitude)
	{
		if (avatarClickedListener != null)
		{
			avatarClickedListener.onAvatarClicked(new Coordinates(latitude, longitude));
		}
	}

	public void setAvatarClickedListener(OnAvatarClickedListener avatarClickedListener)
	{
		this.avatarClickedListener = avatarClickedListener;
	}

	public boolean isCreated()
	{
		return isMapCreated;
	}

	public boolean isReady()
	{
		return isMapReady;
	}

	// called from native code
	private void onMapCreated()
	{
		// The flag is set before the listeners run, so isCreated already returns true inside their
		// callbacks.
		isMapCreated = true;
		for (final MapStatusListener listener : mapStatusListenerList)
		{
			listener.onMapCreated(mapController);
		}
	}

	// called from native code
	private void onMapReady()
	{
		// Likewise set first, so isReady returns true inside onMapReady callbacks.
		isMapReady = true;
		for (final MapStatusListener listener : mapStatusListenerList)
		{
			listener.onMapReady();
		}
	}

	public void setPolylineColors(int id, List colorSegments)
	{
		// Flattens each segment into a colour and end-index pair; e.g. (red,4) and (blue,9) become
		// [red,4,blue,9]. An empty list sends an empty array.
		int colorsIndexOrInvalidTypeArray[] =
				new int[colorSegments.size() * 2];
		for (int i = 0; i < colorSegments.size(); i++)
		{
			colorsIndexOrInvalidTypeArray[2 * i] = ((ColorSegment) colorSegments.get(i)).getColor();
			colorsIndexOrInvalidTypeArray[2 * i + 1] = ((ColorSegment) colorSegments.get(i)).getEndPointIndex();
		}
		setPolylineColors(id, colorsIndexOrInvalidTypeArray);
	}

	public Tile createTile(Marker[] markers, int x, int y, int type)
	{
		// Returns null for a null or empty array. Inside the loop, any null marker, a missing
		// bitmap or a recycled bitmap also returns null, before the native call is made.
		if (markers == null || markers.length <= 0)
		{
			return null;
		}

		final int count = markers.length;
		final int[] ids = new int[count];
		final float[] margins = new float[count];
		// Two-value fields are interleaved per marker; e.g. two markers give anchors [ax0, ay0,
		// ax1, ay1], and coordinates and bitmapSizes follow the same pattern.
		final float[] anchors = new float[count * 2];
		final double[] coordinates = new double[count * 2];
		final int[] bitmapSizes = new int[count * 2];
		final Object[] bitmaps = new Object[count];
		for (int i = 0; i < count; i++)
		{
			final Marker marker = markers[i];
			if (marker == null || marker.getBitmap() == null || marker.getBitmap().isRecycled())
			{
				return null;
			}
			ids[i] = marker.getId();
			margins[i] = marker.getMargin();
			bitmaps[i] = bitmapToBytes(marker.getBitmap());
			anchors[2 * i] = marker.getAnchorX();
			anchors[2 * i + 1] = marker.getAnchorY();
			coordinates[2 * i] = marker.getPosition().getLatitude();
			coordinates[2 * i + 1] = marker.getPosition().getLongitude();
			bitmapSizes[2 * i] = marker.getBitmap().getWidth();
			bitmapSizes[2 * i + 1] = marker.getBitmap().getHeight();
		}

		final int nativeTile = createTile(x, y, type, count, ids, margins, anchors, coordinates, bitmaps, bitmapSizes);
		// A zero native handle means no tile was created, so null is returned instead of a
		// TileImpl.
		return nativeTile == 0 ? null : new TileImpl(this, nativeTile);
	}

	public int handleViewGesture(GestureParameters parameters)
	{
		// Cleared before forwarding, so after any user gesture onCameraLimited may again change
		// the GPS mode.
		disableGPSModeAutoUpdate = false;
		return handleViewGesture(parameters.gestureType, parameters.state, parameters.scale,
				parameters.rotationAngle, parameters.tiltAngle, parameters.locationInViewX,
				parameters.locationInViewY, parameters.velocityInViewX, parameters.velocityInViewY,
				parameters.scaleVelocity, parameters.rotationVelocity, parameters.viewSizeX,
				parameters.viewSizeY);
	}

	public void setGpsMode(MapController.GPSMode mode)
	{
		// Repeating the current mode returns at once, so it causes no camera animation or toolbar
		// change.
		if (mode == currentGPSMode)
		{
			return;
		}

		// The field is assigned before the branch runs; each branch uses the toolbar's locate-me
		// button and the wake lock, so setMapToolBar must have been called and powerLock must
		// exist.
		currentGPSMode = mode;
		switch (mode)
		{
		case GPS_MODE_FOLLOW_ME:
		{
			// Follow-me flies to the last avatar position and heading at zoom 18.6 and tilt 38.18
			// over 620 ms; without a known location, -999 is sent for position and heading.
			disableGPSModeAutoUpdate = true;
			double lati = -999.0;
			double lang = -999.0;
			float heading = -999;
			if (lastAvatarLocation != null)
			{
				lati = lastAvatarLocation.getLatitude();
				lang = lastAvatarLocation.getLongitude();
				heading = (float) lastAvatarLocation.getHeading();
			}
			setCamera(lati, lang, FOLLOW_ME_MODE_ZOOM_LEVEL, heading,
					FOLLOW_ME_MODE_TILT_ANGLE, true, GPS_MODE_SWITCH_ANIMATION_TIME_LONG, 1, 0);
			setGpsMode(MapController.GPSMode.GPS_MODE_FOLLOW_ME.value());
			setPowerLock(true);
			mapToolbar.getLocatmeButton().showFollowMe();
			// Centers the reference point with the size from changeSurfaceSize; before that call,
			// width and height are 0.
			setReferenceCenter(width / 2, height / 2);
			enableReferenceCenter(true);
			break;
		}
		case GPS_MODE_FOLLOW_ME_ANY_HEADING:
		{
			disableGPSModeAutoUpdate = true;
			setGpsMode(MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING.value());
			setPowerLock(true);
			if (lastAvatarLocation != null)
			{
				// Pauses avatar forwarding while the 480 ms camera animation runs; setAvatar
				// caches locations in the meantime.
				enableGPSUpdate = false;
				setCamera(lastAvatarLocation.getLatitude(),
						lastAvatarLocation.getLongitude(),
						FOLLOW_ME_ANDHEADING_ZOOM_LEVEL, -999,
						90, true, GPS_MODE_SWITCH_ANIMATION_TIME_SHORT,
						0, 0);
				// Cancels any earlier pending timer so that only the latest switch reopens avatar
				// updates.
				if (gpsEnableTimer != null)
				{
					gpsEnableTimer.cancel();
				}
				// The local copy lets the task cancel its own Timer, ending that timer's thread,
				// even if gpsEnableTimer has since been replaced.
				final Timer timer = gpsEnableTimer = new Timer("GPS_ENABLE");
				gpsEnableTimer.schedule(new TimerTask()
				{
					@Override
					public void run()
					{
						timer.cancel();
						// TimerTask.run executes on the timer's own thread, so the flag change and
						// the native call are posted to mHandler to run on the handler's thread.
						mHandler.post(new Runnable()
						{
							@Override
							public void run()
							{
								enableGPSUpdate = true;
								// Only the newest cached location is replayed and then cleared;
								// locations that arrived earlier in the pause are never sent.
								if (cachedAvatarLocation != null)
								{
									setAvatarLocation(cachedAvatarLocation);
									cachedAvatarLocation = null;
								}
							}
						});
					}
				}, GPS_ENABLE_DELAY_TIME);
			}
			else
			{
				// With no known location, -999 is passed for position and heading, and avatar
				// forwarding stays enabled.
				setCamera(-999, -999, FOLLOW_ME_ANDHEADING_ZOOM_LEVEL, -999, 90, true,
						GPS_MODE_SWITCH_ANIMATION_TIME_SHORT, 0,
						0);
			}
			mapToolbar.getLocatmeButton().showFollowMeAnyHeading();
			setReferenceCenter(width / 2, height / 2);
			enableReferenceCenter(true);
			break;
		}
		case GPS_MODE_STAND_BY:
		{
			// Stand-by lets onCameraLimited act again, releases the wake lock and turns the
			// reference center off.
			disableGPSModeAutoUpdate = false;
			setGpsMode(MapController.GPSMode.GPS_MODE_STAND_BY.value());
			setPowerLock(false);
			mapToolbar.getLocatmeButton().showLocateMe();
			enableReferenceCenter(false);
			break;
		}
		default:
		{
			// Any other mode, including the invalid one, tells native it is invalid and hides the
			// locate-me button.
			setGpsMode(MapController.GPSMode.GPS_MODE_INVALID.value());
			setPowerLock(false);
			mapToolbar.getLocatmeButton().hide();
			enableReferenceCenter(false);
			break;

		}
		}
	}

	public void setAvatar(Location location)
	{
		if (enableGPSUpdate)
		{
			setAvatarLocation(location);
		}
		else
		{
			cachedAvatarLocation = location;
		}

		// Recorded whether or not it was forwarded, so a later follow-me switch targets the newest
		// position.
		lastAvatarLocation = location;
	}

	private void setPowerLock(boolean on)
	{
		// Checking isHeld keeps the lock's reference count at most one, so repeated on or off
		// requests do nothing.
		if (on && !powerLock.isHeld())
		{
			powerLock.acquire();
		}
		else if (!on && powerLock.isHeld())
		{
			powerLock.release();
		}
	}

	public int addPolyline(PolylineParameters polylineParameters)
	{
		// Returns 0, the value that stands for no polyline, for null parameters or when there are
		// no segment attributes.
		if (polylineParameters == null)
		{
			return 0;
		}

		final List attributes = polylineParameters.getSegmentAttributes();
		if (attributes == null || attributes.isEmpty())
		{
			return 0;
		}

		// Every segment gets a type code and an end index, but colours and pattern data go to
		// separate lists, each indexed by the order of its own kind. E.g. [Color(red,5),
		// Pattern(d,9), Color(blue,12)] gives types [0,1,0], ends [5,9,12], colors [red,blue],
		// lengths [d] and sizes [w,h].
		final int typeArray[] = new int[attributes.size()];
		final int lengthsOrInvalidTypeArray[] = new int[attributes.size()];
		final List colors = new ArrayList();
		final List lengths = new ArrayList();
		final List bitmapSizes = new ArrayList();
		final List bitmapArray = new ArrayList();

		for (int i = 0; i < attributes.size(); i++)
		{
			final SegmentAttribute attrib = (SegmentAttribute) attributes.get(i);
			lengthsOrInvalidTypeArray[i] = attrib.getEndPointIndex();
			if (attrib instanceof ColorSegment)
			{
				ColorSegment color = (ColorSegment) attrib;
				colors.add(Integer.valueOf(color.getColor()));
				typeArray[i] = POLYLINE_TYPE_SOLID;
			}
			else if (attrib instanceof PatternSegment)
			{
				PatternSegment pattern = (PatternSegment) attrib;
				lengths.add(Float.valueOf(pattern.getDistance()));
				bitmapSizes.add(Integer.valueOf(pattern.getBitmap().getWidth()));
				bitmapSizes.add(Integer.valueOf(pattern.getBitmap().getHeight()));
				bitmapArray.add(bitmapToBytes(pattern.getBitmap()));
				typeArray[i] = POLYLINE_TYPE_DASH;
			}
		}

		// These stay null, not empty, when no segment of that kind exists.
		int[] colorsIndexOrInvalidTypeArray = null;
		float[] lengthsOrInvalidArray = null;
		int[] bitmapSizesArray = null;
		if (!colors.isEmpty())
		{
			colorsIndexOrInvalidTypeArray = toIntArray(colors);
		}
		if (!lengths.isEmpty())
		{
			lengthsOrInvalidArray = toFloatArray(lengths);
		}
		if (!bitmapSizes.isEmpty())
		{
			bitmapSizesArray = toIntArray(bitmapSizes);
		}

		final int[] startCapArray = getNativeDataFromCapParameter(polylineParameters.getStartCap());
		final int[] endCapArray = getNativeDataFromCapParameter(polylineParameters.getEndCap());

		// The z-order is passed in the native layerId slot, and the end-index array goes in the
		// colorOrLengthTypeArray slot.
		return addPolyline(polylineParameters.getWidth(),
				polylineParameters.getZOrder(),
				polylineParameters.getPoints(), typeArray,
				lengthsOrInvalidTypeArray, colorsIndexOrInvalidTypeArray,
				lengthsOrInvalidArray, bitmapArray.toArray(),
				bitmapSizesArray, polylineParameters.getUnhighlightColor(),
				startCapArray, endCapArray,
				polylineParameters.getOutlineColor(),
				polylineParameters.getOutlineWidth());
	}

	private final int[] getNativeDataFromCapParameter(
			PolylineParameters.CapParameter cap)
	{
		// A round cap gives [1, radius] and an arrow cap gives [0, width, length]; a null cap or
		// any other cap type gives null.
		int[] capArray = null;
		if (cap != null)
		{
			if (cap instanceof PolylineParameters.RoundCapParameter)
			{
				capArray = new int[] {
						POLYLINECAPTYPE_ROUND,
						((PolylineParameters.RoundCapParameter) cap).getRadius() };
			}
			else if (cap instanceof PolylineParameters.ArrowCapParameter)
			{
				capArray = new int[] {
						POLYLINECAPTYPE_ARROW,
						((PolylineParameters.ArrowCapParameter) cap).getWidth(),
						((PolylineParameters.ArrowCapParameter) cap).getLength() };
			}
		}

		return capArray;
	}

	private static float[] toFloatArray(List list)
	{
		// Unboxes each element, so the list must hold Float values, otherwise a ClassCastException
		// is thrown; a null list gives null.
		if (list == null)
			return null;
		float[] ret = new float[list.size()];
		for (int i = 0; i < list.size(); i++)
		{
			ret[i] = ((Float) (list.get(i))).floatValue();
		}
		return ret;
	}

	private static int[] toIntArray(List list)
	{
		// Same as toFloatArray, but the elements must be Integer values.
		if (list == null)
			return null;
		int[] ret = new int[list.size()];
		for (int i = 0; i < list.size(); i++)
		{
			ret[i] = ((Integer) (list.get(i))).intValue();
		}
		return ret;
	}

	public void clear()
	{

		// Circles and rectangles are detached and removed first. Pins and textures are not touched
		// by clear.
		removeCircles();
		removeRectangle2Ds();

		// Polyline ids are collected while each object is detached; then the table is emptied and
		// all ids are removed with one native call. Polygons follow the same steps.
		int[] removeIds = new int[polylineTable.size()];
		int i = 0;
		for (final Iterator it = polylineTable.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = ((Map.Entry) it.next());
			Integer key = (Integer) entry.getKey();
			removeIds[i++] = key.intValue();
			((PolylineImpl) entry.getValue()).detach();
		}
		polylineTable.clear();
		removeGeoGraphics(removeIds);
		removeIds = new int[polygongTable.size()];
		i = 0;
		for (final Iterator it = polygongTable.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = ((Map.Entry) it.next());
			Integer key = (Integer) entry.getKey();
			removeIds[i++] = key.intValue();
			((PolygonImpl) entry.getValue()).detach();
		}
		polygongTable.clear();
		removeGeoGraphics(removeIds);
	}

	public Map getPolygonTable()
	{
		// Returns the live map, so changes made by callers affect onSingleTap and clear.
		return polygongTable;
	}

	public Map getPolylineTable()
	{
		return polylineTable;
	}

	public Set getPinSet()
	{
		return pinSet;
	}

	public MapDecoration getMapDecoration()
	{
		return mapDecoration;
	}

	public MapController.GPSMode getGpsMode()
	{
		return currentGPSMode;
	}

	public MapGestureSettings getGestureSettings()
	{
		// Delegates to the surface view, so setMapSurfaceView must have been called first.
		return mapSurfaceView.getGestureSettings();
	}

	public void setGestureSettings(MapGestureSettings settings)
	{
		mapSurfaceView.setGestureSettings(settings);
	}

	public void setMapStatusListener(MapStatusListener listener)
	{
		mapStatusListenerList.add(listener);
	}

	public void setMapDecoration(MapDecoration decoration)
	{
		mapDecoration = decoration;
		// Applies the decoration's compass and locate-me settings immediately, not only when they
		// are next read.
		setCompassEnabled(decoration.isCompassEnabled());
		setLocateMeButtonEnabled(decoration.isLocateMeButtonEnabled());
	}

	@SuppressWarnings("deprecation")
	public void setLocateMeButtonEnabled(boolean visible)
	{
		// Enabling the button also shows it in the form that matches the current mode, which is
		// hidden for invalid; disabling hides it first and then disables it.
		if (visible && currentGPSMode != null)
		{
			mapToolbar.getLocatmeButton().setLocateMeButtonEnabled(visible);
			showLocatmeButtonByMode(currentGPSMode);
		}
		else if (!visible)
		{
			mapToolbar.getLocatmeButton().hide();
			mapToolbar.getLocatmeButton().setLocateMeButtonEnabled(visible);
		}
	}

	public void setMapToolBar(MapToolBar mapToolbar)
	{
		this.mapToolbar = mapToolbar;
	}

	public void setMapSurfaceView(MapSurfaceView mapSurfaceView)
	{
		this.mapSurfaceView = mapSurfaceView;
	}

	public void setOnPolylineClickListener(OnPolylineClickListener listener)
	{
		onPolylineClickListener = listener;
	}

	public void setOnPinClickListener(OnPinClickListener listener)
	{
		pinClickListener = listener;
	}

	public void setOnStaticPOIClickListener(OnStaticPOIClickListener listener)
	{
		this.staticPOIClickListener = listener;
	}

	public void setOnTrafficIncidentClickListener(OnTrafficIncidentClickListener listener)
	{
		this.incidentClickListener = listener;
	}

	public void setOnUnlockedListener(OnUnlockedListener listener)
	{
		mapSurfaceView.setOnUnlockedListener(listener);
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener)
	{
		mapSurfaceView.setOnMapLongClickListener(listener);
	}

	public void onPinClicked(int pinId)
	{
		if (pinClickListener != null)
		{
			// Linear search that stops at the first pin with a matching id; an id that is not in
			// pinSet makes no listener call.
			final Iterator it = pinSet.iterator();
			while (it.hasNext())
			{
				PinImpl c = (PinImpl) it.next();
				if (c.getPinId() == pinId)
				{
					pinClickListener.onPinClick(c);
					break;
				}
			}
		}
	}

	public boolean onSingleTap(float x, float y, int[] ids)
	{
		if (onPolylineClickListener != null || onPolygonClickListener != null)
		{
			final List clickedPolylines = new ArrayList();
			final List clickedPolygons = new ArrayList();
			// Each hit id is looked up in both tables, so one id can yield both a polyline and a
			// polygon.
			for (int i = 0; i < ids.length; i++)
			{
				Polyline polyline = (Polyline) polylineTable.get(ids[i]);
				if (polyline != null)
				{
					clickedPolylines.add(polyline);
				}
				Polygon polygon = (Polygon) polygongTable.get(ids[i]);
				if (polygon != null)
				{
					clickedPolygons.add(polygon);
				}
			}

			// Polylines take precedence: the polygon listener runs only when no polyline was hit.
			// The method always returns false.
			if (clickedPolylines.isEmpty())
			{
				if (!clickedPolygons.isEmpty() && onPolygonClickListener != null)
				{
					onPolygonClickListener.onPolygonClick(
							(Polygon[]) clickedPolygons.toArray(new Polygon[clickedPolygons.size()]));
				}
			}
			else
			{
				onPolylineClickListener.onPolylineClick(
						(Polyline[]) clickedPolylines.toArray(new Polyline[clickedPolylines.size()]));
			}
		}

		return false;
	}

	public void onTrafficIncidentPinClicked(final double latitude, final double longitude)
	{
		if (incidentClickListener != null)
		{
			incidentClickListener.onTrafficIncidentClick(latitude, longitude);
		}
	}

	public void onStaticPOIClicked(final String id, final String type, final double lat,
			final double lon)
	{
		if (staticPOIClickListener != null)
		{
			staticPOIClickListener.onStaticPOIClick(new StaticPOI(id, type, lat, lon));
		}
	}

	public void onCameraUpdate(double latitude, double longitude,
			float zoomLevel, float heading, float tilt)
	{

		if (cameraUpdateListener != null)
		{
			// CameraParameters takes tilt before heading, the reverse of this callback's argument
			// order.
			cameraUpdateListener.onCameraUpdate(new CameraParameters(
					new Coordinates(latitude, longitude), zoomLevel, tilt,
					heading));
		}
		// Unlocks automatically once zoom drops below 14; e.g. zoom 13.5 with the position locked
		// calls setPositionLocked(false).
		if (positionLocked && zoomLevel < POSITION_UNLOCK_THRESHOLD)
		{
			setPositionLocked(false);
		}
	}

	public void onCameraAnimationDone(int id, int animationType)
	{
		if (cameraAnimationDoneListener != null)
		{
			// Converts the native int animation type to the AnimationStatus enum before calling
			// the listener.
			cameraAnimationDoneListener.onCameraAnimationDone(id, AnimationStatus
					.toEnum(animationType));
		}
	}

	public void onNightModeChanged(boolean isInNightMode)
	{
		if (null != nightModeChangedListener)
		{
			nightModeChangedListener.onNightModeChanged(isInNightMode);
		}
	}

	public void onMarkerClicked(int markerId)
	{
		if (markerClickListener != null)
		{
			markerClickListener.onMarkerClick(markerId);
		}
	}

	public int addCircle(CircleImpl circle)
	{
		if (circle == null)
		{
			return 0;
		}
		// The circle's z-order is passed in the native styleId slot.
		int circleId = addCircle(circle.getCenter().getLatitude(),
				circle.getCenter().getLongitude(),
				circle.getRadius(),
				circle.getFillColor(),
				circle.getStrokeColor(),
				circle.getZOrder(),
				circle.isVisible());
		// A zero id means native added nothing, so only circles that were accepted are tracked for
		// bulk removal.
		if (circleId != 0)
		{
			circleSet.add(circle);
		}

		return circleId;
	}

	public void removeCircle(CircleImpl circle)
	{
		if (circle != null)
		{
			// The circle is dropped from the set whether or not native still knows its id.
			circleSet.remove(circle);
			removeCircle(circle.getId());
		}
	}

	public void removeCircles()
	{
		// Each circle is detached before the set is cleared, and then one native call removes all
		// circles.
		for (final Iterator it = circleSet.iterator(); it.hasNext();)
		{
			final CircleImpl circle = (CircleImpl) it.next();
			if (circle != null)
			{
				circle.detach();
			}
		}
		circleSet.clear();
		removeAllCircles();
	}

	public int addRectangle2D(Rect2DImpl rect2D, Texture texture, Bitmap bitmap)
	{
		if (rect2D == null)
		{
			return 0;
		}

		int textureId = 0;
		byte[] bitmapArray = null;

		// A texture that has not been recycled supplies its id, and a live bitmap is PNG-encoded;
		// both may be sent together.
		if (texture != null && !texture.isRecycled())
		{
			textureId = ((TextureImpl) texture).getId();
		}
		if (bitmap != null && !bitmap.isRecycled())
		{
			bitmapArray = bitmapToBytes(bitmap);
		}
		int rectId = 0;
		// With neither a usable texture nor a bitmap, no native call is made and 0 is returned.
		// The size array holds width at index 0 and height at index 1.
		if (textureId != 0 || bitmapArray != null)
		{
			rectId = addRect2D(rect2D.getCenter().getLatitude(),
					rect2D.getCenter().getLongitude(),
					rect2D.getHeading(),
					rect2D.getSize()[0],
					rect2D.getSize()[1],
					textureId,
					bitmapArray,
					rect2D.isVisible());
		}

		if (rectId != 0)
		{
			rect2DSet.add(rect2D);
		}
		return rectId;
	}

	public void removeRectangle2D(Rect2DImpl rect2D)
	{
		// Rectangles that were never tracked here are ignored, so removing one a second time does
		// nothing.
		if (rect2D == null || !rect2DSet.contains(rect2D))
		{
			return;
		}
		removeRect2D(rect2D.getId());
		rect2DSet.remove(rect2D);
	}

	public void removeRectangle2Ds()
	{
		for (final Iterator it = rect2DSet.iterator(); it.hasNext();)
		{
			final Rect2DImpl rect = (Rect2DImpl) it.next();
			if (rect != null)
			{
				rect.detach();
			}
		}
		rect2DSet.clear();
		removeAllRect2Ds();
	}

	public boolean addTex(TextureImpl texture, Bitmap bitmap)
	{
		// Uploads a texture only once per TextureImpl. It returns false for null arguments, a
		// recycled bitmap or a texture that was already added.
		if (texture != null && bitmap != null && !bitmap.isRecycled() && !textureSet.contains(texture))
		{
			byte[] bitmapArray = bitmapToBytes(bitmap);
			if (bitmapArray != null)
			{
				this.addTexture(texture.getId(), bitmapArray);
				textureSet.add(texture);
				return true;
			}
		}
		return false;
	}

	public void removeTex(TextureImpl texture)
	{
		if (texture == null || !textureSet.contains(texture))
		{
			return;
		}
		removeTexture(texture.getId());
		textureSet.remove(texture);
	}

	public void removeTextures()
	{
		// Same detach, clear and single native remove-all sequence as removeCircles.
		for (final Iterator it = textureSet.iterator(); it.hasNext();)
		{
			final TextureImpl texture = (TextureImpl) it.next();
			if (texture != null)
			{
				texture.detach();
			}
		}
		textureSet.clear();
		removeAllTextures();
	}

	public void enableVectorLabels(boolean enable)
	{
		configureMetadata(MDT_LABLELAYERS, enable);
	}

	public List getOptionalLayers()
	{
		// Null until the first onOptionalLayerUpdated has run; after that the same list object is
		// refilled on each update.
		return optionalLayers;
	}

	public void setOnOptionalLayersUpdatedListener(
			MapController.OnOptionalLayersUpdatedListener listener)
	{
		onOptionalLayersUpdatedListener = listener;
	}

	public void setPinBubbleResolver(MapController.PinBubbleResolver resolver)
	{
		// All three resolver setters register the same wrapper again, so setting one resolver
		// keeps the others already set.
		bubbleResolverWrapper.setPinBubbleResolver(resolver);
		setPinBubbleResolver(bubbleResolverWrapper);
	}

	public void setStaticPOIBubbleResolver(MapController.StaticPOIBubbleResolver resolver)
	{
		bubbleResolverWrapper.setStaticPOIBubbleResolver(resolver);
		setPinBubbleResolver(bubbleResolverWrapper);
	}

	public void setTrafficIncidentBubbleResolver(MapController.TrafficIncidentBubbleResolver resolver)
	{
		bubbleResolverWrapper.setTrafficIncidentBubbleResolver(resolver);
		setPinBubbleResolver(bubbleResolverWrapper);
	}

	public boolean setPositionLocked(final boolean locked)
	{
		// The field takes the requested value before the zoom check, so it holds it even when
		// false is returned.
		positionLocked = locked;

		double[] b = new double[1];
		double[] c = new double[1];
		float[] d = new float[1];
		float[] e = new float[1];
		float[] f = new float[1];
		float zoom = 0;

		// Zoom comes from getCamera's third one-element output array; if getCamera fails, zoom
		// stays 0 and locking is allowed.
		if (getCamera(b, c, d, e, f))
		{
			zoom = d[0];
		}

		// Unlocking always passes through. Locking needs zoom of at least 14 or unknown; e.g. at
		// zoom 12, locked=true returns false and the surface view is left unchanged.
		if (!locked || zoom == 0 || zoom >= POSITION_UNLOCK_THRESHOLD)
		{
			mapSurfaceView.setPositionLocked(locked);
			return true;
		}
		else
		{
			return false;
		}
	}

	public void showLocatmeButtonByMode(MapController.GPSMode mode)
	{
		// Maps the three known modes to button forms, and hides the button for any other mode.
		switch (mode)
		{
		case GPS_MODE_FOLLOW_ME:
			mapToolbar.getLocatmeButton().showFollowMe();
			break;
		case GPS_MODE_FOLLOW_ME_ANY_HEADING:
			mapToolbar.getLocatmeButton().showFollowMeAnyHeading();
			break;
		case GPS_MODE_STAND_BY:
			mapToolbar.getLocatmeButton().showLocateMe();
			break;
		default:
			mapToolbar.getLocatmeButton().hide();
		}
	}

	// Layer data: count byte, then per layer a flag byte and a length byte, each padded to 4 bytes before the UTF-8 name
	public void onOptionalLayerUpdated(final byte[] layersData)
	{
		// Parsing is posted to mHandler, so optionalLayers and the listener are updated on the
		// handler's thread.
		mHandler.post(new Runnable()
		{

			@Override
			public void run()
			{
				if (optionalLayers == null)
				{
					optionalLayers = new ArrayList();
				}
				else
				{
					optionalLayers.clear();
				}
				// The layer count comes from byte 0, and the first record starts at offset 4.
				final int numLayer = layersData[0];
				int start = 4;

				for (int i = 0; i < numLayer; i++)
				{
					// Within a record, the flag is at start and the length byte at start+1, and
					// the name begins at start+5. E.g. a record at 4 with length 3 has its name in
					// bytes 9 to 11, and the next record starts at 12.
					final boolean isOnAOI = layersData[start] == 0 ? false : true;
					start += 1;
					final int num = layersData[start];
					start += 4;
					final byte tmpArray[] = Arrays.copyOfRange(layersData, start, start + num);

					start += num;
					String name = "";
					try
					{
						// UTF-8 is a charset every Java platform must support, so the
						// default-charset fallback runs only if that exception is raised.
						name = new String(tmpArray, "UTF-8");
					}
					catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
						name = new String(tmpArray);
					}
					// Each layer object keeps a reference to this controller.
					final OptionalLayerImpl ly = new OptionalLayerImpl(NativeMapController.this, name, isOnAOI);
					optionalLayers.add(ly);
				}
				// The listener is told only after the whole list has been rebuilt.
				if (onOptionalLayersUpdatedListener != null)
				{
					onOptionalLayersUpdatedListener.onOptionalLayersUpdated();
				}
			}
		});
	}
}
