package com.jalnetec.app.nexgen.devtools;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's progress dialog: a platform ProgressDialog that can also be made and shown in one
 * call for a running search.
 */
public class ProgressDialog2 extends ProgressDialog
{
    public ProgressDialog2(Context context)
    {
        super(context);
    }

    /**
     * Shows an indeterminate dialog for a search: the source as title, the query as message. It
     * does not cancel itself; a key listener decides.
     */
    public static ProgressDialog2 create(Context context, String query, String source)
    {
        ProgressDialog2 dialog = new ProgressDialog2(context);
        dialog.setTitle(source);
        dialog.setMessage(query);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * @param style ProgressDialog.STYLE_SPINNER or STYLE_HORIZONTAL
     */
    public void setStyle(int style)
    {
        setProgressStyle(style);
    }

    public void setCancelKeyListener(DialogInterface.OnKeyListener listener)
    {
        setOnKeyListener(listener);
    }

    /** Closes the dialog if it is showing. */
    public void close()
    {
        if (isShowing())
        {
            dismiss();
        }
    }
}
