/*
 * Holds a title and subtitle and creates its on-screen BubbleViewImpl only on the first show.
 * Until then, hide, update and remove do nothing.
 */
package com.evridor.map3d.internal.nbui;

import com.evridor.map3d.model.Bubble;

import java.text.DecimalFormat;

public class BubbleView implements Bubble
{
	private BubbleViewImpl mBubble = null;
	private String mTitle = "TITLE";
	private String mSubTitle = "SUBTITLE";
	
	public BubbleView(double lat, double lon)
	{
		mTitle = "Location";
		// Formats each coordinate to two decimals, so 37.7749 and -122.4194 give "37.77, -122.42".
		DecimalFormat df = new DecimalFormat("##0.00");
		mSubTitle = df.format(lat) + ", " + df.format(lon);
	}
	
	public BubbleView(String name, String addr)
	{
		mTitle = name;
		mSubTitle = addr;
	}
	
	/**
	 * Builds the view once from the manager's context and hands it the title and subtitle only at
	 * that point.
	 */
	private void InitializeUIRes()
	{
		if(mBubble == null)
		{
			mBubble = new BubbleViewImpl(BubbleViewMgr.getBubbleViewMgrContext());
			mBubble.setData(mTitle, mSubTitle);
		}
	}
	
	public static BubbleView getBubble(double lat, double lon)
	{
		return new BubbleView(lat, lon);
	}
	
	/**
	 * Uses only the address and description: the address becomes the title and the description the
	 * subtitle. The other arguments are ignored.
	 */
	public static BubbleView getTrafficIncidentBubble(int type, int severity, long startTime, long endTime, long creationTime, String description, String address, double lat, double lon)
	{
		return new BubbleView(address, description);
	}
	
	public static BubbleView getStaticPoiBubble(String name, String addr)
	{
		return new BubbleView(name, addr);
	}
	
	@Override
	public void hide() 
	{
		if(mBubble != null)
		{
			mBubble.hidePinBubble();
		}
	}
	
	@Override
	public void show(float x, float y, int pinIcon) 
	{
		InitializeUIRes();
		
		if(mBubble != null)
		{
			mBubble.showPinBubble(x, y, pinIcon);
		}
	}

	@Override
	public void update(float x, float y, int pinIcon) 
	{
		if(mBubble != null)
		{
			mBubble.updatePinBubble(x, y, pinIcon);
		}
	}

	@Override
	public void remove()
	{
		if(mBubble != null)
		{
			mBubble.removePinBubble();
		}
	}
}
