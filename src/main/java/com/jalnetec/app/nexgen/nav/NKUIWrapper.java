/*
 * Bridges the app's map controller and the navigation widget's NavigationController.
 * enterNavigation saves the camera, GPS mode and volume stream, and then startNavigation builds a
 * NavigationConfiguration and Preferences and starts a controller from the nav_container fragment.
 * exitNavigation restores what was saved. Callers must supply cards through setCards or
 * setCardsWithPlanTrip before entering, because startNavigation reads destinationCard. Session
 * events come back through NavSessionListener, and small listener classes in this package drive
 * the confirm, error, position and layer dialogs by reading and writing this class's
 * package-private fields.
 */
package com.jalnetec.app.nexgen.nav;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SimpleAdapter;

import com.evridor.common.FeatureManager;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.map3d.MapController;
import com.evridor.map3d.model.AnimationParameters;
import com.evridor.map3d.model.Avatar;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.widget.NavigationConfiguration;
import com.evridor.navigation.widget.NavigationController;
import com.evridor.navigation.widget.NavigationFragment;
import com.evridor.navigation.widget.ShareInformation;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.billing.PurchaseManager;
import com.jalnetec.app.nexgen.core.BackgroundMode;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.callbacks.Callback;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;
import com.jalnetec.app.nexgen.cards.NavigationView;
import com.jalnetec.app.nexgen.devtools.DialogBuilder;
import com.jalnetec.app.nexgen.devtools.DialogWrapper;
import com.jalnetec.app.nexgen.devtools.DisplayFormatter;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.preference.PreferenceUIController;
import com.vznavigator.SCHI545.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NKUIWrapper extends NavigationView {

    Context context;
    /**
     * Posts work to the context's main looper; NewRouteConfirmListener uses it to delay the
     * new-route callback.
     */
    Handler handler;
    // Declare the fragment to add this NavigationController to
    private NavigationFragment navFragment;
    // Declare the NavigationController
    private NavigationController navController;
    private NavigationConfiguration navConfiguration;
    // Save volume control stream to restore it when navigation exits
    private int savedVolumeStream = 0;
    private RouteOptions routeOptions;
    private Card currentCard;
    Card destinationCard;
    // Camera parameters saved when entering navigation
    private CameraParameters cameraParameters;
    private Coordinates savedPosition;
    private MapController.GPSMode savedGpsMode;
    /**
     * Stored on each startNavigation from the purchase check for the traffic navigation feature.
     */
    private boolean navigatingAllowed;
    private DialogWrapper newRouteDialog;
    /**
     * Fired once from onResume with a null dialog and id 0, then cleared; exitNavigation also
     * drops it.
     */
    DialogInterface.OnClickListener pendingClickListener;
    private boolean overheadSignEnabled;
    /** Session state for tracking the currently running navigation session */
    boolean navigating = false;
    DialogWrapper errorDialog;
    DialogWrapper positionDialog;
    /**
     * Consumed by the next onResume, which either ends the session or asks for location access.
     */
    boolean resumePending = false;
    /**
     * True while only the map is shown. NavSessionListener sets it false on turn-by-turn and true
     * again on arrival, end or cancel.
     */
    boolean mapOnly = true;
    /**
     * Carried into each new NavigationConfiguration; only setCardsWithPlanTrip changes it.
     */
    private boolean planTrip = false;

    /** Set when the user confirms starting a new route */
    boolean rerouteRequested;
    /**
     * Handed to the NavigationController as its location provider. NavSessionListener calls its
     * cancelAll when a session ends or is cancelled.
     */
    TrackingLocationProvider sessionCleanup;
    /**
     * Set on each controller built in startNavigation and reattached by registerMenuListener.
     */
    private NavigationController.MenuListener menuListener = new NavMenuProvider(this);
    /**
     * Dispatches chosen navigation menu items by id, sending two developer ids to DevToolsMenu and
     * all other ids to the map controller.
     */
    PolylineListener errorListener = new NkuiErrorHandler(this);
    /** Handler for session related events and actions */
    private NavigationController.SessionListener sessionListener;
    /** Dialog when navigating with layers */
    DialogWrapper layerDialog;
    static String TAG = "NKUIWrapper";

    /**
     * The Context's main looper backs handler, and the many Activity casts below require the
     * Context to be an Activity. The listeners created here keep a reference back to this wrapper.
     */
    public NKUIWrapper(final Context context) {
        this.context = context;
        handler = new Handler(context.getMainLooper());
        sessionCleanup = new TrackingLocationProvider(this);
        sessionListener = new NavSessionListener(this);
    }

    /**
     * Ends any running session first, then shows a single reused error dialog whose message
     * appends the numeric code. For example, code 7 gives the error text followed by " : 7". If
     * the dialog is already open, the message and listeners are set again but it is not shown a
     * second time.
     */
    private void showErrorDialog(final int lsError) {
        // regardless on error type or who generated it, we must stop navigation
        endNavigation(true);
        if (errorDialog == null) {
            errorDialog = new DialogBuilder(context).create();
        }
        errorDialog.setMessage(context.getString(R.string.IDS_NAVIGATION_ERROR) + " : " + lsError);
        errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.IDS_UPGRADE),
                new ConfirmDialogClickListener(this));
        errorDialog.setOnCancelListener(new DismissOnCancelListener(this));
        if (!errorDialog.isShowing())
            errorDialog.showStyled();
    }

    /**
     * Lets other classes in this package open the private error dialog; it only forwards the code.
     */
    static void access$4300(NKUIWrapper wrapper, int lsError) {
        wrapper.showErrorDialog(lsError);
    }

    /**
     * Switches the map controller between map-only and turn-by-turn layout, then recomputes the
     * minimap button margins.
     */
    final void applyNavigationMode(final boolean mapOnly) {
        final MapNavigationView mapNavigationView = MainActions.getInstance().getController();
        mapNavigationView.setMapOnlyMode(mapOnly);
        updateMiniMapMargins();
    }

    /**
     * Does nothing until enterNavigation has found navFragment. Each minimap button gets the base
     * bottom margin, plus the doppler offset only in portrait while the doppler layer is on and a
     * route is active. For example, a 16 px base and a 48 px offset give 64 px in portrait with
     * doppler and 16 px in landscape.
     */
    final void updateMiniMapMargins() {
        if (navFragment != null) {
            final int orientation = context.getResources().getConfiguration().orientation;
            boolean isLandScape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
            // isDirty is the doppler flag here, matching the doppler row handled in
            // LayerRowClickListener.
            boolean isDopplerShown = (MainActions.getInstance().getController().isDirty())
                    && (MainActions.getInstance().getController().isRouting()) ? true : false;

            final View locateme = navFragment.getView().findViewById(
                    R.id.com_evridor_navui_minimap_locateme);
            final View rts = navFragment.getView().findViewById(R.id.com_evridor_navui_minimap_rts);
            final View overview = navFragment.getView().findViewById(R.id.com_evridor_navui_minimap_overview);

            // Each button may be absent from the fragment's layout, so each is checked for null
            // separately.
            if (locateme != null) {
                final ViewGroup.MarginLayoutParams marginParam = (ViewGroup.MarginLayoutParams) locateme.getLayoutParams();
                if (isDopplerShown && !isLandScape) {
                    marginParam.bottomMargin = context.getResources().getDimensionPixelOffset(
                            R.dimen.com_evridor_navui_minimap_marginbottom)
                            + context.getResources().getDimensionPixelOffset(R.dimen.nav_mini_map_offset_with_doppler);
                } else {
                    marginParam.bottomMargin = context.getResources().getDimensionPixelOffset(
                            R.dimen.com_evridor_navui_minimap_marginbottom);
                }
                // Setting the params back makes the view lay out again with the new margin.
                locateme.setLayoutParams(marginParam);
            }
            if (rts != null) {
                final ViewGroup.MarginLayoutParams marginParam = (ViewGroup.MarginLayoutParams) rts.getLayoutParams();
                if (isDopplerShown && !isLandScape) {
                    marginParam.bottomMargin = context.getResources().getDimensionPixelOffset(
                            R.dimen.com_evridor_navui_minimap_marginbottom)
                            + context.getResources().getDimensionPixelOffset(R.dimen.nav_mini_map_offset_with_doppler);
                } else {
                    marginParam.bottomMargin = context.getResources().getDimensionPixelOffset(
                            R.dimen.com_evridor_navui_minimap_marginbottom);
                }
                rts.setLayoutParams(marginParam);
            }

            if (overview != null) {
                final ViewGroup.MarginLayoutParams marginParam = (ViewGroup.MarginLayoutParams) overview.getLayoutParams();
                if (isDopplerShown && !isLandScape) {
                    marginParam.bottomMargin = context.getResources().getDimensionPixelOffset(
                            R.dimen.com_evridor_navui_minimap_marginbottom)
                            + context.getResources().getDimensionPixelOffset(R.dimen.nav_mini_map_offset_with_doppler);
                } else {
                    marginParam.bottomMargin = context.getResources().getDimensionPixelOffset(
                            R.dimen.com_evridor_navui_minimap_marginbottom);
                }
                overview.setLayoutParams(marginParam);
            }
        }
    }

    /**
     * Keeps the navigation service going while the app is hidden mid-session, by resuming the
     * service and marking the background mode as with navigation.
     */
    final void onPauseWithNav() {
        NavigationApp.getInstance().resumeService();
        NavigationApp.getInstance().setBackgroundMode(BackgroundMode.APP_BACKGROUND_WITH_NAV);
    }

    /**
     * Changes the background mode only in offline mode; otherwise the current mode stays.
     */
    final void onAppBackground() {
        if (DisplayFormatter.isOfflineMode(context)) {
            NavigationApp.getInstance().setBackgroundMode(BackgroundMode.APP_BACKGROUND);
        }
    }

    /**
     * Does nothing, and leaves navigating false, when no NavMapController instance exists.
     * Otherwise navigating is marked before the controller is built, so endNavigation and
     * getShareInformation treat the session as active from here on. destinationCard must already
     * be set and navFragment found by enterNavigation.
     */
    private void startNavigation() {
        if (NavMapController.getInstance(null, null, null) != null) {
            MainActions.getInstance().getController().setRequestListener(NavMapController.getInstance(null, null, null));
            this.navigating = true;

            // A null currentCard, which setCards produces for a missing start or a type 5 start,
            // gives a null startPlace.
            Place startPlace = currentCard == null ? null : currentCard.getPlace();

            // The non-short-circuit & makes the purchase check run and navigatingAllowed get
            // stored every time. Navigating is allowed only when the destination type is not 5,
            // there is no start card and the feature is supported.
            boolean allowed = (destinationCard.getLocation().getType() != 5 && currentCard == null)
                    & (navigatingAllowed = PurchaseManager.getInstance().isSupported(
                            FeatureManager.FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC));

            navConfiguration = new NavigationConfiguration().setNavigatingAllowed(allowed).setPlanTrip(
                    planTrip);

            // The speaker preference defaults to "0" here. A value of "1" both sets the
            // configuration flag and routes the volume keys to the voice-call stream.
            String useSpeaker = PreferenceUIController.getInstance().getCallback()
                    .getString("audio_use_phone_speaker", "0");
            navConfiguration.setUseSpeakerAlways(useSpeaker.equals("1"));
            if (useSpeaker.equals("1"))
                ((Activity) context).setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            String inCallPrompt = PreferenceUIController.getInstance().getCallback()
                    .getString("audo_in_call_prompt", "1");
            navConfiguration.setInCallPromptEnabled(inCallPrompt.equals("1"));

            Log.d("NavigationConfiguration", navConfiguration.toString());
            /** Initialize a NavigationController instance */
            navController = navFragment.getController(NavigationApp.getInstance().getContext(),
                    sessionCleanup, // locationProvider
                    startPlace, // startPlace
                    destinationCard.getPlace(), // destinationPlace
                    routeOptions, // options
                    buildPreferences(), // preferences
                    NavMapController.getInstance(null, null, null), // mapController
                    navConfiguration); // NavigationConfiguration

            // Margins are refreshed once navFragment has supplied the controller.
            updateMiniMapMargins();

            navController.addNKUIListener(sessionListener);
            navController.addBackgroundListener(new NavBackgroundListener(this));
            navController.addNKUIErrorListener(new NavErrorListener(this));
            navController.setOverFlowMenuListener(menuListener);
            navController.start();
        }
    }

    /**
     * Builds a new dialog on each call and keeps it in positionDialog. Open goes to location
     * settings through OpenLocationSettingsListener, while the Cancel button and a back-cancel are
     * handled by the two retry listeners.
     */
    final void showPositionDialog() {
        positionDialog = new DialogBuilder(context).setMessage(R.string.IDS_TO_OBTAIN_YOUR_CURRENT_POSITION)
                .setPositiveButton(R.string.IDS_OPEN, new OpenLocationSettingsListener(this))
                .setOnCancelListener(new CancelRetryListener(this))
                .setNegativeButton(R.string.IDS_CANCEL, new PositiveRetryClickListener(this)).create();
        positionDialog.showStyled();
    }

    /**
     * Takes the map controller's current route options and stamps the pronunciation style on them
     * when one is set. A null style leaves the options as they came.
     */
    private RouteOptions buildRouteOptions() {
        RouteOptions routeOptions = MainActions.getInstance().getController().getRouteOptions2();
        String pronunStyle = getPronunciationStyle();
        if (pronunStyle != null) {
            routeOptions.setPronunStyle(pronunStyle);
        }
        return routeOptions;
    }

    private String getPronunciationStyle() {
        return MainActions.getInstance().getController().getPronunciationStyle();
    }

    /**
     * Lets the map controller fill a fresh Preferences first, then overwrites the listed fields
     * with fixed values, so these settings win over whatever the controller put there. Overhead
     * signs follow setOverheadSignEnabled.
     */
    private Preferences buildPreferences() {
        Preferences pfs = new Preferences();
        MainActions.getInstance().getController().setPreferences(pfs);
        pfs.setRecalcCriteria(Preferences.OFF_ROUTE_DETECTION_LEVEL_RELAXED);
        pfs.setOffRouteIgnoreCount(2);
        pfs.setMultipleRoutes(true);
        pfs.setLaneGuidanceEnabled(true);
        pfs.setNaturalGuidanceEnabled(true);
        pfs.setEnableBridgeManeuvers(false);
        pfs.setOverheadSignEnabled(overheadSignEnabled);
        pfs.setDownloadableAudioEnabled(true);
        pfs.setNavTrafficFor(Preferences.NAV_TRAFFIC_FOR_ALERT_ONLY);

        return pfs;
    }

    /**
     * Moves the camera to the destination's location
     */
    private void updateStartPosition() {
        // Needs the cameraParameters saved by enterNavigation. Only the position changes, and the
        // other camera values are kept.
        Coordinates assumedHereCoord = new Coordinates(destinationCard.getLocation().getLatitude(), destinationCard
                .getLocation().getLongitude());
        cameraParameters.setPosition(assumedHereCoord);
        MainActions.getInstance().getController().setCamera(cameraParameters);
    }

    @Override
    public Card getDestinationCard() {
        return destinationCard;
    }

    @Override
    public void setRouteOptions(final RouteOptions rOptions) {
        this.routeOptions = rOptions;
        String pronunStyle = getPronunciationStyle();
        if (pronunStyle != null) {
            this.routeOptions.setPronunStyle(pronunStyle);
        }
    }

    @Override
    public void setCards(Card start, Card destination) {
        if (start == null || start.getLocation() == null
                || start.getLocation().getType() == 5) {
            currentCard = null;
        } else {
            currentCard = start;
        }
        this.destinationCard = destination;
    }

    @Override
    public void setCardsWithPlanTrip(Card start, Card destination, boolean planTrip) {
        this.planTrip = planTrip;
        setCards(start, destination);
    }

    /**
     * Ignored unless navigating. An options change restarts the session as a planned trip: the new
     * cards are stored, the controller is deleted with its session listener removed, and
     * startNavigation builds a new one. A changed end point alone only pushes rebuilt route
     * options to the running controller. When both flags are true, the restart wins.
     */
    @Override
    public void onRouteCardsChanged(final Card start, final Card finish, final boolean endPointChanged,
            final boolean optionsChange) {
        if (navigating) {
            if (optionsChange) {
                setCardsWithPlanTrip(start, finish, true);
                endNavigation(false);
                startNavigation();
            } else if (endPointChanged) {
                navController.updateRouteOptions(buildRouteOptions());
            }
        }
    }

    @Override
    public void confirmNewRoute(final Callback callback) {
        if (newRouteDialog == null || !newRouteDialog.isShowing()) {
            newRouteDialog = new DialogBuilder(context).setTitle("CONFIRM").setMessage("Start New Route?")
                    .setPositiveButton(R.string.IDS_YES, new NewRouteConfirmListener(this, callback))
                    .setNegativeButton(R.string.IDS_NO, new CancelDialogListener(this)).create();
            newRouteDialog.showStyled();
        }
    }

    @Override
    public void setOverheadSignEnabled(boolean enabled) {
        this.overheadSignEnabled = enabled;
    }

    @Override
    public Card getCurrentCard() {
        return currentCard;
    }

    @Override
    public boolean endNavigation(final boolean silently) {
        if (navController == null || !navigating)
            return false;
        if (!silently) {
            navController.removeNKUIListener(sessionListener);
        }
        navController.delete();
        return true;
    }

    @Override
    public ShareInformation getShareInformation() {
        if (!navigating || navController == null)
            return null;
        return navController.getShareInformation();
    }

    @Override
    public void onMapVisibilityChanged(final boolean visible) {
        updateMiniMapMargins();
    }

    @Override
    public void onResume() {
        if (resumePending) {
            resumePending = false;
            if (NavigationApp.getInstance().isReady())
                endNavigation(true);
            else
                showPositionDialog();
        }

        if (pendingClickListener != null) {
            pendingClickListener.onClick(null, 0);
            pendingClickListener = null;
        }
    }

    @Override
    public boolean isNavigating() {
        return navigating;
    }

    @Override
    public void enterNavigation() {
        if (!isNavigating()) {
            navFragment = (NavigationFragment) ((Activity) context).getFragmentManager().findFragmentById(
                    R.id.nav_container);
            cameraParameters = MainActions.getInstance().getController().getCameraParameters();
            savedPosition = cameraParameters.getPosition();
            MainActions.getInstance().getController().prepareForNavigation();
            updateStartPosition();
            savedGpsMode = MainActions.getInstance().getController().getGpsMode();
            MainActions.getInstance().getController().setMapControlsEnabled(false);
            MainActions.getInstance().getController().onNavigationEntered();

            // save current volume channel to restore it on exit (startNavigation changes it)
            savedVolumeStream = ((Activity) context).getVolumeControlStream();

            // startNavigation may set the volume stream itself; the speaker check below runs after
            // it and decides the final stream.
            startNavigation();
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // check if audio setting is set to use phone speaker to
            // playback navigation audio
            String useSpeakerSetting = PreferenceUIController.getInstance().getCallback()
                    .getString("audio_use_phone_speaker", "1");
            // Here the speaker setting defaults to "1", so with no saved value the voice-call
            // stream is used; any other value selects the music stream.
            boolean useSpeaker = useSpeakerSetting.equals("1") ? true : false;

            if (useSpeaker) {
                // route to phone speaker
                ((Activity) context).setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            } else {
                // else route to stereo speakers
                ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
            }
        }
    }

    @Override
    public void exitNavigation() {
        MainActions.getInstance().getController().setAvatarMode(Avatar.AvatarMode.AVATAR_MODE_MAP);
        cameraParameters.setPosition(savedPosition);

        AnimationParameters animationParameters = new AnimationParameters(0, 250);

        MainActions.getInstance().getController().animateCamera(cameraParameters, animationParameters);

        MainActions.getInstance().getController().setMapControlsEnabled(true);
        if (savedGpsMode != null) {
            MainActions.getInstance().getController().setGpsMode(savedGpsMode);
        } else {
            MainActions.getInstance().getController().setGpsMode(MapController.GPSMode.GPS_MODE_FOLLOW_ME);
        }
        navigating = false;
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MainActions.getInstance().getController().refreshMapObjects(true);
        MainActions.getInstance().getController().restoreMapView();
        MainActions.getInstance().getController().onNavigationExited();
        ((Activity) context).setVolumeControlStream(savedVolumeStream);
        // With the deferred click also dropped, the next onResume has nothing left to run for the
        // finished session.
        MainActions.getInstance().getController().setRouteOptions((RouteOptions) null);
        pendingClickListener = null;
    }

    @Override
    public boolean onBackPressed() {
        if (navigating) {
            navController.handleBackEvent();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMenuPressed() {
        if (navController != null) {
            navController.handleMenuEvent();
        }
    }

    @Override
    public void registerMenuListener() {
        if (navController != null) {
            navController.setOverFlowMenuListener(menuListener);
        }
    }

    @Override
    public void showLayerDialog() {
        final MapNavigationView controller = MainActions.getInstance().getController();

        final String[] from = { "layer_name", "layer_available", "layer_enabled" };
        final int[] to = { R.id.view_name, R.id.view_item, R.id.checkbox };
        final String[] layerTitles = { context.getString(R.string.IDS_TRAFFIC),
                context.getString(R.string.IDS_SATELLITE), context.getString(R.string.IDS_DOPPLER_RADAR),
                context.getString(R.string.IDS_FAV_LAYER) };
        final boolean[] availableLayers = { true, true, controller.isRouting(), true };
        final boolean[] selectedLayers = { controller.isVisible(), controller.isActive(), controller.isDirty(),
                controller.isEmpty2(), controller.isOptionalLayerEnabled() };
        final List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // The loop runs over the four titles, so each row takes the entries at the same index from
        // the other arrays.
        for (int i = 0; i < layerTitles.length; i++) {
            Map<String, Object> m = new HashMap<String, Object>();
            m.put("layer_name", layerTitles[i]);
            m.put("layer_available", availableLayers[i]);
            m.put("layer_enabled", selectedLayers[i]);
            list.add(m);
        }

        final SimpleAdapter adapter = new LayerListAdapter(this, context, list, R.layout.nav_view_selector_item, from,
                to, controller);

        // LayerViewBinder binds the three mapped views in place of SimpleAdapter's default
        // binding.
        adapter.setViewBinder(new LayerViewBinder(this));

        layerDialog = new DialogBuilder(context).setTitle(R.string.IDS_VIEWS).setAdapter(adapter, null)
                .setNegativeButton(R.string.IDS_CANCEL, new LayerCloseListener(this)).create();
        layerDialog.showStyled();
    }

    @Override
    public int getDopplerControllerOffset() {
        final int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            return context.getResources().getDimensionPixelOffset(R.dimen.nav_doppler_controller_offset_landscape);
        else
            return 0;
    }

    @Override
    public int getMapToolbarPaddingTop() {
        return context.getResources().getDimensionPixelSize(R.dimen.map_toolbar_padding_top);
    }

    /**
     * Null until the first startNavigation builds a configuration.
     */
    public NavigationConfiguration getNavigationConfiguration() {
        return navConfiguration;
    }
}
