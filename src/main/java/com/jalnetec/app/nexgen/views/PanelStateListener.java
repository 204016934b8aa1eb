/*
 * Callback told when a panel finishes expanding or collapsing.
 */
package com.jalnetec.app.nexgen.views;

public abstract interface PanelStateListener
{
    public abstract void onExpanded();

    public abstract void onCollapsed();
}
