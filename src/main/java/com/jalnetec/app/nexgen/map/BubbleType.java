/*
 * Names the four quadrant placements a bubble can take, plus none.
 */
package com.jalnetec.app.nexgen.map;

public enum BubbleType
{
    NONE, LEFT_BOTTOM, LEFT_TOP, RIGHT_BOTTOM, RIGHT_TOP
}
