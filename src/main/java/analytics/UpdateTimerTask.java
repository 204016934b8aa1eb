/*
 * Checks the navigation's startup timeout each time a java.util.Timer runs this task.
 */
package analytics;

import java.util.TimerTask;

class UpdateTimerTask extends TimerTask
{
    final NavigationImpl navigation;

    UpdateTimerTask(NavigationImpl navigation)
    {
        this.navigation = navigation;
    }

    public void run()
    { 
        navigation.checkStartupTimeout();
    }
}
