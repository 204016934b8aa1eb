/*
 * A swipeable header shows one page per alternative route and a row of indicator dots, one per
 * page. Each page carries the route's name, time, distance, ETA and traffic icon, and a sentence
 * below lists the route's properties. loadRoutes stores the routes array, then load inflates one
 * page and one dot per route and shows the selected page. Pages, dots and routes share the same
 * index, and every change of the displayed page goes through updateView. That call re-marks the
 * dots, rewrites the property sentence and reports the new visible bottom through a one-shot
 * pre-draw listener. setForDetour and setTransportationMode only store values, so they must be
 * called before loadRoutes, reloadRoutes or refreshRoutes to take effect.
 */
package com.evridor.navigation.widget.view.routeselectheader;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.evridor.common.route.RouteInformation;
import com.evridor.common.route.RouteInformation.RouteProperty;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.TripUtils;

import java.util.Set;

public class RouteSelectionFlipperView extends FrameLayout {
    /**
     * Gates both swipe paths; while false, flings leave the displayed page unchanged, and
     * setSelectable also fades the dot row out.
     */
    private boolean isSelectable = true;
    /**
     * When true, load labels each page as the current route or as a numbered detour instead of
     * using the plain "via" prefix.
     */
    private boolean isForDetour = false;
    private RouteInformation[] routes = null;
    /**
     * Base time handed to TripUtils for the ETA text; it stays -1 until loadRoutes supplies a
     * value.
     */
    private long startTime = -1;

    private TextView additionalInfo;
    /**
     * Index of the route labelled as current in detour mode; every other page gets a detour
     * number.
     */
    private int activeIndex;
    protected LinearLayout indicator;
    protected ImageView routeOptionBtn;
    protected View cancelBtn;
    protected ViewAnimator flipper;
    protected View flipperContainer;
    protected GestureDetector detector;
    /**
     * Picks the route-option button icon; the value 3 also hides each page's traffic icon in
     * refreshRouteInfo.
     */
    private int transportationMode = 0;

    /**
     * Only onFling acts; every other callback does nothing or returns false.
     */
    class DetectorListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            boolean result = false;
            // With a single page there is nothing to swipe to, so the fling is not consumed.
            if (flipper.getChildCount() > 1) {
                // Only the horizontal direction counts and velocity is ignored: a fling from x=300
                // to x=100 moves to the next page, and equal x values consume nothing.
                if (e1.getX() > e2.getX()) { // to left
                    showNext();
                    result = true;
                } else if (e1.getX() < e2.getX()) { // to right
                    showPrevious();
                    result = true;
                }
            }
            return result;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

    }

    public RouteSelectionFlipperView(Context context) {
        super(context);
        init();
    }

    public RouteSelectionFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RouteSelectionFlipperView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Animations are set before the switch so that they apply to this transition. ViewAnimator
     * wraps from the last page to the first, and the listener receives the new index after the
     * dots and property text are updated.
     */
    final void showNext() {
        if (isSelectable) {
            flipper.setInAnimation(getContext(), R.anim.com_evridor_navui_widget_rtsheader_slide_in_right);
            flipper.setOutAnimation(getContext(), R.anim.com_evridor_navui_widget_rtsheader_slide_out_left);
            flipper.showNext();
            updateView();
            if (mSelectedListener != null) {
                mSelectedListener.onSelectChanged(flipper.getDisplayedChild());
            }
        }
    }

    /**
     * Mirror of showNext: it slides the other way, and from the first page it wraps to the last.
     */
    final void showPrevious() {
        if (isSelectable) {
            flipper.setInAnimation(getContext(), R.anim.com_evridor_navui_widget_rtsheader_slide_in_left);
            flipper.setOutAnimation(getContext(), R.anim.com_evridor_navui_widget_rtsheader_slide_out_right);
            flipper.showPrevious();
            updateView();
            if (mSelectedListener != null) {
                mSelectedListener.onSelectChanged(flipper.getDisplayedChild());
            }
        }
    }

    /**
     * Both containers are emptied together so that dot i keeps matching page i after a reload.
     */
    private void clearViews() {
        flipper.removeAllViews();
        indicator.removeAllViews();
    }

    /**
     * set to rotue selection header
     * @param selected index of route to select
     * @param prefs user preference
     */
    private void load(int selected, Preferences prefs) {
        // Refreshes the route-option icon from the currently stored transportation mode.
        updateTransportationMode();
        // Resetting the last reported bottom makes the next pre-draw report fire even if the
        // bottom did not move.
        mViewBottom = 0;
        // Counts only non-active routes, so with activeIndex=1 and three routes the labels are
        // detour 1, current, detour 2.
        int detourNo = 0;
        clearViews();
        for (int i = 0; i < routes.length; i++) {
            RouteInformation routeStats = routes[i];
            View itemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.com_evridor_navui_widget_routeselectheader_item, null);
            // update detail route information
            if (isForDetour) {
                if (i != activeIndex) {
                    detourNo ++;
                }
                updateRouteInfo(routeStats, itemView, prefs, i == activeIndex, detourNo);
            } else {
                updateRouteInfo(routeStats, itemView, prefs);
            }
            // The dot is added before the page so that, inside addIndicator, the page count still
            // equals i.
            addIndicator();
            flipper.addView(itemView);
        }
        // Shown without a slide; this runs after all pages exist, because updateView reads routes
        // and the flipper at that index.
        updateViewByIndex(selected, false);
    }

    /**
     * refresh route selection header
     * @param prefs user preferences
     */
    public void refreshRoutes(Preferences prefs) {
        // Updates only the time, distance, ETA and traffic parts by index; names and prefixes stay
        // as load set them, and routes without a page are skipped.
        updateTransportationMode();

        if (routes != null) {
            for (int i = 0; i < routes.length; i++) {
                RouteInformation routeStats = routes[i];
                View routeInfo = flipper.getChildAt(i);
                if (null != routeInfo) {
                    refreshRouteInfo(routeStats, routeInfo, prefs);
                }
            }
        }
    }

    /**
     * Null or empty input is ignored and leaves the previous routes showing. activeIndex must be
     * stored before load because the detour labels read it.
     */
    public void loadRoutes(RouteInformation[] routes, int selected, int activeIndex, Preferences prefs, long startTime) {
        if (routes != null && routes.length > 0) {
            this.routes = routes;
            this.startTime = startTime;
            this.activeIndex = activeIndex;
            load(selected, prefs);
        }
    }

    /**
     * Rebuilds every page but keeps the page currently displayed.
     */
    public void reloadRoutes(Preferences prefs) {
        if (routes != null && routes.length > 0) {
            load(getSelected(), prefs);
        }
    }

    /**
     * Route to update selected traffic info
     * @param route
     * @param itemView
     * @param prefs
     */
    private void refreshRouteInfo(RouteInformation route, View itemView, Preferences prefs) {
        // set route time
        TextView txtRouteTime = (TextView) itemView
                .findViewById(R.id.com_evridor_navui_widget_rtsheader_route_time);
        // Each value is set by view id inside the given page, so this works on any page inflated
        // from the item layout.
        txtRouteTime.setText(TripUtils.getTimeText(this.getContext(), route));

        // set distance
        TextView distance = (TextView) itemView
                .findViewById(R.id.com_evridor_navui_widget_rtsheader_distance);
        distance.setText(TripUtils.getDistanceText(this.getContext(), prefs, route));

        // set ETA
        View etaContainer = itemView
                .findViewById(R.id.com_evridor_navui_widget_rtsheader_eta_container);
        // Long trips get no ETA row at all; shorter ones get an ETA computed from startTime.
        if (TripUtils.isLongTrip(route)) {
            // hide ETA for long trips
            etaContainer.setVisibility(View.GONE);
        } else {
            // display ETA
            etaContainer.setVisibility(View.VISIBLE);
            TextView txtETA = (TextView) itemView
                    .findViewById(R.id.com_evridor_navui_widget_rtsheader_eta);
            txtETA.setText(TripUtils.getETAText(getContext(), startTime, route));
        }

        ImageView trafficInfo = (ImageView) itemView
                .findViewById(R.id.com_evridor_navui_widget_rtsheader_traffic_indicator);
        trafficInfo.setImageResource(TripUtils.getTrafficDelayResId(getContext(), route));
        // The icon is set in every mode and only hidden for mode 3, so switching modes needs just
        // a visibility change.
        if (3 == transportationMode) {
            trafficInfo.setVisibility(View.GONE);
        } else {
            trafficInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This method is used to update route information.
     * @param route the route information
     * @param routeInfo view added to slipper view
     */
    private void updateRouteInfo(RouteInformation route, View routeInfo, Preferences prefs) {
        // load takes this path only when isForDetour is false, so the false/0 defaults never reach
        // a detour label.
        updateRouteInfo(route, routeInfo, prefs, false, 0);
    }

    private void updateRouteInfo(RouteInformation route, View routeInfo, Preferences prefs,
            boolean isActive, int detourOrder) {
        // set route name
        TextView txtRouteName = (TextView) routeInfo
                .findViewById(R.id.com_evridor_navui_widget_rtsheader_roadname);
        // Prefix forms come from string resources: current plus via for the active detour route,
        // detour plus its number plus via for the other routes, and via alone for normal routes.
        String prefix = "";
        if (isForDetour) {
            if (isActive) {
                prefix = getResources().
                        getString(R.string.com_evridor_navui_current) + " - " +
                        getResources().getString(R.string.com_evridor_navui_via);
            } else {
                prefix = getResources().
                        getString(R.string.com_evridor_navui_detour) + " " + detourOrder + " - " +
                        getResources().getString(R.string.com_evridor_navui_via);
            }
        } else {
            prefix = getResources().
                    getString(R.string.com_evridor_navui_via);
        }
        String routeDesc = route.getRouteDescription();
        // Adds a space after commas only when the text has none already: "A,B" becomes "A, B",
        // while "A, B,C" is left unchanged.
        if (routeDesc.indexOf(",") >= 0 && routeDesc.indexOf(", ") < 0) {
            routeDesc = routeDesc.replaceAll(",", ", ");
        }
        // The joining space belongs to the description span, which starts at prefix.length().
        String routeName = prefix + " " + routeDesc;

        // set the span
        SpannableString spannableString = new SpannableString(routeName);
        // The prefix and the road text get separate pixel sizes from dimensions; the StyleSpans
        // below pin both parts to a normal typeface.
        int preFontSize = getResources().getDimensionPixelSize(
                R.dimen.com_evridor_navui_fontsize_rtsheader_roadname_prefix);
        spannableString.setSpan(
                new AbsoluteSizeSpan(preFontSize),
                0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int fontSize = getResources().getDimensionPixelSize(
                R.dimen.com_evridor_navui_fontsize_rtsheader_roadname);
        spannableString.setSpan(
                new AbsoluteSizeSpan(fontSize),
                prefix.length(), routeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new StyleSpan(Typeface.NORMAL),
                0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new StyleSpan(Typeface.NORMAL),
                prefix.length(), routeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtRouteName.setText(spannableString);

        // Shares the time, distance, ETA and traffic filling with refreshRouteInfo.
        refreshRouteInfo(route, routeInfo, prefs);
    }

    /**
     * The slide direction comes from comparing the current page with the target: going from page 2
     * to page 0 slides in from the left.
     */
    private void updateViewByIndex(int index, boolean slide) {
        if (slide) {
            if (flipper.getDisplayedChild() > index) {
                flipper.setInAnimation(getContext(),
                        R.anim.com_evridor_navui_widget_rtsheader_slide_in_left);
                flipper.setOutAnimation(getContext(),
                        R.anim.com_evridor_navui_widget_rtsheader_slide_out_right);
            } else {
                flipper.setInAnimation(getContext(),
                        R.anim.com_evridor_navui_widget_rtsheader_slide_in_right);
                flipper.setOutAnimation(getContext(),
                        R.anim.com_evridor_navui_widget_rtsheader_slide_out_left);
            }
        }
        flipper.setAnimateFirstView(slide);
        flipper.setDisplayedChild(index);
        updateView();
    }

    /**
     * Must follow every change of the displayed page so that the dots and the property sentence
     * match it.
     */
    private void updateView() {
        adjustIndicator();
        updateAdditionInfo(flipper.getDisplayedChild());
    }

    public void setSelectable(boolean enable) {
        isSelectable = enable;
        showIndicator(isSelectable);
    }

    /**
     * Selecting from code animates by default.
     */
    public void setSelected(int selected) {
        setSelected(selected, true);
    }

    /**
     * Selecting the page already shown does nothing. Unlike a fling, this path never calls the
     * select-change listener.
     */
    public void setSelected(int selected, boolean slide) {
        if (selected != flipper.getDisplayedChild()) {
            updateViewByIndex(selected, slide);
        }
    }

    public int getSelected() {
        return flipper.getDisplayedChild();
    }

    public View getFlipper() {
        return flipper;
    }

    public View getFlipperContainer() {
        return flipperContainer;
    }

    public View getRouteOptionsButton() {
        return routeOptionBtn;
    }

    public View getCancelButton() {
        return cancelBtn;
    }

    /**
     * Only stored here; the icon and the traffic visibility change on the next load or refresh.
     */
    public void setTransportationMode(int transportationMode) {
        this.transportationMode = transportationMode;
    }

    public int getTransportationMode() {
        return this.transportationMode;
    }

    private void updateTransportationMode() {
        routeOptionBtn.setImageResource(TripUtils.getTransportationIconResId(transportationMode));
    }

    public boolean isForDetour() {
        return isForDetour;
    }

    public void setForDetour(boolean isForDetour) {
        this.isForDetour = isForDetour;
    }

    /**
     * Show indicator or not, used when batch set selectable.
     *
     * @param isShow
     */
    private void showIndicator(boolean isShow) {
        // Visibility is checked first so that a fade is not restarted on a view already in the
        // target state.
        if (isShow) {
            if (indicator.getVisibility() != View.VISIBLE) {
                AnimatorHelper.show(indicator,
                        R.animator.com_evridor_navui_widget_fade_in);
            }
        } else {
            if (indicator.getVisibility() == View.VISIBLE) {
                AnimatorHelper.hide(indicator,
                        R.animator.com_evridor_navui_widget_fade_out);
            }
        }
    }

    /**
     * count is the number of pages before the new one is added, so only the very first dot starts
     * as "on"; adjustIndicator then re-marks all dots against the displayed page.
     */
    private void addIndicator() {
        if (indicator != null) {
            int count = flipper.getChildCount();
            ImageView fliperIndicator = (ImageView) LayoutInflater.from(getContext()).inflate(
                    R.layout.com_evridor_navui_widget_routeselectheader_carousel, null);
            if (count == 0) {
                fliperIndicator
                        .setImageResource(R.drawable.com_evridor_navui_rtsheader_carousel_on);
            } else {
                fliperIndicator
                        .setImageResource(R.drawable.com_evridor_navui_rtsheader_carousel_off);
            }
            indicator.addView(fliperIndicator);
            adjustIndicator();
        }
    }

    /**
     * Walks the page count and marks the dot at the same position; a missing dot at some index is
     * skipped.
     */
    private void adjustIndicator() {
        if (indicator != null) {
            int count = flipper.getChildCount();
            int currentIndex = flipper.getDisplayedChild();

            for (int i = 0; i < count; i++) {
                ImageView fliperIndicator = (ImageView) indicator.getChildAt(i);
                if (fliperIndicator != null) {
                    if (i == currentIndex) {
                        fliperIndicator
                                .setImageResource(R.drawable.com_evridor_navui_rtsheader_carousel_on);
                    } else {
                        fliperIndicator
                                .setImageResource(R.drawable.com_evridor_navui_rtsheader_carousel_off);
                    }
                }
            }
        }
    }

    /**
     * Every constructor calls this, so the content layout, the gesture detector and the child view
     * references exist before any other method runs.
     */
    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.com_evridor_navui_widget_routeselectheader_content, null);
        addView(rootView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        detector = new GestureDetector(getContext(), new DetectorListener());
        flipperContainer = rootView
                .findViewById(R.id.com_evridor_navui_widget_rtsheader_flipper_container);
        flipper = (ViewAnimator) rootView
                .findViewById(R.id.com_evridor_navui_widget_rtsheader_flipper_view);
        // A long-clickable view consumes the down event even when the touch listener returns
        // false, so the later move and up events still reach the detector and a fling can be
        // recognised.
        flipper.setLongClickable(true);
        flipper.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });

        indicator = (LinearLayout) rootView
                .findViewById(R.id.com_evridor_navui_widget_rtsheader_indicator_container);
        routeOptionBtn = (ImageView) rootView
                .findViewById(R.id.com_evridor_navui_widget_rtsheader_routeoption_btn);
        cancelBtn = rootView
                .findViewById(R.id.com_evridor_navui_widget_rtsheader_cancel_rts);
        additionalInfo = (TextView) rootView
                .findViewById(R.id.com_evridor_navui_widget_rtsheader_additionalinfo);
    }

    /**
     * Animator to show or hide the additional info.
     *
     * @param isShow
     */
    private void animatorAdditionInfo(boolean isShow) {
        if (isShow) {
            AnimatorHelper.show(additionalInfo,
                    R.animator.com_evridor_navui_widget_fade_in);
        } else {
            AnimatorHelper.hide(additionalInfo,
                    R.animator.com_evridor_navui_widget_fade_out, View.GONE);
        }
    }

    /**
     * Needs routes loaded, since index goes straight into the array. With properties FERRY and
     * TOLL_ROAD the loop builds " F, T,". The includes-phrase is then put in front, the trailing
     * comma is cut and the last remaining comma becomes " and", giving includes F and T plus the
     * period. Three properties give "A, B and C".
     */
    private void updateAdditionInfo(int index) {
        RouteInformation routeInfo = routes[index];
        boolean canShowText = false;
        StringBuffer text = new StringBuffer();
        Set<RouteProperty> routeProperties = routeInfo.getRouteProperties();
        // Phrase order follows the set's iteration order.
        for (RouteProperty type : routeProperties) {
            switch (type) {
                case FERRY:
                    text.append(" ");
                    text.append(getResources().getString(R.string.com_evridor_navui_ferries));
                    text.append(",");
                    break;

                case HIGHWAY:
                    text.append(" ");
                    text.append(getResources().getString(R.string.com_evridor_navui_highways));
                    text.append(",");
                    break;

                case HOV:
                    text.append(" ");
                    text.append(getResources().getString(R.string.com_evridor_navui_HOVs));
                    text.append(",");
                    break;

                case TOLL_ROAD:
                    text.append(" ");
                    text.append(getResources().getString(R.string.com_evridor_navui_toll_roads));
                    text.append(",");
                    break;

                case UNPAVED_ROAD:
                    text.append(" ");
                    text.append(getResources().getString(R.string.com_evridor_navui_unpaved_roads));
                    text.append(",");
                    break;

                // Any other property adds nothing, and a route without listed properties hides the
                // sentence.
                default:
                    break;
            }
        }
        if (text.length() > 0) {
            text.insert(0, getResources().getString(R.string.com_evridor_navui_this_route_includes));
            // The text is not empty here and every appended phrase ends with a comma, so
            // lastIndexOf(",") finds the trailing one.
            text.delete(text.lastIndexOf(","), text.length());
            int pos = text.lastIndexOf(",");
            if (pos >= 0) {
                text.replace(pos, pos + ",".length(),
                        " " + getResources().getString(R.string.com_evridor_navui_and));
            }
            text.append(getResources().getString(R.string.com_evridor_navui_period));
            canShowText = true;
        }
        // With the sentence shown, the reported bottom is this whole view's; without it, the
        // flipper container's bottom is reported instead.
        if (canShowText) {
            additionalInfo.setText(text.toString());
            if (additionalInfo.getVisibility() != View.VISIBLE) {
                animatorAdditionInfo(true);
            }
            notifyViewVisibleHeight(this);
        } else {
            if (additionalInfo.getVisibility() == View.VISIBLE) {
                animatorAdditionInfo(false);
            }
            notifyViewVisibleHeight(flipperContainer);
        }
    }

    /**
     * Vertical offset of slide view based on parent.
     *
     * @param view view whose bottom is reported to the listener
     */
    private void notifyViewVisibleHeight(final View view) {
        // The listener removes itself on its first call, so each update reports at most once, and
        // only after layout when getBottom is current. Returning false skips that one drawing
        // pass; because the listener is already gone, the next pass draws normally.
        if (view != null) {
            this.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    ViewTreeObserver.OnPreDrawListener listener = this;
                    getViewTreeObserver().removeOnPreDrawListener(listener);
                    int bottom = view.getBottom();
                    // Reports only when the bottom changes.
                    if (bottom != mViewBottom) {
                        mViewBottom = bottom;
                        if (mVisibleHeightChangedListener != null) {
                            mVisibleHeightChangedListener.onVisibleHeightChanged(mViewBottom);
                        }
                    }
                    return false;
                }

            });
        }
    }

    /**
     * Last reported bottom. load resets it, and the pre-draw callback compares each new bottom
     * against it.
     */
    int mViewBottom;
    /**
     * Receives the getBottom value of this view or of the flipper container, measured in that
     * view's parent.
     */
    public interface OnViewVisibleHeightChangedListener {
        public void onVisibleHeightChanged(int offset);
    }

    OnViewVisibleHeightChangedListener mVisibleHeightChangedListener;
    public void setOnVisibleHeightChangedListener(OnViewVisibleHeightChangedListener listener) {
        mVisibleHeightChangedListener = listener;
    }

    public interface OnSelectChangeListener {
        public void onSelectChanged(int selected);
    }

    /**
     * Called after fling-driven page changes with the newly displayed index.
     */
    private OnSelectChangeListener mSelectedListener;
    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        mSelectedListener = listener;
    }
}
