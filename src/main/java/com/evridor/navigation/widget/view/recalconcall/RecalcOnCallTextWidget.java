/*
 * Text overlay shown while a route is recalculated during a call: it inflates its text layout to
 * fill itself and fades in or out when its presenter calls show or hide.
 */
package com.evridor.navigation.widget.view.recalconcall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

/**
 * {@link RecalcOnCallView} implementation.
 */
public class RecalcOnCallTextWidget extends BaseWidget implements RecalcOnCallView {

    /**
     * Class constructor.
     *
     * @param context The Context
     */
    public RecalcOnCallTextWidget(Context context) {
        super(context);
    }

    /**
     * Class constructor.
     *
     * @param context The Context
     * @param attrs The Attributes
     */
    public RecalcOnCallTextWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Class constructor.
     *
     * @param context The Context
     * @param attrs The Attributes
     * @param defStyle The default style
     */
    public RecalcOnCallTextWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void hide() {
        // Hiding is animated with the fade-out animator resource.
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_fade_out);
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with a null parent drops the layout root's own layout params, so MATCH_PARENT
        // params are passed here to make the text fill the widget.
        addView(inflater.inflate(R.layout.com_evridor_navui_widget_waiting_to_update_text, null),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Left empty: the widget keeps no presenter reference and is driven only through show and
     * hide.
     */
    @Override
    public void setRecalcOnCallPresenter(RecalcOnCallTextPresenter presenter) {
    }

    @Override
    public void show() {
        // Showing mirrors hide with the fade-in animator resource.
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_fade_in);
    }
}
