/*
 * Binds share-message titles into list rows. The title equal to the fourth array entry is shown in
 * italics, and every other title is shown as plain text.
 */
package com.jalnetec.app.nexgen.widget;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

class HighlightViewBinder implements SimpleAdapter.ViewBinder {
	final ShareController owner;
	final String[] strings;
	
	HighlightViewBinder(ShareController owner_, String[] strings_) {
		owner = owner_;
		strings = strings_;
	}

	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {

		// strings needs at least four entries, or this throws ArrayIndexOutOfBoundsException. The
		// match is by text, so any other title with equal text is also shown in italics.
		if (textRepresentation.equals(strings[3])) {
			SpannableString styled = new SpannableString(textRepresentation);
			StyleSpan italic = new StyleSpan(Typeface.ITALIC);
			styled.setSpan(italic, 0, textRepresentation.length(),
					android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			((TextView) view).setText(styled);
		} else
			((TextView) view).setText(textRepresentation);

		// Returning true tells SimpleAdapter the view is already bound, so its default binding is
		// skipped.
		return true;

	}
}
