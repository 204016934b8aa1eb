package com.evridor.notification.ui.widget.detail;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evridor.common.data.Place;
import com.evridor.notification.R;
import com.evridor.notification.ui.NotificationController;
import com.evridor.notification.ui.internal.DAOUtility;
import com.evridor.notification.ui.model.Notification;
import com.evridor.search.ui.internal.utils.DateTimeUtil;

import java.util.Date;

/**
 * Shows one stored message and marks it read. A place message shows its place, text and sender
 * with buttons to show the place on the map or save it; a promotional message shows its title and
 * text.
 */
public class NotificationDetailFragment extends Fragment {
    /** Button type: save the place. */
    public static final int BUTTON_SAVE = 1;
    /** Button type: show the place. */
    public static final int BUTTON_SHOW = 2;

    /**
     * Told about the buttons of a place message and when one has been shown.
     */
    public interface PlaceMessageListener {
        public void onButtonClick(int buttonType, Place place);

        public void onMessageDisplayed(Place place);
    }

    private final long messageId;
    private PlaceMessageListener listener;

    public NotificationDetailFragment(long messageId) {
        this.messageId = messageId;
    }

    /**
     * Used when the system makes the fragment anew (a turn of the phone); its screen then replaces
     * it with one for its message.
     */
    public NotificationDetailFragment() {
        this(0L);
    }

    public void setPlaceMessageListener(PlaceMessageListener listener) {
        this.listener = listener;
    }

    private TextView addText(LinearLayout layout, CharSequence text, float size) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextSize(size);
        view.setPadding(0, 0, 0, 12);
        layout.addView(view);
        return view;
    }

    private void addButton(LinearLayout layout, int textId, final int type, final Place place) {
        Button button = new Button(getActivity());
        button.setText(textId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(type, place);
                }
            }
        });
        layout.addView(button);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(24, 24, 24, 24);
        scroll.addView(layout);

        Notification notification = NotificationController.getNotification(getActivity(), messageId);
        if (notification == null) {
            return scroll;
        }
        DAOUtility.markAsRead(getActivity(), messageId);
        if (notification.isPlaceMessage()) {
            Place place = notification.getPlace();
            addText(layout, place.getName(), 20);
            if (!TextUtils.isEmpty(notification.getPlaceMessage())) {
                addText(layout, notification.getPlaceMessage(), 16);
            }
            if (!TextUtils.isEmpty(notification.getSenderNumber())) {
                addText(layout, notification.getSenderNumber(), 14);
            }
            addSentTime(layout, notification);
            addButton(layout, R.string.com_evridor_notification_show_on_map, BUTTON_SHOW, place);
            addButton(layout, R.string.com_evridor_notification_save_place, BUTTON_SAVE, place);
            if (listener != null) {
                listener.onMessageDisplayed(place);
            }
        } else {
            addText(layout, notification.getTitle(), 20);
            addText(layout, notification.getServerMessage(), 16);
            addSentTime(layout, notification);
        }
        return scroll;
    }

    private void addSentTime(LinearLayout layout, Notification notification) {
        if (notification.getSentTime() > 0) {
            addText(layout, DateFormat.getDateFormat(getActivity()).format(
                    new Date(DateTimeUtil.getJavaTimeFromGPSTime(notification.getSentTime()))), 12);
        }
    }
}
