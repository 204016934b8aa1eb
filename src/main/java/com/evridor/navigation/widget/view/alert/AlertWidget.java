/*
 * An Android frame widget that implements the alert view contract. It wraps one inflated text view
 * and shows or hides itself through AnimatorHelper with fade-in and fade-out animators. Each
 * constructor calls the matching BaseWidget constructor and then initView, so the text view exists
 * before loadText runs.
 */
package com.evridor.navigation.widget.view.alert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

public class AlertWidget extends BaseWidget implements AlertPresenter.AlertView {

    private TextView content;

    public AlertWidget(Context context) {

        super(context);
        initView();
    }

    public AlertWidget(Context context, AttributeSet attrs) {

        super(context, attrs);
        initView();
    }

    public AlertWidget(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        initView();
    }

    @Override
    public void hide() {

        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_fade_out);
    }

    @Override
    protected void initView() {
        // The layout's root must be a TextView for this cast to work; it is inflated with no
        // parent and sized by the explicit match-parent params on the next line.
        content = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_alert, null);
        addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The presenter reference is not kept, because this widget never calls back into it.
     */
    @Override
    public void setAlertPresenter(AlertPresenter presenter) {
        // nothing
    }

    @Override
    public void show() {

        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_fade_in);
    }

    @Override
    public void loadText(String msg) {
        content.setText(msg);
    }
}
