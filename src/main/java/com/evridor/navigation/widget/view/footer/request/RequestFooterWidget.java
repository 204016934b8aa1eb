/*
 * Shows the presenter's loading states. LOCATION becomes an indeterminate indicator with the
 * getting-location text, and ROUTE becomes a determinate bar with the getting-route text. Progress
 * values from the presenter pass straight to the bar.
 */
package com.evridor.navigation.widget.view.footer.request;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.footer.LoadingFooterWidget;

public class RequestFooterWidget extends LoadingFooterWidget implements RequestFooterPresenter.RequestFooterView {
    protected RequestFooterPresenter presenter;
    protected TextView messageText;


    public RequestFooterWidget(Context context) {
        super(context);
        init();
    }

    public RequestFooterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RequestFooterWidget(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {

    }

    public void setRequestFooterPresenter(RequestFooterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns the string resource for the type and also switches the bar between indeterminate and
     * determinate; -1 means the type matched no case.
     */
    private int getLoadingText(RequestFooterPresenter.LoadingType type) {
        int result = -1;
        switch (type) {
            case LOCATION:
                setIndeterminate(true);
                result = R.string.com_evridor_navui_getting_location;
                break;
            case ROUTE:
                setIndeterminate(false);
                result = R.string.com_evridor_navui_getting_route;
                break;
        }
        return result;
    }

    @Override
    public void showLoading(RequestFooterPresenter.LoadingType type) {
        int textId = getLoadingText(type);
        // The -1 guard keeps an unmatched type from changing the text or showing the footer.
        if (textId != -1) {
            // Progress restarts at 0 on each state change, so moving from LOCATION to ROUTE begins
            // an empty determinate bar.
            setProgress(0);
            setLoadingText(textId);
            show();
        }
    }

    @Override
    public void requestProgress(int value) {
        setProgress(value);
    }
}
