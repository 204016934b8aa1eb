/*
 * Stores one maneuver update for one listener so that maneuverUpdateListener can be called later
 * from run. The constructor keeps the four text lines, the maneuver position, the sign text, image
 * and identifier, the extra text and the maneuver list in final fields. run logs the listener and
 * hands the values back in the order they were received.
 */
package analytics;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.model.listeners.ManeuverUpdateListener;

class ManeuverUpdatesTask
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
     * No value is checked or copied here. A null maneuver list, or a list the caller keeps
     * changing, reaches the listener exactly as it is when run executes.
     */
    ManeuverUpdatesTask(NavigationImpl navigation, ManeuverUpdateListener listener, String primary,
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
        Log2.log("NavigationImpl: notifyManeuverUpdateListeners: " + listener);
        // Positional call: the field order must follow the listener's parameters, because mixing
        // up the string arguments would not be caught by the compiler.
        listener.maneuverUpdateListener(primaryText, secondaryText, tertiaryText, quaternaryText, position, signText, signImage, signIdentifier, extraText, maneuvers);
    }
}
