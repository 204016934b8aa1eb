/*
 * Displays the stacked turn image as a SwitchView, mapping the presenter's show and hide onto
 * showView and hideView. Turn text goes to the TurnView inside the child returned by
 * getNextViewForContentLoading. On configuration changes it reapplies its top margin from
 * resources.
 */
package com.evridor.navigation.widget.view.stackedmaneuver;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.utils.SwitchView;
import com.evridor.navigation.widget.view.utils.TurnView;

public class StackedManeuverWidget extends SwitchView implements
        StackedManeuverPresenter.StackedManeuverView {

    public StackedManeuverWidget(Context context) {
        super(context);
    }

    public StackedManeuverWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setStackedManeuverPresenter(StackedManeuverPresenter presenter) {
        // Nothing to do until now
    }

    @Override
    public void hide() {
        hideView();
    }

    /**
     * Assumes the child with this id is a TurnView; the cast fails otherwise.
     */
    @Override
    public void loadTTF(String ttfStr) {
        ((TurnView) getNextViewForContentLoading()
                .findViewById(
                        R.id.com_evridor_navui_widget_nextmaneuver_stackturn))
                .setNextTurn(ttfStr);
    }

    @Override
    public void show() {
        showView();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The margin is re-read because dimension resources may differ per configuration; it is
        // applied only when the parent supplies margin-capable layout params.
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin = getResources()
                    .getDimensionPixelSize(
                            R.dimen.com_evridor_navui_stackedmaneuver_margintop);
        }
    }

}
