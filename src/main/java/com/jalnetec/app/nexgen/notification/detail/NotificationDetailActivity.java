/*
 * Shows one notification's details. On ready it registers itself with
 * NotificationDetailUiController and gives the shared card view a ShareController. It then builds
 * the header and loads a NotificationDetailFragment for the message id from the launching intent.
 * The static owner field lets several instances share the one card view: the latest to resume
 * takes it, and only the owner clears it on destroy.
 */
package com.jalnetec.app.nexgen.notification.detail;

import android.widget.TextView;

import com.evridor.notification.ui.widget.detail.NotificationDetailFragment;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.widget.ShareController;
import com.vznavigator.SCHI545.R;

public class NotificationDetailActivity extends BaseActivity {

    private static NotificationDetailActivity sCardOwner;

    @Override
    public void onReady() {
        super.onReady();
        NotificationDetailUiController.setActivity(this);
        sCardOwner = this;
        NotificationDetailUiController.getInstance().getListener().setCardListener(new ShareController(this));
        setContentView(R.layout.notification_detail);
        TextView title = (TextView) findViewById(R.id.header_title);
        title.setText(R.string.IDS_DETAILS);
        findViewById(R.id.header_back_icon).setOnClickListener(new DetailBackClickListener(this));
        // With no such extra in the intent, the fragment is built for id 0.
        long messageId = getIntent().getLongExtra("extra_key_message_id", 0L);
        NotificationDetailFragment fragment = new NotificationDetailFragment(messageId);
        fragment.setPlaceMessageListener(new DetailPlaceMessageListener(this));
        getFragmentManager().beginTransaction().replace(R.id.detail, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sCardOwner != this) {
            sCardOwner = this;
            NotificationDetailUiController.getInstance().getListener().setCardListener(new ShareController(this));
        }
    }

    @Override
    protected void onDestroy() {
        NotificationDetailUiController.clearActivity(this);
        // An instance that lost ownership leaves the listener set for the newer owner.
        if (sCardOwner == this) {
            sCardOwner = null;
            NotificationDetailUiController.getInstance().getListener().clear();
        }
        super.onDestroy();
    }
}
