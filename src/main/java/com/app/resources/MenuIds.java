package com.app.resources;

/**
 * These are two menu ids, one apart. This main is not LayoutIds.main.
 */
public final class MenuIds {
    public static final int main = 2131689472;
    public static final int mainmenu = 2131689473;
}
