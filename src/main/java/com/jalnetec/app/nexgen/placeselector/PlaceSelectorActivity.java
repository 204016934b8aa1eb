/*
 * Screen for picking a place, driven by PlaceSelectorController. onReady registers with the
 * controller, builds the selector view and applies the hint and query the controller stored. It
 * then shows the session's dropped pin and starts a current-location lookup. Place, recent and
 * search-error events go to small listener classes that report back through the controller's
 * search session.
 */
package com.jalnetec.app.nexgen.placeselector;

import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.search.ui.widget.place.PlaceSelectorView;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.vznavigator.SCHI545.R;

public class PlaceSelectorActivity extends BaseActivity {
    private static final String TAG6 = PlaceSelectorActivity.class.getSimpleName();

    /**
     * Installs a my-location place of type 5 right away. When the one-shot location is reverse
     * geocoded, ReverseGeocodeCallback replaces it with the resolved location, also typed 5.
     */
    private void requestCurrentLocation() {
        NavigationApp.getInstance().getLocationProvider().requestOneShotLocation(new CurrentLocationListener(this), 0);

        MapLocation myLocation = new MapLocation();
        myLocation.setType(5);

        Place myLocationPlace = new Place();
        myLocationPlace.setLocation(myLocation);
        placeSelectorView.setMyLocation(myLocationPlace);
    }

    @Override
    public void onReady() {
        if (getActionBar() != null)
            getActionBar().hide();

        PlaceSelectorController.getInstance().setActivity(this);
        setContentView(R.layout.route_options_change_location);

        placeSelectorView = (PlaceSelectorView) getView(R.id.place_selector);

        placeSelectorView.initialize(NavigationApp.getInstance().getContext(),
                NavigationApp.getInstance().getLocationProvider());

        // The controller's hint becomes the view title, while its query becomes the hint text of
        // the query field.
        if (PlaceSelectorController.getInstance().getHint() != null)
            placeSelectorView.setTitle(PlaceSelectorController.getInstance().getHint());

        placeSelectorView.setOnLeftArrowClickListener(new PlaceSelectorBackClickListener(this));

        if (PlaceSelectorController.getInstance().getQuery() != null)
            placeSelectorView.getSuggestionBoxWidget().getQueryTextView()
                    .setHint(PlaceSelectorController.getInstance().getQuery());

        placeSelectorView.getSuggestionBoxWidget().getQueryTextView()
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ssb_text_height));

        // Must follow the assignment of placeSelectorView, which requestCurrentLocation and its
        // callback write to.
        requestCurrentLocation();

        // Needs a session attached to the controller, since getListener is used without a null
        // check.
        placeSelectorView.setDropedPin(PlaceSelectorController.getInstance().getListener().getPlace());

        placeSelectorView.getControl().setOnPlaceSelectedListener(new PlaceSelectorPlaceListener(this));

        placeSelectorView.getRecentsWidget().getControl()
                .setOnRecentSelectedListener(new PlaceSelectorRecentListener(this));

        placeSelectorView.setSearchListener(new PlaceSelectorSearchListener(this));
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters only if this instance is still the controller's activity, and then also
        // drops the stored query and hint.
        PlaceSelectorController.getInstance().clearActivity(this);
    }

    PlaceSelectorView placeSelectorView;
}
