/*
 * Singleton that opens the place selector for a search session and tracks the one live selector
 * activity. accepts launches PlaceSelectorActivity and stores the query and hint that the activity
 * reads in onReady; the activity then registers and unregisters itself. clear finishes the live
 * activity, and clearActivity resets the stored text.
 */
package com.jalnetec.app.nexgen.placeselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnetec.app.nexgen.ActivityStack;
import com.jalnetec.app.nexgen.search.SearchListener2;
import com.jalnetec.app.nexgen.search.SearchSession;

public class PlaceSelectorController implements SearchListener2 {
    private static PlaceSelectorController instance;
    private PlaceSelectorActivity activity;
    private SearchSession listener;

    private String query;
    private String hint;

    private PlaceSelectorController() {

    }

    @Override
    public boolean accepts(String query, String hint) {
        if (activity == null || activity.isFinishing()) {
            Activity mainActivity = ActivityStack.getInstance().findMainActivity();
            if (mainActivity != null) {
                this.query = query;
                this.hint = hint;
                mainActivity.startActivity(new Intent(mainActivity, PlaceSelectorActivity.class));
                return true;
            }
        }
        return false;
    }

    public static synchronized PlaceSelectorController getInstance() {
        if (instance == null) {
            instance = new PlaceSelectorController();
        }
        return instance;
    }

    synchronized void clearActivity(Context activity) {
        // Ignores calls from any instance other than the registered one.
        if (this.activity != null && this.activity == activity) {
            this.activity = null;
            query = null;
            hint = null;
        }
    }

    synchronized void setActivity(PlaceSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attach(SearchSession listener) {
        this.listener = listener;
    }

    SearchSession getListener() {
        return listener;
    }

    @Override
    public void clear() {
        // Has no effect when no selector is open or it is already finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }

    }

    String getQuery() {
        return query;
    }

    String getHint() {
        return hint;
    }
}
