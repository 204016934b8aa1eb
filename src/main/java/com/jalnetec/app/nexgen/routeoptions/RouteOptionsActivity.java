/*
 * Shows and edits route options: transportation mode, avoid-feature flags and, when planning a
 * route, the start and end locations held by RouteOptionsManager. onReady registers the activity
 * with the manager, builds the views for the manager's mode, then loads the current RouteOptions
 * into the mode selector and checkboxes. The listener classes write user changes into
 * transportationMode and avoidFeatures only; nothing is stored until submit, when saveRouteOptions
 * copies changed values into RouteOptions and the route controller is asked to show the route. An
 * orientation change rebuilds the layout and reapplies those in-memory values.
 */
package com.jalnetec.app.nexgen.routeoptions;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.evridor.common.FeatureManager;
import com.evridor.common.data.RouteOptions;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.billing.PurchaseManager;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.nav.RouteMode;
import com.jalnetec.app.nexgen.core.nav.RouteView;
import com.jalnetec.app.nexgen.devtools.AddressFormatter;
import com.vznavigator.SCHI545.R;

public class RouteOptionsActivity extends BaseActivity {
    public static final String SETTING_MODE_KEY = "setting_mode";
    CheckBox avoidTollsBox;
    CheckBox avoidCarpoolBox;
    CheckBox avoidFerriesBox;
    CheckBox avoidHighwaysBox;
    /**
     * Maps transportation mode values to their selector views; each initViews overwrites the same
     * keys with views from the new layout.
     */
    SparseArray modeViews = new SparseArray();
    /**
     * Maps avoid-feature bit flags to their checkboxes; the listeners find a box's flag here by
     * reference lookup.
     */
    SparseArray avoidCheckBoxes = new SparseArray();
    /**
     * Bit mask of the avoid features currently checked, kept by AvoidCheckedListener and written
     * to RouteOptions only on submit.
     */
    int avoidFeatures;
    /**
     * -1 means no mode is selected yet, so the first setTransportationMode has no view to
     * deselect.
     */
    private int transportationMode = -1;
    /**
     * Orientation at the last initViews, compared in onConfigurationChanged to decide whether to
     * rebuild.
     */
    private int orientation;
    private RouteMode settingMode;
    private boolean trafficEnabled;
    private EditText originEdit;
    private EditText destinationEdit;
    private TextView submitButton;
    private RouteOptions routeOptions;
    private View.OnClickListener modeListener = new ModeClickListener(this);
    private View.OnClickListener avoidToggleListener = new AvoidToggleClickListener(this);
    private CompoundButton.OnCheckedChangeListener avoidCheckedListener = new AvoidCheckedListener(this);
    private View.OnClickListener locationListener = new LocationClickListener(this);
    private View.OnClickListener submitListener = new SubmitClickListener(this);
    private View.OnClickListener swapListener = new SwapClickListener(this);

    /**
     * Enables or disables the four avoid rows, which take the clicks that toggle the boxes; the
     * checkbox views are not addressed here.
     */
    private void setAvoidOptionsEnabled(boolean enabled) {
        findViewById(R.id.avoid_tolls).setEnabled(enabled);
        findViewById(R.id.avoid_carpool).setEnabled(enabled);
        findViewById(R.id.avoid_ferries).setEnabled(enabled);
        findViewById(R.id.avoid_highways).setEnabled(enabled);
    }

    /**
     * Moves the selection highlight to the view for mode and records it; mode is expected to be a
     * key of modeViews.
     */
    final void setTransportationMode(int mode) {
        // SparseArray.get returns null for an absent key such as the initial -1, so there may be
        // no previous view to clear.
        if (this.modeViews.get(this.transportationMode) != null) {
            ((View) this.modeViews.get(this.transportationMode)).setSelected(false);
        }
        ((View) this.modeViews.get(mode)).setSelected(true);
        this.transportationMode = mode;
        // Modes 2 and 3 are keyed to the bike and walk views, where the avoid rows are disabled;
        // car (0) and truck (1) enable them.
        if (mode == 3 || mode == 2) {
            setAvoidOptionsEnabled(false);
        } else {
            setAvoidOptionsEnabled(true);
        }
    }

    /**
     * Checks each box whose flag bit is set in features: 18 checks tolls (2) and ferries (16) and
     * unchecks carpool and highways.
     */
    private void applyAvoidFeatures(int features) {
        for (int i = 0; i < this.avoidCheckBoxes.size(); i++) {
            if ((this.avoidCheckBoxes.keyAt(i) & features) != 0) {
                ((CheckBox) this.avoidCheckBoxes.valueAt(i)).setChecked(true);
            } else {
                ((CheckBox) this.avoidCheckBoxes.valueAt(i)).setChecked(false);
            }
        }
        // setChecked fires AvoidCheckedListener, but this final assignment makes the mask equal
        // features exactly, including any bits that have no checkbox.
        this.avoidFeatures = features;
    }

    /**
     * Builds the whole screen; it also reruns on orientation change, so every view reference and
     * listener is taken again from the new layout.
     */
    private void initViews() {
        setContentView(R.layout.route_options_activity_layout);
        this.orientation = getResources().getConfiguration().orientation;
        String title;
        String submitText;

        findViewById(R.id.header_back_icon).setOnClickListener(new HeaderBackListener(this));
        // originEdit and destinationEdit are assigned before the mode switch because the
        // plan-route case fills them through updateLocationLabels.
        this.originEdit = ((EditText) getView(R.id.origin));
        this.originEdit.setOnClickListener(this.locationListener);
        this.destinationEdit = ((EditText) getView(R.id.destination));
        this.destinationEdit.setOnClickListener(this.locationListener);
        findViewById(R.id.switch_button).setOnClickListener(this.swapListener);
        this.settingMode = RouteOptionsManager.getInstance().getMode();
        this.submitButton = ((TextView) getView(R.id.submit_btn));
        PurchaseManager pm = PurchaseManager.getInstance();
        this.trafficEnabled = pm.isSupported(FeatureManager.FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC);
        // Preference and route-options modes hide the location editor and feedback entry (8 is
        // View.GONE) and differ only in the submit label; plan-route keeps both visible and shows
        // the current endpoints.
        switch (this.settingMode) {
            case MODE_PREFERENCE:
                findViewById(R.id.location_edit).setVisibility(8);
                findViewById(R.id.give_feedback).setVisibility(8);
                title = getString(R.string.IDS_ROUTE_OPTIONS);
                submitText = getString(R.string.IDS_SAVE);
                break;
            case MODE_PLAN_ROUTE:
                title = getString(R.string.IDS_PLAN_ROUTE);
                submitText = getString(R.string.IDS_VIEW_ROUTE);
                updateLocationLabels();
                break;
            case MODE_ROUTE_OPTIONS:
                findViewById(R.id.location_edit).setVisibility(8);
                findViewById(R.id.give_feedback).setVisibility(8);
                title = getString(R.string.IDS_ROUTE_OPTIONS);
                submitText = getString(R.string.IDS_UPDATE);
                break;
            default:
                // Any other mode value stops setup here, before the title, mode views, checkboxes
                // and submit button are wired.
                throw new IllegalArgumentException("Unknown Setting Mode");
        }
        findViewById(R.id.give_feedback).setOnClickListener(new FeedbackClickListener(this));
        // keys are the transportation mode values of RouteOptions
        this.modeViews.put(0, findViewById(R.id.car_mode));
        this.modeViews.put(2, findViewById(R.id.bike_mode));
        this.modeViews.put(3, findViewById(R.id.walk_mode));
        this.modeViews.put(1, findViewById(R.id.truck_mode));
        // One listener serves every mode view; it resolves the mode from the view's key.
        for (int i = 0; i < this.modeViews.size(); i++) {
            ((View) this.modeViews.valueAt(i)).setOnClickListener(this.modeListener);
        }
        this.avoidTollsBox = ((CheckBox) findViewById(R.id.cb_avoid_tolls));
        this.avoidCarpoolBox = ((CheckBox) findViewById(R.id.cb_avoid_carpool));
        this.avoidFerriesBox = ((CheckBox) findViewById(R.id.cb_avoid_ferries));
        this.avoidHighwaysBox = ((CheckBox) findViewById(R.id.cb_avoid_highways));
        // keys are the avoid-feature bit flags of RouteOptions
        this.avoidCheckBoxes.put(2, this.avoidTollsBox);
        this.avoidCheckBoxes.put(1, this.avoidCarpoolBox);
        this.avoidCheckBoxes.put(16, this.avoidFerriesBox);
        this.avoidCheckBoxes.put(4, this.avoidHighwaysBox);
        // Listeners are attached after the boxes are mapped, since AvoidCheckedListener needs the
        // map to find a box's flag.
        for (int i = 0; i < this.avoidCheckBoxes.size(); i++) {
            ((CheckBox) this.avoidCheckBoxes.valueAt(i)).setOnCheckedChangeListener(this.avoidCheckedListener);
        }
        // The rows get AvoidToggleClickListener, which flips their box, which in turn fires the
        // checked listener.
        findViewById(R.id.avoid_tolls).setOnClickListener(this.avoidToggleListener);
        findViewById(R.id.avoid_carpool).setOnClickListener(this.avoidToggleListener);
        findViewById(R.id.avoid_ferries).setOnClickListener(this.avoidToggleListener);
        findViewById(R.id.avoid_highways).setOnClickListener(this.avoidToggleListener);
        ((TextView) getView(R.id.header_title)).setText(title);
        this.submitButton.setText(submitText);
        this.submitButton.setOnClickListener(this.submitListener);
    }

    final RouteView getRouteController() {
        return RouteOptionsManager.getInstance().getRouteController();
    }

    /**
     * In preference mode locations are not compared, so locationChanged is false; otherwise the
     * manager decides. Both flags go to the route controller with the current start and end cards.
     */
    final void submitRouteOptions() {
        boolean locationChanged = this.settingMode == RouteMode.MODE_PREFERENCE ? false : RouteOptionsManager.getInstance().hasLocationChanged();
        // saveRouteOptions writes only when values differ, and its result tells the controller
        // whether the options changed.
        boolean optionsChanged = saveRouteOptions();
        getRouteController().showRouteWithOptions(this.settingMode, RouteOptionsManager.getInstance().getStart(), RouteOptionsManager.getInstance().getEnd(),
                optionsChanged, locationChanged);
    }

    /**
     * Returns a card's display label: the my-location string for location type 5, else the first
     * non-empty of name, place name and address, else the formatted place; a null card or location
     * gives an empty string.
     */
    String getLocationText(Card card) {
        if ((card != null) && (card.getLocation() != null)) {
            if (card.getLocation().getType() == 5) {
                return getString(R.string.IDS_MY_LOCATION);
            }
            return !TextUtils.isEmpty(card.getName()) ? card.getName() : !TextUtils.isEmpty(card.getPlaceName()) ? card.getPlaceName() : !TextUtils.isEmpty(card.getAddress()) ? card.getAddress() : AddressFormatter.formatPlace(card.getPlace());
        }

        return "";
    }

    @Override
    public void onReady() {
        // getActionBar can return null, so it is checked before hiding.
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        // Registered before the views are built so manager callbacks such as updateLocationLabels
        // reach this instance.
        RouteOptionsManager.setActivity(this);
        initViews();
        // The main controller's current options are preferred; the route controller's options are
        // used when it has none.
        this.routeOptions = MainActions.getInstance().getController().getCurrentRouteOptions();
        if (this.routeOptions == null) {
            this.routeOptions = getRouteController().getRouteOptions();
        }
        // Must follow initViews, which fills the modeViews and avoidCheckBoxes maps these calls
        // read.
        setTransportationMode(this.routeOptions.getTransportationMode());
        applyAvoidFeatures(this.routeOptions.getAvoidFeatures());
    }

    void updateLocationLabels() {
        this.originEdit.setText(getLocationText(RouteOptionsManager.getInstance().getStart()));
        this.destinationEdit.setText(getLocationText(RouteOptionsManager.getInstance().getEnd()));
    }

    /**
     * Copies mode and avoid mask into RouteOptions, hands them to the route controller and resets
     * app state, but only if either differs; stored avoid 2 with UI mask 6 saves and returns true,
     * while equal values return false and write nothing.
     */
    public boolean saveRouteOptions() {
        if ((this.routeOptions.getAvoidFeatures() != this.avoidFeatures) || (this.routeOptions.getTransportationMode() != this.transportationMode)) {
            this.routeOptions.setAvoidFeatures(this.avoidFeatures);
            this.routeOptions.setTransportationMode(this.transportationMode);
            getRouteController().setRouteOptions(this.routeOptions);

            NavigationApp.getInstance().resetState();
            return true;
        }

        return false;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds only on a real orientation change; the in-memory mode and mask, not the stored
        // RouteOptions, are reapplied so unsaved edits survive, and initViews records the new
        // orientation.
        if (newConfig.orientation != this.orientation) {
            initViews();
            setTransportationMode(this.transportationMode);
            applyAvoidFeatures(this.avoidFeatures);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    protected void onDestroy() {
        // clearActivity clears the manager's reference only if it still points to this instance.
        RouteOptionsManager.clearActivity(this);
        MainActions.getInstance().getController().getRouteOptions();
        super.onDestroy();
    }
}
