package com.jalnetec.app.nexgen.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evridor.notification.ui.model.NotificationListItem;
import com.evridor.notification.ui.widget.list.internal.DragableListView;
import com.jalnetec.app.nexgen.BehindTheCheck;
import com.jalnetec.app.nexgen.notification.detail.NotificationDetailActivity;
import com.jalnetec.app.nexgen.notification.list.NotificationListActivity;
import com.vznavigator.SCHI545.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The message centre: the list syncs the server's push notification into the message provider and
 * shows it, and its detail screen shows the stored message.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void syncedMessageIsListedAndItsDetailShown() throws Exception {
        BehindTheCheck.context();
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        DragableListView view = (DragableListView) ((ViewGroup) list.findViewById(R.id.list)).getChildAt(0);
        BehindTheCheck.await(() -> view.getListAdapter() != null && !view.getListAdapter().isEmpty());
        NotificationListItem item = (NotificationListItem) view.getListAdapter().getItem(0);
        assertEquals("Two for one at the Blue Plate Diner", item.getTitle());
        assertTrue(item.isUnRead());

        Intent open = new Intent(list, NotificationDetailActivity.class).putExtra("extra_key_message_id", item.getId());
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, open).setup().get();
        List<String> shown = texts(detail.findViewById(R.id.detail), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("Two for one at the Blue Plate Diner"));
        assertTrue(shown.toString(), shown.contains("Show this message at the counter."));
    }
}
