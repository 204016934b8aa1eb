package com.jalnetec.app.nexgen.core.map;

/**
 * Rgb class with red, green and blue components.
 */
public class Rgb {
    /**
     * Components start at 0, and no range is enforced on any of them.
     */
    public int red;

    public int green;

    public int blue;
}
