/*
 * Timer task that runs when the progress delay expires and posts a ShowProgressRunnable through
 * MainLoopPosting instead of touching the widget from the Timer's background thread.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.connector.dispatch.MainLoopPosting;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    ProgressTimerTask(SuggestionBoxControl suggestionboxcontrol) {
        super();
        control = suggestionboxcontrol;
    }

    @Override
    public void run() {
        MainLoopPosting.getInstance().post(new ShowProgressRunnable(this));
    }
    final SuggestionBoxControl control;
}
