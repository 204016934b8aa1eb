/*
 * Builds a FeedbackParameters message describing a user-reported problem and submits it when
 * startRequest runs. All three constructors reject a null context or type and a screen id outside
 * 1 to 13 in the same way. Each then sets the issue type, the screen id converted to a lowercase
 * name and the optional comment. They go on to attach either a POI, or a place with optional
 * current and original locations and an expiration. startRequest passes the prepared parameters to
 * Navigation2.submitFeedback.
 */
package com.evridor.appsupport.feedback;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.POI;
import com.evridor.common.data.Place;

import analytics.AppConfig;
import analytics.FeedbackParameters;
import analytics.LocationLogger;
import analytics.Location2;
import analytics.Navigation2;
import analytics.Place2;
import analytics.SearchContext;

public class FeedBackReport implements LTKObject, LTKRequest {
    /**
     * Issue-type values for the constructors, which accept any non-null string and store it
     * unchanged.
     */
    public static final String TYPE_LOCATION_DNE = "LOCATION_DNE";
    public static final String TYPE_ADDRESS_INCORRECT = "ADDRESS_INCORRECT";
    public static final String TYPE_NAME_INCORRECT = "NAME_INCORRECT";
    public static final String TYPE_PHONE_INCORRECT = "PHONE_INCORRECT";
    public static final String TYPE_IS_RESIDENCE = "IS_RESIDENCE";
    public static final String TYPE_ONEWAY_STREET = "ONEWAY_STREET";
    public static final String TYPE_DIRECTION_INCORRECT = "DIRECTION_INCORRECT";
    public static final String TYPE_TRAFFIC = "TRAFFIC";
    public static final String TYPE_OTHER = "OTHER";

    /**
     * Home Screen.
     */
    public static final short SCREEN_HOME = 1;
    /**
     * POI Details Screen.
     */
    public static final short SCREEN_POI_DETAILS = 2;
    /**
     * Nav Preview Screen.
     */
    public static final short SCREEN_NAV_PREVIEW = 3;
    /**
     * Auto Nav 3D Screen.
     */
    public static final short SCREEN_AUTO_NAV_3D = 4;
    /**
     * Auto Nav 2D Screen.
     */
    public static final short SCREEN_AUTO_NAV_2D = 5;
    /**
     * Auto Nav Dashboard Screen.
     */
    public static final short SCREEN_AUTO_DASHBOARD = 6;
    /**
     * Auto Nav List Screen.
     */
    public static final short SCREEN_AUTO_NAV_LIST = 7;
    /**
     * Auto Nav Turn Screen.
     */
    public static final short SCREEN_AUTO_NAV_TURN = 8;
    /**
     * Auto Nav Traffic Details Screen.
     */
    public static final short SCREEN_AUTO_NAV_TRAFFIC_DETAILS = 9;
    /**
     * Auto Nav Traffic List Screen.
     */
    public static final short SCREEN_AUTO_NAV_TRAFFIC_LIST = 10;
    /**
     * Ped Nav Screen.
     */
    public static final short SCREEN_PED_NAV = 11;
    /**
     * Nav Input Screen.
     */
    public static final short SCREEN_NAV_INPUT = 12;
    /**
     * Auto Nav Arrival Screen.
     */
    public static final short SCREEN_AUTO_NAV_ARRIVAL = 13;

    /**
     * Built once by the constructor; each startRequest call submits this same object.
     */
    private FeedbackParameters request;

    public FeedBackReport(LTKContext ltkContext, String type, short screenId, String userComment, POI poi) {
        // The context is checked but not stored.
        if (ltkContext == null) {
            throw new IllegalArgumentException("ltkContext is null");
        }

        if (type == null) {
            throw new IllegalArgumentException("issueType is null");
        }

        // Valid ids run from SCREEN_HOME (1) to SCREEN_AUTO_NAV_ARRIVAL (13); 0 or 14 throws.
        if (screenId <= 0 || screenId > SCREEN_AUTO_NAV_ARRIVAL) {
            throw new IllegalArgumentException("screenId is out of range");
        }

        request = new FeedbackParameters();
        request.setIssueType(type);
        // The id is sent as a name; for example, 9 becomes "auto_nav_traffic_details".
        request.setScreenId(screenName(screenId));
        // A null comment leaves the field unset.
        if (userComment != null) {
            request.setUserComment(userComment);
        }

        if (poi != null) {
            // The POI's internal object must be a SearchContext, or the cast throws
            // ClassCastException.
            request.setPoi((SearchContext) poi.getInternalObject());
        }
    }

    public FeedBackReport(LTKContext ltkContext, String type, short screenId, String userComment, Place place) {
        if (ltkContext == null) {
            throw new IllegalArgumentException("ltkContext is null");
        }

        if (type == null) {
            throw new IllegalArgumentException("issueType is null");
        }

        if (screenId <= 0 || screenId > SCREEN_AUTO_NAV_ARRIVAL) {
            throw new IllegalArgumentException("screenId is out of range");
        }

        request = new FeedbackParameters();
        request.setIssueType(type);
        request.setScreenId(screenName(screenId));
        if (userComment != null) {
            request.setUserComment(userComment);
        }

        if (place != null) {
            // The place's internal object must be a Place2.
            request.setPlace((Place2) place.getInternalObject());
        }
    }

    /**
     * Extends the place variant with the user's current location, an original location and an
     * expiration.
     */
    public FeedBackReport(LTKContext ltkContext,
            String type,
            short screenId,
            String userComment,
            Place place,
            MapLocation userCurrentLoc,
            MapLocation originalLoc,
            long expiration) {
        if (ltkContext == null) {
            throw new IllegalArgumentException("ltkContext is null");
        }

        if (type == null) {
            throw new IllegalArgumentException("issueType is null");
        }

        if (screenId <= 0 || screenId > SCREEN_AUTO_NAV_ARRIVAL) {
            throw new IllegalArgumentException("screenId is out of range");
        }

        request = new FeedbackParameters();
        request.setIssueType(type);
        request.setScreenId(screenName(screenId));
        if (userComment != null) {
            request.setUserComment(userComment);
        }

        if (place != null) {
            request.setPlace((Place2) place.getInternalObject());
        }

        if (userCurrentLoc != null) {
            // Both location arguments must wrap Location2 objects.
            request.setUserCurrentLocation((Location2) userCurrentLoc.getInternalObject());
        }

        if (originalLoc != null) {
            request.setOriginalLocation((Location2) originalLoc.getInternalObject());
        }

        // current equals expiration in both branches, so the flag is true only for a nonzero
        // expiration; 0 marks it absent and 3600 marks it present.
        long current = (expiration == 0) ? 0 : expiration ;
        request.setExpirationPresent(current != 0);
        // Stored even when it is 0; the presence flag tells the two cases apart.
        request.setExpiration(expiration);
    }

    /**
     * Maps each SCREEN_ constant to its wire name. Unknown ids fall through and keep "home", but
     * the constructors' range check means no unknown id reaches this method.
     */
    private String screenName(int screenId) {
        String name = "home";
        switch (screenId) {
        case SCREEN_HOME:
            name = "home";
            break;
        case SCREEN_POI_DETAILS:
            name = "poi_details";
            break;
        case SCREEN_NAV_PREVIEW:
            name = "nav_preview";
            break;
        case SCREEN_AUTO_NAV_3D:
            name = "auto_nav_3d";
            break;
        case SCREEN_AUTO_NAV_2D:
            name = "auto_nav_2d";
            break;
        case SCREEN_AUTO_DASHBOARD:
            name = "auto_nav_dashboard";
            break;
        case SCREEN_AUTO_NAV_LIST:
            name = "auto_nav_list";
            break;
        case SCREEN_AUTO_NAV_TURN:
            name = "auto_nav_turn";
            break;
        case SCREEN_AUTO_NAV_TRAFFIC_DETAILS:
            name = "auto_nav_traffic_details";
            break;
        case SCREEN_AUTO_NAV_TRAFFIC_LIST:
            name = "auto_nav_traffic_list";
            break;
        case SCREEN_PED_NAV:
            name = "ped_nav";
            break;
        case SCREEN_NAV_INPUT:
            name = "nav_input";
            break;
        case SCREEN_AUTO_NAV_ARRIVAL:
            name = "auto_nav_arrival";
            break;
        default:
            break;
        }

        return name;

    }

    /**
     * Do nothing
     */
    public void cancelRequest() {
    }

    public Object getInternalObject() {
        // There is no wrapped object to expose.
        return null;
    }

    /**
     * Always return false
     *
     * @return False
     */
    public boolean isRequestInProgress() {
        return false;
    }

    /**
     * Start the report call
     */
    public void startRequest() {
        // In debug mode the submission is bracketed by two logApiCall entries, with codes 0 before
        // and 1 after.
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "FeedBackReport.startRequest()", "");
        }

        // Sends the parameters built by the constructor; nothing here tracks progress, which
        // matches isRequestInProgress returning false.
        Navigation2.submitFeedback(request);

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "FeedBackReport.startRequest()", "");
        }
    }

  
}
