package com.evridor.map.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;

import analytics.ResourceCache;

/**
 * This class is responsible of centralize all the behaviors of the Zoom
 * buttons. It creates all the buttons with event listeners and sets up
 * the status of them, like zoom in, zoom out enabled or disabled, or
 * open / hide - close the Traffic view for this MapView.
 */
class MapZoomControls
{
	/**
	 * Each button stays null until initControls creates it. updateEnabledState,
	 * setZoomButtonsVisible and setTrafficButtonsVisible dereference the buttons without checks.
	 */
	ZoomButton zoomInButton;
	ZoomButton zoomOutButton;
	ZoomButton trafficHideButton;
	ZoomButton trafficShowButton;
	
	MapView mapView;
	Context mContext;
	/**
	 * Starts false, so updateTrafficButtons changes nothing until setTrafficButtonsVisible(true)
	 * has run.
	 */
	boolean trafficButtonsVisible;
	private int buttonSpacingPx;
    private int rightMarginPx;
    private int bottomMarginPx;
    
    // Default values in Dp unit
    private static final int zoomPaddingDp = 7; // distance between the zoom buttons and the traffic buttons
    private static final int zoomMarginDp = 7; // margin between the right border of the MapView and the buttons
    private static final int zoomInsetDp = 7; // margin between the bottom border of the MapView and the buttons
	
	MapZoomControls(Context context, MapView mapView)
	{
		this.mapView = mapView;
		mContext = context;
		
		// convert to pixel - values will be used in onLayout
        float scale = context.getResources().getDisplayMetrics().density;
        // Truncated to whole pixels: at density 1.5, 7 dp gives 10 px.
        buttonSpacingPx = (int) (scale * zoomPaddingDp);
        rightMarginPx = (int) (scale * zoomMarginDp);
        bottomMarginPx = (int) (scale * zoomInsetDp);
	}
	
	/**
	 * Enable or disable Zoom buttons based on the current Map
	 * zoom level and the Max/Min zoom range defined.
	 */
	final void updateEnabledState()
	{
		int zoomLevel = mapView.getController().getZoomLevel();
		int maxZoomLevel = mapView.getController().getMaxZoomLevel();
		int minZoomLevel = mapView.getController().getMinZoomLevel();
	
		// At the maximum level zoom in is disabled, at the minimum zoom out is disabled, and
		// between them both are enabled.
		zoomInButton.setEnabled(zoomLevel < maxZoomLevel);
		zoomOutButton.setEnabled(zoomLevel > minZoomLevel);
	}
	
	/**
	 * Creates a new StateListDrawable for the button.
	 * @param pressed
	 * 			The drawable resource to be used for pressed state
	 * @param unabled
	 * 			The drawable resource to be used for disabled state
	 * @param normal
	 * 			The drawable resource to be used for all other states
	 * @return a StateListDrawable for the button
	 */
	private StateListDrawable createStateDrawable(Drawable pressed, Drawable unabled, Drawable normal)
	{
		StateListDrawable d = new StateListDrawable();
		// Order matters because the first matching state set wins. Pressed beats disabled, and the
		// empty set matches any state, so it must come last.
		d.addState(new int[] { android.R.attr.state_pressed }, pressed);
		d.addState(new int[] { -android.R.attr.state_enabled }, unabled);
		d.addState(new int[] {}, normal);
		return d;
	}

	/**
	 * Sets the button configuration values. 
	 * @param context
	 * 			A Context to load the resources
	 * @param button
	 * 			Button instance to be configured
	 * @param Imagepressed
	 * 			Resource name for images used in pressed state
	 * @param Imagedisabled
	 * 			Resource name for images used in disabled state
	 * @param Imageenabled
	 * 			Resource name for images used in enabled state
	 * @param onClickListener
	 * 			Listener to assign to the button
	 */
	private void configureButton(Context context, ZoomButton button, String Imagepressed, String Imagedisabled, String Imageenabled, View.OnClickListener onClickListener)
	{
		ResourceCache cache = mapView.getController().getTrafficData();
		// Without a resource cache the button gets no images and no listener and is not added to
		// the map view. The field still stays non-null.
		if (cache != null)
		{
			Bitmap imagePressed = cache.getBitmap(Imagepressed);
			BitmapDrawable imagepressed = new BitmapDrawable(context.getResources(),imagePressed);
			Bitmap imageDisabled = cache.getBitmap(Imagedisabled);
			BitmapDrawable imagedisabled = new BitmapDrawable(context.getResources(),imageDisabled);
			Bitmap imageEnabled = cache.getBitmap(Imageenabled);				
			BitmapDrawable imageenabled = new BitmapDrawable(context.getResources(), imageEnabled);
			
			button.setImageDrawable(createStateDrawable(imagepressed, imagedisabled, imageenabled));
			// The enabled image also serves as the background, behind the state-dependent
			// foreground.
			button.setBackgroundDrawable(imageenabled);
			button.setOnClickListener(onClickListener);
			button.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
			        ViewGroup.LayoutParams.WRAP_CONTENT));
			
			// The create methods guard against a second call because each call would add another
			// child here.
			mapView.addView(button);
		}
	}
	
	/**
	 * Create the Zoom out button and register for listeners. This will only
	 * add the view if the button was not added before.
	 * 
	 * @param context
	 * 			Application context
	 */
	private void createZoomOutButton(Context context)
	{
		if (zoomOutButton == null)
		{	        
	        zoomOutButton = new ZoomButton(context);
			configureButton(context, zoomOutButton, "zoomout_hot.png", "zoomout_disabled.png", "zoomout.png", new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					mapView.getController().zoomOut(true, true);
					updateEnabledState();
				}
			});			
		}
	}

	/**
	 * Create the Zoom in button and register for listeners. This will only
	 * add the view if the button was not added before.
	 * 
	 * @param context
	 * 			Application context
	 */
	private void createZoomInButton(Context context)
	{
		if (zoomInButton == null)
		{	        
			zoomInButton = new ZoomButton(context);
			configureButton(context, zoomInButton, "zoomin_hot.png", "zoomin_disabled.png", "zoomin.png", new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					mapView.getController().zoomIn(true, true);
					updateEnabledState();
				}
			});
		}		
	}	

	/**
	 * Creates the Traffic Hide button and register for listeners. This will only
	 * add the view if the button was not added before.
	 * 
	 * @param context
	 * 			Application context
	 */
	private void createTrafficHideButton(Context context)
	{
		if (trafficHideButton == null)
		{	        
	        trafficHideButton = new ZoomButton(context);
			configureButton(context, trafficHideButton, "traffic_hide_hot.png", "traffic_disabled.png", "traffic_hide.png", new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// This button is shown while traffic is off. Its click turns both the traffic
					// layer and the incidents layer on, then swaps which button is visible.
					mapView.getController().showTrafficLayer(true);
					mapView.getController().showTrafficIncidentsLayer(true);
					updateTrafficButtons();
				}
			});
		}		
	}

	/**
	 * Creates the Traffic Show button and register for listeners. This will only
	 * add the view if the button was not added before.
	 * 
	 * @param context
	 * 			Application context
	 */
	private void createTrafficShowButton(Context context)
	{
		if (trafficShowButton == null)
		{	        
	        trafficShowButton = new ZoomButton(context);
			configureButton(context, trafficShowButton, "traffic_hot.png", "traffic_disabled.png", "traffic_show.png", new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Shown while traffic is on, this button's click turns both layers off.
					mapView.getController().showTrafficLayer(false);
					mapView.getController().showTrafficIncidentsLayer(false);
					updateTrafficButtons();
				}
			});
		}		
	}
	
	/**
	 * Updates the visibility of traffic buttons based on the current 
	 * mapView traffic visibility.
	 */
	final void updateTrafficButtons()
	{
		if (trafficButtonsVisible)
		{
			// When the map is showing the traffic, show the button that turns it off
			if (mapView.getController().isTrafficLayerVisible())
			{
				// Uses GONE here, while setTrafficButtonsVisible uses INVISIBLE. onLayout places
				// both buttons in the same spot either way.
				trafficHideButton.setVisibility(View.GONE);
				trafficShowButton.setVisibility(View.VISIBLE);
			}
			else
			{
				trafficShowButton.setVisibility(View.GONE);
				trafficHideButton.setVisibility(View.VISIBLE);
			}
		}
	}	
	
	public void initControls()
	{
		createZoomOutButton(mContext);
		createZoomInButton(mContext);
		createTrafficHideButton(mContext);
		createTrafficShowButton(mContext);
		// Runs only after all buttons exist, since both update methods dereference them.
		updateEnabledState();
		updateTrafficButtons();
	}

	boolean areZoomButtonsVisible()
	{
		boolean arePlusButtonVisible = zoomInButton != null && zoomInButton.getVisibility() == View.VISIBLE;
		boolean areMinusButtonVisible = zoomOutButton != null && zoomOutButton.getVisibility() == View.VISIBLE;
		return (arePlusButtonVisible || areMinusButtonVisible);
	}

	void refresh()
	{
		updateEnabledState();
		updateTrafficButtons();
	}

	void setZoomButtonsVisible(boolean visible)
	{
		zoomInButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		zoomOutButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	void setTrafficButtonsVisible(boolean visible)
	{
		if (visible == false)
		{
			trafficHideButton.setVisibility(View.INVISIBLE);
			trafficShowButton.setVisibility(View.INVISIBLE);
		}
		else
		{
			trafficHideButton.setVisibility(mapView.getController().isTrafficLayerVisible() ? View.INVISIBLE : View.VISIBLE);
			trafficShowButton.setVisibility(mapView.getController().isTrafficLayerVisible() ? View.VISIBLE : View.INVISIBLE);
		}
		
		// Set last, so later updateTrafficButtons calls follow this choice.
		trafficButtonsVisible = visible;
	}

	/**
	 * Defines the position of the operation panel.
	 * Default position is:
	 * <ul>
	 *  <li><b>horizontally:</b> right aligned,</li>
	 *  <li><b>vertically:</b> bottom aligned</li>
	 * </ul> 
	 */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // Edges of the view being laid out.
        int l;
        int r;
        int t;
        int b;

        int width; 				// Width of the child
        int height;				// Height of the child
        int bottomPosition;		// Calculated bottom of the view
        int rightPosition;		// Calculated right of the view

        // Buttons stack right to left from the bottom-right corner, inset by the margins. Zoom in
        // is outermost, zoom out sits to its left with no gap, then come the traffic buttons.
        right -= rightMarginPx;
        bottom -= bottomMarginPx;
        bottomPosition = bottom;
        rightPosition = right;

        if(zoomInButton!=null){
        	
        	// Relies on measured sizes, so this must run after the buttons have been measured.
        	width = zoomInButton.getMeasuredWidth();
        	height = zoomInButton.getMeasuredHeight();
        	
        	l = rightPosition - width;
            t = bottomPosition - height;
            r = rightPosition;
            b = bottomPosition;
        	zoomInButton.layout(l, t, r, b);
        	
        	rightPosition = l;

        }
        
        if(zoomOutButton!=null){
        	
        	width = zoomOutButton.getMeasuredWidth();
        	height = zoomOutButton.getMeasuredHeight();
        	
        	l = rightPosition - width;
            t = bottomPosition - height;
            r = rightPosition;
            b = bottomPosition;
            zoomOutButton.layout(l, t, r, b);
        	
        	rightPosition = l;
        }
        if(trafficHideButton!=null && trafficShowButton!=null){
        	
        	// Traffic buttons sit one spacing left of the zoom buttons, or at the right margin
        	// when neither zoom button is visible. With right 1080, margin 10, two 60 px zoom
        	// buttons and spacing 10, the traffic right edge lands at 940.
        	rightPosition = (areZoomButtonsVisible()) ?  rightPosition  - buttonSpacingPx : right;
        	
        	width = trafficHideButton.getMeasuredWidth();
        	height = trafficHideButton.getMeasuredHeight();
        	
        	l = rightPosition - width;
            t = bottomPosition - height;
            r = rightPosition;
            b = bottomPosition;
            trafficHideButton.layout(l, t, r, b);
        	
        	width = trafficShowButton.getMeasuredWidth();
        	height = trafficShowButton.getMeasuredHeight();
        	
        	// Both traffic buttons share the same right and bottom edges and overlap. Only their
        	// visibility decides which one is seen.
        	l = rightPosition - width;
            t = bottomPosition - height;
            r = rightPosition;
            b = bottomPosition;
            trafficShowButton.layout(l, t, r, b);
        }
    }	
}
