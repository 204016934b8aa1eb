/*
 * Shows the suggestion widget's progress wheel, reaching the widget through the control held by
 * the timer task that posted this runnable.
 */
package com.evridor.search.ui.widget.suggestionbox;

class ShowProgressRunnable implements Runnable {

    ShowProgressRunnable(ProgressTimerTask progresstimertask) {
        super();
        task = progresstimertask;
    }

    public void run() {
        task.control.mSuggestionBoxWidget.showProgressWheel();
    }
    final ProgressTimerTask task;
}
