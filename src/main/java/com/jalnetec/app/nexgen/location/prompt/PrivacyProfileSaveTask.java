/*
 * Saves a fixed privacy value of "allow" to the user profile through a ProfileRequest, with this
 * task as the request's listener. execute starts the request, and the task completes only from
 * request callbacks: completion, cancellation, error or timeout. The start, progress and profile
 * callbacks only log, so the task stays current until one of those four arrives.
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
 * Saves the privacy setting to the user profile on the server.
 * 
 * 
 */
public class PrivacyProfileSaveTask extends SimpleTask implements ProfileListener {

    private static String TAG = "PrivacyProfileSaveTask";

    /**
     * Construct the <code>PrivacyProfileSaveTask<code>.
     * 
     * @param controller
     *            {@link TaskHost}.
     */
    public PrivacyProfileSaveTask(TaskHost controller) {
        super(new PrivacyCondition(), controller);
    }

    /**
     * Save privacy setting to server.
     */
    private void savePrivacySetting() {

        // create the {@link Pair} object with the key and value for the property
        Pair pair = new Pair("privacy", "allow");

        // A single set-value pair goes into the parameters, which the request sends along with the
        // app context and this listener.
        ProfileParameters profileParameters = new ProfileParameters();
        profileParameters.addSetValue(pair);

        // execute does not complete the task after starting the request; completion depends on one
        // of the terminal callbacks below.
        new ProfileRequest(NavigationApp.getInstance().getContext(), this, profileParameters).startRequest();
    }

    @Override
    public boolean handleEvent(StartupEvent event) {
        return false;
    }

    @Override
    public void execute() {
        boolean preConditionFlag = checkPrecondition();
        if (preConditionFlag) {
            savePrivacySetting();
        } else {
            this.controller.completeTask();
        }

    }

    @Override
    public void onProfile(ProfileInformation profileInformation, ProfileRequest profileRequest) {
        AppLog.info(TAG, "onProfile  Profile updated");
    }

    @Override
    public void onRequestCancelled(LTKRequest ltkrequest) {
        AppLog.info(TAG, "onRequestCancelled  Get profile cancelled");
        this.controller.completeTask();
    }

    @Override
    public void onRequestComplete(LTKRequest ltkrequest) {
        AppLog.info(TAG, "onRequestComplete  Get profile request progress");
        this.controller.completeTask();
    }

    @Override
    public void onRequestError(LTKException ltkexception, LTKRequest ltkrequest) {
        AppLog.info(TAG, "onRequestError  Error getting profile");
        this.controller.completeTask();
    }

    /**
     * Progress and start callbacks only log and leave the task current.
     */
    @Override
    public void onRequestProgress(int progress, LTKRequest ltkrequest) {
        AppLog.info(TAG, "onRequestProgress  Get profile request progress");
    }

    @Override
    public void onRequestStart(LTKRequest ltkrequest) {
        AppLog.info(TAG, "onRequestStart  Get profile request started");
    }

    @Override
    public void onRequestTimeOut(LTKRequest ltkrequest) {
        // A timeout completes the task just as success does, so startup moves on without a retry.
        AppLog.info(TAG, "onRequestTimeOut  Get profile request timed out");
        this.controller.completeTask();
    }

}
