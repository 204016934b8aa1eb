package com.evridor.navigation.widget;

import android.content.DialogInterface;

public abstract interface NavigationController$BackgroundListener
{
  public abstract void cancelExitConfirmation();

  public abstract void hideNotification();

  /**
   * Passes the cancel, exit and stay callbacks, so the implementor's dialog must wire all three.
   */
  public abstract void showExitConfirmation(DialogInterface.OnCancelListener cancelListener, DialogInterface.OnClickListener navExitListener, DialogInterface.OnClickListener navNotExitListener);

  public abstract void showNotification();
}
