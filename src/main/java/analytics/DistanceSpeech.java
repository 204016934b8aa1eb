package analytics;

import java.util.Vector;

/**
 * Builds the voice clip names that speak a distance, a number or a traffic delay, appending them
 * to a prompt's pending clip list the way AudioInstructionState appends its other clips
 * ("moderate-traffic", "span-close"). Numbers are spoken as whole-number clips ("12"), with
 * "hundred" and "thousand" clips for larger values and "point" before a tenth.
 */
final class DistanceSpeech {

    static final int UNITS_METRIC = 0;
    static final int UNITS_FEET = 1;
    static final int UNITS_YARDS = 2;

    private static final double METERS_PER_MILE = 1609.344;
    private static final double FEET_PER_METER = 3.2808399;
    private static final double YARDS_PER_METER = 1.0936133;

    private DistanceSpeech() {
    }

    /**
     * Appends a distance given in meters. Short distances (under a tenth of a mile, or under a
     * kilometer) are rounded to a multiple of step in feet, yards or meters; longer ones are
     * spoken in miles or kilometers, with one decimal below ten when tenths is set.
     */
    static void appendDistance(XmlNode manifest, double meters, boolean withUnit, int step,
            boolean tenths, int units, String locale, Vector pending) {
        if (meters < 0) {
            return;
        }
        if (units == UNITS_METRIC) {
            if (meters < 1000) {
                appendShort(manifest, meters, step, withUnit, "meter", "meters", pending);
            } else {
                appendLong(manifest, meters / 1000.0, tenths, withUnit, "kilometer", "kilometers", pending);
            }
        } else if (meters < METERS_PER_MILE / 10) {
            if (units == UNITS_YARDS) {
                appendShort(manifest, meters * YARDS_PER_METER, step, withUnit, "yard", "yards", pending);
            } else {
                appendShort(manifest, meters * FEET_PER_METER, step, withUnit, "foot", "feet", pending);
            }
        } else {
            appendLong(manifest, meters / METERS_PER_MILE, tenths, withUnit, "mile", "miles", pending);
        }
    }

    private static void appendShort(XmlNode manifest, double value, int step, boolean withUnit,
            String one, String many, Vector pending) {
        int rounded = (int) Math.round(value);
        if (step > 0) {
            rounded = Math.max(step, (int) Math.round(value / step) * step);
        }
        appendNumber(null, manifest, rounded, pending, withUnit ? (rounded == 1 ? one : many) : null);
    }

    private static void appendLong(XmlNode manifest, double value, boolean tenths, boolean withUnit,
            String one, String many, Vector pending) {
        int whole;
        int tenth = 0;
        if (tenths && value < 10) {
            int scaled = (int) Math.round(value * 10);
            whole = scaled / 10;
            tenth = scaled % 10;
        } else {
            whole = (int) Math.round(value);
        }
        appendNumber(null, manifest, whole, pending, null);
        if (tenth != 0) {
            pending.addElement("point");
            pending.addElement(String.valueOf(tenth));
        }
        if (withUnit) {
            pending.addElement(whole == 1 && tenth == 0 ? one : many);
        }
    }

    /**
     * Appends prefix (when given), the clips of number and suffix (when given). Values up to 99
     * are one clip each; larger ones are composed of thousands, hundreds and the rest.
     */
    static void appendNumber(String prefix, XmlNode manifest, int number, Vector pending, String suffix) {
        if (prefix != null) {
            pending.addElement(prefix);
        }
        if (number < 0) {
            pending.addElement("minus");
            number = -number;
        }
        if (number >= 1000) {
            appendNumber(null, manifest, number / 1000, pending, "thousand");
            number %= 1000;
            if (number == 0) {
                number = -1;
            }
        }
        if (number >= 100) {
            pending.addElement(String.valueOf(number / 100));
            pending.addElement("hundred");
            number %= 100;
            if (number == 0) {
                number = -1;
            }
        }
        if (number >= 0) {
            pending.addElement(String.valueOf(number));
        }
        if (suffix != null) {
            pending.addElement(suffix);
        }
    }

    /** Appends a delay given in minutes as hours and minutes. */
    static void appendTrafficDelay(XmlNode manifest, int minutes, Vector pending) {
        if (minutes <= 0) {
            return;
        }
        int hours = minutes / 60;
        minutes %= 60;
        if (hours > 0) {
            appendNumber(null, manifest, hours, pending, hours == 1 ? "hour" : "hours");
        }
        if (minutes > 0) {
            appendNumber(null, manifest, minutes, pending, minutes == 1 ? "minute" : "minutes");
        }
    }
}
