/*
 * Keeps one process-wide list of activities with the newest at index 0, plus a fixed map from
 * activity classes to screen types. Callers reach the single instance through getInstance, add
 * screens with pushActivity, and read or drop the top with peekTop and popTop. Insertion by index
 * only succeeds while a push is in progress, because pushActivity sets the pushPending flag that
 * insertActivity then consumes. finishOthers and finishAll call finish on listed activities, and
 * findMainActivity lets other screens, such as the startup screen, detect a running main screen.
 */
package com.jalnetec.app.nexgen;

import android.app.Activity;

import com.jalnetec.app.nexgen.core.ScreenType;
import com.jalnetec.app.nexgen.feedback.FeedbackActivity;
import com.jalnetec.app.nexgen.placeselector.PlaceSelectorActivity;
import com.jalnetec.app.nexgen.preference.PreferenceActivity;
import com.jalnetec.app.nexgen.routeoptions.RouteOptionsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ActivityStack extends ArrayList {
    private static ActivityStack instance;

    /**
     * Keyed by activity class; a class not registered in the block below gives null from
     * getScreenId.
     */
    private static final Map screenMap = new HashMap();

    static {
        screenMap.put(StartupActivity.class, ScreenType.STARTUP_SCREEN);
        screenMap.put(MainActivity.class, ScreenType.MAIN_SCREEN);
        screenMap.put(PreferenceActivity.class, ScreenType.PREFERENCE_SCREEN);
        screenMap
                .put(RouteOptionsActivity.class, ScreenType.ROUTE_OPTIONS_SCREEN);
        screenMap.put(PlaceSelectorActivity.class,
                ScreenType.PLACE_SELECTOR_SCREEN);
        screenMap.put(FeedbackActivity.class,
                ScreenType.FEED_BACK_SCREEN);
    }

    private ActivityStack() {
    }

    /**
     * Created on the first call; synchronized so two threads racing on that first call cannot
     * build two stacks.
     */
    public synchronized static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public static ScreenType getScreenId(Class c) {
        return (ScreenType) screenMap.get(c);
    }

    
    /**
     * Inserts the activity only when a push is pending.
     * 
     * @param index
     * @param element
     */
    public void insertActivity(int index, Activity element) {
        // The flag is cleared after one insert, so each pushActivity allows exactly one insertion;
        // calls made without a pending push are dropped without error.
        if (pushPending) {
            super.add(index, element);
            pushPending = false;
        }
    }

    private boolean pushPending = false;

    /**
     * Pushes the activity on top unless it is already in the stack.
     * 
     * @param element
     */
    public synchronized boolean pushActivity(Activity element) {
        boolean result = false;
        try {
            // contains compares with equals, so pushing an activity already listed returns false
            // and leaves the order unchanged; a new one goes to index 0 and becomes the top.
            if (!this.contains(element)) {
                pushPending = true;
                insertActivity(0, element);
                result = true;
            }
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Index-based adds go through insertActivity, so a list-style add(index, x) made outside
     * pushActivity adds nothing.
     */
    @Override
    public void add(int index, Object element) {
        insertActivity(index, (Activity) element);
    }

    /**
     * Bulk insertion by index is refused: it returns false and adds nothing.
     */
    @Override
    public boolean addAll(int index, Collection c) {
        return false;
    }

    /**
     * Gives null on an empty stack instead of throwing.
     */
    public synchronized Activity peekTop() {
        if (this.isEmpty()) {
            return null;
        }
        return (Activity) this.get(0);
    }

    public synchronized void finishOthers(Activity except) {
        if (this.isEmpty()) {
            return;
        }
        ArrayList buffer = new ArrayList();
        // Walks from the end so removing index i does not shift entries still to be visited; every
        // entry not equal to except moves into buffer.
        for (int i = this.size() - 1; i >= 0; --i) {
            Activity a = (Activity) this.get(i);
            if (!a.equals(except)) {
                this.remove(i);
                buffer.add(a);
            }
        }
        if (this.size() > 1) {
            for (int i = 1; i < this.size(); ++i) {
                buffer.add(this.get(i));
                this.remove(i);
            }
        }
        // finish is called only after the list has been trimmed, so each finished activity is
        // already out of the stack.
        for (int i = 0; i < buffer.size(); ++i) {
            ((Activity) buffer.get(i)).finish();
        }
    }

    public synchronized Activity popTop() {
        if (this.isEmpty()) {
            return null;
        }
        Activity a = (Activity) this.get(0);
        // remove(Object) drops the first equal entry, which is the one at index 0 here.
        this.remove(a);
        return a;
    }

    public synchronized void finishAll() {
        while (!this.isEmpty()) {
            ((Activity) this.get(0)).finish();
        }
        this.clear();
    }

    /**
     * Scans from the top, so it returns the most recently pushed MainActivity, or null if there is
     * none; unlike the other readers, it is not synchronized.
     */
    public MainActivity findMainActivity() {
        for (Iterator it = this.iterator(); it.hasNext();) {
            Activity a = (Activity) it.next();
            if (a instanceof MainActivity) {
                return (MainActivity) a;
            }
        }
        return null;
    }

}
