/*
 * Loading footer view that shows a progress bar with a message chosen by the kind of route
 * request, and switches between footer and header look on request from NavLoadingFooterPresenter.
 */
package com.evridor.navigation.widget.view.footer.navloading;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.footer.LoadingFooterWidget;
import com.evridor.navigation.widget.view.footer.navloading.NavLoadingFooterPresenter.LoadingType;
import com.evridor.navigation.widget.view.footer.navloading.NavLoadingFooterPresenter.NavLoadingFooterView;

public class NavLoadingFooterWidget extends LoadingFooterWidget implements NavLoadingFooterView {

    public NavLoadingFooterWidget(Context context) {
        super(context);
    }

    public NavLoadingFooterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavLoadingFooterWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void styleChanged(boolean isFooterStyle) {
        showAsFooter(isFooterStyle);
    }

    @Override
    public void loadingProgress(int progress) {
        setProgress(progress);
    }

    @Override
    public void showLoading(LoadingType loadingType) {
        // -1 means no text matched; then the bar is neither reset nor shown.
        int loadingTextID = getLoadingText(loadingType);
        if (loadingTextID != -1) {
            // Progress restarts at 0 for every new request, so a bar left at 100 by a previous
            // route does not carry over.
            setProgress(0);
            setLoadingText(loadingTextID);
            show();
        }
    }

    private int getLoadingText(LoadingType loadingType) {
        // Besides choosing the text, this sets the bar to determinate for every current type, so
        // route progress values are shown.
        int loadingTextID = -1;
        switch (loadingType) {
        case RECALC:
            loadingTextID = R.string.com_evridor_navui_recalculatingroute;
            setIndeterminate(false);
            break;
        case CHANGING_OPTIONS:
            setIndeterminate(false);
            loadingTextID = R.string.com_evridor_navui_getting_route;
            break;
        case DETOUR:
            setIndeterminate(false);
            loadingTextID = R.string.com_evridor_navui_getting_detours;
            break;
        }
        return loadingTextID;
    }

}
