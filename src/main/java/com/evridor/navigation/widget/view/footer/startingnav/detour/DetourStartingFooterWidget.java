/*
 * Detour-start footer that only passes each constructor's arguments to StartingNavFooterWidget and
 * adds no behaviour of its own.
 */
package com.evridor.navigation.widget.view.footer.startingnav.detour;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.footer.startingnav.StartingNavFooterWidget;

/**
 * Footer widget shown when starting a detour; behaves as {@link StartingNavFooterWidget}.
 */
public class DetourStartingFooterWidget extends StartingNavFooterWidget {

    public DetourStartingFooterWidget(Context context) {
        super(context);
    }

    public DetourStartingFooterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Three-argument form that also forwards a default style to the parent widget.
     */
    public DetourStartingFooterWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
