package analytics;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * String helpers of the analytics layer: null-safe checks, token replacement, splitting, UTF-8
 * conversion and the text clean-up that guidance, speech and logging use.
 */
public class StringUtils2 {

    private static final String UTF8 = "UTF-8";
    private static final double METERS_PER_MILE = 1609.344;
    private static final double FEET_PER_METER = 3.2808;

    private StringUtils2() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** Null, empty and whitespace-only strings are blank. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String orEmpty(String s) {
        return nullToEmpty(s);
    }

    public static String nullIfEmpty(String s) {
        return isEmpty(s) ? null : s;
    }

    /** Text as it is stored and compared: never null. */
    public static String normalize(String s) {
        return nullToEmpty(s);
    }

    public static String convert(String s) {
        return normalize(s);
    }

    /** Replaces every non-overlapping match of old, left to right; an empty old changes nothing. */
    public static String replace(String chain, String old, String newStr) {
        if (chain == null || isEmpty(old)) {
            return chain;
        }
        String with = nullToEmpty(newStr);
        StringBuffer buffer = new StringBuffer();
        int offset = 0;
        int start;
        while ((start = chain.indexOf(old, offset)) != -1) {
            buffer.append(chain.substring(offset, start)).append(with);
            offset = start + old.length();
        }
        return buffer.append(chain.substring(offset)).toString();
    }

    public static String replace(String chain, String old, int value) {
        return replace(chain, old, String.valueOf(value));
    }

    public static String replace(String chain, String old, long value) {
        return replace(chain, old, String.valueOf(value));
    }

    /** Puts value (null as "") in place of each occurrence of token. */
    public static String replaceToken(String text, String token, String value) {
        return replace(text, token, nullToEmpty(value));
    }

    /**
     * Splits at delim, trimming each part; empty parts are dropped when removeEmpty is set.
     */
    public static String[] split(String str, char delim, boolean removeEmpty) {
        Vector tokens = new Vector();
        if (str != null) {
            int from = 0;
            while (true) {
                int at = str.indexOf(delim, from);
                String part = (at == -1 ? str.substring(from) : str.substring(from, at)).trim();
                if (!removeEmpty || part.length() != 0) {
                    tokens.addElement(part);
                }
                if (at == -1) {
                    break;
                }
                from = at + 1;
            }
        }
        String[] result = new String[tokens.size()];
        tokens.copyInto(result);
        return result;
    }

    /** UTF-8 bytes of the text; null gives an empty array. */
    public static byte[] toBytes(String s) {
        if (s == null) {
            return new byte[0];
        }
        try {
            return s.getBytes(UTF8);
        } catch (UnsupportedEncodingException e) {
            return s.getBytes();
        }
    }

    /** The value bytes as they go into an element: never null. */
    public static byte[] encode(byte[] bytes) {
        return bytes == null ? new byte[0] : bytes;
    }

    /** Decodes %XY escapes and '+' of a URL query value as UTF-8. */
    public static String decode(String value) {
        if (value == null || (value.indexOf('%') == -1 && value.indexOf('+') == -1)) {
            return value;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '%' && i + 2 < value.length()
                    && Character.digit(value.charAt(i + 1), 16) >= 0
                    && Character.digit(value.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(value.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+') {
                out.write(' ');
            } else {
                byte[] b = toBytes(String.valueOf(c));
                out.write(b, 0, b.length);
            }
        }
        try {
            return out.toString(UTF8);
        } catch (UnsupportedEncodingException e) {
            return out.toString();
        }
    }

    /**
     * Match score of a code against an attribute: 0 for no match, 1 when the attribute is absent
     * (null matches any code), 2 for the same bytes.
     */
    public static int compareBytes(byte[] pattern, byte[] value) {
        if (pattern == null) {
            return 1;
        }
        if (value == null || pattern.length != value.length) {
            return 0;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i] != value[i]) {
                return 0;
            }
        }
        return 2;
    }

    /** A message fit for a log line: never null, control characters as spaces. */
    public static String sanitize(String message) {
        if (message == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(message.length());
        for (int i = 0; i < message.length(); i++) {
            char c = message.charAt(i);
            sb.append(c < ' ' ? ' ' : c);
        }
        return sb.toString().trim();
    }

    /** Text with markup tags (<...>) removed. */
    public static String stripFormatting(String text) {
        if (text == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(text.length());
        boolean inTag = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '<') {
                inTag = true;
            } else if (c == '>' && inTag) {
                inTag = false;
            } else if (!inTag) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Collapses runs of white space to one space and trims; null stays null. */
    public static String format(String text) {
        if (text == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(text.length());
        boolean space = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                space = sb.length() > 0;
            } else {
                if (space) {
                    sb.append(' ');
                }
                sb.append(c);
                space = false;
            }
        }
        return sb.toString();
    }

    /** Plain display text: the markup removed, never null. */
    public static String toText(String text) {
        return nullToEmpty(format(stripFormatting(text)));
    }

    /** Speech markup with its white space tidied. */
    public static String formatMarkup(String markup) {
        return format(markup);
    }

    /** "!x" gives "x"; other text is returned unchanged. */
    public static String stripNegation(String s) {
        return s != null && s.startsWith("!") ? s.substring(1) : s;
    }

    public static String quote(String s) {
        return "\"" + nullToEmpty(s) + "\"";
    }

    /**
     * A distance in meters as metric (m/km) or imperial (ft/mi) text. Distances below
     * convertMToTenthMileThreshold meters stay in m or ft; others are shown with one (or two)
     * decimals in km or mi.
     */
    public static String formatDistance(double dist, boolean addUnitsName,
            double convertMToTenthMileThreshold, boolean abbreviated,
            boolean internationalSpec, boolean twoDecimalPrecision) {
        String value;
        String unit;
        if (dist < convertMToTenthMileThreshold) {
            long small = Math.round(internationalSpec ? dist : dist * FEET_PER_METER);
            value = String.valueOf(small);
            unit = internationalSpec ? (abbreviated ? "m" : "meters") : (abbreviated ? "ft" : "feet");
        } else {
            double large = internationalSpec ? dist / 1000.0 : dist / METERS_PER_MILE;
            int scale = twoDecimalPrecision ? 100 : 10;
            long scaled = Math.round(large * scale);
            String frac = String.valueOf(scaled % scale);
            while (frac.length() < (twoDecimalPrecision ? 2 : 1)) {
                frac = "0" + frac;
            }
            value = (scaled / scale) + "." + frac;
            unit = internationalSpec ? (abbreviated ? "km" : "kilometers") : (abbreviated ? "mi" : "miles");
        }
        return addUnitsName ? value + " " + unit : value;
    }

    /**
     * A duration in seconds as h:mm (with includeHourlyField) or minutes, with :ss when
     * includeSecondsField is set; dotSeparator uses '.' between the fields and threeLetterMonth
     * appends short unit names instead.
     */
    public static String formatNavTime(long seconds, boolean includeSecondsField,
            boolean includeHourlyField, boolean threeLetterMonth, boolean dotSeparator) {
        long total = Math.max(0, seconds);
        long hours = includeHourlyField ? total / 3600 : 0;
        long minutes = (total - hours * 3600) / 60;
        long secs = total % 60;
        if (!includeSecondsField && secs >= 30) {
            minutes++;
            if (includeHourlyField && minutes == 60) {
                hours++;
                minutes = 0;
            }
        }
        StringBuffer sb = new StringBuffer();
        if (threeLetterMonth) {
            if (hours > 0) {
                sb.append(hours).append(" hr ");
            }
            sb.append(minutes).append(" min");
            if (includeSecondsField) {
                sb.append(' ').append(secs).append(" sec");
            }
            return sb.toString();
        }
        char sep = dotSeparator ? '.' : ':';
        if (includeHourlyField) {
            sb.append(hours).append(sep).append(minutes < 10 ? "0" : "");
        }
        sb.append(minutes);
        if (includeSecondsField) {
            sb.append(sep).append(secs < 10 ? "0" : "").append(secs);
        }
        return sb.toString();
    }
}
