/*
 * Declares a menu entry contract: a name, a position and a click action.
 */
package com.evridor.navigation.widget;

public abstract interface MenuItem
{
  public abstract String getName();

  public abstract int getPosition();

  public abstract void onClick();
}
