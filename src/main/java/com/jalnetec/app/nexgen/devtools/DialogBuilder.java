package com.jalnetec.app.nexgen.devtools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

import com.vznavigator.SCHI545.R;

/**
 * The app's dialog builder: an AlertDialog.Builder whose create() and build() hand back the dialog
 * in a DialogWrapper, so callers can show it with the app's styles.
 */
public class DialogBuilder
{
    private final AlertDialog.Builder builder;
    private boolean canceledOnTouchOutside;
    private boolean touchOutsideSet;

    public DialogBuilder(Context context)
    {
        builder = new AlertDialog.Builder(context);
    }

    public DialogBuilder setTitle(int titleId)
    {
        builder.setTitle(titleId);
        return this;
    }

    public DialogBuilder setTitle(CharSequence title)
    {
        builder.setTitle(title);
        return this;
    }

    public DialogBuilder setMessage(int messageId)
    {
        builder.setMessage(messageId);
        return this;
    }

    public DialogBuilder setMessage(CharSequence message)
    {
        builder.setMessage(message);
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener)
    {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener)
    {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener)
    {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener)
    {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public DialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener)
    {
        builder.setNeutralButton(textId, listener);
        return this;
    }

    public DialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener)
    {
        builder.setNeutralButton(text, listener);
        return this;
    }

    /** Adds a Cancel button that only closes the dialog. */
    public DialogBuilder withCancelButton()
    {
        builder.setNegativeButton(R.string.IDS_CANCEL, null);
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable)
    {
        builder.setCancelable(cancelable);
        return this;
    }

    /** Applied to the dialog when it is built. */
    public DialogBuilder setCanceledOnTouchOutside(boolean cancel)
    {
        canceledOnTouchOutside = cancel;
        touchOutsideSet = true;
        return this;
    }

    public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener)
    {
        builder.setOnCancelListener(listener);
        return this;
    }

    public DialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener)
    {
        builder.setOnKeyListener(listener);
        return this;
    }

    public DialogBuilder setView(View view)
    {
        builder.setView(view);
        return this;
    }

    public DialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener)
    {
        builder.setAdapter(adapter, listener);
        return this;
    }

    public DialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem,
            DialogInterface.OnClickListener listener)
    {
        builder.setSingleChoiceItems(items, checkedItem, listener);
        return this;
    }

    /** Builds a new dialog from the current settings; it is not shown yet. */
    public DialogWrapper create()
    {
        AlertDialog dialog = builder.create();
        if (touchOutsideSet)
        {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        return new DialogWrapper(dialog);
    }

    /** Same as create(). */
    public DialogWrapper build()
    {
        return create();
    }

    /** Builds the dialog and shows it styled. */
    public DialogWrapper show()
    {
        DialogWrapper dialog = create();
        dialog.showStyled();
        return dialog;
    }
}
