/*
 * Logs a fixed set of default user settings to analytics when its condition holds, then completes.
 * Every value is a constant on AnalyticsUserSettingEvent, not a stored preference, so each run
 * reports the same defaults. Completion happens inside applyDefaultSettings, so execute completes
 * the task directly only when the condition fails.
 */
package com.jalnetec.app.nexgen.location.prompt;

import com.evridor.analytics.AnalyticsService;
import com.evridor.appsupport.analytics.AnalyticsUserSettingEvent;
import com.jalnetec.app.nexgen.startup.StartupEvent;

/**
 * Log default user settings to analytics.
 * 
 * 
 */
public class UserSettingsSyncTask extends SimpleTask {

    public UserSettingsSyncTask(TaskHost controller) {
        super(new UserSettingsCondition(), controller);
    }

    /**
     * Log default user settings to analytics.
     */
    private void applyDefaultSettings() {

        // A new event gets one constant per setting across the general, navigation, map and route
        // groups before it is logged.
        AnalyticsUserSettingEvent evt = new AnalyticsUserSettingEvent();
        // Gen General Settings
        evt.setNightMode(AnalyticsUserSettingEvent.GEN_SETTING_NIGHT_MODE_AUTO);
        evt.setDistance(AnalyticsUserSettingEvent.GEN_SETTING_DISTANCE_DISPLAY_FT);
        // Nav Settings
        evt.setHighWaySign(AnalyticsUserSettingEvent.NAV_SETTING_HIGHWAY_SIGN_ON);
        evt.setSpeedLimitSign(AnalyticsUserSettingEvent.NAV_SETTING_SPEED_LIMIT_SIGN_ON);
        evt.setSpeedAlert(AnalyticsUserSettingEvent.NAV_SETTING_SPEED_ALERT_SIGN_ON);
        evt.setWarningTone(AnalyticsUserSettingEvent.NAV_SETTING_SPEED_ALERT_WARN_TONE_SIGN_ON);
        evt.setWarningSpeed(AnalyticsUserSettingEvent.NAV_SETTING_WARNING_SPEED_5_MPH);
        // Map Settings
        evt.setTrafficLayer(AnalyticsUserSettingEvent.MAP_SETTING_TRAFFIC_LAYER_OFF);
        evt.setDopplerLayer(AnalyticsUserSettingEvent.MAP_SETTING_DOPPLER_LAYER_OFF);
        evt.setSatelliteLayer(AnalyticsUserSettingEvent.MAP_SETTING_SATELLITE_LAYER_OFF);
        // Route Settings
        evt.setVehicleMode(AnalyticsUserSettingEvent.ROUTE_SETTING_VEHICLE_MODE_CAR);
        evt.setAvoidTolls(AnalyticsUserSettingEvent.ROUTE_SETTING_AVOID_TOLLS_OFF);
        // Car pools are the only avoidance reported as on.
        evt.setAvoidCardPools(AnalyticsUserSettingEvent.ROUTE_SETTING_AVOID_CAR_POOL_ON);
        evt.setAvoidFerries(AnalyticsUserSettingEvent.ROUTE_SETTING_AVOID_FERRIES_OFF);
        evt.setAvoidHighway(AnalyticsUserSettingEvent.ROUTE_SETTING_AVOID_HIGHWAYS_OFF);

        // Log default user settings
        AnalyticsService.getInstance().handleLogUserSettingEvent(evt);
        // Because the task completes here after the log call, execute's true branch does not call
        // completeTask; calling it in both places would complete the task twice.
        this.controller.completeTask();
    }

    @Override
    public boolean handleEvent(StartupEvent event) {
        return false;
    }

    @Override
    public void execute() {
        boolean preConditionFlag = checkPrecondition();
        if (preConditionFlag) {
            applyDefaultSettings();
        } else {
            this.controller.completeTask();
        }

    }
}
