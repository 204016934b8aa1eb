/*
 * Stores one maneuver update for a single listener so it can be delivered later, on whatever
 * thread runs this Runnable. The constructor keeps the four text lines, the maneuver position, the
 * sign text, image and identifier, the extra text and the maneuver list in final fields. run logs
 * the listener and passes the same values back in the same order.
 */
package analytics;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.model.listeners.ManeuverUpdateListener;

class ManeuverUpdateTask
    implements Runnable
{

    final NavigationImpl navigation;
    final ManeuverUpdateListener listener;
    final String primaryText;
    final String secondaryText;
    final String tertiaryText;
    final String quaternaryText;
    final Coordinates position;
    final String signText;
    final String signImage;
    final String signIdentifier;
    final String extraText;
    final ManeuverList maneuvers;

     /**
      * Values are stored as given, with no null checks. The maneuver list reference is kept as is,
      * so later changes the caller makes to that list are visible when the task runs.
      */
     ManeuverUpdateTask(NavigationImpl navigation, ManeuverUpdateListener listener, String primary,
            String secondary, String tertiary, String quaternary, Coordinates position, String signText,
            String signImage, String signIdentifier, String extraText, ManeuverList maneuvers)
    {
        this.navigation = navigation;
        this.listener = listener;
        this.primaryText = primary;
        this.secondaryText = secondary;
        this.tertiaryText = tertiary;
        this.quaternaryText = quaternary;
        this.position = position;
        this.signText = signText;
        this.signImage = signImage;
        this.signIdentifier = signIdentifier;
        this.extraText = extraText;
        this.maneuvers = maneuvers;
    }

    public void run()
    {
        Log2.log("NavigationImpl: notifyManeuverUpdateListener: " + listener);
        // The argument order must match the listener's parameter order. Swapping two of the string
        // fields would still compile but would mislabel the text lines.
        listener.maneuverUpdateListener(primaryText, secondaryText, tertiaryText, quaternaryText, position, signText, signImage, signIdentifier, extraText, maneuvers);
    }
}
