package com.evridor.navigation.widget;

public abstract interface NavigationController$MenuListener
{
  /**
   * Called with the current UI state, so the returned items can differ per screen.
   */
  public abstract MenuItem[] getMenuItems(NavigationController$MenuListener$NavigationUIState navigationUIState);
}
