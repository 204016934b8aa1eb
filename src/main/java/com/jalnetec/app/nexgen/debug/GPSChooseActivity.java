package com.jalnetec.app.nexgen.debug;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.jalnetec.app.nexgen.core.NavigationApp;
import com.vznavigator.SCHI545.R;

/**
 * A debug screen that embeds a GPSFileExplorer to browse for a GPS file. The explorer starts at
 * the device id and gets a GPSFileChosenListener with that same id.
 */
public class GPSChooseActivity extends Activity {

    private GPSFileExplorer fb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gps_choose_view);
        String initialPath = NavigationApp.getInstance().getDeviceId();
        fb = new GPSFileExplorer(this, initialPath);
        LinearLayout l = (LinearLayout) findViewById(R.id.fb_list_parent);
        fb.setGPSFileListener(new GPSFileChosenListener(this, initialPath));
        // A weight of 1 lets the explorer take up the space left over in its LinearLayout parent.
        l.addView(fb, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        // Focus goes to the explorer so key navigation starts there.
        fb.requestFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back walks up the explorer first and closes the screen only when it cannot.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fb.canGoBack())
                fb.goBack();
            else
                finish();
        }

        // All keys return false, so other keys are not handled here.
        return false;
    }

}
