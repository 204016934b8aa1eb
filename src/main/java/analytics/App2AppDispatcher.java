/*
 * Receives a text message from another app, parses it with an App2AppParser bound to the incoming
 * app id, and routes the parsed command to one callback on the SearchResultListener given at
 * construction. Parsing and dispatch share one try block. A parse failure, an unsupported command,
 * or an exception thrown inside a listener callback is therefore logged and passed to
 * listener.onException instead of reaching the caller. The "N" command is split further by the
 * parsed locale field into navigation sub-commands.
 */
package analytics;

public class App2AppDispatcher extends App2AppHandler {

    protected SearchResultListener listener = null;
    private String appId;

    /**
     * A null listener is rejected here, so every later callback can use it without a check.
     * incomingAppId is not checked and is handed to each parser as is.
     */
    public App2AppDispatcher(SearchResultListener listener,
                             String incomingAppId) {
        if (listener == null) {
            throw new IllegalArgumentException("App2appListener is null!");
        } else {
            this.listener = listener;
            this.appId = incomingAppId;
        }
    }

    @Override
    public void onMessage(String message) {
        // Only the logging depends on SdkConfig2.enableMaps; parsing and dispatch run either way.
        if (SdkConfig2.enableMaps) {
            NavLogger.logApp2AppCommand(message);
        }
        try {
            SessionConfig app2appObject = new App2AppParser(appId).parse(message);
            dispatchResult(app2appObject);
        } catch (Exception e) {
            DebugLog.logFlag549755813888Level1(e);
            listener.onException(e);
        }
    }

    /**
     * Compares the feature-flags field case-insensitively against the command codes, and the first
     * matching branch wins. A null field makes equalsIgnoreCase throw NullPointerException, which
     * onMessage reports through onException.
     */
    private void dispatchResult(SessionConfig app2AppObject) {
        String command = app2AppObject.getFeatureFlags();
        if (command.equalsIgnoreCase("FB")) {
            listener.onFacebookResult(app2AppObject.isEnabled(), app2AppObject.getPrimaryRequest(), app2AppObject.getRegion());
        } else if (command.equalsIgnoreCase("F")) {
            listener.onFavoriteResult(app2AppObject.isEnabled(), app2AppObject.getPrimaryRequest(), app2AppObject.getPrimaryRoute());
        } else if (command.equalsIgnoreCase("L")) {
            listener.onLocalSearchResult(app2AppObject.isEnabled(), app2AppObject.getPrimaryRequest(), app2AppObject.getSessionKey(), app2AppObject.getAuthToken());
        } else if (command.equalsIgnoreCase("M")) {
            listener.onMapResult(app2AppObject.isEnabled(), app2AppObject.getPrimaryRequest());
        } else if (command.equalsIgnoreCase("N") && (app2AppObject.getLocale() == null || app2AppObject.getLocale().equals(""))) {
            // navigation without a secondary command
            listener.onNavigationResult(app2AppObject.isEnabled(), app2AppObject.getPrimaryRequest(), app2AppObject.getSecondaryRequest(),
                    app2AppObject.getEventSource().getRouteType(), app2AppObject.getEventSource().getVehicleType(),
                    app2AppObject.getEventSource().getAvoidFlags(), app2AppObject.getEventSource().getNavShow(), app2AppObject.getRetryCount());
        } else if (command.equalsIgnoreCase("N") && app2AppObject.getLocale().equalsIgnoreCase("D")) {
            // The plain "N" branch above takes a null or empty locale first. Because of that
            // ordering, these getLocale().equalsIgnoreCase calls never run on a null locale. For
            // example, command "n" with locale "d" lands here.
            listener.onDetourResult();
        } else if (command.equalsIgnoreCase("N") && app2AppObject.getLocale().equalsIgnoreCase("T")) {
            listener.onTrafficListResult();
        } else if (command.equalsIgnoreCase("N") && app2AppObject.getLocale().equalsIgnoreCase("S")) {
            listener.onTripSummaryResult();
        } else if (command.equalsIgnoreCase("N") && app2AppObject.getLocale().equalsIgnoreCase("M")) {
            listener.onTripMapResult();
        } else if (command.equalsIgnoreCase("N") && app2AppObject.getLocale().equalsIgnoreCase("A")) {
            listener.onAnnouncementResult(app2AppObject.getStatus());
        } else if (command.equalsIgnoreCase("N") && app2AppObject.getLocale().equalsIgnoreCase("N")) {
            listener.onNextTurnMapResult();
        } else if (command.equalsIgnoreCase("N") && app2AppObject.getLocale().equalsIgnoreCase("F")) {
            listener.onDestinationTurnMapResult();
        } else if (command.equalsIgnoreCase("N") && app2AppObject.getLocale().equalsIgnoreCase("POI")) {
            // The POI sub-command passes only the parsed auth token and none of the request
            // fields.
            listener.onSingleSearchPOIInNav(app2AppObject.getAuthToken());
        } else if (command.equalsIgnoreCase("N")) {
            // other secondary navigation commands, such as "DI", are ignored
        } else if (command.equalsIgnoreCase("PM")) {
            listener.onPlaceMessageResult(app2AppObject.isEnabled(), app2AppObject.getPrimaryRequest(), app2AppObject.getRegion());
        } else if (command.equalsIgnoreCase("R")) {
            listener.onRecentResult(app2AppObject.isEnabled(), app2AppObject.getPrimaryRequest(), app2AppObject.getPrimaryRoute());
        } else {
            // Any code not matched above, for example "X", is logged and then thrown. onMessage
            // catches it and forwards it to the listener.
            DebugLog.logFlag549755813888Level1("Invalid command = " + command);
            throw new IllegalArgumentException("Not support such kind of command = " + command);
        }
    }
}
