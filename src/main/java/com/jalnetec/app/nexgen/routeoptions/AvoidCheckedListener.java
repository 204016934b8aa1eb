/*
 * Keeps the activity's avoid-feature bit mask in step with its checkboxes by setting or clearing
 * the flag keyed to the changed box.
 */
package com.jalnetec.app.nexgen.routeoptions;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class AvoidCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RouteOptionsActivity activity;

    AvoidCheckedListener(RouteOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = this.activity.avoidCheckBoxes.keyAt(this.activity.avoidCheckBoxes.indexOfValue((CheckBox) buttonView));

        if (isChecked) {
            this.activity.avoidFeatures |= id;
        } else {
            // XOR with all ones inverts the flag, so this clears only that bit: mask 6 with tolls
            // (2) unchecked becomes 4.
            this.activity.avoidFeatures &= (id ^ 0xFFFFFFFF);
        }
    }
}
