/*
 * Cancel button for the nav avatar scale dialog; its click stores nothing.
 */
package com.jalnetec.app.nexgen.devtools;

import android.content.DialogInterface;

final class NavScaleCancelListener implements DialogInterface.OnClickListener {    
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
