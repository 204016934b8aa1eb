package com.jalnetec.app.nexgen.notification.list;

import android.widget.TextView;

import com.evridor.notification.ui.widget.list.NotificationListFragment;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.vznavigator.SCHI545.R;

public class NotificationListActivity extends BaseActivity {

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
    }

    @Override
    public void onReady() {
        super.onReady();
        // Registered before the layout is built; cleared in onDestroy.
        NotificationListUiController.setActivity(this);
        setContentView(R.layout.notification_list);
        TextView title = (TextView) findViewById(R.id.header_title);
        title.setText(R.string.IDS_NOTIFICATIONS);

        findViewById(R.id.header_back_icon).setOnClickListener(new ListBackClickListener(this));

        NotificationListFragment fragment = new NotificationListFragment(NavigationApp.getInstance().getContext());
        // replace drops the list that Android restores when the screen is made anew (a turn).
        // commit() only schedules the transaction, so the click listener set next is in place
        // before the fragment is shown.
        getFragmentManager().beginTransaction().replace(R.id.list, fragment).commit();
        fragment.setOnNotificationListItemClickListener(new ListItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Removes the registration only if this instance is still the current one.
        NotificationListUiController.clearActivity(this);
        super.onDestroy();
    }

}
