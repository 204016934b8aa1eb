package com.evridor.navigation.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.evridor.common.data.RouteOptions;

/**
 * Created by NavigationFragment and NavigationView; each holds one controller at a time and
 * deletes the old one before creating another.
 */
public abstract class NavigationController {
    /**
     * Add a Listener, which callback method will be called in the case of runtime error
     * @param listener
     */
    public abstract void addNKUIErrorListener(NavigationController$ErrorListener listener);

    /**
     * Add a Listener, which callback method will be called when navigation event happen.
     * @param listener
     */
    public abstract void addNKUIListener(NavigationController$SessionListener listener);

    /**
     * Add a Listener, which callback method will be called when back key/events happen
     * @param listener
     */
    public abstract void addBackgroundListener(NavigationController$BackgroundListener listener);

    /**
     * Both holders remove their session listener before calling this and drop the reference
     * afterwards, so a deleted controller is never used by them again.
     */
    public abstract void delete();

    /**
     * get the ShareInformation.
     */
    public abstract ShareInformation getShareInformation();

    /**
     * get Current Configuration, which is passed by the caller of getController Method.
     */
    public abstract NavigationConfiguration getCurrentConfiguration();

    /**
     * handle the MENU-key/MENU-Event.
     */
    public abstract void handleMenuEvent();

    /**
     * handle the BACK-key/BACK-Event.
     */
    public abstract void handleBackEvent();

    /**
     * pause the navigation controller.
     */
    public abstract void pause();

    /**
     * Counterparts of the add methods; NavigationFragment and NavigationView use
     * removeNKUIListener before delete.
     */
    public abstract void removeBackgroundListener(NavigationController$BackgroundListener listener);

    public abstract void removeNKUIErrorListener(NavigationController$ErrorListener listener);

    public abstract void removeNKUIListener(NavigationController$SessionListener listener);

    /**
     * resume the navigation controller.
     */
    public abstract void resume();

    /**
     * marks whether navigation runs in the background.
     * NavigationFragment sets this in onStop and clears it in onResume.
     * @param inBackground
     */
    public abstract void setNavInBackground(boolean inBackground);

    /**
     * Uses set rather than an add/remove pair like the other listeners.
     */
    public abstract void setOverFlowMenuListener(NavigationController$MenuListener menuListener);

    public abstract void start();

    public abstract void updateRouteOptions(RouteOptions options);

    public abstract void onRotation(Context context, FrameLayout mNavView);
}
