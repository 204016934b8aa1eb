/*
 * Tells whether a navigation update carries a new maneuver image for a NavigationUpdateListener.
 */
package analytics;

import com.evridor.navigation.event.listeners.NavigationUpdateListener;

enum NavUpdateAction
{
    SAME, NOTIFY;

    public static NavUpdateAction parse(String s)
    {
        return Enum.valueOf(NavUpdateAction.class, s);
    }

    public static NavUpdateAction[] copyValues()
    {
        return values().clone();
    }

    /**
     * Only NOTIFY calls the listener, passing the imageId field. Enum constants are single shared
     * instances, so that field is shared by every user of NOTIFY.
     */
    void notifyListener(NavigationUpdateListener navigationupdatelistener)
    {
        if(equals(NOTIFY))
        {
            navigationupdatelistener.maneuverImageId(imageId);
            return;
        }
    }

    String imageId;
}
