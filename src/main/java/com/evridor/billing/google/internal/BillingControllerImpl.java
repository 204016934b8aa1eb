/*
 * Runs the subscription billing flow for a host activity. It first sends an auth request that
 * fetches the client-store and subscribed messages, then shows an error, reports completion, or
 * shows the purchase fragment. The purchase fragment calls back into startSubscriptionRequest,
 * which sends a license request; startUnsubscribeRequest sends a Delete license request. After a
 * successful license response the stored purchase-message timestamp is reset to 0, and either the
 * auth check runs again or the listener is told the license was bound. Dialogs and listener
 * callbacks are posted through one main-looper handler, and results pass between steps through the
 * authInformation, licenseInformation and mAutoAuthAfterBilling fields.
 */
package com.evridor.billing.google.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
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
import com.evridor.billing.OnActivityResultConnector;
import com.evridor.billing.R;
import com.evridor.billing.common.OnDestroyListener;
import com.evridor.billing.google.GooglePurchaseFragment;
import com.evridor.billing.google.PurchaseBundle;
import com.evridor.billing.util.Nimlog;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;

import java.util.Vector;

public class BillingControllerImpl implements BillingController {

	/**
	 * Replaced each time the auth check starts and dismissed from every auth callback; being
	 * cancelable, cancelling it reports EVENT_CANCELLED.
	 */
	ProgressDialog mAuthCheckProgress;
	/**
	 * Not cancelable, so it closes only when a license callback dismisses it.
	 */
	ProgressDialog mLicenseRequestProgress;
	/**
	 * Set only after an auth response has non-empty purchase options; isNeedPurchase and
	 * getLicenseAction read it later.
	 */
	AuthInformation authInformation;
	/**
	 * Last license response; its transaction id is sent with the next subscribe or unsubscribe
	 * request.
	 */
	LicenseInformation licenseInformation;
	Activity mActivity;
	Handler mUiHandler;
	BillingCheckListener mListener;
	/**
	 * Chosen by showPurchaseScreen; after a successful license response, true runs a fresh auth
	 * check and false dispatches EVENT_LICENCE_BINDED.
	 */
	boolean mAutoAuthAfterBilling;
	private LTKContext mLTKContext;
	private GooglePurchaseFragment mGooglePurchaseFragment;
	private int mContainerId;
	private OnActivityResultConnector mConnector;

	
	/**
	 * The handler is bound to the main looper of the activity given here, and setHost does not
	 * rebuild it. One purchase fragment is created here and reused each time showPurchaseScreen
	 * runs.
	 */
	public BillingControllerImpl(LTKContext context, Activity activity, int containerId, OnActivityResultConnector co) {
		mLTKContext = context;
		mActivity = activity;
		mContainerId = containerId;
		mConnector = co;
		mUiHandler = new Handler(mActivity.getMainLooper());
		mGooglePurchaseFragment = new GooglePurchaseFragment(this, mConnector);
	}

	/**
	 * Guarded by isShowing, so callbacks that both dismiss, such as an error followed by
	 * completion, do no harm.
	 */
	void dismissAuthCheckProgress() {
		if (mAuthCheckProgress != null && mAuthCheckProgress.isShowing()) {
			mAuthCheckProgress.dismiss();
		}
	}

	void dismissLicenseRequestProgress() {
		if (mLicenseRequestProgress != null && mLicenseRequestProgress.isShowing()) {
			mLicenseRequestProgress.dismiss();
		}
	}

	/**
	 * Starts the auth request; forValidation only changes the progress message. The listener below
	 * keeps the progress dialog up for at least AUTH_DIALOG_DURATION before acting on a response
	 * or error.
	 */
	void doListFeatures(final boolean forValidation) {
		AuthParameters params = new AuthParameters((byte) 2);
		String language = mLTKContext.getLanguage();
		String country = mLTKContext.getCountryCode();
		// Builds a tag such as "en-US" from the language "en" and the country "US".
		params.setLanguage(language + "-" + country);
		// The stored purchase-message timestamp goes with the request; it is later compared with
		// the returned one.
		params.setWantPurchaseMessage(true, ClientStoredInfo.getPurchaseMessageTimestamp());
		params.setWantMarketingMessage(true);
		params.setWantExtendedMarketingMessage(true);
		params.setWantRegionInfo(true);
		params.setWantProductDescription(true);
		AuthRequest request = new AuthRequest(mLTKContext, new AuthListener() {
			private final static long AUTH_DIALOG_DURATION = 1500;
			private long mStartTime = 0;

			@Override
			public void onAuth(final AuthInformation information, AuthRequest request) {
				mUiHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						dismissAuthCheckProgress();
						// With no information, or neither message, there is nothing to act on, so
						// the user sees the auth error dialog, whose dismissal reports
						// EVENT_ERROR.
						if (information == null || (information.getClientStoreMessage() == null && information.getSubscribedMessage() == null)) {
							Nimlog.e(this, "getClientStoreMessage and getSubscribedMessage both are null");
							showAuthErrorDialog();
						} else if (emptyMessages(information)) {
							// Both messages exist but offer no bundles. If the stored timestamp
							// matches the server's, for example stored 42 and returned 42, billing
							// is reported complete; otherwise the auth error dialog is shown.
							if (ClientStoredInfo.getPurchaseMessageTimestamp() == (int) information.getClientStoreMessage().getTs()) {
								dispatchBillingEvent(EventType.EVENT_COMPLETE);
							} else {
								showAuthErrorDialog();
							}
						} else {
							// Must be assigned before isNeedPurchase runs, because that check
							// reads the field and not the parameter.
							authInformation = information;
							saveCSMsgandSMsg(information);
							if (isNeedPurchase()) {
								// Passes true so that a successful purchase leads to a fresh auth
								// check with the validating message.
								showPurchaseScreen(true);
							} else {
								dispatchBillingEvent(EventType.EVENT_COMPLETE);
							}
						}

					}
				}, getDelayTime());
			}
            //PurchaseOption.Bundles is empty
			private boolean emptyMessages(AuthInformation information) {
				// Returns true only when both messages are present and each has either no purchase
				// option or an empty bundle list. Null information, or a missing message, gives
				// false.
				if (null != information) {
					if (information.getClientStoreMessage() != null &&
						 (null == information.getClientStoreMessage().getPurchaseOption()
								 || (null != information.getClientStoreMessage().getPurchaseOption()
										 && information.getClientStoreMessage().getPurchaseOption().getBundles().size() == 0))) {
						if (information.getSubscribedMessage() != null &&
									(null == information.getSubscribedMessage().getPurchaseOption()
											|| (null != information.getSubscribedMessage().getPurchaseOption()
													&& information.getSubscribedMessage().getPurchaseOption().getBundles().size() == 0))) {
							return true;
						}
					}
				}
				return false;
			}

			private long getDelayTime() {
				// Uptime is used for both ends, so changes to the wall clock do not affect the
				// delay.
				long end = SystemClock.uptimeMillis();
				long delta = end - mStartTime;
				// Example: a response 400 ms after onRequestStart waits 1100 ms more; one after
				// 2000 ms runs at once.
				if (delta < AUTH_DIALOG_DURATION) {
					return AUTH_DIALOG_DURATION - delta;
				}
				return 0;
			}

			// A purchase is needed when the client-store message has type 7 and at least one
			// bundle, and the subscribed message is missing or has no bundles. A user who is
			// already subscribed therefore skips the purchase screen.
			boolean isNeedPurchase() {
				return authInformation != null
						&& authInformation.getClientStoreMessage() != null // has Client Store Message
						&& authInformation.getClientStoreMessage().getType() == 7
						&& authInformation.getClientStoreMessage().getPurchaseOption() != null // has purchase option
						&& authInformation.getClientStoreMessage().getPurchaseOption().getBundles() != null
						&& authInformation.getClientStoreMessage().getPurchaseOption().getBundles().size() > 0
						&& (authInformation.getSubscribedMessage() == null // no Subscribed Message, or no subscribed purchase option
								|| authInformation.getSubscribedMessage().getPurchaseOption() == null || authInformation.getSubscribedMessage().getPurchaseOption()
								.getBundles().size() == 0
						);
			}

			// Both messages and the timestamp are cached only when both messages are present and
			// the returned timestamp differs from the stored one, so an unchanged response does
			// not rewrite the cache.
			void saveCSMsgandSMsg(AuthInformation information) {
				if (information != null) {
					if (information.getClientStoreMessage() != null && information.getSubscribedMessage() != null
							&& ClientStoredInfo.getPurchaseMessageTimestamp() != information.getClientStoreMessage().getTs()) {
						ClientStoredInfo.setClientStoreMessage(information.getClientStoreMessage());
						ClientStoredInfo.setPurchaseMessageTimestamp((int) (information.getClientStoreMessage().getTs()));
						ClientStoredInfo.setSubscribedMessage(information.getSubscribedMessage());
					}
				}
			}

			@Override
			public void onRequestCancelled(LTKRequest request) {
				// Only closes the dialog; cancelling from the dialog itself is what reports
				// EVENT_CANCELLED.
				dismissAuthCheckProgress();
			}

			@Override
			public void onRequestComplete(LTKRequest request) {
			}

			@Override
			public void onRequestError(final LTKException e, LTKRequest request) {
				// Delayed like onAuth so the progress dialog stays visible for the minimum time
				// before the error dialog replaces it.
				mUiHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						dismissAuthCheckProgress();
						showRequestErrorDialog(e);
					}
				}, getDelayTime());
			}

			@Override
			public void onRequestProgress(int percent, LTKRequest request) {
			}

			@Override
			public void onRequestStart(LTKRequest request) {
				// The dialog is shown through a posted runnable, while the start time is taken
				// right away on this thread.
				showAuthCheckProgress(forValidation);
				mStartTime = SystemClock.uptimeMillis();
			}

			@Override
			public void onRequestTimeOut(LTKRequest request) {
				// Unlike the response and error paths, the timeout is handled at once, without the
				// minimum display delay.
				dismissAuthCheckProgress();
				showRequestTimeOutDialog();
			}
		}, params);
		request.startRequest();
	}

	/**
	 * A null or empty token gives "Create", or "Update" when the subscribed message already has
	 * bundles or the configured vendor matches the one checked here. Any other token gives
	 * "Validate". startSubscriptionRequest passes null, so it gets Create or Update.
	 */
	private String getLicenseAction(String token) {
		String action = "Create";

		if (token == null || token.equalsIgnoreCase("")) {
			if (authInformation != null
					&& ((authInformation.getSubscribedMessage() != null && authInformation.getSubscribedMessage().getPurchaseOption() != null && authInformation.getSubscribedMessage().getPurchaseOption()
							.getBundles().size() > 0) || (authInformation.getSubscribedMessage() != null && BillingConfig.getBillingVendor().equals("gokivo")))) {
				action = "Update";
			}
		} else {
			action = "Validate";
		}
		return action;
	}

	void showAuthCheckProgress(final boolean forValidation) {
		mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				// Closes a dialog left over from an earlier check so that two progress dialogs
				// never stack.
				if (mAuthCheckProgress != null && mAuthCheckProgress.isShowing()) {
					mAuthCheckProgress.dismiss();
				}
				mAuthCheckProgress = new ProgressDialog(mActivity);
				mAuthCheckProgress.setCancelable(true);
				mAuthCheckProgress.setCanceledOnTouchOutside(false);
				
				mAuthCheckProgress.setTitle(R.string.com_evridor_billing_please_wait);
				String msg = forValidation ? mActivity.getString(R.string.com_evridor_billing_validating_subscription)
						: mActivity.getString(R.string.com_evridor_billing_request_authenticating_your_subsription);
				mAuthCheckProgress.setMessage(msg);
				mAuthCheckProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling counts as the user leaving billing, so the listener gets
						// onBillingCancelled.
						dialog.dismiss();
						dispatchBillingEvent(EventType.EVENT_CANCELLED);
					}
				});
				mAuthCheckProgress.show();
			}
		});
	}

	void showAuthErrorDialog() {
		showErrorDialog(mActivity.getString(R.string.com_evridor_billing_auth_error),
				mActivity.getString(R.string.com_evridor_billing_auth_error_message));
	}
	
	/**
	 * Every error dialog reports EVENT_ERROR when it closes, whether through the OK button or the
	 * back key, so each error path ends in onBillingError.
	 */
	private void showErrorDialog(final CharSequence title, final CharSequence message) {
		mUiHandler.post(new Runnable() {

			@Override
			public void run() {
				new AlertDialog.Builder(mActivity).setTitle(title).setMessage(message).setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						dispatchBillingEvent(EventType.EVENT_ERROR);
					}
				}).setPositiveButton(mActivity.getString(R.string.com_evridor_billing_ok), null).show();
			}
		});
	}

	void showLicenseErrorDialog() {
		showErrorDialog(mActivity.getString(R.string.com_evridor_billing_purchase_error),
				mActivity.getString(R.string.com_evridor_billing_purchase_request_is_not_authorized));
	}

	// show progress dialog
	void showLicenseRequestProgress() {
		mUiHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mLicenseRequestProgress != null && mLicenseRequestProgress.isShowing()) {
					mLicenseRequestProgress.dismiss();
				}
				mLicenseRequestProgress = new ProgressDialog(mActivity);
				mLicenseRequestProgress.setCancelable(false);
				mLicenseRequestProgress.setCanceledOnTouchOutside(false);
				mLicenseRequestProgress.setTitle(R.string.com_evridor_billing_please_wait);
				mLicenseRequestProgress.setMessage(mActivity.getString(R.string.com_evridor_billing_validating_license));
				mLicenseRequestProgress.show();
			}
		});
	}

	// show error dialog
	void showRequestErrorDialog(LTKException e) {
		// The server error code is appended to the title so the user can report it.
		showErrorDialog(mActivity.getString(R.string.com_evridor_billing_request_error) + ": " + e.getErrorCode(),
				mActivity.getString(R.string.com_evridor_billing_request_error_message));
	}

	// Time out dialog
	void showRequestTimeOutDialog() {
		showErrorDialog(mActivity.getString(R.string.com_evridor_billing_request_error),
				mActivity.getString(R.string.com_evridor_billing_error_server_communication));
	}

    /**
     * The message text is joined from every formatted text entry, skipping null ones, before the
     * dialog is posted. A button is added only for each non-empty label. The click listener does
     * nothing, so a button press just closes the dialog, and the work after it runs in the dismiss
     * listener that is passed in.
     */
    void showServerMessageDialog(final ServerMessage sm, final DialogInterface.OnDismissListener listener) {
        final String title = sm.getTitle();
        final StringBuilder builder = new StringBuilder("");
        final String accept = sm.getAcceptText();
        final String center = sm.getCenterText();
        final String decline = sm.getDeclineText();
        
        if (sm.getFormattedTextBlock() != null) {
            for (int i = 0; i < sm.getFormattedTextBlock().getFormattedTextCount(); i++) {
                if (sm.getFormattedTextBlock().getFormattedText(i).getText() != null) {
                    builder.append(sm.getFormattedTextBlock().getFormattedText(i).getText());
                }
            }
        }
        
        mUiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        };
                        
                        
                        AlertDialog alertDialog = new AlertDialog.Builder(mActivity).setTitle(title).setMessage(builder.toString()).create();

                        if (accept != null && !accept.isEmpty()) {
                            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, accept, clickListener);
                        }

                        if (center != null && !center.isEmpty()) {
                            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, center, clickListener);
                        }

                        if (decline != null && !decline.isEmpty()) {
                            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, decline, clickListener);
                        }
                        
                        if (listener != null) {
                               alertDialog.setOnDismissListener(listener);
                        }
                        
                        alertDialog.show();
                    }
                });

	}

	/**
	 * Does nothing when no listener is set. Otherwise the callback is posted to the main thread,
	 * so it runs after the current UI work and uses whatever listener the field holds at that
	 * moment.
	 */
	public void dispatchBillingEvent(final EventType type) {
		if (mListener != null) {
			mUiHandler.post(new Runnable() {
				@Override
				public void run() {
					switch (type) {
					case EVENT_CANCELLED:
						mListener.onBillingCancelled();
						break;
					case EVENT_COMPLETE:
						mListener.onBillingComplete();
						break;
					case EVENT_ERROR:
						mListener.onBillingError();
						break;
					case EVENT_LICENCE_BINDED:
						mListener.onBillingLicenseBinded();
						break;
					}
				}
			});
		}
	}

	//We use event type to notify the results to its listener.
	public enum EventType{
		EVENT_CANCELLED,
		EVENT_COMPLETE,
		EVENT_ERROR,
		EVENT_LICENCE_BINDED
	}

    /**
     * False when no host is set, because mActivity is null.
     */
    public boolean sameHost(Activity activity) {
        return mActivity==null?false:mActivity.equals(activity);
    }
    @Override
    public void setConnector(OnActivityResultConnector conn) {
        mConnector = conn;
    }

	@Override
	public void setHost(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void setOnBillingCheckListener(BillingCheckListener listener) {
		mListener = listener;
	}

	@Override
	public void setOnDeclineListener(View.OnClickListener listener) {
		
	}

	@Override
	public void setOnDestroyListener(OnDestroyListener listener) {
		// Passed on to the purchase fragment, which owns the destroy callback.
		mGooglePurchaseFragment.setOnDestroyListener(listener);
	}

	@Override
	public void setPurchaseViewContainerId(int id) {
		mContainerId = id;
	}

    @Override
    public void showPurchaseScreen(boolean autoCheckLiscneAuth) {
        // Stored before the fragment is shown because it is read only later, when the license
        // response comes back.
        mAutoAuthAfterBilling = autoCheckLiscneAuth;
        
        // The fragment replaces whatever is in the container view; with no host activity, nothing
        // is shown.
        if (mActivity != null) {
            mActivity.getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).replace(mContainerId, mGooglePurchaseFragment).commit();
        }
    }

	@Override
	public void startBilling(BillingCheckListener listener) {
		startBilling(listener, false);
	}

	@Override
	public void startBilling(BillingCheckListener listener, boolean autoCheckLiscneAuth) {
		// Both overloads start the auth check with the "authenticating" message, not the
		// validation one.
		mListener = listener;
		doListFeatures(false);
	}

	public void startSubscriptionRequest(PurchaseBundle curBundle) {
		// The bundle name is used as the SKU, and the price type becomes the bundle type on the
		// license.
		String sku = curBundle.getBundle().getName();
		String bundleType = curBundle.getPrice().getType();
		
		String receipt = null;
		
		// With Google billing enabled, the receipt is the purchase token; otherwise a fixed
		// placeholder receipt is sent.
		if (BillingConfig.isUseGoogleBilling()) {
			/* FOR REAL: request receipt */
			receipt = curBundle.getPurchase().getToken();
		} else {
			/* FOR TESTING */
			receipt = "bogus";
		}
		
		// The same timestamp string goes into the License and the request's binding-timestamp
		// argument.
		String bindingTS = String.valueOf((int) System.currentTimeMillis());
		String action = getLicenseAction(null);
		String vendor = BillingConfig.getBillingVendor();

		// No client id at this point
		String clientId = null;
		// No lss this point
		String lss = null;
		String transactionId = null;
		// Uses the transaction id from the previous license response, if any, so that later
		// requests refer to the same transaction.
		if (licenseInformation != null) {
			transactionId = licenseInformation.getTransactionId();
		}

		// Create the license object for the market "product"
		License license = new License(BillingConfig.getLicenseKeyProductID(), "", bindingTS);
		
        // Add the individual "bundle" (usually described as a feature)
		license.addBundle(sku, "", bundleType);
		// Vector to hold the license object
		Vector<License> licenseVector = new Vector<License>();
		// Add the license object to the license vector
		licenseVector.add(license);

		LicenseRequest development = new LicenseRequest(mLTKContext, new LicenseListener() {
			@Override
			public void onLicenses(LicenseInformation information, LicenseRequest request) {
				dismissLicenseRequestProgress();
				licenseInformation = information;
				// A non-empty error code counts as failure even when a message is also present;
				// the error dialog then reports EVENT_ERROR when dismissed.
				if (information.getErrorCode() != null && information.getErrorCode().length() > 0) {
					showLicenseErrorDialog();
				} else if (information.getMessage() != null) {
					showServerMessageDialog(information.getMessage(), new DialogInterface.OnDismissListener() {
						
						@Override
						public void onDismiss(DialogInterface dialog) {
							// Resetting to 0 makes the next auth response's timestamp differ from
							// the stored one, so saveCSMsgandSMsg caches the new messages unless
							// the server's timestamp is also 0.
							ClientStoredInfo.setPurchaseMessageTimestamp(0);
							if(mAutoAuthAfterBilling) {
								// The flow only moves on after the user closes the server message,
								// because this code runs in its dismiss listener.
								doListFeatures(true);
							} else {
								dispatchBillingEvent(EventType.EVENT_LICENCE_BINDED);
							}
						}
					});
				} else {
					// The same steps as the dismiss path, used when the response has no message to
					// show.
					ClientStoredInfo.setPurchaseMessageTimestamp(0);
					if(mAutoAuthAfterBilling) {
						doListFeatures(true);
					} else {
						dispatchBillingEvent(EventType.EVENT_LICENCE_BINDED);
					}
				}
			}

			@Override
			public void onRequestCancelled(LTKRequest request) {
				dismissLicenseRequestProgress();
			}

			@Override
			public void onRequestComplete(LTKRequest request) {
				// Closes the dialog on every finish; repeated calls are harmless because of the
				// isShowing guard.
				dismissLicenseRequestProgress();
			}

			@Override
			public void onRequestError(LTKException e, LTKRequest request) {
				dismissLicenseRequestProgress();
				showRequestErrorDialog(e);
			}

			@Override
			public void onRequestProgress(int percent, LTKRequest request) {
			}

			@Override
			public void onRequestStart(LTKRequest request) {
				// onLicenses dismisses this dialog before any result dialog is shown.
				showLicenseRequestProgress();
			}

			@Override
			public void onRequestTimeOut(LTKRequest request) {
				dismissLicenseRequestProgress();
				showRequestTimeOutDialog();

			}

		}, // License listener
				bindingTS, // Binding Timestamp
				transactionId, // Transaction id
				vendor, // Billing Vendor
				clientId, // Client ID
				lss, // LSS
				receipt, // Billing Receipt
				action, // Action Create/Update
				null, // userData
				licenseVector // Vector of licenses
		);
		// Listener callbacks drive the rest of the flow, so this method returns as soon as the
		// request starts.
		development.startRequest();
		}

	@Override
	public void startUnsubscribeRequest(PurchaseOption.Bundle curBundle) {
			// Only the first price option is used, so a bundle must have at least one price
			// option.
			String bundleType = ((PurchaseOption.Price)curBundle.getPriceOptions().get(0)).getType();
			String sku = curBundle.getName();
			
			// Unlike subscribing, a fixed placeholder receipt is sent whatever the billing setting
			// is.
			String receipt = "bogus";
			
			String bindingTS = String.valueOf((int) System.currentTimeMillis());
			String action = "Delete";
			String vendor = BillingConfig.getBillingVendor();

			// No client id at this point
			String clientId = null;
			// No lss this point
			String lss = null;
			String transactionId = null;
			if (licenseInformation != null) {
				transactionId = licenseInformation.getTransactionId();
			}

			// Create the license object for the market "product"
			License license = new License(BillingConfig.getLicenseKeyProductID(), "", bindingTS);
			
	        // Add the individual "bundle" (usually described as a feature)
			license.addBundle(sku, "", bundleType);
			// Vector to hold the license object
			Vector<License> licenseVector = new Vector<License>();
			// Add the license object to the license vector
			licenseVector.add(license);

			// Follows the same error, message and progress handling as the subscribe request.
			LicenseRequest development = new LicenseRequest(mLTKContext, new LicenseListener() {
				@Override
				public void onLicenses(LicenseInformation information, LicenseRequest request) {
					dismissLicenseRequestProgress();
					licenseInformation = information;
					if (information.getErrorCode() != null && information.getErrorCode().length() > 0) {
						showLicenseErrorDialog();
					} else if (information.getMessage() != null) {
						showServerMessageDialog(information.getMessage(), new DialogInterface.OnDismissListener() {
							
							@Override
							public void onDismiss(DialogInterface dialog) {
								ClientStoredInfo.setPurchaseMessageTimestamp(0);
								// The re-check starts with the validating message, and
								// EVENT_COMPLETE is dispatched right away without waiting for it;
								// the re-check can later dispatch another event of its own.
								doListFeatures(true);
								dispatchBillingEvent(EventType.EVENT_COMPLETE);
							}
						});
					} else {
						// Same steps as the dismiss path, for a response with no message to show.
						ClientStoredInfo.setPurchaseMessageTimestamp(0);
						doListFeatures(true);
						dispatchBillingEvent(EventType.EVENT_COMPLETE);
					}
				}

				@Override
				public void onRequestCancelled(LTKRequest request) {
					dismissLicenseRequestProgress();
				}

				@Override
				public void onRequestComplete(LTKRequest request) {
					dismissLicenseRequestProgress();
				}

				@Override
				public void onRequestError(LTKException e, LTKRequest request) {
					dismissLicenseRequestProgress();
					showRequestErrorDialog(e);
				}

				@Override
				public void onRequestProgress(int percent, LTKRequest request) {
				}

				@Override
				public void onRequestStart(LTKRequest request) {
					showLicenseRequestProgress();
				}

				@Override
				public void onRequestTimeOut(LTKRequest request) {
					dismissLicenseRequestProgress();
					showRequestTimeOutDialog();

				}

			}, // License listener
					bindingTS, // Binding Timestamp
					transactionId, // Transaction id
					vendor, // Billing Vendor
					clientId, // Client ID
					lss, // LSS
					receipt, // Billing Receipt
					action, // Action Delete
					null, // userData
					licenseVector // Vector of licenses
			);
			// As with subscribing, the outcome reaches the caller only through the listener
			// events.
			development.startRequest();
	}
}
