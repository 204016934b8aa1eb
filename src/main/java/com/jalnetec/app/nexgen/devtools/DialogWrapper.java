/*
 * Wraps an AlertDialog, forwarding setters and queries straight to it, and adds showStyled, which
 * shows the dialog and then restyles its buttons and choice list. The context comes from the
 * dialog or is passed in on its own. showStyled must run after the dialog is configured, since it
 * swaps the list's adapter for a CheckableListAdapter built from the current one.
 */
package com.jalnetec.app.nexgen.devtools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListAdapter;

import com.vznavigator.SCHI545.R;

public class DialogWrapper {

    private AlertDialog dialog;
    /**
     * Package-private so CheckableListAdapter can read resources through it; set by both
     * constructors.
     */
    Context context;
    /**
     * This is the only constructor that sets the dialog, which every forwarding method and
     * showStyled use.
     */
    public DialogWrapper(AlertDialog dialog) {
        this.dialog = dialog;
        context = dialog.getContext();
    }
    
    public DialogWrapper(Context context) {
        this.context = context;
    }
    
    public void setTitle(int resid) {
        dialog.setTitle(resid);
    }
    
    public void setButton(int whichButton, String text, DialogInterface.OnClickListener listener) {
        dialog.setButton(whichButton, text, listener);
    }
    
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }
    
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }
    
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        dialog.setOnShowListener(listener);
    }
    
    public void setMessage(CharSequence message) {
        dialog.setMessage(message);
    }
    
    /**
     * Uses the AlertDialog overload that sends msg when the button is clicked instead of calling a
     * listener.
     */
    public void setButtonWithMessage(CharSequence buttonText, Message msg) {
        dialog.setButton(buttonText, msg);
    }
    
    public void setTitle(String title) { 
        dialog.setTitle(title);
    }
    
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public View findViewById(int viewId) {
        return dialog.findViewById(viewId);
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
    
    
    
    /* Shows the dialog and applies the app's button and list styles */
    public void showStyled() {
      // Shown first because the dialog builds its button and list views when shown; looked up
      // earlier they would not be found.
      dialog.show();
      
      // android:id/button1, button2 and button3 are the platform ids of the positive, negative and
      // neutral buttons; each one found gets the same background.
      int id = context.getResources().getIdentifier("android:id/button1", null, null);
      Button btn = (Button)dialog.findViewById(id);
      if (btn != null) {
          btn.setBackgroundResource(R.drawable.dialog_btn_bg);
      }
      
      id = context.getResources().getIdentifier("android:id/button2", null, null);
      btn = (Button)dialog.findViewById(id);
      if (btn != null) {
          btn.setBackgroundResource(R.drawable.dialog_btn_bg);
      }
      
      id = context.getResources().getIdentifier("android:id/button3", null, null);
      btn = (Button)dialog.findViewById(id);
      if (btn != null) {
          btn.setBackgroundResource(R.drawable.dialog_btn_bg);
      }
      
      // The platform text1 id is handed to CheckableListAdapter, which looks for a CheckedTextView
      // with it in each row.
      id = context.getResources().getIdentifier("android:id/text1", null, null);
      // A dialog built without items has no list view, so plain message dialogs skip the list
      // styling.
      AbsListView lv = dialog.getListView();
      
      if (lv != null) {
          lv.setSelector(R.drawable.list_item_selector);
          // Read before setAdapter, because the new adapter re-checks this position as rows are
          // drawn.
          int checkedItem = lv.getCheckedItemPosition();
          ListAdapter origAdapter = lv.getAdapter();
          
          ListAdapter dialogListAdapter =  new CheckableListAdapter(this, origAdapter,
                  id, checkedItem, lv, origAdapter);
          lv.setAdapter(dialogListAdapter);
      }
    }
}
