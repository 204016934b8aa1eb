package com.evridor.notification.ui.widget.register;

/**
 * Outcome of the registration for push messages.
 */
public interface NotificationRegisterListener {
    /**
     * @param registrationId the id the push service gave this device
     */
    public void onRegisterSuccess(String registrationId);

    public void onRegisterError();
}
