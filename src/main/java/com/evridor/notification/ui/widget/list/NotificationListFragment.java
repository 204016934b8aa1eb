package com.evridor.notification.ui.widget.list;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.common.LTKContext;
import com.evridor.notification.R;
import com.evridor.notification.ui.NotificationController;
import com.evridor.notification.ui.SyncNotificationListener;
import com.evridor.notification.ui.internal.DAOUtility;
import com.evridor.notification.ui.model.Notification;
import com.evridor.notification.ui.model.NotificationListItem;
import com.evridor.notification.ui.widget.list.internal.DragableListView;
import com.evridor.notification.ui.widget.list.internal.DragableListViewListener;
import com.evridor.notification.ui.widget.list.internal.UndoPopup;

import java.util.ArrayList;

/**
 * The list of stored notifications, newest first. It first shows what is stored, then syncs with
 * the server and shows the list again. A tap opens a message (and marks it read); a swipe removes
 * it, with an undo panel until the next swipe or the screen closes.
 */
public class NotificationListFragment extends Fragment {

    /**
     * Told when a message of the list is tapped.
     */
    public interface OnNotificationListItemClickListener {
        public void onNotificationListItemClick(long messageId);
    }

    private final LTKContext ltkContext;
    private OnNotificationListItemClickListener clickListener;
    private DragableListView listView;
    private UndoPopup undoPopup;
    private NotificationListItem removedItem;
    private int removedPosition;

    public NotificationListFragment() {
        this(null);
    }

    public NotificationListFragment(LTKContext ltkContext) {
        this.ltkContext = ltkContext;
    }

    public void setOnNotificationListItemClickListener(OnNotificationListItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new DragableListView(getActivity());
        listView.setTouchableViewId(R.id.com_evridor_notification_widget_list_item_container);
        listView.setDragableListViewListener(new DragableListViewListener() {
            @Override
            public void onItemClick(NotificationListItem item) {
                DAOUtility.markAsRead(getActivity(), item.getId());
                item.setUnRead(false);
                listView.getListAdapter().notifyDataSetChanged();
                if (clickListener != null) {
                    clickListener.onNotificationListItemClick(item.getId());
                }
            }

            @Override
            public void onItemRemoved(NotificationListItem item, int position) {
                commitRemoval();
                removedItem = item;
                removedPosition = position;
                undoPopup.show(listView);
            }
        });
        undoPopup = new UndoPopup(getActivity());
        undoPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoRemoval();
            }
        });
        loadList();
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (ltkContext != null) {
            NotificationController.syncNotificationFromServer(ltkContext, getActivity(),
                    new SyncNotificationListener() {
                        @Override
                        public void onSyncSuccess(ArrayList<Notification> unSyncPlaceMessages,
                                ArrayList<Notification> unSyncPromoMessages) {
                            if (isAdded() && removedItem == null) {
                                loadList();
                            }
                        }

                        @Override
                        public void onCancelled() {
                        }

                        @Override
                        public void onError() {
                        }
                    });
        }
    }

    private void loadList() {
        listView.initAdapter(DAOUtility.loadListItem(getActivity()));
    }

    /** Deletes the message that was swiped away last, if it was not restored. */
    private void commitRemoval() {
        if (removedItem != null) {
            DAOUtility.asyncDelete(getActivity().getApplicationContext(), removedItem);
            removedItem = null;
        }
        if (undoPopup.isShowing()) {
            undoPopup.dismiss();
        }
    }

    private void undoRemoval() {
        if (removedItem != null) {
            listView.getListAdapter().insert(removedItem, removedPosition);
            removedItem = null;
        }
        undoPopup.dismiss();
    }

    @Override
    public void onDestroyView() {
        commitRemoval();
        super.onDestroyView();
    }
}
