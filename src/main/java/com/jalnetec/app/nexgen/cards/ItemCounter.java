/*
 * Abstract counter that exposes an int count and a reset, with no increment declared.
 */
package com.jalnetec.app.nexgen.cards;

abstract public class ItemCounter {
    public abstract int getCount();

    public abstract void reset();
}
