/*
 * A FrameLayout for a map bubble that shows a place's name and address in up to three text lines
 * and enters, moves and leaves with animations. show adds it to its parent and posts
 * ShowBubbleRunnable, which registers the pre-draw listener; that listener measures the view and
 * posts the entry animation. update, hide and remove post their own runnables to a main-looper
 * handler, and the shown flag keeps show and hide from repeating.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridor.common.data.Place;
import com.evridor.common.util.LocationUtils;
import com.evridor.common.util.StringUtil;
import com.evridor.map3d.model.Bubble;
import com.vznavigator.SCHI545.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bubble view which show the destination address
 * 
 * 
 */
public class NavBubbleView extends FrameLayout implements Bubble {

    /**
     * Last anchor and z-order; update stores them even while hidden, so reshow uses the newest
     * point.
     */
    BubbleState state;
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread whichever thread
     * calls show, update, hide or remove.
     */
    Handler handler;
    /**
     * Changed at once by show, hide and remove, before their runnables run, so it tracks the
     * requested state rather than the animation's.
     */
    private boolean shown;
    /**
     * Distance from the bubble's top-left corner to its anchor, the bottom centre; set from the
     * measured size by BubblePreDrawListener and UpdateBubblePositionRunnable.
     */
    int anchorOffsetX;
    int anchorOffsetY;
    /**
     * Measured size cached for bounds checks and animation offsets; zero until first measured.
     */
    int width;
    int height;

    /**
     * Kept in a field so the listener can later be removed by the same reference.
     */
    ViewTreeObserver.OnPreDrawListener preDrawListener;

    private TextView titleView;
    private TextView addressLine1View;
    private TextView addressLine2View;
    /**
     * The container the bubble adds itself to and removes itself from; bounds are checked against
     * its size.
     */
    ViewGroup parent;

    /**
     * 
     * Constructor of this class
     * 
     * @param parent
     *            the parent ViewGroup
     * @param context
     *            the Context for this application
     * 
     */
    public NavBubbleView(ViewGroup parent, Context context) {
        this(parent, context, null);
    }

    /**
     * 
     * Constructor of this class
     * 
     * @param parent
     *            the parent ViewGroup
     * @param context
     *            the Context for this application
     * @param attrs
     *            the attributes
     * 
     */
    public NavBubbleView(ViewGroup parent, Context context, AttributeSet attrs) {
        this(parent, context, attrs, 0);
    }

    /**
     * 
     * Constructor of this class
     * 
     * @param parent
     *            the parent ViewGroup
     * @param context
     *            the Context for this application
     * @param attrs
     *            the attributes
     * @param defStyle
     *            default style
     * 
     */
    public NavBubbleView(ViewGroup parent, Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.state = new BubbleState(this);
        this.preDrawListener = new BubblePreDrawListener(this);
        this.parent = parent;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no root and then added, so the layout's root becomes a child of this
        // frame.
        View bubbleView = inflater.inflate(R.layout.nav_bubble, null);
        this.addView(bubbleView);

        titleView = (TextView) this.findViewById(R.id.title);
        addressLine1View = (TextView) this.findViewById(R.id.address_line1);
        addressLine2View = (TextView) this.findViewById(R.id.address_line2);

        handler = new Handler(context.getMainLooper());
        // Starts collapsed and transparent so the entry animation grows it from nothing.
        this.setScaleX(0);
        this.setScaleY(0);
        this.setAlpha(0);
    }

    /**
     * True when the bubble, anchored at (x, y), would cross any parent edge; example: parent width
     * 1000, bubble width 200 and x 950 give 950 - 100 + 200 = 1050 > 1000, so it is out. It reads
     * the cached size, so it only means something after measuring.
     */
    final boolean isOutOfBounds(float x, float y) {
        return x - anchorOffsetX < 0.0f || x - anchorOffsetX + width > parent.getWidth() || y - anchorOffsetY < 0.0f
                || y - anchorOffsetY + height > parent.getHeight();
    }

    /**
     * Scans the parent's children by identity, so show does not add the view a second time.
     */
    private boolean isAttached() {
        int childCount = parent.getChildCount();
        boolean attached = false;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child == this) {
                attached = true;
                break;
            }
        }

        return attached;
    }

    /**
     * Reshow the bubble
     */
    public void reshow() {
        // Reuses the stored anchor; does nothing while the bubble is already shown.
        show(state.anchorX, state.anchorY, state.zOrder);
    }

    /**
     * Check the bubble is shown or not
     * 
     * @return true if the bubble is shown, otherwise return false
     */
    public boolean isBubbleShown() {
        return shown;
    }

    /**
     * Hide the bubble
     */
    @Override
    public void hide() {
        // The flag is cleared at once, so a second hide before the runnable runs posts nothing.
        if (shown) {
            shown = false;
            handler.post(new HideBubbleRunnable(this));
        }
    }

    /**
     * Remove this bubble view
     */
    @Override
    public void remove() {
        // Unlike hide, this always posts, even when not shown, and detaches the view without
        // animation.
        shown = false;
        handler.post(new RemoveBubbleRunnable(this));
    }

    /**
     * Set the place to this bubble
     * 
     * @param place
     *            the place
     */
    public void setPlace(Place place) {
        // Collects up to three lines: the name if it is not empty, then the formatted location,
        // split in two at its first newline.
        List<String> addrLines = new ArrayList<String>();
        if (place != null) {
            if (!StringUtil.stringEmpty(place.getName())) {
                addrLines.add(place.getName());
            }
            if (place.getLocation() != null) {
                String addr = LocationUtils.formatLocation(place.getLocation());
                // Falls back to the two-argument formatting when the default result is empty.
                if (StringUtil.stringEmpty(addr)) {
                    addr = LocationUtils.formatLocation(place.getLocation(), false);
                }

                int ret = addr.indexOf("\n");
                // Splits only when the newline is neither the first nor the last character: "Main
                // St\nSpringfield" gives two lines, while "Main St\n" stays one line.
                if (ret >= 1 && ret < addr.length() - 1) {
                    addrLines.add(addr.substring(0, ret));
                    addrLines.add(addr.substring(ret + 1));
                } else {
                    addrLines.add(addr);
                }
            }
        }

        // With no lines, as for a null place, the title keeps its previous text while both address
        // lines are hidden.
        if (addrLines.size() > 0) {
            titleView.setText(addrLines.get(0));
        }

        if (addrLines.size() > 1) {
            addressLine1View.setVisibility(View.VISIBLE);
            addressLine1View.setText(addrLines.get(1));
        } else {
            addressLine1View.setVisibility(View.GONE);
        }

        if (addrLines.size() > 2) {
            addressLine2View.setVisibility(View.VISIBLE);
            addressLine2View.setText(addrLines.get(2));
        } else {
            addressLine2View.setVisibility(View.GONE);
        }
    }

    @Override
    public void show(float anchorXPoint, float anchorYPoint, int zOrder) {
        // Ignored while already shown, so a second show neither moves the bubble nor restarts the
        // animation; update moves it instead.
        if (!shown) {
            shown = true;
            state.anchorX = anchorXPoint;
            state.anchorY = anchorYPoint;
            state.zOrder = zOrder;

            if (!isAttached()) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Added at child index 1, above the parent's first child; a parent with no
                // children makes addView throw IndexOutOfBoundsException.
                this.parent.addView(this, 1, params);
            }

            handler.post(new ShowBubbleRunnable(this));
        }
    }

    @Override
    public void update(float anchorXPoint, float anchorYPoint, int zOrder) {
        // Stored even when hidden, so a later reshow appears at the newest point.
        state.anchorX = anchorXPoint;
        state.anchorY = anchorYPoint;
        state.zOrder = zOrder;

        if (shown) {
            // The coordinates are passed by value, so a later update cannot change a runnable
            // already queued.
            handler.post(new UpdateBubblePositionRunnable(this, anchorXPoint, anchorYPoint));
        }
    }

}
