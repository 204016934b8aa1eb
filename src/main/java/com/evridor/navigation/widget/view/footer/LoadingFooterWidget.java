/*
 * Shows a progress bar and a text label in a bar that sits either at the bottom as a footer or at
 * the top as a header. The isFooter flag sets which side gets the shadow padding, the background
 * drawable, the vertical gravity of the container, the widget and the progress bar, and which
 * slide animations show and hide use. XML attributes set the initial text and indeterminate mode,
 * and showAsFooter switches the side at runtime by calling updateView again.
 */
package com.evridor.navigation.widget.view.footer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.AnimatorHelper.AnimationCallback;

public class LoadingFooterWidget extends BaseWidget {

    private ProgressBar progressbar;

    private TextView textView;

    private View container;

    /**
     * True selects the footer layout and animations; false selects the header ones.
     */
    private boolean isFooter = true;

    public LoadingFooterWidget(Context context) {
        super(context);
    }

    public LoadingFooterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public LoadingFooterWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.com_evridor_navui_loadingfooter);
        // Styleable index 0 holds the loading text; index 1 holds the indeterminate flag, which
        // defaults to true when absent.
        String loadingtext = a
                .getString(0);
        boolean indeterminate = a.getBoolean(
                1, true);

        a.recycle();

        // Depends on initView having already set textView and progressbar.
        textView.setText(loadingtext);
        progressbar.setIndeterminate(indeterminate);

        isFooter = true;
        updateView();
    }

    private void updateView() {
        int backgroundShadowLength = getResources().getDimensionPixelSize(
                R.dimen.com_evridor_navui_footer_background_shadow_length);
        // For example, with a shadow length of 8px a footer gets top padding 8 and bottom 0, and a
        // header gets top 0 and bottom 8; left and right padding are kept.
        container.setPadding(container.getPaddingLeft(), isFooter ? backgroundShadowLength : 0,
                container.getPaddingRight(), isFooter ? 0 : backgroundShadowLength);
        container.setBackgroundResource(isFooter ? R.drawable.com_evridor_navui_footer_actionbar_bg
                : R.drawable.com_evridor_navui_header_actionbar_bg);
        // The container and the widget align to the bar's own edge, while the progress bar aligns
        // to the opposite edge.
        adjustViewGravity(container, false);
        adjustViewGravity(progressbar, true);
        adjustViewGravity(this, false);
    }

    private void adjustViewGravity(View v, boolean isProgressBar) {
        // A null params object passes the cast and matches no branch, so the gravity stays as it
        // is; params of any other non-margin type throw ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // For example, when isFooter is true the container and the widget get BOTTOM, and the
        // progress bar is flipped to TOP.
        boolean isGravityBottom = isFooter;
        // the progress bar sits on the side opposite to the widget's edge
        if (isProgressBar) {
            isGravityBottom = !isFooter;
        }
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = isGravityBottom ? Gravity.BOTTOM
                    : Gravity.TOP;
        } else if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).gravity = isGravityBottom ? Gravity.BOTTOM
                    : Gravity.TOP;
        } else if (lp instanceof RelativeLayout.LayoutParams) {
            // RelativeLayout params are left unchanged
        }
    }

    public ProgressBar getProgressBar() {
        return progressbar;
    }

    @Override
    public void hide() {
        // The widget slides off the edge it is attached to: down for a footer and up for a header.
        AnimatorHelper.hide(this, isFooter ? R.animator.com_evridor_navui_widget_loading_footer_slide_down : R.animator.com_evridor_navui_widget_loading_header_slide_up);
    }

    @Override
    protected void initView() {
        LayoutInflater factory = LayoutInflater.from(getContext());
        View customView = factory
                .inflate(R.layout.com_evridor_navui_widget_loading_footer, null);
        addView(customView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        progressbar = (ProgressBar) customView
                .findViewById(R.id.com_evridor_navui_widget_loading_footer_progressbar);
        textView = (TextView) customView
                .findViewById(R.id.com_evridor_navui_widget_loading_footer_loadingtext);
        container = customView
                .findViewById(R.id.com_evridor_navui_widget_loading_footer_container);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch so that it does not reach views underneath the bar.
        return true;
    }

    public void setIndeterminate(boolean indeterminate) {
        progressbar.setIndeterminate(indeterminate);
    }

    public void setLoadingText(int resid) {
        textView.setText(resid);
    }

    public void setLoadingText(String loadingText) {
        textView.setText(loadingText);
    }

    /**
     * ProgressBar ignores this value while it is in indeterminate mode.
     */
    public void setProgress(int progress) {
        progressbar.setProgress(progress);
    }

    @Override
    public void show() {
        // Shows the bar without an animation-end callback.
        show(null);
    }

    public void show(AnimationCallback callback) {
        // The widget slides in from its own edge: up for a footer and down for a header; the
        // callback goes to AnimatorHelper.
        AnimatorHelper.show(this, isFooter ? R.animator.com_evridor_navui_widget_loading_footer_slide_up : R.animator.com_evridor_navui_widget_loading_header_slide_down, callback);
    }

    /**
     * Only changes the padding, background and gravity; it neither shows nor hides the widget.
     * Later show and hide calls pick their animation from the new value.
     */
    public void showAsFooter(boolean footer) {
        isFooter = footer;
        updateView();
    }
}
