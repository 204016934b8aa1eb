/*
 * Runs a billing flow for a host activity. An auth request fetches the subscription state, and the
 * code then either reports completion to a BillingCheckListener or shows a purchase fragment in a
 * container view. From that fragment, startSubscriptionRequest and startUnsubscribeRequest send
 * license requests, whose results may show a server message and then rerun the auth check or
 * report an event. Request callbacks post dialog work to a Handler on the main looper, and results
 * reach the listener through dispatchBillingEvent, which also posts. Fields keep the last auth and
 * license responses for later requests, and ClientStoredInfo holds a purchase message timestamp
 * that both the auth and license paths read and reset.
 */
package com.evridor.billing.carrier;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.evridor.appsupport.auth.AuthInformation;
import com.evridor.appsupport.auth.AuthListener;
import com.evridor.appsupport.auth.AuthParameters;
import com.evridor.appsupport.auth.AuthRequest;
import com.evridor.appsupport.auth.PurchaseOption;
import com.evridor.appsupport.license.License;
import com.evridor.appsupport.license.LicenseInformation;
import com.evridor.appsupport.license.LicenseListener;
import com.evridor.appsupport.license.LicenseRequest;
import com.evridor.appsupport.servermessage.ServerMessage;
import com.evridor.billing.BillingCheckListener;
import com.evridor.billing.BillingConfig;
import com.evridor.billing.BillingController;
import com.evridor.billing.ClientStoredInfo;
import com.evridor.billing.FeatureListManager;
import com.evridor.billing.OnActivityResultConnector;
import com.evridor.billing.R;
import com.evridor.billing.common.OnDestroyListener;
import com.evridor.billing.util.Nimlog;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;

import java.util.Vector;

/**
 * One instance owns one PurchaseFragment, built in the constructor and put back into the container
 * on each showPurchaseScreen call.
 */
public class BillingControllerImpl
        implements BillingController
{
        /**
         * Billing results passed to dispatchBillingEvent; each constant selects one
         * BillingCheckListener callback.
         */
        public static enum EventType
        {
        EVENT_CANCELLED, EVENT_COMPLETE, EVENT_ERROR, EVENT_LICENCE_BINDED;

        private EventType() {}
        }

        /**
         * Receives the posted billing events; set by startBilling or setOnBillingCheckListener,
         * and while it is null dispatchBillingEvent posts nothing.
         */
        BillingCheckListener mListener;
        /**
         * Handed to the PurchaseFragment at construction; setConnector later changes only this
         * field.
         */
        private OnActivityResultConnector mConnector;
        /**
         * Used for dialogs, strings and fragment transactions; the constructor needs it non-null
         * because it takes its main looper from it.
         */
        Activity mActivity;
        private PurchaseFragment mPurchaseFragment;
        /**
         * View id whose content showPurchaseScreen replaces with the purchase fragment.
         */
        private int mContainerId;
        private LTKContext mLTKContext;
        /**
         * Bound to the main looper of the constructor's activity; setHost does not rebuild it.
         */
        Handler mUiHandler;
        /**
         * A new dialog is created on each show; the matching dismiss helper acts only when one
         * exists and is showing.
         */
        ProgressDialog mAuthCheckProgress;
        ProgressDialog mLicenseRequestProgress;
        /**
         * Last auth response that passed the null and empty checks in onAuth; read by
         * isNeedPurchase and getLicenseAction.
         */
        AuthInformation authInformation;
        /**
         * Last license response from either license request; its transaction ID goes into the next
         * license request.
         */
        LicenseInformation licenseInformation;
        /**
         * Set by showPurchaseScreen; after a subscription license is bound, true reruns the auth
         * check and false reports EVENT_LICENCE_BINDED.
         */
        boolean mAutoAuthAfterBilling;

        public Activity getHost()
        {
            return this.mActivity;
        }

        public boolean sameHost(Activity activity)
        {
            // With no host this is false, even for a null argument; otherwise it defers to
            // Activity.equals.
            return this.mActivity == null ? false : this.mActivity.equals(activity);
        }

        public BillingControllerImpl(LTKContext ltkContext, Activity activity, int containerId, OnActivityResultConnector connector)
        {
            this.mLTKContext = ltkContext;
            this.mActivity = activity;
            this.mContainerId = containerId;
            this.mConnector = connector;
            this.mUiHandler = new Handler(this.mActivity.getMainLooper());
            // The only purchase fragment this controller uses; showPurchaseScreen reuses it each
            // time.
            this.mPurchaseFragment = new PurchaseFragment(this, this.mConnector);
        }

        final void dismissAuthCheckProgress()
        {
            // Repeated calls, or a call before any show, do nothing, so several request callbacks
            // can all call this.
            if ((this.mAuthCheckProgress != null) && (this.mAuthCheckProgress.isShowing())) {
                this.mAuthCheckProgress.dismiss();
            }
        }

        final void dismissLicenseRequestProgress()
        {
            if ((this.mLicenseRequestProgress != null) && (this.mLicenseRequestProgress.isShowing())) {
                this.mLicenseRequestProgress.dismiss();
            }
        }

        /**
         * Sends one auth request. withServerMessage only picks the progress text, while
         * showAuthProgressDialog decides whether a progress dialog is shown and whether onAuth
         * waits for its minimum display time.
         */
        final void doListFeatures(boolean withServerMessage, boolean showAuthProgressDialog)
        {
            AuthParameters paramsAuth = new AuthParameters((byte)2);
            // Builds a tag such as "en-US" from language "en" and country code "US".
            paramsAuth.setLanguage(this.mLTKContext.getLanguage() + "-" + this.mLTKContext.getCountryCode());

            // Sends the stored purchase message timestamp; after a license response resets it to
            // 0, the next auth sends 0.
            paramsAuth.setWantPurchaseMessage(true, ClientStoredInfo.getPurchaseMessageTimestamp());

            paramsAuth.setWantMarketingMessage(true);

            paramsAuth.setWantExtendedMarketingMessage(true);

            paramsAuth.setWantRegionInfo(true);

            paramsAuth.setWantProductDescription(true);

            new AuthRequest(this.mLTKContext, new AuthListener()
            {
                private static final long AUTH_DIALOG_DURATION = 1500L;
                // Uptime taken in onRequestStart; getDelayTime measures from it, and it stays 0
                // until the request starts.
                private long mStartTime = 0L;

                public void onRequestStart(LTKRequest request)
                {
                    if (showAuthProgressDialog) {
                        BillingControllerImpl.this.showAuthCheckProgress(withServerMessage);
                    }
                    // Taken after the dialog is posted, so the minimum display time counts from
                    // the request start rather than from when the dialog appears.
                    this.mStartTime = SystemClock.uptimeMillis();
                }

                public void onRequestComplete(LTKRequest request)
                {
                }

                public void onRequestProgress(int progress, LTKRequest request)
                {
                }

                // Dismisses without dispatching an event; EVENT_CANCELLED comes only from the
                // progress dialog's own cancel listener.
                public void onRequestCancelled(LTKRequest request)
                {
                    BillingControllerImpl.this.dismissAuthCheckProgress();
                }

                public void onRequestTimeOut(LTKRequest request)
                {
                    BillingControllerImpl.this.dismissAuthCheckProgress();
                    // The error dialog dispatches EVENT_ERROR once the user closes it.
                    BillingControllerImpl.this.showRequestTimeOutDialog();
                }

                public void onRequestError(final LTKException e, LTKRequest request)
                {
                    // Waits out the remaining display time whether or not a dialog was requested,
                    // since getDelayTime does not look at showAuthProgressDialog.
                    BillingControllerImpl.this.mUiHandler.postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            BillingControllerImpl.this.dismissAuthCheckProgress();
                            BillingControllerImpl.this.showRequestErrorDialog(e);
                        }
                    }, getDelayTime());
                }

                public void onAuth(final AuthInformation authInfo, AuthRequest request)
                {
                    BillingControllerImpl.this.mUiHandler.postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            // Runs on the main looper after the delay, so the progress dialog is
                            // gone before the next dialog or event.
                            BillingControllerImpl.this.dismissAuthCheckProgress();

                            // With no response, or with neither message, nothing can be shown or
                            // stored, so the generic auth error dialog is used; it ends in
                            // EVENT_ERROR.
                            if ((authInfo == null) || ((authInfo.getClientStoreMessage() == null) && (authInfo.getSubscribedMessage() == null)))
                            {
                                Nimlog.e(this, "getClientStoreMessage and getSubscribedMessage both are null");
                                BillingControllerImpl.this.showAuthErrorDialog();
                            }
                            else
                            {
                                // Both messages are present but neither offers bundles. Nothing is
                                // stored or kept in authInformation, and the result depends only
                                // on whether the stored timestamp matches this response's ts
                                // truncated to int.
                                if (emptyMessages(authInfo))
                                {
                                    // Example: stored 500 and ts 500 give EVENT_COMPLETE; stored 0
                                    // after a license reset and ts 500 give the auth error dialog.
                                    if (ClientStoredInfo.getPurchaseMessageTimestamp() == (int)authInfo.getClientStoreMessage().getTs())
                                    {
                                        BillingControllerImpl.this.dispatchBillingEvent(EventType.EVENT_COMPLETE);
                                    }
                                    else
                                    {
                                        BillingControllerImpl.this.showAuthErrorDialog();
                                    }
                                    return;
                                }

                                // Must be set before isNeedPurchase, which reads this field rather
                                // than authInfo.
                                BillingControllerImpl.this.authInformation = authInfo;

                                saveCSMsgandSMsg(authInfo);

                                // When a token index listener is configured, it receives the
                                // subscribed option's token index.
                                if ((BillingConfig.getTokenIndexListener() != null) &&
                                        (authInfo.getSubscribedMessage().getPurchaseOption() != null))
                                {
                                    BillingConfig.getTokenIndexListener().onResult(authInfo.getSubscribedMessage().
                                            getPurchaseOption().getTokenIndex());
                                }

                                // A response that offers a purchase opens the purchase screen with
                                // auto auth on, so a license bound from there reruns this check.
                                if (isNeedPurchase())
                                    BillingControllerImpl.this.showPurchaseScreen(true);
                                else {
                                    BillingControllerImpl.this.dispatchBillingEvent(EventType.EVENT_COMPLETE);
                                }
                                // Runs in both branches, including when the purchase screen was
                                // just opened.
                                FeatureListManager.getInstance().notifySubscriptionUpdate();
                            }
                        }
                    }, showAuthProgressDialog ? getDelayTime() : 0L);
                }

                // Keeps the progress dialog visible for at least 1.5 seconds after the request started
                private long getDelayTime()
                {
                    // Example: started at 10000 and now 10400 gives a delay of 1100 ms; at 12000
                    // or later it gives 0.
                    long currentTime = SystemClock.uptimeMillis();
                    long delayTime = currentTime - this.mStartTime < 1500L ? 1500L - (currentTime - this.mStartTime) : 0L;

                    return delayTime;
                }

                final boolean isNeedPurchase()
                {
                    // True only when the client store message has type 7 and at least one bundle,
                    // while the subscribed message is missing, has no purchase option, or has no
                    // bundles; otherwise onAuth reports EVENT_COMPLETE.
                    return (BillingControllerImpl.this.authInformation != null) && (BillingControllerImpl.this.authInformation.getClientStoreMessage() != null) && (BillingControllerImpl.this.authInformation.getClientStoreMessage().getType() == 7) && (BillingControllerImpl.this.authInformation.getClientStoreMessage().getPurchaseOption() != null) && (BillingControllerImpl.this.authInformation.getClientStoreMessage().getPurchaseOption().getBundles() != null) && (BillingControllerImpl.this.authInformation.getClientStoreMessage().getPurchaseOption().getBundles().size() > 0) && ((BillingControllerImpl.this.authInformation.getSubscribedMessage() == null) || (BillingControllerImpl.this.authInformation.getSubscribedMessage().getPurchaseOption() == null) || (BillingControllerImpl.this.authInformation.getSubscribedMessage().getPurchaseOption().getBundles().size() == 0));
                }

                final boolean emptyMessages(AuthInformation authInfo)
                {
                    // True when both messages are present and each has either no purchase option
                    // or an empty bundle list.
                    return (authInfo != null) && (authInfo.getClientStoreMessage() != null) && ((authInfo.getClientStoreMessage().getPurchaseOption() == null) || ((authInfo.getClientStoreMessage().getPurchaseOption() != null) && (authInfo.getClientStoreMessage().getPurchaseOption().getBundles().size() == 0))) && (authInfo.getSubscribedMessage() != null) && ((authInfo.getSubscribedMessage().getPurchaseOption() == null) || ((authInfo.getSubscribedMessage().getPurchaseOption() != null) && (authInfo.getSubscribedMessage().getPurchaseOption().getBundles().size() == 0)));
                }

                final void saveCSMsgandSMsg(AuthInformation authInfo)
                {
                    Nimlog.i(this, "Saving the CSMsg and SMsg");
                    if ((authInfo != null) && (authInfo.getClientStoreMessage() != null) && (authInfo.getSubscribedMessage() != null))
                    {
                        Nimlog.i(this, "We have a CSMsg/SMsg to store");
                        // Saves only when the timestamp changed, so repeated auths that return the
                        // same ts keep the stored copy. The stored int is widened to long for this
                        // comparison, and the value saved is ts truncated to int.
                        if (ClientStoredInfo.getPurchaseMessageTimestamp() != authInfo.getClientStoreMessage().getTs())
                        {
                            ClientStoredInfo.setClientStoreMessage(authInfo.getClientStoreMessage());
                            ClientStoredInfo.setPurchaseMessageTimestamp((int)authInfo.getClientStoreMessage().getTs());
                            ClientStoredInfo.setSubscribedMessage(authInfo.getSubscribedMessage());
                            // Logging only: a RuntimeException, such as one from a null text
                            // block, is caught so the values already saved above stay saved.
                            try
                            {
                                Nimlog.i(this, "SMessage = " + authInfo.getSubscribedMessage().getFormattedTextBlock().toString());
                                Nimlog.i(this, "CSMessage = " + authInfo.getClientStoreMessage().getFormattedTextBlock().toString());
                                Nimlog.i(this, "CSMessage = " + authInfo.getClientStoreMessage().getProductDescFormattedText().toString());
                            }
                            catch (RuntimeException rex)
                            {
                                Nimlog.i(this, "Error printing output of CSMsg and SMsg");
                            }
                        }
                    }
                }
            }
            , paramsAuth).startRequest();
        }

        /**
         * A null or empty product id picks Update or Create, and any other id gives Validate; the
         * only caller passes null.
         */
        private String getLicenseAction(String licenseProductId)
        {
            if ((licenseProductId == null) || (licenseProductId.equalsIgnoreCase(""))) {
                // Update when the last auth response has a subscribed message with at least one
                // bundle, or has any subscribed message while the billing vendor is "gokivo"; with
                // no auth response stored, the result is Create.
                if (((this.authInformation != null) && (((this.authInformation.getSubscribedMessage() != null) && (this.authInformation.getSubscribedMessage().getPurchaseOption() != null) && (this.authInformation.getSubscribedMessage().getPurchaseOption().getBundles().size() > 0)) || ((this.authInformation.getSubscribedMessage() != null) && (BillingConfig.getBillingVendor().equals("gokivo")))))) {
                    return "Update";
                }
                return "Create";
            }

            return "Validate";
        }

        /**
         * The listener is checked for null at call time, but the posted runnable reads the field
         * again when it runs on the main looper.
         */
        public void dispatchBillingEvent(final EventType eventType)
        {
            if (this.mListener != null)
                this.mUiHandler.post(new Runnable()
                {
                    public void run()
                    {
                        // EVENT_LICENCE_BINDED is the last case, so it needs no break.
                        switch (eventType)
                        {
                        case EVENT_ERROR:
                            BillingControllerImpl.this.mListener.onBillingError();
                            break;
                        case EVENT_CANCELLED:
                            BillingControllerImpl.this.mListener.onBillingCancelled();
                            break;
                        case EVENT_COMPLETE:
                            BillingControllerImpl.this.mListener.onBillingComplete();
                            break;
                        case EVENT_LICENCE_BINDED:
                            BillingControllerImpl.this.mListener.onBillingLicenseBinded();
                        }
                    }
                });
        }

        final void showAuthCheckProgress(final boolean withServerMessage)
        {
            this.mUiHandler.post(new Runnable()
            {
                public void run()
                {
                    // Closes any dialog still showing from an earlier request, so the field tracks
                    // only the newest one.
                    if ((BillingControllerImpl.this.mAuthCheckProgress != null) && (BillingControllerImpl.this.mAuthCheckProgress.isShowing())) {
                        BillingControllerImpl.this.mAuthCheckProgress.dismiss();
                    }
                    BillingControllerImpl.this.mAuthCheckProgress = new ProgressDialog(BillingControllerImpl.this.mActivity);
                    // Back can cancel it, but a touch outside cannot; the cancel listener below
                    // only dismisses it and reports EVENT_CANCELLED and does nothing to the auth
                    // request.
                    BillingControllerImpl.this.mAuthCheckProgress.setCancelable(true);
                    BillingControllerImpl.this.mAuthCheckProgress.setCanceledOnTouchOutside(false);
                    BillingControllerImpl.this.mAuthCheckProgress.setTitle(R.string.com_evridor_billing_please_wait);
                    // withServerMessage is true when the check reruns after a license is bound,
                    // which selects the validating message.
                    String msg = withServerMessage ? BillingControllerImpl.this.mActivity.getString(R.string.com_evridor_billing_validating_subscription) : BillingControllerImpl.this.mActivity.getString(R.string.com_evridor_billing_request_authenticating_your_subsription);

                    BillingControllerImpl.this.mAuthCheckProgress.setMessage(msg);
                    BillingControllerImpl.this.mAuthCheckProgress.setOnCancelListener(new DialogInterface.OnCancelListener()
                    {
                        public void onCancel(DialogInterface dialog)
                        {
                            dialog.dismiss();

                            BillingControllerImpl.this.dispatchBillingEvent(BillingControllerImpl.EventType.EVENT_CANCELLED);
                        }
                    });
                    BillingControllerImpl.this.mAuthCheckProgress.show();
                }
            });
        }

        final void showAuthErrorDialog()
        {
            this.showErrorDialog(this.mActivity.getString(R.string.com_evridor_billing_auth_error), this.mActivity.getString(R.string.com_evridor_billing_auth_error_message));
        }

        /**
         * All error dialogs go through here. EVENT_ERROR is dispatched from the dismiss listener,
         * so the listener learns of the error only after the user closes the dialog by any means.
         */
        private void showErrorDialog(final CharSequence title, final CharSequence message)
        {
            this.mUiHandler.post(new Runnable()
            {
                public void run()
                {
                    // When the host is finishing, no dialog is built, so no EVENT_ERROR is
                    // dispatched either.
                    if (!BillingControllerImpl.this.mActivity.isFinishing())
                        new AlertDialog.Builder(BillingControllerImpl.this.mActivity).setTitle(title).setMessage(message).setOnDismissListener(new DialogInterface.OnDismissListener()
                        {
                            public void onDismiss(DialogInterface dialog)
                            {
                                BillingControllerImpl.this.dispatchBillingEvent(BillingControllerImpl.EventType.EVENT_ERROR);
                            }
                        }).setPositiveButton(BillingControllerImpl.this.mActivity.getString(R.string.com_evridor_billing_ok), null).show();
                }
            });
        }

        final void showLicenseErrorDialog()
        {
            this.showErrorDialog(this.mActivity.getString(R.string.com_evridor_billing_purchase_error),
                    this.mActivity.getString(R.string.com_evridor_billing_purchase_request_is_not_authorized));
        }

        final void showLicenseRequestProgress()
        {
            this.mUiHandler.post(new Runnable()
            {
                public void run()
                {
                    if ((BillingControllerImpl.this.mLicenseRequestProgress != null) && (BillingControllerImpl.this.mLicenseRequestProgress.isShowing())) {
                        BillingControllerImpl.this.mLicenseRequestProgress.dismiss();
                    }
                    BillingControllerImpl.this.mLicenseRequestProgress = new ProgressDialog(BillingControllerImpl.this.mActivity);
                    // Back and outside touches cannot close it; it closes only through
                    // dismissLicenseRequestProgress or when a newer dialog replaces it.
                    BillingControllerImpl.this.mLicenseRequestProgress.setCancelable(false);
                    BillingControllerImpl.this.mLicenseRequestProgress.setCanceledOnTouchOutside(false);
                    BillingControllerImpl.this.mLicenseRequestProgress.setTitle(R.string.com_evridor_billing_please_wait);
                    BillingControllerImpl.this.mLicenseRequestProgress.setMessage(BillingControllerImpl.this.mActivity.getString(R.string.com_evridor_billing_validating_license));

                    BillingControllerImpl.this.mLicenseRequestProgress.show();
                }
            });
        }

        final void showRequestErrorDialog(LTKException e)
        {
            // The title gets the exception's error code appended, for example "<title>: 42".
            this.showErrorDialog(
                this.mActivity.getString(R.string.com_evridor_billing_request_error) + ": " + e.getErrorCode(),
                this.mActivity.getString(R.string.com_evridor_billing_request_error_message)
            );
        }

        final void showRequestTimeOutDialog()
        {
            this.showErrorDialog(
                this.mActivity.getString(R.string.com_evridor_billing_request_error),
                this.mActivity.getString(R.string.com_evridor_billing_error_server_communication)
            );
        }

        /**
         * Reads the texts on the calling thread and joins them with no separator; null entries are
         * skipped, so the entries "A", null and "B" give "AB".
         */
        final void showServerMessageDialog(ServerMessage message, final DialogInterface.OnDismissListener listener)
        {
            final String title = message.getTitle();
            final StringBuilder mes = new StringBuilder("");
            final String acceptButton = message.getAcceptText();
            final String centreButton = message.getCenterText();
            final String declineButton = message.getDeclineText();
            if (message.getFormattedTextBlock() != null) {
                for (int i = 0; i < message.getFormattedTextBlock().getFormattedTextCount(); i++)
                {
                    if (message.getFormattedTextBlock().getFormattedText(i).getText() != null)
                    {
                        mes.append(message.getFormattedTextBlock().getFormattedText(i).getText());
                    }
                }
            }

            this.mUiHandler.post(new Runnable()
            {
                public void run()
                {
                    // Buttons only close the dialog; follow-up work is done by the dismiss listener
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                        }
                    };
                    AlertDialog alertDialog = new AlertDialog.Builder(BillingControllerImpl.this.mActivity).setTitle(title).setMessage(mes.toString()).create();

                    // -1, -3 and -2 are AlertDialog's positive, neutral and negative button ids.
                    // Each button is added only when its text is non-empty, so a message with no
                    // button texts gives a dialog without buttons.
                    if ((acceptButton != null) && (!acceptButton.isEmpty()))
                    {
                        alertDialog.setButton(-1, acceptButton, dialogClickListener);
                    }

                    if ((centreButton != null) && (!centreButton.isEmpty()))
                    {
                        alertDialog.setButton(-3, centreButton, dialogClickListener);
                    }

                    if ((declineButton != null) && (!declineButton.isEmpty()))
                    {
                        alertDialog.setButton(-2, declineButton, dialogClickListener);
                    }

                    // For license responses, the follow-up work rides on this listener; when it is
                    // null the dialog just closes.
                    if (listener != null) {
                        alertDialog.setOnDismissListener(listener);
                    }
                    alertDialog.show();
                }
            });
        }

        @Override
        public void setConnector(OnActivityResultConnector connector)
        {
            this.mConnector = connector;
        }

        @Override
        public void setHost(Activity activity)
        {
            // Dialogs, strings and fragment transactions use the new activity from now on; the
            // handler and fragment built in the constructor are left unchanged.
            this.mActivity = activity;
        }

        @Override
        public void setOnBillingCheckListener(BillingCheckListener listener)
        {
            this.mListener = listener;
        }

        @Override
        public void setOnDeclineListener(View.OnClickListener listener)
        {
            // Forwarded to the single purchase fragment.
            this.mPurchaseFragment.setOnDeclineListener(listener);
        }

        @Override
        public void setOnDestroyListener(OnDestroyListener listener)
        {
            this.mPurchaseFragment.setOnDestroyListener(listener);
        }

        @Override
        public void setPurchaseViewContainerId(int containerId)
        {
            this.mContainerId = containerId;
        }

        @Override
        public void showPurchaseScreen(boolean autoAuthAfterBilling)
        {
            // The flag is stored even when there is no host, in which case no fragment is shown.
            this.mAutoAuthAfterBilling = autoAuthAfterBilling;
            // Replaces the container's content with the reused fragment;
            // FragmentTransaction.commit applies this asynchronously.
            if (this.mActivity != null)
                this.mActivity.getFragmentManager().beginTransaction().setTransition(4099).replace(this.mContainerId, this.mPurchaseFragment).commit();
        }

        @Override
        public void startBilling(BillingCheckListener listener)
        {
            // Same as the two-argument form with withServerMessage false.
            startBilling(listener, false);
        }

        @Override
        public void startBilling(BillingCheckListener listener, boolean withServerMessage)
        {
            this.mListener = listener;
            // Passes false as doListFeatures' withServerMessage and this method's
            // withServerMessage as its showAuthProgressDialog flag, so this argument decides
            // whether the progress dialog appears, always with the authenticating text.
            doListFeatures(false, withServerMessage);
        }

        /**
         * Sends one license request for the bundle the user picked; onLicenses below handles the
         * result.
         */
        public void startSubscriptionRequest(PurchaseBundle selectedBundle)
        {
            final String sku = selectedBundle.getBundle().getName();

            String priceCurrency = selectedBundle.getPrice().getType();

            String purchaseToken = null;
            // With Google billing, the token comes from the bundle's purchase; otherwise a fixed
            // literal is sent.
            if (BillingConfig.isUseGoogleBilling()) {
                purchaseToken = selectedBundle.getPurchase().getToken();
            }
            else {
                purchaseToken = "bogus";
            }

            // The cast keeps the low 32 bits of the millisecond clock, so the id can be negative;
            // for example, 4294967396 ms becomes "100".
            final String requestID = String.valueOf((int)System.currentTimeMillis());

            // A null product id means the action is Update or Create, chosen from the stored auth
            // response.
            final String action = getLicenseAction(null);

            String partnerID = BillingConfig.getBillingVendor();

            // Null before any license response; after that, each request reuses the last
            // response's transaction ID.
            final String transactionID = this.licenseInformation != null ? this.licenseInformation.getTransactionId() : null;

            // The same requestID is given to both the license and the request below.
            License license = new License(BillingConfig.getLicenseKeyProductID(), "", requestID);

            license.addBundle(sku, "", priceCurrency);

            Vector licenses = new Vector();
            licenses.add(license);

            new LicenseRequest(this.mLTKContext, new LicenseListener()
            {

                public void onRequestTimeOut(LTKRequest request)
                {
                    BillingControllerImpl.this.dismissLicenseRequestProgress();
                    BillingControllerImpl.this.showRequestTimeOutDialog();
                }

                public void onRequestStart(LTKRequest request)
                {
                    BillingControllerImpl.this.showLicenseRequestProgress();
                }

                public void onRequestProgress(int progress, LTKRequest request)
                {
                }

                public void onRequestError(LTKException e, LTKRequest request)
                {
                    BillingControllerImpl.this.dismissLicenseRequestProgress();
                    BillingControllerImpl.this.showRequestErrorDialog(e);
                }

                // onLicenses also dismisses the dialog; the helper ignores a dialog that is
                // already dismissed.
                public void onRequestComplete(LTKRequest request)
                {
                    BillingControllerImpl.this.dismissLicenseRequestProgress();
                }

                public void onRequestCancelled(LTKRequest request)
                {
                    BillingControllerImpl.this.dismissLicenseRequestProgress();
                }

                public void onLicenses(LicenseInformation licenseInformation, LicenseRequest request)
                {
                    BillingControllerImpl.this.dismissLicenseRequestProgress();
                    BillingControllerImpl.this.licenseInformation = licenseInformation;
                    // A non-empty error code takes priority over any message: the license error
                    // dialog is shown and ends in EVENT_ERROR when closed.
                    if ((licenseInformation.getErrorCode() != null) && (licenseInformation.getErrorCode().length() > 0))
                    {
                        BillingControllerImpl.this.showLicenseErrorDialog();
                    }
                    else if (licenseInformation.getMessage() != null)
                    {
                        // The follow-up waits until the user closes the server message.
                        BillingControllerImpl.this.showServerMessageDialog(licenseInformation.getMessage(), new DialogInterface.OnDismissListener() {
                            public void onDismiss(DialogInterface dialog) {
                                // Resetting to 0 makes the next auth send 0, and makes
                                // saveCSMsgandSMsg store the returned messages unless their ts is
                                // 0.
                                ClientStoredInfo.setPurchaseMessageTimestamp(0);
                                // With auto auth on, the check reruns with a progress dialog and
                                // the validating text, and its result ends the flow; otherwise the
                                // binding is reported directly.
                                if (BillingControllerImpl.this.mAutoAuthAfterBilling)
                                    BillingControllerImpl.this.doListFeatures(true, true);
                                else
                                    BillingControllerImpl.this.dispatchBillingEvent(BillingControllerImpl.EventType.EVENT_LICENCE_BINDED);
                            }
                        });
                    }
                    else
                    {
                        ClientStoredInfo.setPurchaseMessageTimestamp(0);
                        if (BillingControllerImpl.this.mAutoAuthAfterBilling)
                            BillingControllerImpl.this.doListFeatures(true, true);
                        else
                            BillingControllerImpl.this.dispatchBillingEvent(BillingControllerImpl.EventType.EVENT_LICENCE_BINDED);
                    }
                }
            }
            , requestID, transactionID, partnerID, null, null, purchaseToken, action, null, licenses).startRequest();
        }

        @Override
        public void startUnsubscribeRequest(PurchaseOption.Bundle selectedBundle)
        {
            // Takes the type of the first price option, so the bundle needs at least one price
            // option.
            String priceCurrency = ((PurchaseOption.Price)selectedBundle.getPriceOptions().get(0)).getType();

            final String sku = selectedBundle.getName();

            // Same truncated clock id as in startSubscriptionRequest.
            final String requestID = String.valueOf((int)System.currentTimeMillis());

            String partnerID = BillingConfig.getBillingVendor();

            final String transactionID = this.licenseInformation != null ? this.licenseInformation.getTransactionId() : null;

            License license = new License(BillingConfig.getLicenseKeyProductID(), "", requestID);

            license.addBundle(sku, "", priceCurrency);

            Vector licenses = new Vector();
            licenses.add(license);

            // Sends a license request with action "Delete" and a fixed token literal; there is no
            // Google billing branch here.
            new LicenseRequest(this.mLTKContext, new LicenseListener()
            {

                public void onRequestTimeOut(LTKRequest request)
                {
                    BillingControllerImpl.this.dismissLicenseRequestProgress();
                    BillingControllerImpl.this.showRequestTimeOutDialog();
                }

                public void onRequestStart(LTKRequest request)
                {
                    BillingControllerImpl.this.showLicenseRequestProgress();
                }

                public void onRequestProgress(int progress, LTKRequest request)
                {
                }

                public void onRequestError(LTKException e, LTKRequest request)
                {
                    BillingControllerImpl.this.dismissLicenseRequestProgress();
                    BillingControllerImpl.this.showRequestErrorDialog(e);
                }

                public void onRequestComplete(LTKRequest request)
                {
                    BillingControllerImpl.this.dismissLicenseRequestProgress();
                }

                public void onRequestCancelled(LTKRequest request)
                {
                    BillingControllerImpl.this.dismissLicenseRequestProgress();
                }

                public void onLicenses(LicenseInformation licenseInformation, LicenseRequest request)
                {
                    BillingControllerImpl.this.dismissLicenseRequestProgress();
                    BillingControllerImpl.this.licenseInformation = licenseInformation;
                    if ((licenseInformation.getErrorCode() != null) && (licenseInformation.getErrorCode().length() > 0))
                    {
                        BillingControllerImpl.this.showLicenseErrorDialog();
                    }
                    else if (licenseInformation.getMessage() != null)
                    {
                        // On close, this path always reruns auth and also dispatches
                        // EVENT_COMPLETE at once, without reading mAutoAuthAfterBilling; the rerun
                        // may later dispatch an event of its own.
                        BillingControllerImpl.this.showServerMessageDialog(licenseInformation.getMessage(), new DialogInterface.OnDismissListener() {
                            public void onDismiss(DialogInterface dialog) {
                                ClientStoredInfo.setPurchaseMessageTimestamp(0);
                                BillingControllerImpl.this.doListFeatures(true, true);
                                BillingControllerImpl.this.dispatchBillingEvent(BillingControllerImpl.EventType.EVENT_COMPLETE);
                            }
                        });
                    }
                    else
                    {
                        // Same reset as on the subscription path, so the rerun auth below stores
                        // fresh messages.
                        ClientStoredInfo.setPurchaseMessageTimestamp(0);

                        BillingControllerImpl.this.doListFeatures(true, true);
                        BillingControllerImpl.this.dispatchBillingEvent(BillingControllerImpl.EventType.EVENT_COMPLETE);
                    }
                }
            }
            , requestID, transactionID, partnerID, null, null, "bogus", "Delete", null, licenses).startRequest();
        }
}
