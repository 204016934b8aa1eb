/*
 * Shows details of one traffic incident in a card that pops up over the map at a screen point.
 * show adds the view to the map, tells the listener to showMap and posts a task that registers the
 * pre-draw listener, which measures the card, may recenter the map and posts the entry animation.
 * update moves the card directly while it is showing, hide animates it out and remove detaches it
 * at once. The helper classes share the package-private position, anchor, size, handler, listener
 * and self fields, and the showing flag blocks repeat shows until hide or remove clears it.
 */
package com.jalnetec.app.nexgen.map;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridor.common.data.Location;
import com.evridor.common.util.LocationUtils;
import com.evridor.map3d.MapView;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.TrafficIncident;
import com.jalnetec.app.nexgen.callbacks.MapActions;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.devtools.DisplayFormatter;
import com.vznavigator.SCHI545.R;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class TrafficIncidentBubbleView extends FrameLayout implements Bubble
{
    /**
     * Added to GPS seconds after scaling them to milliseconds, giving Java epoch time.
     */
    private static final long GPS_EPOCH_MILLIS = 315964800000L;
    private TextView           descriptionView;
    private TextView           roadView;
    private TextView           distanceView;
    private TextView           startTimeView;
    private TextView           endTimeView;
    private Context            context;

    /**
     * Receives showMap, hideMap, zoomIn and zoomOut; it may be null, and each call site checks for
     * that.
     */
    MapActions                 listener;

    /**
     * While true, show does nothing; set only through setIsHided.
     */
    private boolean            hidden  = false;
    MapView                    mapView;
    /**
     * Set to this in initViews and used by the helper classes to reach the view.
     */
    TrafficIncidentBubbleView  self;
    /**
     * Main-looper handler the pre-draw listener uses to delay the entry animation.
     */
    Handler                    handler;
    IncidentPosition           position = new IncidentPosition(this);
    /**
     * Kept as a single instance so the show task adds it and the listener removes it by the same
     * reference.
     */
    ViewTreeObserver.OnPreDrawListener preDrawListener = new IncidentPreDrawListener(this);
    /**
     * Bottom-center anchor and view size in pixels, filled on pre-draw and on update; zero until
     * the first measurement.
     */
    int                        anchorX;
    int                        anchorY;
    int                        width;
    int                        height;
    
    
    public TrafficIncidentBubbleView(MapView mapView, Context context)
    {
        super(context);
        this.mapView = mapView;
        this.context = context;
        initViews();
    }
    

    public TrafficIncidentBubbleView(MapView mapView, Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mapView = mapView;
        this.context = context;
        initViews();
    }
    

    public TrafficIncidentBubbleView(MapView mapView, Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.mapView = mapView;
        this.context = context;
        initViews();
    }
    

    /**
     * Example: 1 GPS second becomes 1000 plus GPS_EPOCH_MILLIS.
     */
    private long toEpochMillis(long gpsTimeSeconds)
    {
        return (gpsTimeSeconds * 1000L + GPS_EPOCH_MILLIS);
    }

    
    /**
     * True when the card, with its anchor at (x, y), would cross any map edge; with width 300 and
     * anchorX 150, x = 100 fails because 100 - 150 < 0. Before measurement all sizes are zero, so
     * it only checks that the point lies inside the map.
     */
    final boolean isOutOfBounds(float x, float y)
    {
        if ((x - anchorX < 0) || (x - anchorX + width > mapView.getWidth()))
        {
            return true;
        }
        if ((y - anchorY < 0) || (y - anchorY + height > mapView.getHeight()))
        {
            return true;
        }
        return false;
    }

    
    private void initViews()
    {
        // Inflated with no parent and then added as this view's only child, with clicks going to
        // TrafficIncidentClickListener.
        View view = LayoutInflater.from(context).inflate(R.layout.traffic_incident_bubble_view_layout, null);
        descriptionView   = (TextView) view.findViewById(R.id.incident_description);
        roadView          = (TextView) view.findViewById(R.id.road);
        distanceView      = (TextView) view.findViewById(R.id.distance);
        startTimeView     = (TextView) view.findViewById(R.id.start_time);
        endTimeView       = (TextView) view.findViewById(R.id.end_time);

        addView(view);
        view.setOnClickListener(new TrafficIncidentClickListener(this));
        // Delayed tasks posted here run on the main thread, where views may be changed.
        handler = new Handler(context.getMainLooper());
        self = this;
        // Starts at zero scale and alpha; the entry animation grows it from here and hide returns
        // it to zero.
        self.setScaleX(0);
        self.setScaleY(0);
        self.setAlpha(0);
    }
    

    private boolean isAttachedToMap()
    {
        boolean attached = false;
        // Compares children by identity, so show adds the card to the map only once.
        int n = mapView.getChildCount();
        for (int i = 0; i < n; i++)
        {
            if (mapView.getChildAt(i) == self)
            {
                attached = true;
                break;
            }
        }
        return attached;
    }
    

    public void refresh()
    {
        // Re-shows at the last stored position; does nothing while showing or hidden, since show
        // returns early.
        show(position.x, position.y, position.type);
    }


    private boolean showing;


    public boolean isShowing()
    {
        return showing;
    }
    
    
    @Override
    public void hide()
    {
        // Only a showing card is animated out; clearing the flag first lets a later show start.
        if (showing)
        {
            showing = false;
            ((Activity)context).runOnUiThread(new IncidentHideTask(this));
        }
    }
    
    
    @Override
    public void remove()
    {
        // Clears the flag unconditionally, even when no show happened.
        showing = false;
        ((Activity)context).runOnUiThread(new IncidentRemoveTask(this));
    }
    

    public void setData(TrafficIncident incident)
    {
        roadView.setText(incident.getRoad());
        descriptionView.setText(incident.getDescription());

        // Distance is line-of-sight from the app's current location, which must be available here.
        Location location = NavigationApp.getInstance().getLocation();
        double distance = LocationUtils.losDistance(
                location.getLatitude(), location.getLongitude(),
                incident.getLocation().getLatitude(), incident.getLocation().getLongitude(), null);
        distanceView.setText(DisplayFormatter.formatDistance(this.context, distance) + getResources().getString(R.string.IDS_AWAY));

        // Incident times are GPS seconds, converted to epoch millis and formatted as weekday,
        // month/day/year and 12-hour time in the default locale and time zone.
        Date st = new Date(toEpochMillis(incident.getStartTime()));
        startTimeView.setText(new SimpleDateFormat("EE, MM/dd/yy, h:mm a").format(st));
        Date et = new Date(toEpochMillis(incident.getEndTime()));
        endTimeView.setText(new SimpleDateFormat("EE, MM/dd/yy, h:mm a").format(et));
        
        invalidate();
    }


    public void setIncidentBubbleViewListener(MapActions listener)
    {
        this.listener = listener;
    }


    public void setIsHided(boolean hided)
    {
        this.hidden = hided;
    }


    @Override
    public void show(float x, float y, int type)
    {
        // Ignored while already showing or hidden, so repeated calls do not restart the animation.
        if (showing || hidden)
        {
            return;
        }
        try
        {
            // Throws and catches at once only to print the current call stack; execution
            // continues.
            throw new Exception("Show bubble");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // Stored before posting so the pre-draw listener and refresh see this position.
        position.x = x;
        position.y = y;
        position.type = type;
        showing = true;
        if (!isAttachedToMap())
        {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
            // Inserted at child index 1 with wrap-content size, so the map view must already hold
            // at least one child.
            mapView.addView(self, 1, lp);
        }
        if (listener != null)
        {
            // Runs on the caller's thread, before the posted show task.
            listener.showMap();
        }
        
        ((Activity)context).runOnUiThread(new IncidentShowTask(this));
    }
    

    @Override
    public void update(float x, float y, int type)
    {
        // The position is stored even when not showing, so a later refresh uses it; only a showing
        // card is moved.
        position.x = x;
        position.y = y;
        position.type = type;
        if (showing)
        {
            ((Activity)context).runOnUiThread(new IncidentUpdateTask(this, x, y));
        }
    }
}
