/*
 * Lists the outcomes of a special-region update and dispatches each to a listener. Unlike the
 * other action enums, DISABLE also passes the region data, and SAME matches no case, so nothing is
 * called.
 */
package analytics;

import com.evridor.navigation.event.listeners.SpecialRegionListener;

enum SpecialRegionAction
{
    SAME_SPECIAL_INFORMATION, DISABLE_SPECIAL_INFORMATION, NOTIFY_SPECIAL_INFORMATION;

    /**
     * Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException
     * for null.
     */
    public static SpecialRegionAction parse(String s)
    {
        return Enum.valueOf(SpecialRegionAction.class, s);
    }

    public static SpecialRegionAction[] copyValues()
    {
        return values().clone();
    }

    void notifyListener(SpecialRegionAdapter specialregionadapter, SpecialRegionListener specialregionlistener)
    {
        switch(this)
        {
        case NOTIFY_SPECIAL_INFORMATION:
            specialregionlistener.specialRegion(specialregionadapter);
            break;
        case DISABLE_SPECIAL_INFORMATION:
            // The disable callback receives the adapter too, so a listener can tell which region
            // to clear.
            specialregionlistener.disableSpecialRegion(specialregionadapter);
            break;
        }
    }
}
