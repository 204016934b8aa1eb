/*
 * Default explore-screen callbacks that drive dialogs on the Activity given to init.
 * handleSearchStart shows an indeterminate progress dialog. The result, error, timeout and cancel
 * callbacks dismiss it, and the last three then show an alert. The add-interest button opens
 * CategorySelectorActivity. Until init receives an Activity, every callback with a body does
 * nothing.
 */
package com.evridor.search.ui.control.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.evridor.search.ui.R;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.control.ExploreEventHandler;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Suggestion;
import com.evridor.search.ui.uiflow.CategorySelectorActivity;

public class ExploreEventHandlerImpl implements ExploreEventHandler {

	private Activity activity;
	private ProgressDialog progressDialog;

	/**
	 * Does nothing when no dialog was created or it is already hidden, so repeated end events are
	 * harmless.
	 */
	private void closeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void handleAddInterestButtonClicked() {
		if (activity != null) {
			Intent intent = new Intent(activity, CategorySelectorActivity.class);
			activity.startActivity(intent);
		}
	}

	@Override
	public void handleSearchCanceled() {
		if (activity != null) {
			closeProgressDialog();
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			alertDialog.setMessage(R.string.ltk_suk_request_canceled);
			alertDialog.show();
		}
	}

	@Override
	public void handleSearchError(SearchException errorInfo) {
		if (activity != null) {
			closeProgressDialog();
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			// The alert text joins the message and error code with a colon, so message "Failed"
			// with code 500 gives "Failed:500".
			alertDialog.setMessage(errorInfo.getMessage() + ":" + errorInfo.getErrorCode());
			alertDialog.show();
		}
	}

	@Override
	public void handleSearchResult(Card[] cards) {
		if (activity != null) {
			closeProgressDialog();
		}
	}

	@Override
	public void handleSearchStart() {
		if (activity != null) {
			// Each search creates a new dialog, and the field keeps only the latest one for
			// closeProgressDialog.
			progressDialog = new ProgressDialog(activity);
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage(activity.getText(R.string.ltk_suk_downloading_results));
			progressDialog.show();
		}
	}

	@Override
	public void handleSearchTimeout() {
		if (activity != null) {
			closeProgressDialog();
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			alertDialog.setMessage(R.string.ltk_suk_request_timeout);
			alertDialog.show();
		}
	}

	@Override
	public void handleUpdateSelectedInterests() {

	}

	@Override
	public void handleSuggestionResult(Suggestion[] suggestions) {

	}

	/**
	 * Must run before the callbacks, and a non-Activity context leaves them inert.
	 */
	public void init(Context context) {
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
	}

}
