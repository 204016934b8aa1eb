/*
 * Draws one route on the map as two stacked map polylines. Position 0 is a base line in a single
 * highlight color at z-order minus 2. Position 1 is a traffic line at z-order minus 1, whose
 * segments are solid colors or dash bitmaps. The constructor builds both lines and stores a
 * PolylineStyle, so the base line can be rebuilt later by recreateHighlight or on a night-mode
 * change, while updatePolylineTraffic rebuilds only the traffic line. Each rebuild and each mode
 * or selection change ends in refreshStyle, which sets visibility, selection and width from the
 * current NavigationMode. The polylines list, the polylineIds hash codes and the style must stay
 * in step, and removeAll clears all three.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.evridor.common.data.ColorSegment;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.PatternSegment;
import com.evridor.common.data.Rectangle;
import com.evridor.map3d.MapController;
import com.evridor.map3d.model.Polyline;
import com.evridor.map3d.model.PolylineParameters;
import com.evridor.navigation.widget.map.NavPolyline;
import com.jalnetec.app.nexgen.location.NexgenAppController;
import com.vznavigator.SCHI545.R;

import java.util.ArrayList;
import java.util.List;

public class RouteHighlightPolylines implements NavPolyline
{
    /**
     * buildSegments compares raw segment colors against these three values to choose a solid color
     * segment, the amber dash pattern or the red dash pattern.
     */
    private static final int SOLID_SEGMENT_COLOR = 16711935;
    private static final int AMBER_PATTERN_COLOR = -65281;
    private static final int RED_PATTERN_COLOR = -16776961;
    /**
     * LAYER_INDEXES maps each layer to its position in polylines and polylineIds: base is 0,
     * traffic is 1.
     */
    private static int PRIMARY_INDEX = 0;
    private static int SECONDARY_INDEX = PRIMARY_INDEX + 1;
    private static int[] LAYER_INDEXES = { PRIMARY_INDEX, SECONDARY_INDEX };
    private final double HIGHLIGHT_WIDTH_RATIO = 0.017D;
    private final double BASE_WIDTH_RATIO = 0.013D;
    private final MapController mapController;
    private final Context context;
    /**
     * Kept in layer order: the rebuild code removes and re-adds each layer at the same position,
     * so index 0 stays the base line and index 1 the traffic line.
     */
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    /**
     * Each entry holds the hashCode of that layer's map polyline, or 0 once the layer has been
     * removed; containsPolyline matches against these values.
     */
    private final int[] polylineIds = new int[LAYER_INDEXES.length];
    private final Rectangle screenRect;
    private NavPolyline.NavigationMode currentMode = NavigationMode.NON_NAVIGATION;
    private PolylineStyle style = null;  // used for preserve style after remove polyline
    /**
     * Decoded once from drawables in the constructor; if a decode yields null, buildSegments
     * leaves out the segments of that pattern color.
     */
    private Bitmap amberDash = null;
    private Bitmap redDash = null;

    public RouteHighlightPolylines(List<Coordinates> points, List<ColorSegment> segments, int zOrder, MapController mapController, Context context, Rectangle screenRect)
    {
        this.mapController = mapController;
        this.context = context;
        amberDash = BitmapFactory.decodeResource(context.getResources(), R.drawable.amber_dash);
        redDash = BitmapFactory.decodeResource(context.getResources(), R.drawable.red_dash);
        this.screenRect = screenRect;

        int unhighlightColor = resolveUnhighlightColor();

        // Widths scale with the shorter screen side. For a 1080 by 1920 screen, width is 1080, the
        // base line is (int)(1080*0.013)=14 and the traffic line is (int)(1080*0.0095)=10.
        int width = screenRect.getHeight() < screenRect.getWidth() ? screenRect.getHeight() : screenRect.getWidth();

        // The base layer gets one highlight segment, built only from the last raw segment's end
        // index, plus the resolved unhighlight color and the outline settings.
        Polyline polyline = createPolyline(points, buildSegments(segments, true, false), zOrder - 2, (int) (width * 0.013D), unhighlightColor, true);
        if (polyline != null)
        {
            this.polylines.add(polyline);
            // The hash code is read back from the list position, so the id slot and the list
            // position refer to the same polyline.
            this.polylineIds[LAYER_INDEXES[PRIMARY_INDEX]] = polylines.get(LAYER_INDEXES[PRIMARY_INDEX]).hashCode();
        }

        // The traffic layer sits one z step above the base and uses the raw per-segment colors and
        // patterns, with an unhighlight color of 0 and no outline settings.
        polyline = createPolyline(points, buildSegments(segments, false, false), zOrder - 1, (int) (width * 0.0095D), 0, false);
        if (polyline != null)
        {
            this.polylines.add(polyline);
            this.polylineIds[LAYER_INDEXES[SECONDARY_INDEX]] = polylines.get(LAYER_INDEXES[SECONDARY_INDEX]).hashCode();
        }

        // recreateHighlight and setCurrentNightMode rebuild from this snapshot; it starts with the
        // map controller's current night mode.
        style = new PolylineStyle(this, points, segments, zOrder, mapController.isNightMode());
    }

    @Override
    public int GetId()
    {
        // The base line's hash code serves as this route's id; it becomes 0 after removeAll.
        return this.polylineIds[PRIMARY_INDEX];
    }

    @Override
    public int getColor()
    {
        return 0;
    }

    @Override
    public List getColors()
    {
        return null;
    }

    @Override
    public float getWidth()
    {
        return 0.0F;
    }

    @Override
    public int getZOrder()
    {
        return 0;
    }

    @Override
    public boolean isVisible()
    {
        return this.polylines.get(PRIMARY_INDEX).isVisible();
    }

    /**
     * Removes both lines from the map, then empties the list, zeroes every id and drops the style.
     * After this, recreateHighlight and setCurrentNightMode return without doing anything.
     */
    public void removeAll()
    {
        for (Polyline polyline : this.polylines)
        {
            polyline.remove();
        }

        this.polylines.clear();
        for (int i = 0; i < this.polylineIds.length; i++)
        {
            this.polylineIds[i] = 0;
        }

        style = null;
    }

    public void logPoints(List<Coordinates> points)
    {
        String s = new String();
        for (Coordinates point : points)
        {
            s += point.getLatitude() + " " + point.getLongitude() + ",";
        }
    }

    /**
     * Matches by hashCode against both layer ids, so a polyline from either layer counts as
     * contained.
     */
    public boolean containsPolyline(Polyline polyline)
    {
        boolean contained = false;

        for (int id : this.polylineIds)
        {
            if (polyline.hashCode() == id)
            {
                contained = true;
                break;
            }
        }

        return contained;
    }

    /**
     * Compass mode takes precedence and always selects the satellite unhighlight color; otherwise
     * the map controller's night flag picks the night or day color.
     */
    public int resolveUnhighlightColor()
    {
        boolean compassMode = ((NexgenAppController) NexgenAppController.getInstance()).isCompassMode();

        int colorId = compassMode ?
                R.color.polyline_satellite_unhighlight : (this.mapController.isNightMode()) ?
                R.color.polyline_default_night_unhighlight : R.color.polyline_default_day_unhighlight;

        return this.context.getResources().getColor(colorId);
    }

    /**
     * Rebuilds the base line from the stored style with a freshly resolved unhighlight color. This
     * is how a changed compass or night state reaches the base line, since that color is passed
     * only through PolylineParameters at creation.
     */
    public void recreateHighlight()
    {
        if (style == null || mapController == null)
        {
            return;
        }

        // Selection is read before removal, so the rebuilt line can be restored to the same state.
        boolean isSelected = polylines.get(LAYER_INDEXES[PRIMARY_INDEX]).isSelected();

        polylines.get(LAYER_INDEXES[PRIMARY_INDEX]).remove();
        // Removing position 0 and re-adding at 0 keeps the traffic line at position 1, which
        // refreshStyle and the other methods rely on.
        polylines.remove(LAYER_INDEXES[PRIMARY_INDEX]);
        polylineIds[LAYER_INDEXES[PRIMARY_INDEX]] = 0;

        int unhighlightColor = resolveUnhighlightColor();

        int width = screenRect.getHeight() < screenRect.getWidth() ? screenRect.getHeight() : screenRect.getWidth();

        Polyline polyline = createPolyline(style.getPoints(), buildSegments(style.getSegments(), true, false), style.getZOrder() - 2, (int) (width * 0.013D), unhighlightColor, true);
        if (polyline != null)
        {
            polylines.add(LAYER_INDEXES[PRIMARY_INDEX], polyline);

            polylineIds[LAYER_INDEXES[PRIMARY_INDEX]] = polylines.get(LAYER_INDEXES[PRIMARY_INDEX]).hashCode();
            polyline.setSelected(isSelected);
            // refreshStyle then reapplies the mode-based width and visibility, which a freshly
            // created line does not carry.
            refreshStyle();
        }
    }

    @Override
    public void setColor(int color)
    {
    }


    @Override
    public void setColors(List colors)
    {
    }

    /**
     * Refreshes only on an actual mode change; setting the same mode again does nothing.
     */
    @Override
    public void setCurrentMode(NavigationMode mode)
    {
        if (this.currentMode != mode)
        {
            this.currentMode = mode;
            refreshStyle();
        }
    }

    @Override
    public void setCurrentNightMode(boolean nightMode)
    {
        if (style == null || mapController == null)
        {
            return;
        }

        // Only a changed flag triggers a rebuild. The flag is saved in the style first, then the
        // base line is rebuilt the same way as in recreateHighlight.
        if (style.nightMode != nightMode)
        {
            style.setNightMode(nightMode);
            boolean isSelected = polylines.get(LAYER_INDEXES[PRIMARY_INDEX]).isSelected();

            polylines.get(LAYER_INDEXES[PRIMARY_INDEX]).remove();
            polylines.remove(LAYER_INDEXES[PRIMARY_INDEX]);
            polylineIds[LAYER_INDEXES[PRIMARY_INDEX]] = 0;

            // The color comes from the map controller's night flag and from compass mode, not from
            // the nightMode argument.
            int unhighlightColor = resolveUnhighlightColor();

            int width = screenRect.getHeight() < screenRect.getWidth() ? screenRect.getHeight() : screenRect.getWidth();

            Polyline polyline = createPolyline(style.getPoints(), buildSegments(style.getSegments(), true, false), style.getZOrder() - 2, (int) (width * 0.013D), unhighlightColor, true);
            if (polyline != null)
            {
                polylines.add(LAYER_INDEXES[PRIMARY_INDEX], polyline);

                polylineIds[LAYER_INDEXES[PRIMARY_INDEX]] = polylines.get(LAYER_INDEXES[PRIMARY_INDEX]).hashCode();
                polyline.setSelected(isSelected);
                refreshStyle();
            }
        }
    }

    @Override
    public void setSelected(boolean selected)
    {
        // Only the base line's selection is set here; in non-navigation mode, refreshStyle copies
        // it to the traffic line.
        applySelection(polylines.get(PRIMARY_INDEX), selected);
        refreshStyle();
    }

    @Override
    public void setVisible(boolean visible)
    {
    }

    @Override
    public void setWidth(float width)
    {
    }

    @Override
    public void setZOrder(int zOrder)
    {
        // Keeps the offsets the constructor used: the base sits two below the given z-order and
        // the traffic line one below.
        this.polylines.get(LAYER_INDEXES[PRIMARY_INDEX]).setZOrder(zOrder - 2);
        this.polylines.get(LAYER_INDEXES[SECONDARY_INDEX]).setZOrder(zOrder - 1);
    }

    @Override
    public void updatePolylineTraffic(List points, List segments, int zOrder)
    {
        // The old traffic line is removed first. With only the base left in the list, the plain
        // add below places the new line at position 1.
        polylines.get(LAYER_INDEXES[SECONDARY_INDEX]).remove();
        polylines.remove(LAYER_INDEXES[SECONDARY_INDEX]);
        polylineIds[LAYER_INDEXES[SECONDARY_INDEX]] = 0;

        // Traffic width here is computed from the shorter screen side.
        int width = screenRect.getHeight() < screenRect.getWidth() ? screenRect.getHeight() : screenRect.getWidth();
        Polyline polyline = createPolyline(points, buildSegments(segments, false, false), zOrder - 1, (int) (width * 0.0095D), 0, false);
        if (polyline != null)
        {
            this.polylines.add(polyline);
            this.polylineIds[LAYER_INDEXES[SECONDARY_INDEX]] = polylines.get(LAYER_INDEXES[SECONDARY_INDEX]).hashCode();
            refreshStyle();
        }

        // The new segments are saved so that a later base rebuild uses their last end index.
        if (style != null)
        {
            style.setSegments(segments);
        }
    }

    /**
     * Returns null when there is no map controller, which is why every caller checks the result
     * before storing it.
     */
    private Polyline createPolyline(List<Coordinates> points, List segments,int zOrder, int width, int unhighlightColor, boolean enableOutline)
    {
        Polyline polyline = null;
        if (this.mapController != null)
        {
            PolylineParameters parameters = new PolylineParameters();
            parameters.setPoints(points);
            parameters.segmentAttributes(segments);
            parameters.unhighlightColor(unhighlightColor);
            parameters.zOrder(zOrder);
            parameters.width(width);
            // For outlined layers, the outline color and width are both set to 0 explicitly.
            if (enableOutline)
            {
                parameters.setOutlineColor(0);
                parameters.setOutlineWidth((byte)0);
            }

            // Every point is logged at info level on each creation, so long routes produce many
            // log lines.
            Log.i("TTTT", "-------------------------------------------" );
            for (Coordinates c: points)
            {
                Log.i("TTTT", "addPolyline points =" + c.getLatitude() + " lon=" + c.getLongitude());
            }

            polyline = this.mapController.addPolyline(parameters);
        }

        return polyline;
    }

    /**
     * In highlight mode, returns one ColorSegment in the highlight color that ends at the last raw
     * segment's end index minus 1; rawSegments must be non-empty, or get(size-1) throws. Otherwise
     * each raw segment maps to one entry ending at its end index minus 1, so an end index of 12
     * becomes 11. Colors that match none of the three constants are dropped.
     */
    private List buildSegments(List<ColorSegment> rawSegments, boolean isHighlight, boolean clearSolidColor)
    {
        List segments = new ArrayList();

        if (isHighlight)
        {
            int endPointIndex = rawSegments.get(rawSegments.size() - 1).getEndPointIndex() - 1;
            int color = this.context.getResources().getColor(R.color.polyline_default_highlight);
            segments.add(new ColorSegment(endPointIndex, color));
        }
        else
        {
            for (ColorSegment rawSegment : rawSegments)
            {
                int color = rawSegment.getColor();
                if (color == SOLID_SEGMENT_COLOR)
                {
                    // clearSolidColor sets the caller's raw segment color to 0 in place, and the
                    // new segment then uses that 0.
                    if (clearSolidColor)
                    {
                        rawSegment.setColor(0);
                    }

                    segments.add(new ColorSegment(rawSegment.getEndPointIndex() - 1, rawSegment.getColor()));
                }
                else if ((color == AMBER_PATTERN_COLOR) && (this.amberDash != null))
                {
                    segments.add(new PatternSegment(rawSegment.getEndPointIndex() - 1, this.amberDash, 0.0F));
                }
                else if (color == RED_PATTERN_COLOR)
                {
                    if (this.redDash != null)
                    {
                        segments.add(new PatternSegment(rawSegment.getEndPointIndex() - 1, this.redDash, 0.0F));
                    }
                }
            }
        }

        return segments;
    }

    private void applyVisibility(Polyline polyline, boolean visibility)
    {
        if (polyline.isVisible() != visibility)
        {
            polyline.setVisible(visibility);
        }
    }

    private void applySelection(Polyline polyline, boolean selection)
    {
        if (polyline.isSelected() != selection)
            polyline.setSelected(selection);
    }

    /**
     * Assumes both lines exist at positions 0 and 1. The base line is always made visible, and the
     * traffic line is hidden only in pedestrian mode.
     */
    private void refreshStyle()
    {
        Polyline highlighPolyline = this.polylines.get(PRIMARY_INDEX);
        Polyline trafficPolyline = this.polylines.get(SECONDARY_INDEX);

        applyVisibility(highlighPolyline, true);
        applyVisibility(trafficPolyline, currentMode != NavPolyline.NavigationMode.PEDESTRIAN);

        int width = screenRect.getHeight() < screenRect.getWidth() ? screenRect.getHeight() : screenRect.getWidth();

        // In non-navigation mode, the traffic line follows the base line's selection and the base
        // widens when selected: for a shorter side of 1080, the width is 18.36 when selected and
        // 14.04 when not.
        if (currentMode == NavPolyline.NavigationMode.NON_NAVIGATION)
        {
            if (highlighPolyline.isSelected())
            {
                applySelection(trafficPolyline, true);
                highlighPolyline.setWidth((float) (width * 0.017D));
            }
            else
            {
                applySelection(trafficPolyline, false);
                highlighPolyline.setWidth((float) (width * 0.013D));
            }
        }
        else if (currentMode == NavPolyline.NavigationMode.NAVIGATION)
        {
            // The scale is read as a string resource and parsed, so a non-numeric value throws
            // NumberFormatException. The base line is forced selected and the traffic line
            // deselected.
            float navScale = Float.parseFloat(this.context.getResources().getString(R.dimen.nav_polyline_scale));
            applySelection(highlighPolyline, true);
            highlighPolyline.setWidth((width * navScale));
            applySelection(trafficPolyline, false);
        }
        else if (currentMode == NavPolyline.NavigationMode.PEDESTRIAN)
        {
            // Pedestrian mode also deselects the traffic line and leaves the base line's width and
            // selection unchanged.
            applyVisibility(trafficPolyline, false);
            applySelection(trafficPolyline, false);
        }
    }
}
