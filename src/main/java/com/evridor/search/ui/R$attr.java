package com.evridor.search.ui;

/**
 * Attribute IDs for styleable lookups. The values do not follow name order.
 */
public final class R$attr {
    public static final int columnNumber = 2130772020;
    public static final int drawSelectorOnTop = 2130772022;
    public static final int editable = 2130772023;
    public static final int minColumnWidth = 2130772021;
    public static final int top = 2130772019;
}
