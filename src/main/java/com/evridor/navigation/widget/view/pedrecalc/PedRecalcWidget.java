/*
 * Android view for the pedestrian recalc prompt: inflates its layout to fill itself and fades in
 * and out through AnimatorHelper. On touch release it hides itself and asks its presenter to
 * request a recalculation.
 */
package com.evridor.navigation.widget.view.pedrecalc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

public class PedRecalcWidget extends BaseWidget implements PedRecalcView {
    /**
     * Set by setNavRetryPresenter and dereferenced on the first touch release, so it must be
     * assigned before then.
     */
    PedRecalcPresenter presenter;

    public PedRecalcWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PedRecalcWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PedRecalcWidget(Context context) {
        super(context);
    }

    @Override
    public void hide() {
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_fade_out);
    }

    @Override
    protected void initView() {
        // Inflated without a parent, then added with MATCH_PARENT params so the layout fills the
        // widget.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_pedrecalc, null);
        this.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Releasing a touch hides the prompt and sends the recalc request. Returning true consumes
        // the event.
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the final release acts, so one tap sends one request; earlier events of the
                // gesture do nothing.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    hide();
                    presenter.notifyPedOffrouteRecalc();
                }
                return true;
            }
        });
    }

    @Override
    public void show() {
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_fade_in);
    }

    @Override
    public void setNavRetryPresenter(PedRecalcPresenter presenter) {
        // Called from PedRecalcPresenter.setWidget.
        this.presenter = presenter;
    }
}
