/*
 * Runnable posted for NO_AVAIL_LOC_DIALOG. It shows an untitled, styled dialog on the presenter's
 * static activity; OK yields NO_AVAIL_LOC_OK and a cancel yields NO_AVAIL_LOC_CANCEL.
 */
package com.jalnetec.app.nexgen.dialogs;

import com.jalnetec.app.nexgen.devtools.DialogBuilder;
import com.vznavigator.SCHI545.R;

class NoLocationTask implements Runnable {
    final DialogPresenter outer;

    NoLocationTask(DialogPresenter presenter) {
        super();
        this.outer = presenter;
    }

    @Override
    public void run() {
        new DialogBuilder(DialogPresenter.activity).setMessage(
                R.string.IDS_THERE_IS_NO_AVAILABLE_KNOWN_LOCATION).setOnCancelListener(
                new NoLocationCancelListener(this)).setPositiveButton(R.string.IDS_OK,
                new NoLocationOkListener(this)).build().showStyled();
    }
}
