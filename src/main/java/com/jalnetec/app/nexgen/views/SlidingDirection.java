/*
 * Vertical slide directions: along the Y axis or in reverse.
 */
package com.jalnetec.app.nexgen.views;

public enum SlidingDirection {
    SlidingY, 
    SlidingYReverse;
}
