package com.evridor.navigation.widget.view.utils;

/**
 * Constant is the class contains constant for NavUI.
 */
public class Constant {
    /**
     * Empty string used as a no-op value.
     */
    public static final String NOOP = "";

    /**
     * SIGNAL defines some symbols that are commonly used.
     */
    public static final class SIGNAL {
        /**
         * Slash signal.
         */
        public static final String SLASH = "/";

        /**
         * Colon signal.
         */
        public static final String COLON = ":";

        /**
         * Degree signal.
         */
        public static final char DEGREE = '\u00B0';

        /**
         * Place holder signal.
         */
        public static final String PLACE_HOLDER = "PLACE_HOLDER";

        /**
         * Question mark signal.
         */
        public static final String QUESTION = "?";

        /**
         * Blank signal.
         */
        public static final String BLANK = " ";

        /**
         * Empty string signal.
         */
        public static final String EMPTY = "";

        /**
         * Comma signal.
         */
        public static final String COMMA = ",";

        /**
         * Semicolon signal.
         */
        public static final String SEMICOLON = ";";

        /**
         * Left bracket signal.
         */
        public static final String LEFT_BRACKET = "(";

        /**
         * Right bracket signal.
         */
        public static final String RIGHT_BRACKET = ")";

        /**
         * Single quote signal.
         */
        public static final String SINGLE_QUOT = "'";

        /**
         * SPACEANDSPACE & signal.
         */
        public static final String SPACEANDSPACE = " & ";

        /**
         * "-" signal.
         */
        public static final String SUBTRACT = "-";

        /**
         * "--" signal.
         */
        public static final String MINUS_MINUS = "--";
    }
}
