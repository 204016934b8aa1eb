/*
 * Adapts a NavUpdateTask to ScheduledTask so setupTasks can queue the start fix; execute calls
 * run.
 */
package analytics;

class RouteTask extends ScheduledTask
{
    final NavigationController3 nav;
    final NavUpdateTask request;

    RouteTask(NavigationController3 controller, NavUpdateTask task)
    {
        super();
        nav = controller;
        request = task;
    }

    @Override
    public void execute()
    {
        request.run();
    }
}
