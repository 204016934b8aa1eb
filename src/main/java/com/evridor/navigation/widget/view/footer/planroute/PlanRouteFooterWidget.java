/*
 * A route selection footer widget whose footer content is hidden once the inherited view setup has
 * run; its three constructors just pass through to the parent.
 */
package com.evridor.navigation.widget.view.footer.planroute;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evridor.navigation.widget.view.footer.rts.RouteSelectionFooterWidget;

public class PlanRouteFooterWidget extends RouteSelectionFooterWidget {
    public PlanRouteFooterWidget(Context context) {
        super(context);
    }

    public PlanRouteFooterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlanRouteFooterWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        // Comes after super.initView() so that hiding is the last visibility change made during
        // setup.
        footerContent.setVisibility(View.GONE);
    }

}
