/*
 * Supplies the pieces a DialogBuilder base class needs. createDialog wraps a new dialog builder
 * from the devtools package in an AlertDialogWrapper. getButtonText maps each DialogResource value
 * to a localized string from the app's resources. Despite its name, getButtonText returns titles
 * and message bodies as well as button labels.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.Context;
import android.os.Handler;

import com.jalnetec.app.nexgen.cards.DialogBuilder;
import com.jalnetec.app.nexgen.cards.DialogResource;
import com.jalnetec.app.nexgen.cards.DialogBuilder2;

public class AppDialogFactory extends DialogBuilder {
	private Context context;
	/**
	 * Bound to the main looper of the given context, so work posted through it runs on the UI
	 * thread. It is package-visible, so classes in this package can reach it.
	 */
	Handler handler;

	public AppDialogFactory(Context c) {
		this.context = c;
		handler = new Handler(context.getMainLooper());
	}

	@Override
	public DialogBuilder2 createDialog() {
		// Each call makes a fresh builder, so dialogs share no builder state; the wrapper gets
		// this factory as its owner.
		com.jalnetec.app.nexgen.devtools.DialogBuilder builder = new com.jalnetec.app.nexgen.devtools.DialogBuilder(
				context);
		return new AlertDialogWrapper(this, builder);
	}

	@Override
	public CharSequence getButtonText(DialogResource resource) {
		// Stays empty for any resource not listed below, so the default branch returns empty text
		// instead of failing.
		CharSequence txt = "";
		switch (resource) {

		
		case MESSAGE_APPNAME_PURCHASE_ERROR:
			txt = context.getString(
					com.vznavigator.SCHI545.R.string.IDS_MESSAGE_APPNAME_PURCHASE_ERROR);
			break;
		case MESSAGE_APPNAME_INELIGIBLE_USER:
			txt = context.getString(
					com.vznavigator.SCHI545.R.string.IDS_MESSAGE_APPNAME_INELIGIBLE_USER);
			break;
		case MESSAGE_APPNAME_CHECK_ELIGIBILITY_FAILED:
			txt = context.getString(com.vznavigator.SCHI545.R.string.IDS_MESSAGE_APPNAME_CHECK_ELIGIBILITY_FAILED);
			break;
		case MESSAGE_BIND_LICENSE_FAILED:
			txt = context.getString(
					com.vznavigator.SCHI545.R.string.IDS_MESSAGE_BIND_LICENSE_FAILED);
			break;
		case MESSAGE_REQUEST_TIMEOUT:
			txt = context.getString(
					com.vznavigator.SCHI545.R.string.IDS_REQUEST_TIMEOUT);
			break;
		case MESSAGE_REQUEST_ERROR:
			txt = context.getString(
					com.vznavigator.SCHI545.R.string.IDS_REQUEST_ERROR);
			break;
		case MESSAGE_REQUEST_ERROR_MESSAGE:
			txt = context.getString(com.vznavigator.SCHI545.R.string.IDS_REQUEST_ERROR_MESSAGE);
			break;
		case MESSAGE_APPNAME_AUTH_ERROR:
			txt = context.getString(
					com.vznavigator.SCHI545.R.string.IDS_MESSAGE_APPNAME_AUTH_ERROR);
			break;
		case BUTTON_YES:
			// getText, unlike getString, keeps any styling spans in the resource; it is used only
			// for the yes, no and stop-navigation texts.
			txt = context.getText(com.vznavigator.SCHI545.R.string.IDS_YES);
			break;
		case BUTTON_NO:
			txt = context.getText(com.vznavigator.SCHI545.R.string.IDS_NO);
			break;
		case MESSAGE_STOP_NAV:
			txt = context.getText(com.vznavigator.SCHI545.R.string.IDS_STOP_NAVIGATION);
			break;
		case BUTTON_OK:
			txt = context.getString(
					com.vznavigator.SCHI545.R.string.IDS_OK);
			break;
		case BUTTON_CALL:
			txt = context.getString(com.vznavigator.SCHI545.R.string.IDS_CALL);
			break;
		case BUTTON_EXIT:
			txt = context.getString(
					com.vznavigator.SCHI545.R.string.IDS_EXIT);
			break;
		case TITLE_AUTH_ERROR:
			txt = context.getString(
					com.vznavigator.SCHI545.R.string.IDS_AUTH_ERROR);
			break;
		case TITLE_PURCHASE_ERROR:
			txt = context.getString(
					com.vznavigator.SCHI545.R.string.IDS_PURCHASE_ERROR);
			break;
        case TITLE_APPNAME_NAVIGATOR:
            txt = context.getString(
                    com.vznavigator.SCHI545.R.string.IDS_APPNAME_NAVIGATOR);
            break;
		default:
			break;
		}
		return txt;
	}
}
