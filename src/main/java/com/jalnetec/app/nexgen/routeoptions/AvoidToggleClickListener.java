/*
 * Lets a tap anywhere on an avoid-option row flip that row's checkbox, so the row and its box act
 * as one control.
 */
package com.jalnetec.app.nexgen.routeoptions;

import android.view.View;

import com.vznavigator.SCHI545.R;

class AvoidToggleClickListener implements View.OnClickListener {
    final RouteOptionsActivity activity;

    AvoidToggleClickListener(RouteOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avoid_tolls:
                // Changing the checked state fires AvoidCheckedListener, which updates the
                // activity's avoidFeatures mask; no mask change is made here.
                this.activity.avoidTollsBox.setChecked(!this.activity.avoidTollsBox.isChecked());
                return;
            case R.id.avoid_carpool:
                this.activity.avoidCarpoolBox.setChecked(!this.activity.avoidCarpoolBox.isChecked());
                return;
            case R.id.avoid_ferries:
                this.activity.avoidFerriesBox.setChecked(!this.activity.avoidFerriesBox.isChecked());
                return;
            case R.id.avoid_highways:
                this.activity.avoidHighwaysBox.setChecked(!this.activity.avoidHighwaysBox.isChecked());
                return;
            default:
                // Clicks from any other view are ignored.
                break;
        }
    }
}
