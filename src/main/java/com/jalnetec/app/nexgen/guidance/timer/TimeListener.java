/*
 * Receives one elapsed-time value, as TimerPresenter forwards it.
 */
package com.jalnetec.app.nexgen.guidance.timer;

public interface TimeListener {
    void onElapsed(long timee);
}
