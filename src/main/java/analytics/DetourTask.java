/*
 * Adapts a PositionUpdateTask to ScheduledTask so setupTasks can queue it; execute simply calls
 * run.
 */
package analytics;

class DetourTask extends ScheduledTask
{
    final NavigationController3 nav;
    final PositionUpdateTask detour;

    DetourTask(NavigationController3 controller, PositionUpdateTask task)
    {
        super();
        nav = controller;
        detour = task;
    }

    @Override
    public void execute()
    {
        detour.run();
    }
}
