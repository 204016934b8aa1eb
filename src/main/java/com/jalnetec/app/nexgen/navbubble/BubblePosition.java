/*
 * Names five bubble positions: NONE plus four left/right, top/bottom combinations.
 */
package com.jalnetec.app.nexgen.navbubble;

public enum BubblePosition {
    NONE,
    LEFT_BOTTOM,
    LEFT_TOP,
    RIGHT_BOTTOM,
    RIGHT_TOP
}
