/*
 * Routes a tap in the Dev Tools list to DevToolsMenu by the tapped row's text, then closes the
 * list dialog.
 */
package com.jalnetec.app.nexgen.devtools;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final Context context;
    final AlertDialog dlg;
    MenuItemClickListener(Context context, AlertDialog dialog) {
        this.context = context;
        dlg = dialog;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Rows use simple_list_item_1, so each view is a TextView whose text equals one of the
        // menu labels.
        String label = ((TextView) view).getText().toString();
        DevToolsMenu.onDevToolSelected(context, label);
        dlg.dismiss();
    }
}
