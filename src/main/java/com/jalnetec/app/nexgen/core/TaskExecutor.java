/*
 * Scheduling contract: run a Runnable now, post it, post it after a delay given as a long or only
 * once, cancel it with or without a delay, or submit a NotificationPresenter.
 */
package com.jalnetec.app.nexgen.core;

import com.jalnetec.app.nexgen.cards.NotificationPresenter;

public abstract interface TaskExecutor {
    public abstract void submit(NotificationPresenter presenter);

    public abstract void post(Runnable param);

    public abstract void postDelayed(Runnable param, long param2);

    public abstract void removeCallback(Runnable r);

    public abstract void removeCallbackDelayed(Runnable param, long param2);

    public abstract void runNow(Runnable r);

    public abstract void postOnce(Runnable r);
}
