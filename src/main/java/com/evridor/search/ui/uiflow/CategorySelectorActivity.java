/*
 * Shows the category selector screen, set up the same way as the search screen from the
 * SearchWidgetController singleton's shared context and location provider. Its view reports three
 * events: the back arrow and a category choice both close the screen, while the search box opens
 * CategorySearchActivity on top of it. Slides run toward the left on entry and toward the right
 * when the user comes back from the search screen.
 */
package com.evridor.search.ui.uiflow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.control.SearchWidgetController;
import com.evridor.search.ui.widget.explore.CategorySelectorControl;
import com.evridor.search.ui.widget.explore.CategorySelectorView;

public class CategorySelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CategorySelectorView categorySelectorView =
                new CategorySelectorView(getApplicationContext());
        LTKContext ltkContext =
                SearchWidgetController.getInstance().getLTKContext();
        LocationProvider locationProvider =
                SearchWidgetController.getInstance().getLocationProvider();
        categorySelectorView.initialize(ltkContext, locationProvider);
        setContentView(categorySelectorView);

        overridePendingTransition(R.anim.ltk_suk_slide_in_from_right,
                R.anim.ltk_suk_slide_out_from_left);

        CategorySelectorControl control = categorySelectorView.getControl();
        control.setOnViewEventListener(new CategorySelectorControl.OnCategorySelectorViewEventListener() {

            @Override
            public void onLeftArrowSelected() {
                finish();
            }

            @Override
            public void onSearchBoxSelected() {
                startActivity(new Intent(CategorySelectorActivity.this,
                        CategorySearchActivity.class));
            }

            @Override
            public void onCategorySelected() {
                finish();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        overridePendingTransition(R.anim.ltk_suk_slide_in_from_left,
                R.anim.ltk_suk_slide_out_from_right);
    }
}
