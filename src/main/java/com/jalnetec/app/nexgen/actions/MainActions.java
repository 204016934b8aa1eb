/*
 * Process-wide singleton that carries out the app's action-handler calls on the current main
 * activity, using toasts, styled dialogs, activity launches and MainActivity's own show and hide
 * methods. The UI calls go through the static context given to setContext, and most of them cast
 * it to MainActivity or Activity. startRoute either hands a route straight to the controller set
 * with setController, or first opens a purchase flow whose two callbacks finish the route later.
 * showVolumeControl builds the volume popup lazily. The other classes in this package reach its
 * dialog, handler and hide task through package-private fields.
 */
package com.jalnetec.app.nexgen.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Toast;

import com.evridor.common.FeatureManager;
import com.evridor.common.LTKContext;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.RouteOptions;
import com.evridor.navigation.widget.NavigationConfiguration;
import com.evridor.notification.ui.NotificationController;
import com.evridor.notification.ui.SyncNotificationListener;
import com.evridor.notification.ui.model.Notification;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.ActivityStack;
import com.jalnetec.app.nexgen.MainActivity;
import com.jalnetec.app.nexgen.about.AboutActivity;
import com.jalnetec.app.nexgen.billing.PurchaseManager;
import com.jalnetec.app.nexgen.core.controller.ActionHandler;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;
import com.jalnetec.app.nexgen.devtools.AddressFormatter;
import com.jalnetec.app.nexgen.devtools.DialogBuilder;
import com.jalnetec.app.nexgen.devtools.DialogWrapper;
import com.jalnetec.app.nexgen.devtools.ErrorMessageMapper;
import com.jalnetec.app.nexgen.devtools.Logger;
import com.jalnetec.app.nexgen.fav.EditFavoriteActivity;
import com.jalnetec.app.nexgen.feedback.FeedbackActivity;
import com.jalnetec.app.nexgen.myaccount.MyAccountActivity;
import com.jalnetec.app.nexgen.preference.PreferenceUIController;
import com.jalnetec.app.nexgen.roadside.RoadsideAssistanceActivity;
import com.jalnetec.app.nexgen.whatsnew.WhatsNewActivity;
import com.vznavigator.SCHI545.R;

public class MainActions implements ActionHandler {
    /**
     * Created on first getInstance call and never replaced, so every caller shares the volume
     * dialog state below.
     */
    private static MainActions instance;
    /**
     * Static and swapped by setContext; every Toast, dialog and activity launch in this class uses
     * whichever context was set last.
     */
    private static Context context;

    /**
     * Built on the first showVolumeControl call and cleared by setContext when the context
     * changes; null means the next show rebuilds it.
     */
    DialogWrapper volumeDialog;
    /**
     * Both are created together with the dialog. VolumeChangeListener and setContext dereference
     * them, so they are null until the popup has been shown once.
     */
    Runnable hideVolumeTask;
    Handler handler;

    private MainActions() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public synchronized static MainActions getInstance() {
        if(instance == null) {
            instance = new MainActions();
        }
        return instance;
    }

    private MapNavigationView controller;

    /**
     * When a different context arrives, any pending auto-hide is cancelled and the dialog is
     * dropped. The dialog was inflated from the old activity, so the next showVolumeControl must
     * rebuild it against the new one. Passing the same context again clears nothing.
     */
    public synchronized static void setContext(Context c) {
        if (instance != null && c != context) {
            if (instance.handler != null) {
                instance.handler.removeCallbacks(instance.hideVolumeTask);
            }
            instance.volumeDialog = null;
        }
        context = c;
    }

    /**
     * Precondition: the context set through setContext must be a MainActivity, or this cast throws
     * ClassCastException.
     */
    final MainActivity getMainActivity() {
        return ((MainActivity) context);
    }

    /**
     * The preference is stored as a string: "1" means speaker mode, a missing value reads as "0",
     * and any value other than exactly "1" counts as off. SpeakerCheckListener writes it.
     */
    final boolean isUsingPhoneSpeaker() {
        return PreferenceUIController.getInstance().getCallback()
                .getString("audio_use_phone_speaker", "0")
                .equals("1");
    }

    @Override
    public String formatLocation(MapLocation location) {
        return AddressFormatter.formatLocation(location);
    }

    /**
     * The title is the localized request-error text followed by the code, for example "…: 42". The
     * message is the mapped resource string, or a generic cannot-reach-server text when the mapper
     * returns 0 for an unknown code.
     */
    @Override
    public void showRequestError(int errorCode) {
        DialogBuilder builder = new DialogBuilder(getMainActivity());
        builder.setTitle(getMainActivity().getResources().getString(R.string.IDS_REQUEST_ERROR)
                + ": " + errorCode);
        int errorID = ErrorMessageMapper.getErrorMessage(errorCode);
        builder.setMessage(errorID != 0 ? getMainActivity().getString(errorID) :
                getMainActivity().getResources().getString(R.string.IDS_CAN_NOT_TALK_TO_THE_SERVER))
               .setPositiveButton(R.string.IDS_OK, new DismissListener(this))
               .setCancelable(true);
        builder.create().showStyled();
    }

    @Override
    public void showNoResults() {
        Toast.makeText(context, R.string.IDS_NO_RESULT, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoMessages() {
        Toast.makeText(context, R.string.IDS_NO_MESSAGE, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openEditFavorite() {
        Intent intent = new Intent(getMainActivity(), EditFavoriteActivity.class);
        getMainActivity().startActivity(intent);
    }

    /**
     * A missing notification, or one without a place, is ignored silently. Otherwise the
     * controller is asked to mark that place.
     */
    @Override
    public void showNotification(long notificationID) {
        Notification notice = NotificationController.getNotification(context, notificationID);
        if (notice != null && notice.getPlace() != null) {
            getController().setPlaceFlag(true, notice.getPlace());
        }
    }

    @Override
    public void syncNotifications(LTKContext ltkContext, SyncNotificationListener listener) {
        NotificationController.syncNotificationFromServer(ltkContext, getMainActivity(), listener);
    }

    /**
     * Same mapping as showRequestError, but here an unmapped code (0) falls back to the
     * exception's own message, shown as a long toast.
     */
    @Override
    public void showSearchError(SearchException exception) {
        int code = exception.getErrorCode();
        int errid = ErrorMessageMapper.getErrorMessage(code);
        String error = errid != 0 ? getMainActivity().getString(errid) : exception.getMessage();
        Toast.makeText(context, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void openMenu() {
        getMainActivity().showTutorial();
    }

    /**
     * With the traffic feature supported, the route is shown at once. Otherwise a purchase flow is
     * launched and one of its two callbacks shows the route later.
     */
    @Override
    public void startRoute(final Card source, final Card destination, final RouteOptions routeOptions, final Boolean trafficChoice, boolean isSkipEstimation) {
        if (PurchaseManager.getInstance().isSupported(FeatureManager.FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC)) {
            getController().showRouteBetweenOptions(source, destination, routeOptions, trafficChoice, isSkipEstimation);
        } else {
            // The array always has two slots. The second product is filled in only when static
            // directions are supported; otherwise that slot stays null.
            String[] productIds = new String[2];
            productIds[0] = "com.vznavigator.alf";
            if (PurchaseManager.getInstance().isSupported(FeatureManager.FeatureCode.FEATURE_CODE_STATIC_DIRECTION)) {
                productIds[1] = "com.vznavigator.freedir";
            }
            // TrafficFeatureCallback keeps the caller's skip-estimation flag.
            // FallbackFeatureCallback routes with true in that position instead.
            PurchaseManager.getInstance().launchPurchase((Activity) context, productIds,
                    new TrafficFeatureCallback(this, source, destination, routeOptions, trafficChoice, isSkipEstimation),
                    new FallbackFeatureCallback(this, source, destination, routeOptions, trafficChoice));
        }
    }

    @Override
    public void setController(MapNavigationView controller) {
        this.controller = controller;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void openFeedback(short logEventID) {
        Intent intent = new Intent(getMainActivity(), FeedbackActivity.class);
        intent.putExtra(FeedbackActivity.EXTRA_SCREEN_ID, logEventID);
        getMainActivity().startActivity(intent);
    }

    @Override
    public void setMainVisible(boolean visible) {
        getMainActivity().setNoGpsFlagVisible(visible);
    }

    @Override
    public void showFavoriteRemoved(Card[] c) {
        Toast.makeText(context, R.string.IDS_FAV_REMOVED, Toast.LENGTH_SHORT).show();
    }

    public MapNavigationView getController() {
        return controller;
    }

    /**
     * The number is put into a tel: URI for the dialer, which is only opened and does not place
     * the call. A device with no dialer is logged instead of crashing.
     */
    @Override
    public void makeCall(String number) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            getMainActivity().startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            Logger.e(this.toString(), "makeCall - ", ex);
        }
    }

    @Override
    public void showFavoriteAdded(Card[] c) {
        Toast.makeText(context, R.string.IDS_FAV_ADDED, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns {x, y} in pixels, with x measured from the right edge. For example, a
     * 1080-pixel-wide screen with a 120-pixel x offset gives x = 960. Separate dimension resources
     * are used for landscape and portrait.
     */
    @Override
    public float[] getCompassPosition(boolean isLandscapeMode) {
        float[] position = new float[2];
        if(isLandscapeMode) {
            position[0] = (getMainActivity().getResources().getDisplayMetrics().widthPixels -
                            getMainActivity().getResources().getDimension(R.dimen.compass_icon_xpos_for_land));
            position[1] = getMainActivity().getResources().getDimension(R.dimen.compass_icon_ypos_for_land);
        } else {
            position[0] = (getMainActivity().getResources().getDisplayMetrics().widthPixels -
                            getMainActivity().getResources().getDimension(R.dimen.compass_icon_xpos_for_port));
            position[1] = getMainActivity().getResources().getDimension(R.dimen.compass_icon_ypos_for_port);
        }
        return position;
    }

    @Override
    public void resetMainScreen() {
        getMainActivity().showSearchBox();
        getMainActivity().handleStartupIntent();
    }

    @Override
    public void setMapVisible(boolean visible) {
        getMainActivity().setBlockTouches(visible);
    }

    @Override
    public void openSearch() {
        getMainActivity().showSearchQuery();
    }

    @Override
    public void openFavorites() {
        getMainActivity().showSearchSuggestion();
    }

    @Override
    public void openRoutes() {
        getMainActivity().hideEditSearch();
    }

    @Override
    public void openAbout() {
        getMainActivity().startActivity(new Intent(getMainActivity(), AboutActivity.class));
    }
    @Override
    public void openMyAccount() {
        getMainActivity().startActivity(new Intent(getMainActivity(), MyAccountActivity.class));
    }

    @Override
    public void openWhatsNew() {
        getMainActivity().startActivity(new Intent(getMainActivity(), WhatsNewActivity.class));
    }

    @Override
    public void refreshMainScreen() {
        getMainActivity().showTerms();
    }

    @Override
    public void exitToMain() {
        getMainActivity().showEula();
    }

    @Override
    public void openRoadsideAssistance() {
        getMainActivity().startActivity(new Intent(getMainActivity(), RoadsideAssistanceActivity.class));
    }

    /**
     * Each pass re-reads the stack top. The loop stops once the top is a MainActivity or not an
     * Activity at all (a null top fails instanceof), so it does nothing when MainActivity is
     * already on top.
     */
    @Override
    public void finishToMain() {
        Activity current = ActivityStack.getInstance().peekTop();
        while (!(current instanceof MainActivity) && (current instanceof Activity)) {
            current.finish();
            current = ActivityStack.getInstance().peekTop();
        }
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden for the whole main window, not
     * just one focused field.
     */
    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getMainActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void closeMenu() {
        getMainActivity().hideTutorial();
    }

    @Override
    public boolean isLandscape() {
        return getMainActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The float offset is truncated, not rounded, so an offset of 123.7 returns 123.
     */
    @Override
    public int getMapHeight() {
        return (int) getMainActivity().getMapTopOffset();
    }

    @Override
    public void showVolumeControl() {
        // Fetched on every call, but the listeners keep the configuration they were given when the
        // dialog was first built.
        NavigationConfiguration config =
                getMainActivity().getSideMenuController().getNavigationConfiguration();
        // Build path: inflate the layout, point the seek bar at the stream chosen by the speaker
        // preference (voice-call or music), attach the slider, checkbox and key listeners, then
        // create the dialog plus the handler and task that hide it.
        if(volumeDialog == null) {
            View view = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.use_phone_speaker, null);
            final SeekBar volume = (SeekBar) view.findViewById(R.id.volume);
            final AudioManager audioManager
                    = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (isUsingPhoneSpeaker()) {
                volume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
                volume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
            } else {
                volume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                volume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
            volume.setOnSeekBarChangeListener(new VolumeChangeListener(this,
                            audioManager, config));
            CheckBox speakerCheck = (CheckBox) view.findViewById(R.id.use_phone_speaker);
            speakerCheck.setChecked(isUsingPhoneSpeaker());
            speakerCheck.setOnCheckedChangeListener(new SpeakerCheckListener(this,
                            config, volume, audioManager));
            volumeDialog = new DialogBuilder(context)
                    .setView(view)
                    .setOnKeyListener(new VolumeKeyListener(this,
                            volume)).create();
            hideVolumeTask = new HideVolumeTask(this);
            // Posted to the main looper so the dismissal runs on the UI thread.
            handler = new Handler(((Activity) context).getMainLooper());
        } else {
            ((CheckBox) volumeDialog.findViewById(R.id.use_phone_speaker))
                .setChecked(isUsingPhoneSpeaker());
        }
        volumeDialog.showStyled();
        // Removing before posting keeps a single pending hide, so the popup closes 2000 ms after
        // the latest show rather than after the first one.
        handler.removeCallbacks(hideVolumeTask);
        handler.postDelayed(hideVolumeTask, 2000);
    }
}
