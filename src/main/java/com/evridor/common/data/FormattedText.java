package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.Location2;
import analytics.StyledText;
import analytics.PhoneNumber;
import analytics.RouteOptions2;

/**
 * Structured text.<br>
 * <br>
 * Text can contain formatting of the contained text, such as styles, color, size, new line, and location
 * link.
 * 
 */
public class FormattedText implements LTKObject {

    /**
     * New line start
     */
    public static final String NEW_LINE = " ";

    /**
     * Bold style text
     */
    public static final byte BOLD_STYLE = 1;
    /**
     * Italic style text
     */
    public static final byte ITALIC_STYLE = 3;
    /**
     * Normal style text
     */
    public static final byte NORMAL_STYLE = 2;

    /**
     * Large size text
     */
    public static final byte LARGE_SIZE = 3;
    /**
     * Normal size text
     */
    public static final byte NORMAL_SIZE = 2;
    /**
     * Small size text
     */
    public static final byte SMALL_SIZE = 1;

    /**
     * Stays null after the default constructor, and every instance getter then throws
     * NullPointerException. Style values are 1 bold, 2 normal, 3 italic. Size values are 1 small,
     * 2 normal, 3 large.
     */
    private StyledText internalText;

    /**
     * Default constructor.
     */
    public FormattedText() {
    }

    /**
     * FormattedText constructor.
     * 
     * @param object FormattedText internal object
     */
    public FormattedText(Object object) {
        internalText = (StyledText)object;
    }

    /**
     * Constructs a new <code>FormattedText</code> object with the given text, color,
     * font size, font style and new line properties.
     * 
     * @param text the text. Must not be <code>null</code>
     * @param color text color
     * @param fontSize One of <code>FormattedText.LARGE_SIZE</code>,
     * <code>FormattedText.NORMAL_SIZE</code>, <code>FormattedText.SMALL_SIZE</code>.
     * @param fontStyle one of <code>FormattedText.BOLD_STYLE</code>,
     * <code>FormattedText.NORMAL_STYLE</code>, <code>FormattedText.ITALIC_STYLE</code>.
     * @param newLine whether or not the text starts in a new line.
     */
    public FormattedText(String text, int color, byte fontSize, byte fontStyle, boolean newLine) {
        // fontSize and fontStyle go to StyledText unchecked, so bytes outside the listed constants
        // pass straight through.
        internalText = new StyledText(text, color, fontSize, fontStyle, newLine);
    }

    /**
     * Constructs a new <code>FormattedText</code> object with the given text, color,
     * font style and new line properties.
     * 
     * @param text the text. Must not be <code>null</code>
     * @param color the text color.
     * @param font MIDP <code>Font</code> specification of the text to be displayed. Must not be
     * <code>null</code>.
     * @param newLine <code>true</code> if the text should start in a new line. <code>false</code> otherwise.
     */
    public FormattedText(String text, int color, String font, boolean newLine) {

        // Only font is checked here; text goes on as given.
        if (font == null) {
            throw new IllegalArgumentException("font can't be null");
        }

        internalText = new StyledText(text, color, font, newLine);
    }

    /**
     * Constructs a FormattedText object with the specified location.
     * 
     * @param location Location object.
     * @param color text color.
     * @param fontSize One of <code>FormattedText.LARGE_SIZE</code>,
     * <code>FormattedText.NORMAL_SIZE</code>, <code>FormattedText.SMALL_SIZE</code>.
     * @param fontStyle one of <code>FormattedText.BOLD_STYLE</code>,
     * <code>FormattedText.NORMAL_STYLE</code>, <code>FormattedText.ITALIC_STYLE</code>.
     * @param newLine whether or not the text starts in a new line.
     */
    public FormattedText(MapLocation location, int color, byte fontSize, byte fontStyle, boolean newLine) {
        if (location == null) {
            throw new IllegalArgumentException("location can't be null");
        }

        // getInternalObject() must return a Location2, or the cast throws ClassCastException.
        internalText = new StyledText((Location2)location.getInternalObject(), color, fontSize, fontStyle,
            newLine);
    }

    /**
     * Constructs a FormattedText object with the given route settings.
     * 
     * @param routeSettings RouteSettings object.
     * @param color text color.
     * @param fontSize One of <code>FormattedText.LARGE_SIZE</code>,
     * <code>FormattedText.NORMAL_SIZE</code>, <code>FormattedText.SMALL_SIZE</code>.
     * @param fontStyle one of <code>FormattedText.BOLD_STYLE</code>,
     * <code>FormattedText.NORMAL_STYLE</code>, <code>FormattedText.ITALIC_STYLE</code>.
     * @param newLine whether or not the text starts in a new line.
     */

    public FormattedText(RouteOptions routeSettings, int color, byte fontSize, byte fontStyle,
        boolean newLine) {
        if (routeSettings == null) {
            throw new IllegalArgumentException("routeSettings can't be null");
        }

        // getInternalObject() must return a RouteOptions2, or the cast throws ClassCastException.
        internalText = new StyledText((RouteOptions2)routeSettings.getInternalObject(), color, fontSize,
            fontStyle, newLine);
    }

    /**
     * Constructs a FormattedText object with the specified Phone Number.
     * 
     * @param phone PhoneNumber object.
     * @param color text color.
     * @param fontSize One of <code>FormattedText.LARGE_SIZE</code>,
     * <code>FormattedText.NORMAL_SIZE</code>, <code>FormattedText.SMALL_SIZE</code>.
     * @param fontStyle one of <code>FormattedText.BOLD_STYLE</code>,
     * <code>FormattedText.NORMAL_STYLE</code>, <code>FormattedText.ITALIC_STYLE</code>.
     * @param newLine whether or not the text starts in a new line.
     */

    public FormattedText(Phone phone, int color, byte fontSize, byte fontStyle, boolean newLine) {

        if (phone == null) {
            throw new IllegalArgumentException("phone can't be null");
        }

        // getInternalObject() must return a PhoneNumber, or the cast throws ClassCastException.
        internalText = new StyledText((PhoneNumber)phone.getInternalObject(), color, fontSize, fontStyle,
            newLine);
    }

    /**
     * Returns the font size represented by the given font specification.
     * <p>
     * This method parses and maps the given font specification.
     * </p>
     * 
     * @param fontSize MIDP font specification. Must not be <code>null</code>.
     * @return one of <code>FormattedText.LARGE_SIZE</code>, <code>FormattedText.NORMAL_SIZE</code>,
     * <code>FormattedText.SMALL_SIZE</code>.
     */
    public static byte getFontSize(String fontSize) {

        if (fontSize == null) {
            throw new IllegalArgumentException("font can't be null");
        }

        // Case-insensitive substring match. "LARGE" and "x-large" both give LARGE_SIZE, and
        // "large" is tested before "small", so a spec containing both gives LARGE_SIZE. Anything
        // else, including "", gives NORMAL_SIZE.
        String tmpFont = fontSize.toLowerCase();

        byte size = NORMAL_SIZE;

        if (tmpFont.indexOf("large") > -1) {
            size = LARGE_SIZE;

        } else if (tmpFont.indexOf("small") > -1) {
            size = SMALL_SIZE;
        }

        return size;
    }

    /**
     * Returns the font style represented by the given font specification.
     * <p>
     * This method parses and maps the given font specification.
     * </p>
     * 
     * @param fontStyle MIDP font specification. Must not be <code>null</code>.
     * @return one of <code>FormattedText.BOLD_STYLE</code>, <code>FormattedText.NORMAL_STYLE</code>,
     * <code>FormattedText.ITALIC_STYLE</code>.
     */
    public static byte getFontStyle(String fontStyle) {

        if (fontStyle == null) {
            throw new IllegalArgumentException("font can't be bull");
        }

        // Same matching as getFontSize. "bold" wins over "italic", so "Bold Italic" gives
        // BOLD_STYLE. Only one style is ever returned, never a combination.
        String tmpFont = fontStyle.toLowerCase();

        byte style = NORMAL_STYLE;

        if (tmpFont.indexOf("bold") > -1) {
            style = BOLD_STYLE;

        } else if (tmpFont.indexOf("italic") > -1) {
            style = ITALIC_STYLE;
        }

        return style;
    }

    /**
     * Gets the color of this formatted text.
     * 
     * @return the text color.
     */
    public int getColor() {
        return internalText.getColor();
    }

    /**
     * Gets the font size represented by this <code>FormattedText</code> object.
     * 
     * @return one of <code>FormattedText.LARGE_SIZE</code>, <code>FormattedText.NORMAL_SIZE</code>,
     * <code>FormattedText.SMALL_SIZE</code>.
     */
    public byte getFontSize() {
        return internalText.getSize();
    }

    /**
     * Gets the font style represented by this <code>FormattedText</code> object.
     * 
     * @return one of <code>FormattedText.BOLD_STYLE</code>, <code>FormattedText.NORMAL_STYLE</code>,
     * <code>FormattedText.ITALIC_STYLE</code>.
     */
    public byte getFontStyle() {
        return internalText.getStyle();
    }

    /**
     * Gets the href of the text string.
     * 
     * @return the href of the text string.
     */
    public String getHref() {
        return internalText.getExtra();
    }

    /**
     * Gets the internal object associated with this class.
     * 
     * @return the internal object associated with this class.
     */
    public Object getInternalObject() {
        return internalText;
    }

    /**
     * Gets the location associated with this formatted text.
     * 
     * @return the associated location.
     */
    public MapLocation getLocation() {
        // Returns null when nothing is attached, otherwise a new wrapper on each call, so results
        // must not be compared by identity. getPhoneNumber and getRouteSettings work the same way.
        return (internalText.getLocation() == null) ? null : new MapLocation(internalText.getLocation());
    }

    /**
     * Gets the formatted phone number object.
     * 
     * @return the formatted phone number object.
     */
    public Phone getPhoneNumber() {
        return (internalText.getPhoneNumber() == null) ? null : new Phone(internalText.getPhoneNumber());
    }

    /**
     * Gets the route options associated with this text.
     * 
     * @return the route options.
     */
    public RouteOptions getRouteSettings() {
        return (internalText.getRouteOptions() == null) ? null : new RouteOptions(internalText.getRouteOptions());
    }

    /**
     * Gets the text string.
     * 
     * @return the text string.
     */
    public String getText() {
        return internalText.getDisplayText();
    }

    /**
     * Gets the boolean determining whether this formatted text starts on a new line.
     * 
     * @return <code>true</code> if the text starts on a new line, otherwise <code>false</code>.
     */
    public boolean isNewLine() {
        return internalText.isUnderline();
    }
}
