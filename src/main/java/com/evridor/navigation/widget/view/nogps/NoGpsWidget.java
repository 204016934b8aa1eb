/*
 * Android view for the no-GPS banner: inflates its layout to fill itself, fades in and out through
 * AnimatorHelper, and moves on presenter request. Vertical placement combines a padding offset
 * added to the padding captured at init with a gravity switch between top-centre and
 * bottom-centre. Configuration changes refresh the top and bottom margins from resources.
 */
package com.evridor.navigation.widget.view.nogps;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

public class NoGpsWidget extends BaseWidget implements NoGpsView {
    /**
     * Top padding captured at init; position() always offsets from this base, so repeated calls
     * don't accumulate.
     */
    private int paddingTop;

    public NoGpsWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NoGpsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoGpsWidget(Context context) {
        super(context);
    }

    @Override
    public void hide() {
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_fade_out);
    }

    @Override
    protected void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_nogps, null);
        // Inflated without a parent, then added with MATCH_PARENT params so the layout fills the
        // widget.
        this.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        paddingTop = getPaddingTop();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Margins change only when the parent supplied margin-capable layout params; otherwise the
        // change is ignored.
        if (this.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams param = (MarginLayoutParams) this.getLayoutParams();
            param.topMargin = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_nogps_margintop);
            param.bottomMargin = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_nogps_marginbottom);
        }
    }

    @Override
    public void position(int paddingTopOffset) {
        // Example: base padding 8 and offset 40 give a top padding of 48; an offset of 0 restores
        // 8.
        setPadding(getPaddingLeft(), paddingTop + paddingTopOffset, getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void show() {
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_fade_in);
    }

    @Override
    public void showAtTop(boolean onRtsHeader) {
        // True puts the banner top-centre and false bottom-centre; nothing changes unless the
        // params are FrameLayout.LayoutParams.
        if (this.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.getLayoutParams();
            if (onRtsHeader) {
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            } else {
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
        }
    }
}
