package com.evridor.search.ui.internal.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Dialog in which the user picks the day of the show times. The OK listener reads the day with
 * getSelectedDate.
 */
public class DatePickerPopup {

    private final AlertDialog mDialog;
    private final DatePicker mDatePicker;
    private DialogInterface.OnClickListener mOnOkButtonClickListener;

    public DatePickerPopup(Activity activity) {
        mDatePicker = new DatePicker(activity);
        mDialog = new AlertDialog.Builder(activity).setView(mDatePicker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOnOkButtonClickListener != null) {
                            mOnOkButtonClickListener.onClick(dialog, which);
                        }
                    }
                }).setNegativeButton(android.R.string.cancel, null).create();
    }

    public void setOnOkButtonClickListener(DialogInterface.OnClickListener listener) {
        mOnOkButtonClickListener = listener;
    }

    /**
     * Shows the given day and lets no day before minDate be picked (both in milliseconds).
     */
    public void updateDate(long date, long minDate) {
        mDatePicker.setMinDate(Math.min(minDate, date));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The picked day, at local midnight. */
    public Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        return calendar.getTime();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
