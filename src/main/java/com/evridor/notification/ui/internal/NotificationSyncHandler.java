/*
 * Pulls new notifications from a server into the app's content provider and reports the outcome to
 * a SyncNotificationListener. A run always starts at syncMessage, which fetches server (push)
 * messages first. Whether that step succeeds or fails, it then moves on to place-message sync:
 * either a direct download, or a generation check that downloads only when the server has
 * something newer. Each request's listener callbacks update saved sync markers in
 * NotificationPreferenceEngine and insert rows. Those callbacks also drive one shared progress
 * dialog and post listener events through a main-looper Handler. The row ids collected in the two
 * ID lists are handed to onSyncSuccess.
 */
package com.evridor.notification.ui.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.evridor.appsupport.servermessage.ServerMessage;
import com.evridor.appsupport.servermessage.ServerMessageInformation;
import com.evridor.appsupport.servermessage.ServerMessageListener;
import com.evridor.appsupport.servermessage.ServerMessageParameters;
import com.evridor.appsupport.servermessage.ServerMessageRequest;
import com.evridor.appsupport.servermessage.ServerMessageStatusInformation;
import com.evridor.appsupport.sync.PlaceMessage;
import com.evridor.appsupport.sync.SyncInformation;
import com.evridor.appsupport.sync.SyncItem;
import com.evridor.appsupport.sync.SyncListener;
import com.evridor.appsupport.sync.SyncRequest;
import com.evridor.appsupport.sync.SyncStatusInformation;
import com.evridor.appsupport.sync.SyncStatusRequest;
import com.evridor.appsupport.sync.SyncType;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.notification.R;
import com.evridor.notification.ui.SyncNotificationListener;
import com.evridor.notification.ui.model.DBContract;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Each request replaces mCurrentRequest, so only the request in flight can be cancelled from the
 * dialog. The ID lists build up during a run and are reset only by syncMessage.
 */
public class NotificationSyncHandler {

    static final String TAG = NotificationSyncHandler.class.getSimpleName();

    /**
     * The Activity serves as the context for preferences, the content resolver and both dialogs.
     */
    Activity mContext;
    ProgressDialog progressDialog;

    private LTKContext mLTKContext;
    /**
     * The request currently running, used by the progress dialog's back-key handler to cancel it.
     */
    LTKRequest mCurrentRequest;
    SyncNotificationListener mListener;

    /**
     * Bound to the activity's main looper, so dialog and listener work runs on the UI thread
     * whatever thread a request callback arrives on.
     */
    private Handler uiHandler;

    /**
     * Row ids of inserted server messages, parsed from the URIs returned by insert. onSyncSuccess
     * receives these same list objects, which the next syncMessage clears.
     */
    ArrayList pushMessageIDs = new ArrayList();
    /**
     * Row ids of inserted place messages, filled by savePlaceMessage.
     */
    ArrayList placeMessageIDs = new ArrayList();

    public NotificationSyncHandler(LTKContext context, Activity activity, SyncNotificationListener listener) {
        mContext = activity;
        mLTKContext = context;
        mListener = listener;
        uiHandler = new Handler(mContext.getMainLooper());
    }

    /**
     * Posted rather than run directly, so the dismiss happens after any show already queued on the
     * same Handler.
     */
    final void dismissProgressDialog() {
        uiHandler.post(new Runnable() {
            public void run() {
                if ((progressDialog != null) && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    enum EventType {
        EVENT_ERROR,
        EVENT_CANCEL,
        EVENT_SUCCESS
    }

    /**
     * With a null listener the event is simply dropped. For EVENT_SUCCESS the listener gets
     * whatever both ID lists hold when the runnable runs, not when the event was dispatched.
     */
    final void dispatchEvent(final EventType type) {
        uiHandler.post(new Runnable() {
            public void run() {
                if (mListener != null) {
                    switch (type) {
                        case EVENT_ERROR:
                            mListener.onError();
                            break;
                        case EVENT_CANCEL:
                            mListener.onCancelled();
                            break;
                        case EVENT_SUCCESS:
                            mListener.onSyncSuccess(pushMessageIDs, placeMessageIDs);
                            break;
                    }
                }
            }
        });
    }

    /**
     * The request is sent the last saved generation and id together with the place message ids
     * marked as deleted locally.
     */
    final void doSyncPlaceMessage() {
        long generation = NotificationPreferenceEngine.getInstance(mContext).getLastPlaceMessageGeneration();
        long id = NotificationPreferenceEngine.getInstance(mContext).getLastPlaceMessageID();
        String[] deleteList = NotificationPreferenceEngine.getInstance(mContext).getDeletedPlaceMessageIds();

        SyncRequest request = new SyncRequest(mLTKContext, new SyncListener() {

            public void onSync(SyncInformation[] info) {
                dismissProgressDialog();
                // An empty result, or a null first entry, still counts as success, so the listener
                // gets only the push IDs gathered so far.
                if ((info.length >= 1) && (info[0] != null)) {
                    NotificationPreferenceEngine pref = NotificationPreferenceEngine.getInstance(mContext);
                    long latestGeneration = info[0].getGeneration();
                    long lastMaxId = info[0].getId();
                    // Only after a result arrives are the new generation and max id saved and the
                    // deleted-id and unsynced markers cleared. On error or timeout they stay as
                    // they were, so the next syncPlaceMessage can retry with the same values.
                    pref.saveLastPlaceMessageGeneration(latestGeneration);
                    pref.saveLastPlaceMessageID(lastMaxId);
                    pref.clearDeletedPlaceMessageIds();
                    pref.clearUnSyncPlaceMessage();
                    savePlaceMessage(info[0]);
                    dispatchEvent(EventType.EVENT_SUCCESS);
                } else {
                    dispatchEvent(EventType.EVENT_SUCCESS);
                }
            }

            public void onStatusUpdate(SyncStatusInformation statusInfo[]) {

            }

            public void onRequestCancelled(LTKRequest request) {
                dismissProgressDialog();
                dispatchEvent(EventType.EVENT_CANCEL);
            }

            // showErrorDialog also sends EVENT_ERROR, so failures reach the listener through that
            // path rather than here.
            public void onRequestError(LTKException e, LTKRequest request) {
                showErrorDialog();
                dismissProgressDialog();
            }

            public void onRequestTimeOut(LTKRequest request) {
                showErrorDialog();
                dismissProgressDialog();
            }

            public void onRequestComplete(LTKRequest request) {
            }

            public void onRequestProgress(int progress, LTKRequest request) {

            }

            // The dialog may already be showing from an earlier request in the chain;
            // showProgressDialog then keeps the existing one.
            public void onRequestStart(LTKRequest request) {
                showProgressDialog();
            }

            // Only the first SyncInformation is stored. Items that are null or have no place
            // message info are skipped without adding an id.
            private void savePlaceMessage(SyncInformation syncInfo) {
                int syncCount = syncInfo.getSyncCount();
                for (int i = 0; i < syncCount; i++) {
                    SyncItem item = syncInfo.getSyncItem(i);
                    if ((item == null) || (item.getPlaceMessageInfo() == null))
                        continue;
                    try {
                        ContentValues values = new ContentValues();

                        PlaceMessage pm = item.getPlaceMessageInfo().getPlaceMessage();
                        // Each blob gets a fresh stream, so location, categories and phone bytes
                        // are not appended to one another.
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        DataOutputStream dos = new DataOutputStream(bos);
                        PlaceUtility.writeLocation(dos, item.getSyncPlace().getLocation());
                        values.put("location", bos.toByteArray());

                        bos = new ByteArrayOutputStream();
                        dos = new DataOutputStream(bos);
                        PlaceUtility.writeCategory(dos, item.getSyncPlace());
                        values.put("categories", bos.toByteArray());

                        bos = new ByteArrayOutputStream();
                        dos = new DataOutputStream(bos);
                        PlaceUtility.writePhoneNum(dos, item.getSyncPlace());
                        values.put("phone", bos.toByteArray());

                        values.put("placeName", pm.getPlace().getName());
                        values.put("message", pm.getMessage());
                        values.put("sendPhoneNum", item.getPlaceMessageInfo().getSenderNumber());
                        values.put("sentTime", Long.valueOf(item.getPlaceMessageInfo().getSendTime()));
                        values.put("isUnRead", Integer.valueOf(1));
                        values.put("isSent", Integer.valueOf(0));
                        values.put("bannerId", item.getPlaceMessageInfo().getPlaceMessage().getBannerID());
                        values.put("recipient", item.getPlaceMessageInfo().getRecipient());
                        values.put("syncItemId", item.getId());

                        Uri uri = mContext.getContentResolver().insert(DBContract.getContentURI(mContext), values);
                        // When the insert returns no URI the id becomes -1 and nothing is
                        // recorded.
                        long id = (uri != null) ? ContentUris.parseId(uri) : -1;
                        if (id != -1) {
                            placeMessageIDs.add(Long.valueOf(id));
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "onSync", e);
                    }
                }
            }
        }, generation, id, deleteList);
        mCurrentRequest = request;
        request.startRequest();
    }

    /**
     * Asks only for sync status, to decide whether a place-message download is needed at all.
     */
    private void doSyncPlaceMessageStatus() {
        SyncStatusRequest request = new SyncStatusRequest(mLTKContext, new SyncListener() {

            public void onSync(SyncInformation[] info) {

            }

            public void onStatusUpdate(SyncStatusInformation statusInfo[]) {
                NotificationPreferenceEngine pref = NotificationPreferenceEngine.getInstance(mContext);
                // The download path is taken only when there is exactly one status entry named
                // "placeinbox" (case ignored). Any other shape falls through to plain success.
                if (statusInfo.length == 1) {
                    String syncName = statusInfo[0].getSyncName();
                    new SyncType();
                    if (syncName.equalsIgnoreCase("placeinbox")) {
                        long latestGeneration = statusInfo[0].getSyncGeneration();
                        // For example, a stored generation of 5 against a server generation of 7
                        // starts doSyncPlaceMessage, while 5 against 5 ends the run. The progress
                        // dialog stays up across the chained request.
                        if (latestGeneration > pref.getLastPlaceMessageGeneration()) {
                            Log.d(TAG, "Need download place messages");
                            doSyncPlaceMessage();
                        } else {
                            Log.d(TAG, "No need to sync message");
                            dismissProgressDialog();
                            dispatchEvent(EventType.EVENT_SUCCESS);
                        }
                        // Returning here stops the fall-through from dispatching a second success
                        // event.
                        return;
                    }
                }
                dismissProgressDialog();
                dispatchEvent(EventType.EVENT_SUCCESS);

            }

            public void onRequestCancelled(LTKRequest request) {
                dismissProgressDialog();
                dispatchEvent(EventType.EVENT_CANCEL);
            }

            public void onRequestError(LTKException e, LTKRequest request) {
                showErrorDialog();
                dismissProgressDialog();
            }

            public void onRequestTimeOut(LTKRequest request) {
                showErrorDialog();
                dismissProgressDialog();
            }

            public void onRequestComplete(LTKRequest request) {
            }

            public void onRequestProgress(int progress, LTKRequest request) {

            }

            public void onRequestStart(LTKRequest request) {
                showProgressDialog();
            }
        });
        mCurrentRequest = request;
        request.startRequest();
    }

    /**
     * The runnable first posts EVENT_ERROR and then shows the alert, so onError runs after the
     * alert has been created and shown.
     */
    final void showErrorDialog() {
        uiHandler.post(new Runnable() {
            public void run() {
                dispatchEvent(EventType.EVENT_ERROR);
                AlertDialog errorAlert = new AlertDialog.Builder(mContext).setTitle(R.string.com_evridor_notikit_request_error)
                        .setMessage
                                (R.string.com_evridor_notikit_could_not_process_your_request)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                errorAlert.show();
            }
        });
    }

    final void showProgressDialog() {
        uiHandler.post(new Runnable() {
            public void run() {
                // A new dialog is built only if none is showing. This lets several chained
                // requests share one spinner.
                if ((progressDialog == null) || !progressDialog.isShowing()) {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                    String infoMsg = mContext.getString(R.string.com_evridor_notikit_downloading_messages);
                    progressDialog.setMessage(infoMsg);
                    // With cancelable off, the key listener below is the only way a back press
                    // does anything.
                    progressDialog.setCancelable(false);

                    progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // On back key-down an in-progress request is cancelled. Returning true
                            // on both down and up consumes the key, so the dialog itself stays
                            // open; the onRequestCancelled handlers are what dismiss it and send
                            // EVENT_CANCEL.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                                if (mCurrentRequest != null && mCurrentRequest.isRequestInProgress()) {
                                    mCurrentRequest.cancelRequest();
                                }
                                return true;
                            }

                            return false;
                        }
                    });
                    progressDialog.show();
                }
            }
        });
    }

    /**
     * A positive unsynced count skips the status check and downloads at once. A count of zero or
     * less asks for status first.
     */
    final void syncPlaceMessage() {
        NotificationPreferenceEngine pref = NotificationPreferenceEngine.getInstance(mContext);
        if (pref.getUnSyncPlaceMessageCount() > 0) {
            doSyncPlaceMessage();
        } else {
            doSyncPlaceMessageStatus();
        }
    }

    /**
     * The last notification sync time is reused as the generation sent with the request.
     */
    private void syncPushMessage() {
        NotificationPreferenceEngine pref = NotificationPreferenceEngine.getInstance(mContext);
        long generation = pref.getLastNotificationSyncTime();
        // Built as language, a hyphen, then country code, for example "en" and "US" give "en-US".
        String locale = mLTKContext.getLanguage() + "-" + mLTKContext.getCountryCode();

        ServerMessageParameters params = new ServerMessageParameters(generation, locale);
        params.setWantMessageNotification(true);

        ServerMessageRequest request = new ServerMessageRequest(mLTKContext, new ServerMessageListener() {

            @Override
            public void onMessage(ServerMessageInformation info) {
                // Messages are stored before the timestamp is saved and the unsynced promo marker
                // is cleared. After that, place-message sync goes on with the progress dialog
                // still up.
                saveServerMessages(info);
                NotificationPreferenceEngine.getInstance(mContext).saveLastNotificationSyncTime(info.getTimestamp());
                NotificationPreferenceEngine.getInstance(mContext).clearUnSyncPromoMessage();
                syncPlaceMessage();
            }

            @Override
            public void onStatusUpdate(ServerMessageStatusInformation statusInfo) {

            }

            @Override
            public void onRequestCancelled(LTKRequest request) {
                dismissProgressDialog();
                dispatchEvent(EventType.EVENT_CANCEL);
            }

            @Override
            public void onRequestError(LTKException e, LTKRequest request) {
                syncPlaceMessage();
            }

            @Override
            public void onRequestTimeOut(LTKRequest request) {
                syncPlaceMessage();
            }

            @Override
            public void onRequestComplete(LTKRequest request) {
            }

            @Override
            public void onRequestProgress(int progress, LTKRequest request) {

            }

            @Override
            public void onRequestStart(LTKRequest request) {
                showProgressDialog();
            }

            // GPS epoch (1980-01-06) in Java milliseconds
            private int getGpsServerTimeFromJavaTime(long javaTime) {
                // For example, a javaTime of 315964801000 gives (315964801000 - 315964800000) /
                // 1000 = 1 second.
                long gpsServerTime = (javaTime - 315964800000L) / 1000;
                return (int) gpsServerTime;
            }

            private void saveServerMessages(ServerMessageInformation info) {
                // The message set is narrowed by filter(8) before storing, and an empty result
                // stores nothing.
                info = info.filter(8);
                if (info.size() == 0) {
                    return;
                }
                for (int i = 0; i < info.size(); i++) {
                    ServerMessage msg = info.getMessage(i);
                    try {
                        ContentValues values = new ContentValues();
                        values.put("serverMessageTitle", msg.getTitle());
                        // The body joins the text of every formatted-text entry in order, skipping
                        // null texts. With no entries it stays the empty string.
                        String body = "";
                        for (int k = 0; k < msg.getFormattedTextBlock().getFormattedTextCount(); k++) {
                            if (msg.getFormattedTextBlock().getFormattedText(k).getText() != null) {
                                body += msg.getFormattedTextBlock().getFormattedText(k).getText();
                            }
                        }
                        values.put("message", body);
                        values.put("serverMessageId", msg.getID());
                        values.put("expiration", Long.valueOf(msg.getMessageInfo().getExpirationTime()));
                        values.put("activation", Long.valueOf(msg.getMessageInfo().getActivationTime()));
                        values.put("isUnRead", Integer.valueOf(1));
                        values.put("isSent", Integer.valueOf(0));
                        // The sent time is the device's current clock converted to GPS seconds,
                        // not a time taken from the message.
                        int gpsSentTime = getGpsServerTimeFromJavaTime(System.currentTimeMillis());
                        values.put("sentTime", Long.valueOf(gpsSentTime));

                        // delete old push message with same id
                        if (!TextUtils.isEmpty(msg.getID())) {
                            mContext.getContentResolver().delete(DBContract.getContentURI(mContext),
                                    "serverMessageId=?",
                                    new String[] {msg.getID()});
                        }
                        // Any exception here, including one from parsing the insert result, is
                        // caught below. Only that message is skipped.
                        long id = ContentUris.parseId(mContext.getContentResolver().insert(DBContract.getContentURI(mContext), values));
                        if (id != -1) {
                            pushMessageIDs.add(Long.valueOf(id));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "saveServerMessages", e);
                        e.printStackTrace();
                    }
                }
            }
        }, params);

        mCurrentRequest = request;
        request.startRequest();
    }

    /**
     * The system notification is cancelled and both ID lists are emptied before a new run starts,
     * so one run's ids are never mixed with another's.
     */
    public void syncMessage() {
        NotificationManagerInternal.getInstance().cancelNotification(mContext);
        pushMessageIDs.clear();
        placeMessageIDs.clear();
        syncPushMessage();
    }
}
