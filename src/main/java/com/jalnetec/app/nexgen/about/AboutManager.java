/*
 * Holds a lazily created singleton that implements View2 for the presenter given to setPresenter,
 * plus a static reference to the About activity that is currently live. showContent puts a
 * EulaFragment into eula_containter and hideContent puts a PrivacyFragment there. Each fragment
 * gets a handler that re-renders the activity when it closes. Both methods and both handlers
 * dereference activity, so they need an activity registered between onReady and onDestroy.
 */
package com.jalnetec.app.nexgen.about;

import android.app.FragmentTransaction;
import android.content.Context;

import com.jalnetec.app.nexgen.core.presenter.Presenter2;
import com.jalnetec.app.nexgen.core.presenter.View2;
import com.jalnetec.app.nexgen.eula.EulaFragment;
import com.jalnetec.app.nexgen.privacy.PrivacyFragment;
import com.vznavigator.SCHI545.R;

public class AboutManager implements View2 {

    private static AboutManager instance;
    static AboutActivity activity;

    public static synchronized AboutManager getInstance() {
        if (instance == null) {
            instance = new AboutManager();
        }
        return instance;
    }

    /**
     * Clears the reference only if it is this same object. Example: if activity B registers before
     * the older activity A is destroyed, A's call leaves B in place.
     */
    static synchronized void clearActivity(Context context) {
        if (activity != null && activity == context) {
            activity = null;
        }
    }

    static synchronized void setActivity(AboutActivity activity) {
        AboutManager.activity = activity;
    }

    private Presenter2 listener;

    @Override
    public void setPresenter(Presenter2 listener) {
        this.listener = listener;
    }

    public Presenter2 getListener() {
        return listener;
    }

    @Override
    public void showContent() {
        EulaFragment fragment = new EulaFragment();
        fragment.setCallback(new EulaAcceptedHandler(this));
        final FragmentTransaction ft = activity.getFragmentManager()
                .beginTransaction();
        ft.replace(R.id.eula_containter, fragment, EulaFragment.class
                .getSimpleName());
        // Adding the transaction to the back stack lets Back pop it. That removes the fragment and
        // destroys its view, and the fragment's close callback runs at that point.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void hideContent() {
        PrivacyFragment fragment = new PrivacyFragment();
        fragment.setListener(new PrivacyAcceptedHandler(this));
        final FragmentTransaction ft = activity.getFragmentManager()
                .beginTransaction();
        ft.replace(R.id.eula_containter, fragment, PrivacyFragment.class
                .getSimpleName());
        ft.addToBackStack(null);
        ft.commit();
    }
}
