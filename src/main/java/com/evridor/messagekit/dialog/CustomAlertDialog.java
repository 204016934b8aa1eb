package com.evridor.messagekit.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;

/**
 * The Class CustomAlertDialog for most usages of dialog.
 */
public class CustomAlertDialog {

    /** The mAlertDialog. */
    private AlertDialog mAlertDialog;

    /** The mAlertDialogBuilder. */
    private AlertDialog.Builder mAlertDialogBuilder;

    /** The mContext */
    private Context mContext;

    /**
     * Instantiates a new custom alert dialog.
     * 
     * @param context the context
     */
    public CustomAlertDialog(Context context) {
        mAlertDialogBuilder = new AlertDialog.Builder(context);
        mContext = context;
    }

    /**
     * Instantiates a new custom alert dialog.
     * 
     * @param context the context
     * @param AlertDialogStyle the AlertDialog style
     */
    public CustomAlertDialog(Context context, int AlertDialogStyle) {
        mAlertDialogBuilder = new AlertDialog.Builder(context, AlertDialogStyle);
        mContext = context;
    }

    /**
     * Dismiss the dialog.
     */
    public void dismiss() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Checks whether the dialog is showing.
     * @return the boolean
     */
    public boolean isShowing() {
        if (mAlertDialog != null) {
            return mAlertDialog.isShowing();
        }
        return false;
    }

    /**
     * Sets the message.
     * 
     * @param message the new message
     */
    public void setMessage(int message) {
        mAlertDialogBuilder.setMessage(message);
    }

    /**
     * Sets the message.
     * 
     * @param message the new message
     */
    public void setMessage(Spanned message) {
        mAlertDialogBuilder.setMessage(message);
    }

    /**
     * Sets the message.
     * 
     * @param message the new message
     */
    public void setMessage(String message) {
        mAlertDialogBuilder.setMessage(message);
    }

    /**
     * Sets the listen for negative button.
     * 
     * @param negativeButtonResId the negative button res id
     * @param listener the listener
     */
    public void setNegativeButton(int negativeButtonResId,
            DialogInterface.OnClickListener listener) {
        mAlertDialogBuilder.setNegativeButton(negativeButtonResId, listener);
    }

    /**
     * See parent.
     * 
     * @param listener the Listener
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mAlertDialogBuilder.setOnCancelListener(listener);
    }

    /**
     * Sets the listen for positive button.
     * 
     * @param thirdButtonResId the positive button res id
     * @param listener the listener
     */
    public void setPositiveButton(int thirdButtonResId,
            DialogInterface.OnClickListener listener) {
        mAlertDialogBuilder.setPositiveButton(thirdButtonResId, listener);
    }

    /**
     * Sets the title.
     * 
     * @param title the new title
     */
    public void setTitle(int title) {
        mAlertDialogBuilder.setTitle(title);
    }

    /**
     * Sets the title.
     * 
     * @param title the new title
     */
    public void setTitle(String title) {
        mAlertDialogBuilder.setTitle(title);
    }

    /**
     * Shows the dailog.
     * 
     * @return the alert dialog
     */
    public AlertDialog show() {
        mAlertDialog = mAlertDialogBuilder.show();
        return mAlertDialog;
    }
}
