/*
 * Shared string and character constants for assembling display text and URLs, kept in a final
 * class that has only static members.
 */
package com.jalnetec.app.nexgen.constants;

/**
 * This is a class to define symbol type.
 */
public final class Symbols {
    public static final String QUESTION_MARK = "?";
    public static final String DASH = "-";
    public static final String SEMICOLON = ";";
    public static final String COMMA = ",";
    public static final String COLON = ":";
    public static final String SLASH = "/";
    public static final String SPACE = " ";
    public static final String DOUBLE_DASH = "--";
    public static final String APOSTROPHE = "'";
    /**
     * This is a char, not a String. Adding it to another char or an int gives a numeric sum, so
     * join it with a String operand to get text.
     */
    public static final char DEGREE_SIGN = '\u00b0';
    public static final String PLACE_HOLDER_TEXT = "PLACE_HOLDER";
	public static final String OPEN_PAREN = "(";
	public static final String CLOSE_PAREN = ")";
	/**
	 * The spaces on both sides are part of the value, so callers should not add their own.
	 */
	public static final String AMPERSAND_SEPARATOR = " & ";
	public static final String EMPTY = "";

    // Android Market URL for market:// intents
    public static final String MARKET_DETAILS_URL = "market://details?id=";
}
