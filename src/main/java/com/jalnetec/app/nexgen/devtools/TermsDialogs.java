/*
 * Builds a dialog that shows the fixed terms-and-conditions page in a web view.
 */
package com.jalnetec.app.nexgen.devtools;

import android.app.Dialog;
import android.content.Context;

import com.jalnetec.app.nexgen.views.WebViewDialog;

public class TermsDialogs {

	public static Dialog createTermsDialog(Context context) {
		String url = "https://www.navigation.example/termsandconditions.html";
		return new WebViewDialog(context, url);
	}
}
