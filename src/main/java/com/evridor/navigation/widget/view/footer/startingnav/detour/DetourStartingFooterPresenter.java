package com.evridor.navigation.widget.view.footer.startingnav.detour;

import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.view.footer.startingnav.StartingNavFooterPresenter;

/**
 * Presenter of the footer shown when starting a detour; behaves as
 * {@link StartingNavFooterPresenter} under the detour footer's widget id.
 */
public class DetourStartingFooterPresenter extends StartingNavFooterPresenter {
    @Override
    public WidgetID getWidgetID() {
        return WidgetID.DETOUR_STARTING_FOOTER;
    }
}
