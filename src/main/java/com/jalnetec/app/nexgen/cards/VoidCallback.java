/*
 * No-argument completion callback; NotificationPresenter.runWithCallback accepts it.
 */
package com.jalnetec.app.nexgen.cards;

public interface VoidCallback {
    void onComplete();
}
