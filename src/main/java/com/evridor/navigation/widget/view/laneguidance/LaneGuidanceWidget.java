/*
 * Lane guidance widget holding two copies of the lane display, one in a top container and one in a
 * bottom container, of which show() animates at most one into view. The same lane data goes into
 * both TurnViews, so switching container needs no reload. show() asks the presenter whether SAR is
 * showing: if so, the top container slides up and out and the bottom slides up in; otherwise the
 * bottom slides down and out and the top slides down in. hide() slides out whichever container is
 * visible. setLaneGuidancePresenter must be called before show().
 */
package com.evridor.navigation.widget.view.laneguidance;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.navigation.data.LaneInformation;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.TurnView;

/**
 * LaneGuidance Widget.
 */
public class LaneGuidanceWidget extends BaseWidget implements LaneGuidancePresenter.LaneGuidanceView {
    /**
     * Lane Guidance turn view.
     */
    private TurnView laneGuidanceTop;
    /**
     * Lane Guidance turn view.
     */
    private TurnView laneGuidanceBottom;
    /**
     * Container of Lane Guidance turn view.
     */
    private View containerTop;
    /**
     * Container of Lane Guidance turn view.
     */
    private View containerBottom;
    /**
     * Presenter of LaneGuidance.
     */
    private LaneGuidancePresenter presenter;

    public LaneGuidanceWidget(Context context) {
        super(context);
    }

    public LaneGuidanceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void hide() {
        // Visibility checks stop a container that is already hidden from running its exit
        // animation again.
        if (containerBottom.getVisibility() == View.VISIBLE) {
            AnimatorHelper.hide(containerBottom, R.anim.com_evridor_navui_widget_lineguidence_bottom_slide_down);
        }
        if (containerTop.getVisibility() == View.VISIBLE) {
            AnimatorHelper.hide(containerTop, R.anim.com_evridor_navui_widget_lineguidence_top_slide_up);
        }
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View laneguidance = inflater
                .inflate(R.layout.com_evridor_navui_widget_laneguidance, null);
        addView(laneguidance);

        containerTop = findViewById(R.id.com_evridor_navui_widget_laneguidance_top_layout);
        containerBottom = findViewById(R.id.com_evridor_navui_widget_laneguidance_bottom_layout);
        // Both containers start INVISIBLE so that the first show() passes its INVISIBLE check and
        // runs the slide-in animation.
        containerTop.setVisibility(View.INVISIBLE);
        containerBottom.setVisibility(View.INVISIBLE);

        laneGuidanceTop = (TurnView) findViewById(R.id.com_evridor_navui_widget_laneguidance_top);
        laneGuidanceBottom = (TurnView) findViewById(R.id.com_evridor_navui_widget_laneguidance_bottom);
    }

    @Override
    public void loadLaneGuidanceTTF(final LaneInformation laneInformation) {
        // Both views get the same data so either container is ready when the SAR state switches
        // layouts.
        laneGuidanceTop.setNextLaneInformation(laneInformation);
        laneGuidanceBottom.setNextLaneInformation(laneInformation);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The top margin is read from resources again after a configuration change, since the
        // dimension can resolve differently under the new configuration; it is only applied when
        // the parameters support margins.
        if (containerTop.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) containerTop.getLayoutParams()).topMargin =
                    getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_laneguidance_margintop);
        }
    }

    @Override
    public void setLaneGuidancePresenter(LaneGuidancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setVisible(boolean visable) {
        // The widget is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (visable) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void show() {
        // Example: with SAR showing and the top container visible, the top slides up and out while
        // the bottom slides up in; a second call with the same state animates nothing.
        if (presenter.isSarShow()) {
            if (containerTop.getVisibility() == View.VISIBLE) {
                AnimatorHelper.hide(containerTop, R.anim.com_evridor_navui_widget_lineguidence_top_slide_up);
            }
            if (containerBottom.getVisibility() == View.INVISIBLE) {
                AnimatorHelper.show(containerBottom, R.anim.com_evridor_navui_widget_lineguidence_bottom_slide_up);
            }
        } else {
            if (containerBottom.getVisibility() == View.VISIBLE) {
                AnimatorHelper.hide(containerBottom, R.anim.com_evridor_navui_widget_lineguidence_bottom_slide_down);
            }
            if (containerTop.getVisibility() == View.INVISIBLE) {
                AnimatorHelper.show(containerTop, R.anim.com_evridor_navui_widget_lineguidence_top_slide_down);
            }
        }
    }
}
