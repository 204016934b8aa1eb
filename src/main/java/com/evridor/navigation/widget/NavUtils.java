/*
 * Thin navigation helpers that forward to the like-named NavUtils in the parent navigation
 * package. The audio-style lookup delegates directly. The pre-initiation step first loads
 * configuration for the given language and speech flag. It then leaves the parent frame with
 * exactly one fresh, full-size NavWidgetContainer among its direct children.
 */
package com.evridor.navigation.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.evridor.common.LTKContext;
import com.evridor.navigation.widget.view.NavWidgetContainer;

import java.util.Map;

/**
 * simple Utility Class for Navigation
 *
 */
public class NavUtils {
    public static Map getAvailableAudioStyle(LTKContext ltkContext) {
        return com.evridor.navigation.NavUtils.getAvailableAudioStyle(ltkContext);
    }

    public static void preInitiateNKUI(FrameLayout parent,
                                       Context context, LTKContext ltkContext,
                                       String language, boolean isTTS) {
        //Initiate NKUI config files at startup
        com.evridor.navigation.NavUtils.initiateConfig(ltkContext, language, isTTS);
        // remove any NavWidgetContainer already held by the parent
        for (int i = parent.getChildCount() - 1; i >= 0; i-- ) {
            // Walking from the last index down keeps the remaining indices valid as views are
            // removed: with three children, removing index 2 leaves indices 0 and 1 where they
            // were.
            View view = parent.getChildAt(i);
            if(  view instanceof NavWidgetContainer ) {
                parent.removeView(view);
            }
        }
        //Add children
        parent.addView(new NavWidgetContainer(context), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
