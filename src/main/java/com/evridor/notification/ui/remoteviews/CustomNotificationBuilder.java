/*
 * Builds an Android Notification whose collapsed view is a custom RemoteViews layout filled from
 * the normal-view fields. For the BIG_PICTURE type it also adds an expanded layout filled from the
 * expanded-view fields, a bitmap and a row of action buttons. Setters only store values and return
 * the builder for chaining, and nothing touches the layouts until build reads all stored state at
 * once. The Context given to the constructor supplies the package name for every RemoteViews, the
 * strings for the int overloads and the unread-count limit.
 */
package com.evridor.notification.ui.remoteviews;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.evridor.notification.R;

import java.util.ArrayList;

public class CustomNotificationBuilder {
	
	/**
	 * Chooses the expanded layout in build; only BIG_PICTURE adds one, so NORMAL and MULTI_LINES
	 * both yield just the collapsed view.
	 */
	public enum Type{
		/**
		 * Single line of normal content
		 */
		NORMAL,
		/**
		 * Have a big picture 
		 */
		BIG_PICTURE,
		/**
		 * Multiple lines of normal content
		 */
		MULTI_LINES;
	}
	
	/**
	 * Zero means no icon: build then hides the large-icon view but keeps its space (INVISIBLE).
	 */
	private int mNormalLargeIcon;
    private String mNormalContentTitle;
    private String mNormalContentText;
    
    /**
     * Used only for the BIG_PICTURE expanded view; the collapsed view never reads these.
     */
    private int mExpandedLargeIcon;
	private String mExpandedContentTitle;
	private String mExpandedContentText;
	private Bitmap mBigPicture;
	
	private int mSmallIcon;
	private PendingIntent mContentIntent;
	private boolean mAutoCancel;
	private boolean mOngoing;
	private Uri mSound;
	private String mTickerText;
	/**
	 * Zero or negative hides the timestamp in both layouts; a positive value is passed to the
	 * view's setTime method.
	 */
	private Long mWhen = Long.valueOf(0l);
    /**
     * Shown as a badge only when greater than one.
     */
    private int mUnreadCount;
	
    private Context mContext;
    private Type mType;
	
    /**
     * One button of the expanded view; icon 0 and a null or empty text each mean that part is
     * absent.
     */
    class Action {
        public int icon;
        public String text;
        public PendingIntent intent;

        public Action(int icon, String text, PendingIntent intent) {
            this.icon = icon;
            this.text = text;
            this.intent = intent;
        }
    }
    
    /**
     * Kept in insertion order, which is the order the buttons are added to the action list.
     */
    private ArrayList<Action> mActions = new ArrayList<Action>();
    
    /**
     * Picks the layout from what the action has: text-only or text-with-icon actions get a text
     * button with the icon as a left compound drawable, icon-only actions get an image button, and
     * an action with neither returns null. The click intent is attached only when non-null.
     */
    private RemoteViews generateActionButton(Action action)
    {
        RemoteViews button = null;
        if((action.icon != 0) || !TextUtils.isEmpty(action.text)){
        	
        	if(TextUtils.isEmpty(action.text)){
        		button = new RemoteViews(mContext.getPackageName(), R.layout.com_evridor_notification_action_imagebutton);
        		button.setImageViewResource(R.id.com_evridor_notification_action0, action.icon); //No other option for button but to use image button
        		
        		if(null != action.intent){
        			button.setOnClickPendingIntent(R.id.com_evridor_notification_action0, action.intent);
        		}
        	}else{
        		button = new RemoteViews(mContext.getPackageName(),R.layout.com_evridor_notification_action_button);
	            if(action.icon != 0){
	                button.setTextViewCompoundDrawables(R.id.com_evridor_notification_action0, action.icon, 0, 0, 0);
	            }
	            button.setTextViewText(R.id.com_evridor_notification_action0, action.text);
	            
	            if(null != action.intent){
        			button.setOnClickPendingIntent(R.id.com_evridor_notification_action0, action.intent);
        		}
        	}
        }
        
                
        return button;
    }
    
	public CustomNotificationBuilder(Context context) {
		this(context, Type.NORMAL);
	}
	
	/**
	 * Rejects a null context or type with IllegalArgumentException at construction time.
	 */
	public CustomNotificationBuilder(Context context, Type type) {		
		if(null == context || null == type){
			throw new IllegalArgumentException("Parameters can not be null!!!");
		}
		
		this.mContext = context;
		this.mType = type;		
	}
	
	/**
	 * Actions accumulate across calls and nothing in this class removes them, so a reused builder
	 * shows every action added so far.
	 */
	public CustomNotificationBuilder addAction(int icon, String text, PendingIntent contentIntent){
		mActions.add(new Action(icon, text, contentIntent));
		
		return this;
	}

	/**
	 * Assembles the collapsed view first, applies the standard fields through
	 * Notification.Builder, builds, and only then attaches the expanded view directly to the
	 * result.
	 */
	public Notification build(){
		Notification notification = null;
		Notification.Builder notificationBuilder = new Notification.Builder(mContext);
		RemoteViews smallContentView = new RemoteViews(mContext.getPackageName(), R.layout.com_evridor_notification_normal_view);
		if(mNormalLargeIcon != 0){
			smallContentView.setImageViewResource(R.id.com_evridor_notification_large_icon, mNormalLargeIcon);
		}else{
			smallContentView.setViewVisibility(R.id.com_evridor_notification_large_icon, View.INVISIBLE);
		}
		
		if(mWhen > 0){
			smallContentView.setLong(R.id.com_evridor_notification_when, "setTime", mWhen);
		}else{
			smallContentView.setViewVisibility(R.id.com_evridor_notification_when, View.GONE);
		}
		
		smallContentView.setTextViewText(R.id.com_evridor_notification_content_title, mNormalContentTitle);
		smallContentView.setTextViewText(R.id.com_evridor_notification_content_text, mNormalContentText);
        // A count of 0 or 1 hides the badge. With a configured limit of 99, a count of 5 shows "5"
        // and a count of 150 shows "99+" in a smaller 9dp font.
        if(mUnreadCount > 1){
        	int countLimit = mContext.getResources().getInteger(R.integer.com_evridor_notikit_config_status_bar_maxnum); 
        	String unreadCountDisplay = null;
        	if(mUnreadCount > countLimit){
        		unreadCountDisplay = String.valueOf(countLimit) + "+";
        		smallContentView.setTextViewTextSize(R.id.com_evridor_notification_unread_count, 1/*COMPLEX_UNIT_DIP*/, 9f);
        	}else{
        		unreadCountDisplay = String.valueOf(mUnreadCount);
        	}
        	smallContentView.setTextViewText(R.id.com_evridor_notification_unread_count, unreadCountDisplay);
        	smallContentView.setViewVisibility(R.id.com_evridor_notification_unread_count, View.VISIBLE);
        }else{
        	smallContentView.setViewVisibility(R.id.com_evridor_notification_unread_count, View.GONE);
        }
		// The custom view replaces the platform's standard collapsed layout, so title and text
		// reach the user only through the fields set above.
		notificationBuilder.setContent(smallContentView);
		
		notificationBuilder.setSmallIcon(mSmallIcon);
		notificationBuilder.setContentIntent(mContentIntent);
		notificationBuilder.setAutoCancel(mAutoCancel);
		notificationBuilder.setOngoing(mOngoing);
		notificationBuilder.setSound(mSound);
		notificationBuilder.setTicker(mTickerText);
		
		// bigContentView is a public Notification field, so the expanded view is assigned to the
		// built object rather than passed to the builder.
		notification = notificationBuilder.build();
		
		switch(mType){
			case BIG_PICTURE:{
				RemoteViews bigContentView = new RemoteViews(mContext.getPackageName(), R.layout.com_evridor_notification_expanded_picture_view);
				if(mExpandedLargeIcon != 0){
					bigContentView.setImageViewResource(R.id.com_evridor_notification_large_icon, mExpandedLargeIcon);
				}else{
					bigContentView.setViewVisibility(R.id.com_evridor_notification_large_icon, View.INVISIBLE);
				}
				// Same timestamp rule as the collapsed view.
				if(mWhen > 0){
					bigContentView.setLong(R.id.com_evridor_notification_when, "setTime", mWhen);
				}else{
					bigContentView.setViewVisibility(R.id.com_evridor_notification_when, View.GONE);
				}
				bigContentView.setTextViewText(R.id.com_evridor_notification_content_title, mExpandedContentTitle);
				bigContentView.setTextViewText(R.id.com_evridor_notification_content_text, mExpandedContentText);
				// Always the library's own drawable, independent of the icon passed to
				// setSmallIcon.
				bigContentView.setImageViewResource(R.id.com_evridor_notification_small_icon, R.drawable.com_evridor_notikit_msg_small_icon);
				if(mBigPicture != null){
					bigContentView.setImageViewBitmap(R.id.com_evridor_notification_content_big_pictrue, mBigPicture);
				}
				// Without actions the whole action row is removed (GONE) instead of being left
				// empty.
				if(mActions.size() > 0){							
		            for(Action action : mActions){	          
		            	RemoteViews button = generateActionButton(action);
		            	bigContentView.addView(R.id.com_evridor_notification_action_list, button);                
		            }
				}else{
					bigContentView.setViewVisibility(R.id.com_evridor_notification_action_list, View.GONE);
				}
				
				notification.bigContentView = bigContentView;
			}
			break;
			default:
				break;
		}
		
		return notification;
	}

	/**
	 * @param autoCancel the autoCancel to set
	 */
	public CustomNotificationBuilder setAutoCancel(boolean autoCancel) {
		this.mAutoCancel = autoCancel;
		
		return this;
	}

	/**
	 * @param bigPicture the bigPicture to set
	 */
	public CustomNotificationBuilder setBigPicture(Bitmap bigPicture) {
		this.mBigPicture = bigPicture;
		
		return this;
	}

	/**
	 * @param contentIntent the contentIntent to set
	 */
	public CustomNotificationBuilder setContentIntent(
			PendingIntent contentIntent) {
		this.mContentIntent = contentIntent;
		
		return this;
	}

	/**
	 * @param expandedContentText the expandedContentText to set
	 */
	public CustomNotificationBuilder setExpandedContentText(String expandedContentText) {
		this.mExpandedContentText = expandedContentText;
		
		return this;
	}
	
	/**
	 * @param expandedContentTextId string resource id of the expandedContentText to set
	 */
	public CustomNotificationBuilder setExpandedContentText(int expandedContentTextId) {
		// The string is resolved immediately through the builder's Context; the other int
		// overloads below work the same way.
		return setExpandedContentText(mContext.getString(expandedContentTextId));
	}

	/**
	 * @param expandedContentTitle the expandedContentTitle to set
	 */
	public CustomNotificationBuilder setExpandedContentTitle(
			String expandedContentTitle) {
		this.mExpandedContentTitle = expandedContentTitle;
		
		return this;
	}
	
	/**
	 * @param expandedContentTitleId string resource id of the expandedContentTitle to set
	 */
	public CustomNotificationBuilder setExpandedContentTitle(
			int expandedContentTitleId) {
		return setExpandedContentTitle(mContext.getString(expandedContentTitleId));
	}

	/**
	 * @param expandedLargeIcon the expandedLargeIcon to set
	 */
	public CustomNotificationBuilder setExpandedLargeIcon(int expandedLargeIcon) {
		this.mExpandedLargeIcon = expandedLargeIcon;
		
		return this;
	}
	
	/**
	 * @param normalContentText the normalContentText to set
	 */
	public CustomNotificationBuilder setNormalContentText(String normalContentText) {
		this.mNormalContentText = normalContentText;
		
		return this;
	}
	
	/**
	 * @param normalContentTextId string resource id of the normalContentText to set
	 */
	public CustomNotificationBuilder setNormalContentText(int normalContentTextId) {
		return setNormalContentText(mContext.getString(normalContentTextId));
	}

	/**
	 * @param normalContentTitle the normalContentTitle to set
	 */
	public CustomNotificationBuilder setNormalContentTitle(
			String normalContentTitle) {
		this.mNormalContentTitle = normalContentTitle;
		
		return this;
	}
	
	/**
	 * @param normalContentTitleId string resource id of the normalContentTitle to set
	 */
	public CustomNotificationBuilder setNormalContentTitle(
			int normalContentTitleId) {
		return setNormalContentTitle(mContext.getString(normalContentTitleId));
	}

	/**
	 * @param normalLargeIcon the normalLargeIcon to set
	 */
	public CustomNotificationBuilder setNormalLargeIcon(int normalLargeIcon) {
		this.mNormalLargeIcon = normalLargeIcon;
		
		return this;
	}

	/**
	 * @param ongoing the ongoing to set
	 */
	public CustomNotificationBuilder setOngoing(boolean ongoing) {
		this.mOngoing = ongoing;
		
		return this;
	}

	/**
	 * @param smallIcon the smallIcon to set
	 */
	public CustomNotificationBuilder setSmallIcon(int smallIcon) {
		this.mSmallIcon = smallIcon;
		
		return this;
	}

	/**
	 * @param sound the sound to set
	 */
	public CustomNotificationBuilder setSound(Uri sound) {
		this.mSound = sound;
		
		return this;
	}
	
    public CustomNotificationBuilder setTickerText(String tickerText) {
        this.mTickerText = tickerText;
        
        return this;
    }
    
    /**
     * Unlike the constructor this accepts null, but build switches on the type, so it must be
     * non-null by then.
     */
    public CustomNotificationBuilder setType(Type type){
    	this.mType = type;
    	
    	return this;
    }
    
    /**
     * Counts are not clamped here; build decides between the plain badge, the capped text and
     * hiding.
     */
    public CustomNotificationBuilder setUnreadCount(int count){
    	mUnreadCount = count;
    	
    	return this;
    }
    
	/**
	 * Stored through autoboxing; pass a non-positive value to suppress the time display.
	 */
	public CustomNotificationBuilder setWhen(long when){
	    mWhen = when;
	    
	    return this;
	}
}
