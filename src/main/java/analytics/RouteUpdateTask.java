/*
 * Asks the navigation controller to announce the active route at index -1. It does nothing unless
 * both the controller and the active route are set.
 */
package analytics;

class RouteUpdateTask
    implements Runnable
{
    final NavigationImpl navigation;

    RouteUpdateTask(NavigationImpl navigation)
    {
       this.navigation = navigation;
    }

    public void run()
    {
        if(navigation.navController != null && navigation.activeRoute != null)
        {
            navigation.navController.announce(-1, navigation.activeRoute);
            return;
        } else
        {
            return;
        }
    }
}
