/*
 * Four sliding directions: X and Y move toward positive translation, and the Reverse modes move
 * toward negative translation.
 */
package com.jalnetec.app.nexgen.views;

public enum SlidingMode {
    SlidingX, SlidingY, SlidingXReverse, SlidingYReverse
}
