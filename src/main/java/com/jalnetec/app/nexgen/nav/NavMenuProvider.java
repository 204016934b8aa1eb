/*
 * Builds the navigation widget's menu for each UI state, returning items whose ids and positions
 * depend on the state, with every item's click going to access.errorListener. Navigation states
 * get views, share, an optional call item, route options, feedback and end trip; planning states
 * get views and feedback; arrival gets views, share, an optional favorite item and feedback. Any
 * other state gets an empty array, never null.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.navigation.widget.MenuItem;
import com.evridor.navigation.widget.NavigationController.MenuListener;
import com.evridor.navigation.widget.NavigationController.MenuListener.NavigationUIState;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.vznavigator.SCHI545.R;

import java.util.ArrayList;

class NavMenuProvider implements MenuListener {

    final NKUIWrapper access;

    NavMenuProvider(NKUIWrapper access) {
        this.access = access;
    }

    @Override
    public MenuItem[] getMenuItems(NavigationUIState state) {
        ArrayList<MenuItem> ret = new ArrayList<MenuItem>();
        switch (state) {
        case LOOK_AHEAD:
        case NAVIGATION:
            // No break: after notifying the controller, LOOK_AHEAD and NAVIGATION fall through and
            // get the same items as ROUTE_OVERVIEW, DETOUR and PEDESTRIAN_NAVIGATION.
            MainActions.getInstance().getController().onNavigationMenuRequested();
        case ROUTE_OVERVIEW:
        case DETOUR:
        case PEDESTRIAN_NAVIGATION:
            // A destination with at least one phone number adds a call item at -1, shifting views
            // and share from -2 and -1 to -3 and -2.
            if (access.destinationCard != null && access.destinationCard.getPlace() != null && access.destinationCard.getPlace().getPhoneNumberCount() > 0) {
                ret.add(new NavMenuItem(14, -3, access.context.getString(R.string.IDS_VIEWS),
                        access.errorListener));
                ret.add(new NavMenuItem(3, -2, access.context.getString(R.string.IDS_SHARE),
                        access.errorListener));
                ret.add(new NavMenuItem(15, -1, access.context
                        .getString(R.string.IDS_CALL_DESTINATION), access.errorListener));
            } else {
                ret.add(new NavMenuItem(14, -2, access.context.getString(R.string.IDS_VIEWS),
                        access.errorListener));
                ret.add(new NavMenuItem(3, -1, access.context.getString(R.string.IDS_SHARE),
                        access.errorListener));
            }
            // These three items are added in both branches, at positions 1 to 3.
            ret.add(new NavMenuItem(2, 1,
                    access.context.getString(R.string.IDS_ROUTE_OPTIONS), access.errorListener));
            ret.add(new NavMenuItem(13, 2, access.context
                    .getString(R.string.IDS_GIVE_FEEDBACK), access.errorListener));
            ret.add(new NavMenuItem(1, 3, access.context.getString(R.string.IDS_END_TRIP),
                    access.errorListener));
            break;
        case ROUTE_SELECTION:
        case PLAN_ROUTE:
        {
            ret.add(new NavMenuItem(14, 1, access.context.getString(R.string.IDS_VIEWS),
                    access.errorListener));
            ret.add(new NavMenuItem(13, 2, access.context
                    .getString(R.string.IDS_GIVE_FEEDBACK), access.errorListener));
            break;
        }
        case ARRIVAL:
            ret.add(new NavMenuItem(14, 1, access.context.getString(R.string.IDS_VIEWS),
                    access.errorListener));
            // Share uses id 5 here instead of the id 3 used while navigating.
            ret.add(new NavMenuItem(5, 2, access.context.getString(R.string.IDS_SHARE),
                    access.errorListener));
            // Offered only when the controller says the destination is not a favorite; feedback
            // keeps position 4 either way, so a favorite destination gets positions 1, 2 and 4.
            if(!MainActions.getInstance().getController().isFavorite(access.destinationCard))
                ret.add(new NavMenuItem(12, 3, access.context.getString(R.string.IDS_ADD_TO_FAVORITE),
                    access.errorListener));
            ret.add(new NavMenuItem(13, 4, access.context
                    .getString(R.string.IDS_GIVE_FEEDBACK), access.errorListener));
            break;
        default:
            break;
        }

        MenuItem[] items = new MenuItem[ret.size()];
        return ret.toArray(items);
    }

}
