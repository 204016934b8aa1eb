/*
 * Asks the navigation controller to announce the session that routeInfoMap stores for the given
 * RouteInformation, at the given index. It returns without doing anything when there is no
 * controller or the map is empty.
 */
package analytics;

import com.evridor.common.route.RouteInformation;

class RouteInfoNotifyTask
    implements Runnable
{

    final NavigationImpl navigation;
    final RouteInformation information;
    final int index;

    RouteInfoNotifyTask(NavigationImpl navigation, RouteInformation info, int j)
    {
        this.navigation = navigation;
        information = info;
        index = j;
    }

    public void run()
    {
        if(navigation.navController == null || navigation.routeInfoMap.isEmpty())
            return;
        // The map lookup can return null if the information is not a key, and that null is passed
        // on to announce.
        NavigationSession navigationsession = (NavigationSession)navigation.routeInfoMap.get(information);
        navigation.navController.announce(index, navigationsession);
    }
}
