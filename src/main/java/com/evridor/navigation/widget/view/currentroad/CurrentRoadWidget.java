/*
 * Android view that displays the current road name, built on SwitchView and driven by
 * CurrentRoadPresenter through the CurrentRoadView calls. It caches the last name so that repeats
 * do not reload the text, hides itself when the name becomes empty, and will not show until it
 * holds a non-empty name.
 */
package com.evridor.navigation.widget.view.currentroad;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evridor.common.util.StringUtil;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.utils.SwitchView;

public class CurrentRoadWidget extends SwitchView implements CurrentRoadView {

    private static final String TAG = CurrentRoadWidget.class.getSimpleName();

    /**
     * Last name loaded into the text view, reset to empty on a blank update; show checks it before
     * becoming visible.
     */
    private String currentName;

    public CurrentRoadWidget(Context context) {
        super(context);
    }

    public CurrentRoadWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void hide() {
        hideView();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The bottom margin is read again from resources on each configuration change so it takes
        // the value for the new configuration; layouts without margin params are left as they are.
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin =
                    getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_currentroad_marginbottom);
        }
    }

    @Override
    public void onCurrentRoadNameUpdated(String current, String safe) {
        if (!StringUtil.stringEmpty(current)) {
            // A repeated name is skipped, so the text view is loaded only when the name changes.
            if (!current.equals(currentName)) {
                currentName = current;
                TextView textView = (TextView) getNextViewForContentLoading();
                textView.setText(currentName);
            }
        } else {
            // Clearing the cache makes a later show call stay hidden until a new non-empty name
            // arrives.
            currentName = "";
            hideView();
        }
    }

    @Override
    public void setCurrentRoadPresenter(CurrentRoadPresenter currentRoadPresenter) {
        // Does nothing
    }

    @Override
    public void show() {
        if (!StringUtil.stringEmpty(currentName)) {
            showView();
        }
    }

}
