package com.evridor.navigation.widget;

import com.evridor.navigation.widget.map.MapCameraParameters;

public abstract interface NavigationMap$NKMapListener
{
  /**
   * The capital O is part of the name; implementors must match it exactly.
   */
  public abstract void OnNightModeChanged(boolean isNightMode);

  /**
   * animationId identifies which camera animation finished; the status tells whether it completed
   * or was interrupted.
   */
  public abstract void onCameraAnimationDone(int animationId, NavigationMap$NavAnimationStatus animationStatus);

  public abstract void onCameraUpdate(MapCameraParameters cameraParameters);

  public abstract void onUnlocked();
}
