/*
 * Drives the roadside assistance screen. onReady registers the activity with RoadsideController
 * and calls the presenter's onStart. The send button then starts a location fix and sends an
 * RSARequest built from the device number and either the fixed position or no position. Request
 * callbacks switch the button into call mode, showing either the number from onERSInformation or
 * the default number, and a second press opens the dialer. callReady chooses between sending and
 * calling. Changes to the views go through helper Runnables that share the package-private fields.
 */
package com.jalnetec.app.nexgen.roadside;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evridor.appsupport.roadsideassist.RSAERSHandler;
import com.evridor.appsupport.roadsideassist.RSAERSListener;
import com.evridor.appsupport.roadsideassist.RSARequest;
import com.evridor.location.Location;
import com.evridor.location.LocationConfig;
import com.evridor.location.LocationException;
import com.evridor.location.LocationListener;
import com.evridor.location.LocationProvider;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.support.LbsManager;
import com.vznavigator.SCHI545.R;

public class RoadsideAssistanceActivity extends BaseActivity implements View.OnClickListener, RSAERSHandler, LocationListener {
	
	public static final int STATE_IDLE=0;
	public static final int STATE_LOCATING=1;
	public static final int STATE_REQUESTING = 2;
	public static final int STATE_CONNECTED=3;
	public static final int STATE_FAILED=4;

	
	private Handler handler;

		
	/**
	 * True until send is pressed. While it is true an orientation change rebuilds the whole
	 * layout; once false, rotations keep the current views and what they show.
	 */
	private boolean layoutPending=true;
	/**
	 * The number dialled in call mode, set either by onERSInformation or to defaultPhoneNumber by
	 * ShowCallButtonTask.
	 */
	String phoneNumber;
	String defaultPhoneNumber;
	/**
	 * Created in locationUpdated or onLocationError; ProgressCancelListener cancels it when it is
	 * not null.
	 */
	RSARequest request;
	LocationProvider locationProvider;	
	ProgressDialog progressDialog;
	Button sendButton;
	/**
	 * Orientation in effect when the layout was last built; onOrientationChanged compares against
	 * it.
	 */
	private int orientation;
	private RSAERSListener ersListener;
	/**
	 * False means a press sends a request, true means it dials phoneNumber. It becomes true once a
	 * request ends in a number, an error or a timeout.
	 */
	private boolean callReady;
	

	private void dialNumber(Context context, String number)
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // With an empty number the dialer opens without a tel: URI and the user enters the number;
        // for example "8005551234" becomes tel:8005551234.
        if (number.length() > 0)
            intent.setData(Uri.parse("tel:" + number));
        context.startActivity(intent);
    }
	
	/**
	 * Builds the screen only while layoutPending is true and records the orientation used, so
	 * later configuration changes can be compared with it.
	 */
	private void initLayout(){
		if (layoutPending ){
			// get device orientation
			 orientation=getResources().getConfiguration().orientation;
			 // set new content accordingly
			 setContentView(R.layout.roadside_assistance_activity);
			 // the back icon leaves the screen
			 findViewById(R.id.header_back_icon).setOnClickListener(this);
			 // set the title
			 TextView tv= (TextView)getView(R.id.header_title);
			 tv.setText( R.string.IDS_ROADSIDE_ASSISTANCE);
			 sendButton= (Button)findViewById(R.id.send_msg_btn);
			 sendButton.setOnClickListener(this);			
		 }
	 }

	 /**
	  * Asks for a single fix with this activity as the listener; the result comes back through
	  * locationUpdated or onLocationError. If the provider cannot be created or started, no
	  * request is sent and the default number is offered.
	  */
	 final void requestLocation()
		{
			try
			{
				locationProvider = LocationProvider.getInstance(LbsManager.getLtkContext(), LocationConfig.createLocationConfig());
				locationProvider.getOneFix(this, 0);
			}
			catch (LocationException e) 
			{
				// Shown as a failed request is; posted after the progress dialog, which the click
				// also posts.
				callReady=true;
				handler.post(new ShowCallButtonTask(this));
			}
			
		}
		
		/**
		 * A LocationException here is swallowed, so cancelling never throws back into the dialog's
		 * cancel listener.
		 */
		final void cancelLocationRequest() 
		{
			try {
				locationProvider.cancelGetLocation(this);
			} catch (LocationException e) {
				;
			}
			
		}
		
		private void showProgressDialog(){			
			handler.post(new ShowProgressDialogTask(this));
		}		

		/**
		 * progressDialog must already exist because its message is updated before the request
		 * starts. The outcome comes back through the RSAERSHandler callbacks below.
		 */
		private void sendRequest(){		
			String message= getString(R.string.IDS_TRANSMITTING);
			progressDialog.setMessage(message);
			request.start();
		}	
	
	/**
	 * callReady is set before the views change so the next press dials. runOnUiThread makes the
	 * change on the main thread, whichever thread reports the error or timeout.
	 */
	private void showCallButton(){
		callReady=true;	
		runOnUiThread(new ShowCallButtonTask(this));
	}

	/**
	 * sets whether the layout is built again on the next orientation change
	 * @param b
	 */
	public void setLayoutPending(boolean b){
		this.layoutPending=b;
	}
	/**
	 * handle orientation change
	 * @param currentOrientation
	 */
	public void onOrientationChanged( int currentOrientation)
	{
		// Equal orientations do nothing; a rebuild also needs layoutPending, which initLayout
		// checks.
		if (currentOrientation!=orientation){
			initLayout();
		}		
	}
	
	@Override
	public void onReady() {
		// Registering first lets the controller's fragments and their accept callbacks reach this
		// activity through the static field.
		RoadsideController.setActivity(this);
		ActionBar ab=getActionBar();
		if(ab!=null){
			ab.hide();
		}
		defaultPhoneNumber = getResources().getString(R.string.IDS_ROADSIDE_DEFAULT_VZ_PHONE_NUMBER);
		phoneNumber =null;
		callReady=false;
		progressDialog=null;		
		// The main-looper handler lets showProgressDialog and the location-failure path post UI
		// work in order.
		handler= new Handler(getMainLooper());
		ersListener= new RSAERSListener(this);		
		initLayout();
		// the terms come first, over the screen; closing them accepts them
		RoadsideController.getInstance().getCallback().onStart();
	}	

	/**
	 * Normalises the SIM line number. Null becomes empty. A number longer than 10 characters that
	 * starts with 1 loses that digit, so 15551234567 becomes 5551234567. Anything that parses to
	 * zero, such as "000", or fails to parse, such as "555-1234", becomes empty.
	 */
	public String getPhoneNumber(){
	    TelephonyManager tfMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber= tfMgr.getLine1Number();
		if (phoneNumber == null){
		    phoneNumber="";
		}
		// strip out leading 1
		if (phoneNumber.length()>10){
			if (phoneNumber.charAt(0)=='1'){
				phoneNumber=phoneNumber.substring(1);
			}
		}
	    try
	    {
	        long number = Long.parseLong(phoneNumber);
	        if (number == 0)
	            phoneNumber = "";
	    }
	    catch (NumberFormatException e)
        {
	        phoneNumber = "";
        }
		return phoneNumber;
	}
	
	@Override
	public void providerStateChanged(int newState) {	
	}
	
	@Override
	public void locationUpdated(Location location) {
		// The ERS listener converts the fix to a GPS position and also receives the request's
		// callbacks.
		request = new RSARequest(LbsManager.getLtkContext(), getPhoneNumber(), ersListener.locationToGPSPosition(location), ersListener);
		sendRequest();
	}

	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.send_msg_btn){	
			// After send is pressed, later rotations no longer rebuild the layout, so the result
			// views stay in place.
			layoutPending=false;
			if (!callReady){
				// pull up a progress dialog while locating
				showProgressDialog();			
				requestLocation();		
			}else {	
				View checkCall= findViewById(R.id.check_call);
				checkCall.setVisibility(View.VISIBLE);
				dialNumber(this, phoneNumber);				
			}
						
		}
		else if (v.getId()==R.id.header_back_icon){
			this.onBackPressed();
		}
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onOrientationChanged(newConfig.orientation);
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}
	
	@Override
	protected void onDestroy(){
		// Clears the static reference only if it still points at this instance, so a newer
		// activity that registered in the meantime is kept.
		RoadsideController.clearActivity(this);
		super.onDestroy();
	}

	@Override
	public void onERSInformation(String contactNumber) {
		// show the ERS contact number
		this.phoneNumber=contactNumber;
		// Setting callReady here makes the next button press dial the returned contact number.
		callReady=true;
		runOnUiThread(new ShowPhoneNumberTask(this));
	}

	@Override
	public void onLocationError(int errorDetail)
	{
		// Without a fix the request is still sent, with a null position.
		request = new RSARequest(LbsManager.getLtkContext(), getPhoneNumber(), null, ersListener);
		sendRequest();
	}


	@Override
	public void onRequestCancelled() {		
	}

	@Override
	public void onRequestComplete() {
		// Only closes the progress dialog; switching to call mode is left to onERSInformation.
		progressDialog.dismiss();
	}

	@Override
	public void onRequestError() {
		showCallButton();		
	}

	@Override
	public void onRequestProgress(int percentage) {
		
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onRequestTimedOut() {
		// A timeout is handled like an error: the default number is offered for a direct call.
		showCallButton();
	}
	
}
