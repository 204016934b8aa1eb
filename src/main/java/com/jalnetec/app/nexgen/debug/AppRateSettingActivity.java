/*
 * A debug screen for the rate-app counters kept by RateAppManager. onCreate loads the start-nav
 * and arrival counts into two editable fields. Disable and reset act at once, and save writes back
 * each field that is filled in. Every button press then closes the screen.
 */
package com.jalnetec.app.nexgen.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.rateapp.RateAppManager;
import com.vznavigator.SCHI545.R;

public class AppRateSettingActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private RateAppManager rateSettings;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onClick(View v) {

        // Each branch breaks to the finish call below, so every handled press and any other view
        // wired to this listener closes the activity.
        switch (v.getId()) {
        case R.id.disable_btn:

            rateSettings.disableRatePrompt();
            break;
        case R.id.reset_btn:

            rateSettings.resetCounts();
            break;
        case R.id.save_btn:

            final TextView startTxt = (TextView) this
                    .findViewById(R.id.start_nav_count);
            // The start-nav field is read as a TextView here, which is enough because only its
            // text is needed.
            final EditText et = (EditText) this.findViewById(R.id.arrival_count);

            // Blank or whitespace-only fields leave the stored count unchanged. The fields take
            // digits only (the layout's inputType), but a value beyond int range makes
            // Integer.valueOf throw NumberFormatException, and such a value is ignored.
            if (startTxt.getText() != null
                    && !startTxt.getText().toString().trim().equals("")) {
                try {
                    rateSettings.setCount(Integer.valueOf(startTxt.getText()
                            .toString()), "AppRateStartNavCountv10");
                } catch (NumberFormatException e) {
                    // Out-of-range value; keep the stored count.
                }
            }

            // The two fields are saved independently. For example, with the start field blank and
            // the arrival field set to 7, only the arrival count becomes 7.
            if (et.getText() != null
                    && !et.getText().toString().trim().equals("")) {
                try {
                    // These key strings must match the ones onCreate reads, or the saved value
                    // will not appear the next time the screen opens.
                    rateSettings.setCount(Integer.valueOf(et.getText().toString()),
                            "AppRateArrivalCountv10");
                } catch (NumberFormatException e) {
                    // Out-of-range value; keep the stored count.
                }
            }

            break;
        }

        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_rate_setting);

        // A new manager is created on each onCreate, and the counts shown are read from it every
        // time the screen opens.
        rateSettings = new RateAppManager();

        final EditText startTxt = (EditText) this
                .findViewById(R.id.start_nav_count);
        final EditText et = (EditText) this.findViewById(R.id.arrival_count);
        // The counts are shown as plain decimal text, which is the same form the save path parses
        // back with Integer.valueOf.
        final String startcount = Integer.toString(rateSettings
                .getCount("AppRateStartNavCountv10"));
        final String et_arrivalcount = Integer.toString(rateSettings
                .getCount("AppRateArrivalCountv10"));
        startTxt.setText(startcount);
        et.setText(et_arrivalcount);
        final Button save = (Button) this.findViewById(R.id.save_btn);
        save.setOnClickListener(this);
        final Button disable = (Button) this.findViewById(R.id.disable_btn);
        disable.setOnClickListener(this);
        final Button reset = (Button) this.findViewById(R.id.reset_btn);
        reset.setOnClickListener(this);
    }
}
