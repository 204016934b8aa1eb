/*
 * Declares one callback taking six ints, two doubles and a Coordinates value in a fixed order.
 */
package com.evridor.navigation.model.listeners;

import com.evridor.common.data.Coordinates;

public abstract interface PositionUpdateListener
{
  public abstract void positionUpdateListener(int paramInt1, double paramDouble1, int paramInt2, Coordinates paramCoordinates, int paramInt3, int paramInt4, int paramInt5, double paramDouble2, int paramInt6);
}
