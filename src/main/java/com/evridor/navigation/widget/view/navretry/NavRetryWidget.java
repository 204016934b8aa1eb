/*
 * Shows a bottom-centred popup that counts down and then asks the presenter to retry navigation.
 * show resets the counter and flag, draws the text and starts DialogRefreshHandler's one-second
 * ticks. A touch anywhere, or the counter reaching zero, calls notifyRetry, and any other
 * dismissal reports END_TRIP. dismessHandled makes sure only one of those outcomes is reported
 * each time the popup is shown.
 */
package com.evridor.navigation.widget.view.navretry;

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

public class NavRetryWidget extends PopupWindow implements Widget, NavRetryView {

    /**
     * Countdown start value: with the 1000 ms tick the counter goes 5, 4, 3, 2, 1, and the fifth
     * tick brings it to 0 and retries, about five seconds after show.
     */
    private static final int RECALC_RETRY_INTERVAL = 5;
    private static final int RECALC_RETRY_COUNTER_INTERVAL = 1000;

    NavRetryPresenter navRetryPresenter;

    TextView textView;

    /**
     * Set before a dismissal the widget has already reported, so the dismiss listener does not
     * also send END_TRIP; cleared on each new show.
     */
    boolean dismessHandled = false;

    /**
     * Seconds left; lowered by DialogRefreshHandler and read by counterDownStr.
     */
    int counter = 0;
    
    /**
     * Created with no Looper argument, so it posts to the thread that builds the widget, which
     * must have a Looper.
     */
    private DialogRefreshHandler mHandler = new DialogRefreshHandler(this);

    public NavRetryWidget(Context context) {
        super(context);
        initView(context);
    }

    public NavRetryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NavRetryWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Builds the text as prefix, space, counter, space, suffix; for example, a counter of 3 gives
     * the prefix, then " 3 ", then the suffix.
     */
    final String counterDownStr() {
        return textView.getResources().getString(
                R.string.com_evridor_navui_navretry_prefix)
                + " " + counter + " "
                + textView.getResources().getString(
                        R.string.com_evridor_navui_navretry_suffix);
    }

    final void notifyRetry() {
        // Set before hide so the dismiss callback that follows skips END_TRIP and only
        // NAV_RETRY_TRIGGERED is sent.
        dismessHandled = true;
        hide();
        navRetryPresenter.notifyNavretryTriggered();
    }

    private void setCounter(int count) {
        this.counter = count;
    }

    @Override
    public void hide() {
        if (isShowing()) {
            // Pending ticks are removed before dismissing so no countdown message outlives the
            // popup.
            mHandler.removeMessages(0);
            dismiss();
        }
    }

    protected void initView(final Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        textView = (TextView) inflater.inflate(
                R.layout.com_evridor_navui_widget_nav_retry, null);
        setContentView(textView);
        setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.com_evridor_navui_toast));
        setFocusable(true);
        setWidth(ctx.getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_nav_retry_width));
        setHeight(ctx.getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_nav_retry_height));
        // Any touch retries at once instead of waiting for the countdown, and returning true
        // consumes the touch.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                notifyRetry();
                return true;
            }
            
        });
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!dismessHandled) {
                    dismessHandled = true;
                    navRetryPresenter.notifyNavretryDismiss();
                }
            }

        });
    }

    @Override
    public void setNavRetryPresenter(NavRetryPresenter navRetryPresenter) {
        this.navRetryPresenter = navRetryPresenter;
    }

    @Override
    public void show() {
        // Calling show on an open popup does nothing, so the countdown is not restarted.
        if (!isShowing()) {
            dismessHandled = false;
            setCounter(RECALC_RETRY_INTERVAL);
            textView.setText(this.counterDownStr());
            showAtLocation(
                    navRetryPresenter.getNavuiContext().getWidgetContainer(),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0,
                    getContentView()
                            .getResources()
                            .getDimensionPixelSize(
                                    R.dimen.com_evridor_navui_nav_retry_marginbottom));
            // First tick; each later tick is scheduled by the handler itself.
            mHandler.sleep(RECALC_RETRY_COUNTER_INTERVAL);
        }
    }

    public void showCountdownRetry() {
        show();
    }


}
