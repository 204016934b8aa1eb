/*
 * Shows a fixed layout with its own header instead of the action bar. setupHeader builds the
 * header: it records the current orientation, points the back icon at a BackClickListener and sets
 * the title. It runs from onReady after the action bar is hidden, from every onResume, and from
 * configuration changes whose orientation differs from the recorded one. Activity results are
 * logged and then passed on to whichever listener was bound through bindOnActivityResult.
 */
package com.jalnetec.app.nexgen.whatsnew;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.evridor.billing.OnActivityResultConnector;
import com.evridor.billing.OnActivityResultListener;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.devtools.Logger;
import com.vznavigator.SCHI545.R;

public class WhatsNewActivity extends BaseActivity implements OnActivityResultConnector {

    private static final String TAG = "WhatsNewActivity";
    private boolean isReady = true;
    /**
     * The orientation at the last setupHeader. onOrientationChanged compares against it, so the
     * header is rebuilt only when the orientation really changes.
     */
    private int orientation;
    /**
     * Set only through bindOnActivityResult and null until then; in that case results are only
     * logged.
     */
    private OnActivityResultListener resultListener;

    private void setupHeader() {
        if (this.isReady) {
            // The orientation is recorded together with the header it belongs to, so later
            // comparisons refer to the layout actually wired.
            this.orientation = getResources().getConfiguration().orientation;
            View backBtn = findViewById(R.id.header_back_icon);
            // A fresh listener is set on every call and replaces the previous one, because
            // setupHeader runs many times over the activity's life.
            backBtn.setOnClickListener(new BackClickListener(this));
            TextView title = (TextView) getView(R.id.header_title);
            title.setText(R.string.IDS_WHATS_NEW_TITLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG, "[onActivityResult] requestCode=" + requestCode + ", resultCode=" + resultCode);
        // A result that arrives before any listener is bound is logged and then dropped.
        if (this.resultListener != null) {
            this.resultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAfterCreate() {
        // setupHeader looks up header_back_icon and header_title in this layout, so the layout
        // must be in place before setupHeader runs.
        setContentView(R.layout.whats_new_activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChanged(newConfig.orientation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps any options menu from being shown on this screen.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onOrientationChanged(int newOrientation) {
        // For example, going from landscape to portrait rebuilds the header, while a configuration
        // change that keeps the orientation skips it.
        if (newOrientation != this.orientation) {
            setupHeader();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setupHeader();
    }

    @Override
    public void bindOnActivityResult(Activity activity, OnActivityResultListener listener) {
        // A bind that names a different activity is ignored, so only this activity's own results
        // reach the listener.
        if (this == activity) {
            this.resultListener = listener;
        }
    }

    @Override
    public void onReady() {
        // getActionBar can return null, hence the check; the screen uses its own header either
        // way.
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        setupHeader();
    }

}
