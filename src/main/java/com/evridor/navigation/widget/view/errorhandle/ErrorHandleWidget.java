/*
 * Shows an error message in a PopupWindow placed at the bottom centre of the presenter's widget
 * container. Each constructor calls initView, which inflates a TextView as the content and sizes
 * the window from dimension resources. Any touch closes the popup. Every dismissal calls the
 * presenter back, so setErrorHandlePresenter must be called before the popup is shown or
 * dismissed.
 */
package com.evridor.navigation.widget.view.errorhandle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.Widget;

public class ErrorHandleWidget extends PopupWindow implements Widget, ErrorHandlePresenter.ErrorHandleView {

    ErrorHandlePresenter errorHandlePresenter;

    private TextView textView;

    public ErrorHandleWidget(Context context) {
        super(context);
        initView(context);
    }

    public ErrorHandleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ErrorHandleWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @Override
    public void hide() {
        // The guard means dismiss, and with it the presenter callback, runs only while the popup
        // is showing.
        if (isShowing()) {
            dismiss();
        }
    }

    protected void initView(Context context) {

        // The layout root itself must be a TextView, because the cast uses the inflated root
        // directly.
        textView = (TextView) LayoutInflater.from(context).inflate(
                R.layout.com_evridor_navui_widget_error_handle, null);

        setContentView(textView);

        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.com_evridor_navui_toast));
        setFocusable(true);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_error_handle_width));
        setHeight(context.getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_error_handle_height));
        // The interceptor returns true, so it consumes every touch that reaches the popup and
        // never passes it on, and each touch closes the popup.
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hide();
                return true;
            }
        });

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Throws NullPointerException if no presenter has been set when the popup is
                // dismissed.
                errorHandlePresenter.notifyErrorDialogueDismiss();
            }
        });
    }

    @Override
    public void setErrorHandlePresenter(ErrorHandlePresenter errorHandlePresenter) {
        this.errorHandlePresenter = errorHandlePresenter;
    }

    @Override
    public void show() {
        // Only the first call while the popup is hidden places it; later calls leave it where it
        // is.
        if (!isShowing()) {
            View parent = errorHandlePresenter.getNavuiContext().getWidgetContainer();
            // With BOTTOM gravity the y value is the gap above the container's bottom edge, and an
            // x offset of 0 keeps the popup centred.
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                    getContentView().getResources().getDimensionPixelSize(
                            R.dimen.com_evridor_navui_error_handle_marginbottom));
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // If the popup is already showing, the text changes in place and show does nothing.
        textView.setText(message);
        show();
    }

    @Override
    public void updateUIPosition() {
        if (isShowing()) {
            // Re-applies the same bottom margin and the current width and height; the true
            // argument forces the update even when nothing has changed.
            update(0, getContentView().getResources().getDimensionPixelSize(
                    R.dimen.com_evridor_navui_error_handle_marginbottom), getWidth(), getHeight(), true);
        }
    }
}
