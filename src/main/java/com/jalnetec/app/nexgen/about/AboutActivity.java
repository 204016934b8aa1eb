/*
 * Builds the About screen: a header whose back icon acts as Back, fixed version strings, the
 * carrier, the device model and OS release, and EULA and privacy links. onReady registers the
 * activity with AboutManager and renders the screen, and onDestroy unregisters it. While a EULA or
 * privacy fragment is shown, shouldRender is false, so configuration changes do not rebuild the
 * layout. The fragment's handler then sets the flag again and calls onOrientationChanged.
 */
package com.jalnetec.app.nexgen.about;

import android.content.res.Configuration;
import android.os.Build;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.vznavigator.SCHI545.R;

public class AboutActivity extends BaseActivity {

    /**
     * This is the orientation saved by the last full setupViews. onOrientationChanged rebuilds the
     * layout only when a new value differs from it.
     */
    private int orientation;
    // Cleared while a EULA or privacy fragment is shown, so the layout is not rebuilt.
    boolean shouldRender = true;
    private View.OnClickListener clickListener = new AboutLinkListener(this);

    private void setupViews() {
        
        // Returning here also leaves orientation unchanged. Example: the screen is rendered in
        // portrait, the EULA is opened, and the device is turned to landscape. The rebuild is
        // skipped, so when the EULA closes and passes landscape, that still differs from portrait
        // and the layout is rebuilt.
        if (!this.shouldRender)
            return;

        this.orientation = getResources().getConfiguration().orientation;

        setContentView(R.layout.about);
        
        findViewById(R.id.header_back_icon).setOnClickListener(new AboutBackListener(this));

        ((TextView) this.getView(R.id.header_title)).setText(R.string.IDS_ABOUT);

        TextView appVersion = (TextView) findViewById(R.id.app_version);
        appVersion.setText("10.5.3.299");

        TextView ltkVersion = (TextView) findViewById(R.id.ltk_version);
        ltkVersion.setText("4.0.13.15");
        
        TextView serverName = (TextView) findViewById(R.id.server_name);
        serverName.setText(NavigationApp.getInstance().getCarrier());
        
        TextView device = (TextView) findViewById(R.id.device);
        device.setText(Build.MODEL);

        TextView osVersion = (TextView) findViewById(R.id.os_version);
        osVersion.setText(Build.VERSION.RELEASE);

        findViewById(R.id.eula).setOnClickListener(clickListener);
        findViewById(R.id.privacy).setOnClickListener(clickListener);
    }

    public void setShouldRender(boolean shouldRender) {
        this.shouldRender = shouldRender;
    }

    /**
     * Takes an orientation constant. A value equal to the saved orientation does nothing.
     */
    public void onOrientationChanged(int newConfig) {
        if (newConfig != this.orientation) {
            setupViews();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void onReady() {
        
        // The activity registers before rendering, so AboutManager and the fragment handlers can
        // reach it by the time the links can be clicked.
        AboutManager.setActivity(this);

        if (getActionBar() != null)
            getActionBar().hide();

        setupViews();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        onOrientationChanged(newConfig.orientation);
    }

    @Override
    protected void onDestroy() {
        // clearActivity checks identity, so a newer About activity that has already registered
        // stays registered.
        AboutManager.clearActivity(this);
        super.onDestroy();
    }

}
