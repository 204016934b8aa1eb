/*
 * Posted with a delay to stop the frame counter registered under its message and report that
 * counter's result.
 */
package com.jalnetec.app.nexgen.devtools;

final class RemoveViewObserverRunnable implements Runnable {
    final String message;
    RemoveViewObserverRunnable(String message) {
        this.message = message;
    }
    
    @Override
    public void run() {
        DevToolsMenu.removeViewObserver(message);
    }
}
