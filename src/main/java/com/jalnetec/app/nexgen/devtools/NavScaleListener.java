/*
 * On OK, parses the nav avatar scale typed into a dialog's text field and stores it as a float in
 * the default shared preferences, where the scale dialog reads it back later.
 */
package com.jalnetec.app.nexgen.devtools;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.widget.EditText;

import com.vznavigator.SCHI545.R;

final class NavScaleListener implements DialogInterface.OnClickListener {
    final EditText textField;
    final Context context;
    NavScaleListener(EditText textField, Context context) {
        this.textField = textField;
        this.context = context;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        Editable value = textField.getText();
        SharedPreferences prefs = 
            PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        float scale;
        try {
            // Parsing happens before anything is put, so text like "1,5" that fails to parse
            // returns with nothing written or applied.
            scale = Float.parseFloat(value.toString());
        } catch (NumberFormatException e) {
            return;
        }
        editor.putFloat(context.getString(R.string.IDS_NAV_AVATAR_SCALE)
                , scale);
        editor.apply();
    }
}
