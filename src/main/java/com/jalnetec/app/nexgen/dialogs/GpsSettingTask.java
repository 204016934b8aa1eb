/*
 * Runnable that DialogPresenter posts for GPS_SETTING_DIALOG. It shows a styled prompt on the
 * presenter's static activity; the positive button yields GPS_SETTING_OK, and the negative button
 * or a cancel both yield GPS_SETTING_CANCEL.
 */
package com.jalnetec.app.nexgen.dialogs;

import com.jalnetec.app.nexgen.devtools.DialogBuilder;
import com.vznavigator.SCHI545.R;

class GpsSettingTask implements Runnable {
    final DialogPresenter outer;

    GpsSettingTask(DialogPresenter presenter) {
        super();
        this.outer = presenter;
    }

    @Override
    public void run() {
        new DialogBuilder(DialogPresenter.activity).setMessage(
                R.string.IDS_TO_OBTAIN_YOUR_CURRENT_POSITION).setPositiveButton(R.string.IDS_OPEN,
                new GpsOkListener(this)).setOnCancelListener(new GpsCancelListener(this)).setNegativeButton(
                R.string.IDS_CANCEL, new GpsCancelClickListener(this)).build().showStyled();
    }
}
