/*
 * Builds and shows the rate dialog when run. Its rate, feedback and later buttons and its cancel
 * action are each wired to a listener that acts on the shared RateAppManager.
 */
package com.jalnetec.app.nexgen.rateapp;

import android.content.Context;

import com.jalnetec.app.nexgen.devtools.DialogBuilder;
import com.jalnetec.app.nexgen.devtools.DialogWrapper;
import com.vznavigator.SCHI545.R;

class RateDialogTask implements Runnable {

	final RateAppManager rateApp;
	final Context context;

	RateDialogTask(RateAppManager rateApp, Context context) {
		this.rateApp = rateApp;
		this.context = context;
	}

	@Override
	public void run() {		
		DialogWrapper dialog = new DialogBuilder(context)
				.setTitle(R.string.IDS_LIKE_PRODUCT)
				.setMessage(R.string.IDS_PLEASE_TAKE_A_MOMENT)			
				.setPositiveButton(R.string.IDS_RATE, new RateClickListener(this))
				.setNeutralButton(R.string.IDS_RATE_GIVE_FEEDBACK,
						new FeedbackClickListener(this))
				.setNegativeButton(R.string.IDS_LATER, new LaterClickListener(this))
				.setOnCancelListener(new RateDialogCancelListener(this)).setCancelable(true)
				.create();

		// Touching outside the dialog does not cancel it, but back still does, through the cancel
		// listener.
		dialog.setCanceledOnTouchOutside(false);
		dialog.showStyled();
	}
}
