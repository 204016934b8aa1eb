package analytics;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Runs zoom, pan, fling and scale animations on one view. Listener classes in this package read
 * and write its package-private fields directly.
 */
public class MapAnimator {

    private static final String TAG = "AnimationController";

    /**
     * Default animation duration in milliseconds
     */
    public static final int ANIMATION_DURATION = 400;

    /**
     * Animation state flags
     */
    private static final int FLAG_ZOOMING = 0x0001;
    private static final int FLAG_FLINGING = 0x0002;
    private static final int FLAG_PANNING = 0x0004;
    private static final int FLAG_SCALING = 0x0008;
    private static final int FLAG_MASK = FLAG_ZOOMING | FLAG_PANNING | FLAG_SCALING | FLAG_FLINGING;

    /**
     * Upper bound of the pixel distance accepted by isWithinFlingRange
     */
    private static final int MAX_FLING_DISTANCE = 1500;

    /**
     * Whether to keep the user's center in the map view during pan and fling
     */
    boolean keepCenter = false;

    /**
     * Map view being animated
     */
    TileMapControl mapView;

    /**
     * Projection of the map view
     */
    MapTransform projection;

    /**
     * View containing the animations
     */
    private View view;

    /**
     * Zoom in/out animation
     */
    private ZoomAnimation2 zoomAnimation;

    /**
     * Alpha animation
     */
    private AlphaAnimation alphaAnimation;

    /**
     * Pan animation
     */
    private ZoomAnimation panAnimation;

    /**
     * Fling animation
     */
    DecelerateAnimation flingAnimation;

    /**
     * Scale animation
     */
    private MapScaleAnimation scaleAnimation;

    /**
     * Target x,y location for animation
     */
    private int targetX, targetY;

    /**
     * Bookkeeping of the animation state
     */
    private int state;

    /**
     * Set when a pan or fling starts; cleared by cancelAnimations, by zoom start (pan only) and by
     * the end listeners.
     */
    boolean isPanRequested = false;
    boolean isFlingRequested = false;
    /**
     * Holds the purge argument of the zoom that set the target; cleared by onAnimationComplete.
     */
    boolean pendingRedraw = false;

    /**
     * May be null; every caller checks before use.
     */
    AnimationCallback listener;

    public MapAnimator(final TileMapControl mapView, final View view) {
        this.mapView = mapView;
        this.projection = mapView.getProjection();
        this.view = view;

        // Zoom and alpha animations keep one listener for the life of this object; pan and fling
        // get a new listener on every start.
        zoomAnimation = new ZoomAnimation2(mapView);
        zoomAnimation.setAnimationListener(new ZoomAnimationListener(this));

        alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setAnimationListener(new AlphaAnimationListener(this));

        panAnimation = new ZoomAnimation();
        flingAnimation = new DecelerateAnimation();
        // The scale animation is built with 200, and startScaleAnimation also uses 200 ms per unit
        // of the target.
        scaleAnimation = new MapScaleAnimation(200.0F);
    }

    /**
     * Sets the animation state flags
     */
    private void setState(final int flag) {
        // Replaces the whole state instead of OR-ing, so at most one flag set here is held at a
        // time.
        state = flag;
    }

    /**
     * Sets the animation state flags of the given animator
     */
    static void updateState(final MapAnimator animator, final int flag) {
        // Lets listener classes set the private state. ZoomAnimationListener passes 8, which
        // equals FLAG_SCALING.
        animator.setState(flag);
    }

    /**
     * Clears all animation state flags indicating no active animation is in process
     */
    private void clearState() {
        state = 0;
    }

    /**
     * Starts whichever zoom animation has already been assigned
     */
    private void startZoomAnimation() {
        setState(FLAG_ZOOMING);
        view.startAnimation(zoomAnimation);
    }

    /**
     * Releases all references held by this object
     */
    public void release() {
        // After release every method that touches an animation, the view or the projection throws
        // NullPointerException.
        panAnimation = null;
        flingAnimation = null;
        alphaAnimation = null;
        zoomAnimation = null;

        view = null;
        projection = null;
        mapView = null;
        scaleAnimation = null;
    }

    /**
     * Starts a pan animation from one point to another
     * 
     * @param fromLat
     *            latitude of the current center
     * @param fromLon
     *            longitude of the current center
     * @param toLat
     *            latitude of the final center
     * @param toLon
     *            longitude of the final center
     * @param keepCenter
     *            Whether to keep user's center in the MapView
     */
    public void startPanAnimation(final double fromLat, final double fromLon, final double toLat, final double toLon, final boolean keepCenter) {
        // A pan sets no state flag, so isAnimating stays false during a pan; it is tracked only by
        // isPanRequested.
        isPanRequested = true;

        double angle = GeoMath.bearingBetween(fromLat, fromLon, toLat, toLon);
        double distanceInPixels = projection.pixelDistance(fromLat, fromLon, toLat, toLon);

        DebugLog2.log(TAG, "distance: " + Double.toString(distanceInPixels) + "(" + Double.toString(fromLat) + ", " + Double.toString(fromLon) + "), (" + Double.toString(toLat) + ", "
                + Double.toString(toLon) + ")");

        this.keepCenter = keepCenter;
        panAnimation.setTarget(distanceInPixels);
        panAnimation.setDuration(ANIMATION_DURATION);
        // The bearing is passed in degrees, together with the exact target for the final snap.
        panAnimation.setListener(new PanAnimationListener(this, Math.toDegrees(angle), toLat, toLon));

        view.startAnimation(panAnimation);
    }

    /**
     * Starts the scale animation
     * 
     * @param target
     *            target scale; its absolute value also sets the duration
     * @param listener
     *            Receives updates of each step along the curve
     */
    public void startScaleAnimation(final float target, final AnimationStepListener listener) {

        // Duration is 200 ms per unit of |target|: 1.5 gives 300 ms, and -1.5 gives the same 300
        // ms.
        scaleAnimation.setDuration((int) (Math.abs(target) * 200.0F));
        scaleAnimation.setTargetScale(target);
        scaleAnimation.setListener(listener);

        view.startAnimation(scaleAnimation);
    }

    /**
     * Resets any current animation state and starts a zoom-in animation
     * 
     * @param panCenterX
     *            target x of the animation
     * @param panCenterY
     *            target y of the animation
     * @param purge
     *            whether the map view redraws when the zoom ends
     * @param levels
     *            zoom levels passed to the zoom animation
     */
    public void startZoomIn(final int panCenterX, final int panCenterY, final boolean purge, final int levels) {

        // While an animation runs, the first target and purge flag are kept, and only the new
        // level count is applied.
        if (!isAnimating()) {
            pendingRedraw = false;
            zoomAnimation.initState();
            this.targetX = panCenterX;
            this.targetY = panCenterY;
            this.pendingRedraw = purge;
        }

        // Starting a zoom drops any requested pan.
        if (isPanRequested) {
            isPanRequested = false;
        }

        // Start the zoom
        zoomAnimation.startZoomIn(levels);
        startZoomAnimation();
    }

    public void setListener(final AnimationCallback listener) {
        this.listener = listener;
    }

    /**
     * Cancels any animations
     */
    public void cancelAnimations(final boolean finishQueued) {
        // The zoom animation is not reset here; completeAnimationNow calls initState itself before
        // calling this.
        clearState();
        view.clearAnimation();
        panAnimation.reset();
        isPanRequested = false;
        flingAnimation.reset();
        isFlingRequested = false;
        scaleAnimation.reset();

        if (finishQueued) {
            // Without finishQueued no redraw is requested, and the caller must trigger one.
            view.invalidate(); // trigger a redraw
        }
    }

    /**
     * Starts the fling animation
     * 
     * @param keepCenter
     *            Whether to keep or change center of the MapView
     * @param distanceX
     *            the velocity in the X direction
     * @param distanceY
     *            the velocity in the Y direction
     */
    public void startFling(final boolean keepCenter, final float distanceX, final float distanceY) {
        isFlingRequested = true;

        DebugLog2.log(TAG, "velocity by X: " + Float.toString(distanceX) + ", velocity by Y: " + Float.toString(distanceY));

        this.keepCenter = keepCenter;
        flingAnimation.setDuration(ANIMATION_DURATION);
        // The fling repeats without limit; it ends when FlingAnimationListener sees the speed fall
        // to its minimum, or through cancelAnimations.
        flingAnimation.setRepeatCount(Animation.INFINITE);
        flingAnimation.setListener(new FlingAnimationListener(this, distanceX, distanceY));

        view.startAnimation(flingAnimation);
    }

    /**
     * Checks whether the pixel distance between two points is within the fling range
     */
    public boolean isWithinFlingRange(final double lat1, final double lon1, final double lat2, final double lon2) {
        double distancePixel = projection.pixelDistance(lat1, lon1, lat2, lon2);
        // Both bounds are exclusive: exactly 15 or 1500 pixels returns false.
        return (15 < distancePixel) && (distancePixel < MAX_FLING_DISTANCE);
    }

    /**
     * Does nothing.
     */
    public void onNothing() {

    }

    /**
     * Resets any current animation state and starts a zoom-out animation
     * 
     * @param panCenterX
     *            target x of the animation
     * @param panCenterY
     *            target y of the animation
     * @param purge
     *            whether the map view redraws when the zoom ends
     * @param levels
     *            zoom levels passed to the zoom animation
     */
    public void startZoomOut(final int panCenterX, final int panCenterY, final boolean purge, final int levels) {
        if (!isAnimating()) {
            pendingRedraw = false;
            zoomAnimation.initState();
            this.targetX = panCenterX;
            this.targetY = panCenterY;
            this.pendingRedraw = purge;
        }

        if (isPanRequested) {
            isPanRequested = false;
        }

        zoomAnimation.startZoomOut(levels);
        startZoomAnimation();
    }

    /**
     * Checks if animation is in progress.
     * 
     * @return true if animation is in progress else return false.
     */
    public boolean isAnimating() {
        // Any nonzero state counts, including the value 8 set when the zoom animation repeats.
        return state != 0;
    }

    /**
     * Returns whether the AnimationController currently considers that a zoom is in progress
     */
    public boolean isZooming() {
        return (state & FLAG_ZOOMING) != 0;
    }

    /**
     * Returns whether the AnimationController currently considers a pan is in progress
     */
    public boolean isPanning() {
        return (state & FLAG_PANNING) != 0;
    }

    /**
     * Returns whether the AnimationController currently considers a scale is in progress
     */
    public boolean isScaling() {
        return (state & FLAG_SCALING) != 0;
    }

    /**
     * Returns whether the AnimationController currently considers a fling is in progress
     */
    public boolean isFlinging() {
        return (state & FLAG_FLINGING) != 0;
    }

    /**
     * Returns the target X of the current animation
     */
    public int getTargetX() {
        return targetX;
    }

    /**
     * Returns the target Y of the current animation
     */
    public int getTargetY() {
        return targetY;
    }

    /**
     * Returns the state from isPanRequested
     */
    public boolean isPanRequestedNow() {
        return isPanRequested;
    }

    /**
     * Returns whether a fling was requested
     */
    public boolean isFlingActive() {
        return isFlingRequested;
    }

    /**
     * Pauses the zoom animation
     */
    public void pauseAnimation() {
        zoomAnimation.startDelay();
    }

    /**
     * Completes any running animation immediately
     */
    public void completeAnimationNow() {
        DebugLog2.log(TAG, "completeAnimationNow");
        // Finishes the map update only while a flag is set; zoom state is reset and animations are
        // cancelled with a redraw either way.
        if (isAnimating()) {
            zoomAnimation.resetIfRunning();
            onAnimationComplete();
            DebugLog2.log(TAG, "completeAnimationNow - complete");
            mapView.onSizeChanged(true);
        }

        zoomAnimation.initState();
        cancelAnimations(true);
    }

    /**
     * Finishes the current animation and updates the map view
     */
    public void onAnimationComplete() {
        if (isAnimating()) {
            DebugLog2.log(TAG, "animationComplete");

            projection.setMapState(mapView);
            // Scales around the target captured when the zoom started.
            mapView.getPrimaryRenderer().drawScaled(getScaleFactor(), new int[] { targetX, targetY });
            // The completion callback is attached only around the calls below and detached right
            // after them.
            mapView.getPrimaryRenderer().setCallback(new ZoomCompletionCallback(this));
    
            if (!mapView.isAnimationSuppressed()) {
                mapView.onMapReady(false, true);
            } else {
                mapView.getPrimaryRenderer().applyScrollState(true, false);
                mapView.setAnimating(true);
            }

            mapView.getPrimaryRenderer().setCallback((LayerUpdateListener) null);
        }

        // either way, we are ending the current animation
        zoomAnimation.initState();
        pendingRedraw = false;
    }

    /**
     * Gets progress of zoom animation.
     * 
     * @return progress of zoom animation.
     */
    public float getZoomProgress() {
        return zoomAnimation.getProgress();
    }

    /**
     * Gets the current weight of the zoom animation
     * 
     * @return current weight of the zoom animation
     */
    public float getCurrentScale() {
        return zoomAnimation.getCurrentWeight();
    }

    /**
     * Gets the scale factor of current animation
     * 
     * @return the scale factor
     */
    public float getScaleFactor() {
        return zoomAnimation.getToScale();
    }
}
