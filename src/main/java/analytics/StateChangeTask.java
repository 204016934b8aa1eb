/*
 * Starts a route request of kind 4 through the navigation controller, using the last fix and the
 * active route.
 */
package analytics;

class StateChangeTask
    implements Runnable
{
    final NavStateListener listener;

    StateChangeTask(NavStateListener navstatelistener)
    {
        listener = navstatelistener;
    }

    public void run()
    {
        // Reads the fix and route through the listener's navigation when run executes, not when
        // the task is created.
        listener.navigation.navController.startRouteRequest(4,
             listener.navigation.lastFix, listener.navigation.activeRoute);
    }
}
