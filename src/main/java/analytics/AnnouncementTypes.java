package analytics;

/**
 * Names of the audio announcement types for the log: 0-8 guidance, 10-11 speed limit (entry and
 * exit), 20-21 camera, 30-34 traffic.
 */
public class AnnouncementTypes {

    public static String getName(int type) {
        if (type >= 0 && type <= 8) {
            return "guidance(" + type + ")";
        }
        switch (type) {
            case 10:
                return "speed-limit-entry";
            case 11:
                return "speed-limit-exit";
            case 20:
            case 21:
                return "camera(" + type + ")";
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
                return "traffic(" + type + ")";
            default:
                return "unknown(" + type + ")";
        }
    }
}
