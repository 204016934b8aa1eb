/*
 * Runnable posted for MOTD_DIALOG. It builds the dialog through buildMessageDialog when it runs,
 * so it uses whichever serverMessage is set at that time.
 */
package com.jalnetec.app.nexgen.dialogs;

import com.jalnetec.app.nexgen.devtools.DialogBuilder;

class MotdTask implements Runnable {
    final DialogPresenter outer;

    MotdTask(DialogPresenter presenter) {
        super();
        this.outer = presenter;
    }

    @Override
    public void run() {

        DialogBuilder builder = outer.buildMessageDialog();
        builder.build().showStyled();
    }
}
