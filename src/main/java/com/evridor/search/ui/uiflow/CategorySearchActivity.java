/*
 * Shows a category search screen: it builds a CategorySearchView, initializes it with the
 * LTKContext and LocationProvider held by the SearchWidgetController singleton, and closes itself
 * when the view reports its back arrow.
 */
package com.evridor.search.ui.uiflow;

import android.app.Activity;
import android.os.Bundle;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.control.SearchWidgetController;
import com.evridor.search.ui.widget.explore.CategorySearchControl;
import com.evridor.search.ui.widget.explore.CategorySearchView;

public class CategorySearchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CategorySearchView categorySearchView =
                new CategorySearchView(getApplicationContext());
        LTKContext ltkContext =
                SearchWidgetController.getInstance().getLTKContext();
        LocationProvider locationProvider =
                SearchWidgetController.getInstance().getLocationProvider();
        // The view is initialized before setContentView, so it is attached already configured.
        categorySearchView.initialize(ltkContext, locationProvider);
        setContentView(categorySearchView);

        // Called in onCreate, this replaces the default opening animation with a slide in from the
        // right.
        overridePendingTransition(R.anim.ltk_suk_slide_in_from_right,
                R.anim.ltk_suk_slide_out_from_left);

        CategorySearchControl categorySearchControl =
                categorySearchView.getControl();
        categorySearchControl.setOnViewEventListener(new CategorySearchControl.OnCategorySearchViewEventListener() {

            // The back arrow only finishes this activity, returning to whichever screen started
            // it.
            @Override
            public void onLeftArrowSelected() {
                finish();
            }
        });
    }
}
