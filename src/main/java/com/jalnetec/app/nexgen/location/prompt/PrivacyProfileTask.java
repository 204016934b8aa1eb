/*
 * Asks the profile service for the privacy setting and maps the answer onto the app's privacy
 * policy. The task is its own ProfileListener. onProfile, cancellation, error and timeout each
 * complete the task, while start, progress and complete only log, so completion waits for one of
 * those four callbacks. If the precondition fails, no request is made and the task completes at
 * once.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.evridor.appsupport.profile.ProfileInformation;
import com.evridor.appsupport.profile.ProfileListener;
import com.evridor.appsupport.profile.ProfileParameters;
import com.evridor.appsupport.profile.ProfileRequest;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Pair;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.startup.StartupEvent;
import com.jalnetec.app.nexgen.core.util.AppLog;

/**
 * Privacy Profile Task.
 * 
 */
public class PrivacyProfileTask extends SimpleTask implements ProfileListener {
	private static String TAG = "PrivacyProfileTask";

	public PrivacyProfileTask(TaskHost controller) {
		super(new PrivacyProfileCondition(), controller);
	}
	
	/**
	 * Make a request to profile service for the privacy policy.
	 */
	private void requestPrivacyProfile() {
		// Names the single key to fetch, with no value attached.
		Pair profileGetValue = new Pair("privacy", null);

		ProfileParameters profileParams = new ProfileParameters();
		profileParams.addGetValue(profileGetValue);

		ProfileRequest profileRequest = new ProfileRequest(
				NavigationApp.getInstance().getContext(), this, profileParams);
		// Results arrive later through this object's callbacks, and execute returns without
		// completing.
		profileRequest.startRequest();		
	}
	

	@Override
	public boolean handleEvent(StartupEvent message) {
		return false;
	}
	
	@Override
	public void execute() {
		if (checkPrecondition()) {
			requestPrivacyProfile();
		} else {
			controller.completeTask();
		}
	}

	@Override
	public void onProfile(ProfileInformation profileInfo, ProfileRequest request) {
		// A null or empty result list leaves the privacy policy unchanged, and the task still
		// completes below.
		if (profileInfo.getGetValues() != null &&
				profileInfo.getGetValues().size() > 0) {

			// Only the first returned pair is read, and the cast assumes the list holds Pair
			// entries.
			Pair pair = (Pair) profileInfo.getGetValues().get(0);
			// May be null. Because the literals are the receivers of equalsIgnoreCase, a null
			// result falls through to the log branch.
			String result = pair.getValue();
			// "allow" in any case changes nothing. "ask" and "deny" each set a different privacy
			// policy value. Anything else, including null, is only logged.
			if (!"allow".equalsIgnoreCase(result)) {
				if ("ask".equalsIgnoreCase(result)) {
					// For example, either "ASK" or "ask" stores policy 1.
					NavigationApp.getInstance().setPrivacyPolicy("1");
				} else if ("deny".equalsIgnoreCase(result)) {
					NavigationApp.getInstance().setPrivacyPolicy("2");
				} else {
					AppLog.info(TAG, "onProfile  Invalid privacy policy setting.");
				}
			}
		}

		// Reached for every response, including ignored or invalid ones.
		controller.completeTask();
	}

	@Override
	public void onRequestCancelled(LTKRequest request) {
		AppLog.info(TAG, "onRequestCancelled  Get profile cancelled");
		controller.completeTask();
	}

	/**
	 * Does not complete the task; completion comes from onProfile or a failure callback.
	 */
	@Override
	public void onRequestComplete(LTKRequest request) {
		AppLog.info(TAG, "onRequestComplete  Get profile request progress");
	}

	@Override
	public void onRequestError(LTKException exception, LTKRequest request) {
		AppLog.info(TAG, "onRequestError  Error getting profile");
		controller.completeTask();
	}

	@Override
	public void onRequestProgress(int progress, LTKRequest request) {
		AppLog.info(TAG, "onRequestProgress  Get profile request progress");
	}

	@Override
	public void onRequestStart(LTKRequest request) {
		AppLog.info(TAG, "onRequestStart  Get profile request started");
	}

	@Override
	public void onRequestTimeOut(LTKRequest request) {
		AppLog.info(TAG, "onRequestTimeOut  Get profile request timed out");
		controller.completeTask();
	}
	
}
