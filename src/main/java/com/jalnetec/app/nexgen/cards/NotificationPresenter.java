/*
 * Abstract presenter that shows a notification with a title, message and int type, or runs with a
 * VoidCallback.
 */
package com.jalnetec.app.nexgen.cards;

abstract public class NotificationPresenter {
    public abstract void runWithCallback(VoidCallback voidCallbackIn);

    public abstract void showNotification(String title, String message, int type);
}
