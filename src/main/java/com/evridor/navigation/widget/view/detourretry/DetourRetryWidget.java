/*
 * Popup window that shows a detour message near the bottom of the widget container and dismisses
 * itself after five seconds. The presenter picks the mode: in showRetry mode a tap on the text
 * triggers a retry, while showNoDetour only informs. Any touch posts an immediate dismiss message
 * to the handler, and in retry mode a tap inside the text bounds also notifies the presenter. The
 * presenter must be set before show, because show reads its context for the anchor view.
 */
package com.evridor.navigation.widget.view.detourretry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evridor.navigation.ui.R;

public class DetourRetryWidget extends PopupWindow implements DetourRetryView {

    /**
     * Milliseconds after showing before the handler dismisses the popup.
     */
    private static final long AUTO_DISMISS_DELAY = 5000;

    private Context mContext;

    private TextView textView;

    /**
     * Set by the two message modes and read by the touch interceptor to decide whether a tap
     * retries.
     */
    boolean canRetry;

    DetourRetryPresenter presenter;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // Clearing pending messages means that once any dismiss runs, no leftover timer
            // message remains queued.
            removeMessages(0);
            if (DetourRetryWidget.this.isShowing()) {
                hide();
            }

        }
    }
    ;

    public DetourRetryWidget(Context context) {
        super(context);
        initView(context);
    }

    public DetourRetryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetourRetryWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inclusive test of a point against the text view's left, right, top and bottom edges.
     */
    final boolean isInTouch(int x, int y) {
        return x >= textView.getLeft() && x <= textView.getRight() && y >= textView.getTop() && y <= textView.getBottom();
    }

    @Override
    public void hide() {
        if (isShowing()) {
            dismiss();
        }
    }

    protected void initView(Context context) {
        mContext = context;
        textView = (TextView) LayoutInflater.from(context).inflate(R.layout.com_evridor_navui_widget_detour_retry, null);
        setContentView(textView);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.com_evridor_navui_toast));
        this.setFocusable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Returning true consumes every touch, so no touch reaches the popup's normal handling.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch dismisses, whether or not it lands on the text or retry is allowed.
                mHandler.sendEmptyMessage(0);
                if (canRetry && isInTouch((int) event.getX(), (int) event.getY())) {
                    presenter.notifyRetry();
                }
                return true;
            }
        });
    }

    @Override
    public void setDetourRetryPresenter(DetourRetryPresenter detourRetryPresenter) {
        presenter = detourRetryPresenter;
    }

    @Override
    public void show() {
        // Only a show from hidden posts the timer. Example: showRetry while the no-detour popup is
        // visible changes the text and mode but keeps the original 5000 ms timer.
        if (!isShowing()) {
            showAtLocation(presenter.getNavuiContext().getWidgetContainer(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                    mContext.getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_detour_retry_marginbottom));
            // Dropping earlier messages keeps a stale dismiss from a previous showing from cutting
            // this one short.
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, AUTO_DISMISS_DELAY);
        }
    }

    @Override
    public void showNoDetour() {
        // The mode is set before show so that a tap arriving during this showing reads the right
        // value.
        canRetry = false;
        textView.setText(R.string.com_evridor_navui_no_detour);
        show();
    }

    @Override
    public void showRetry() {

        canRetry = true;
        textView.setText(R.string.com_evridor_navui_detour_retry);
        show();
    }
}
