/*
 * Declares a one-method callback that receives eight strings, a Coordinates value and a
 * ManeuverList in a single call.
 */
package com.evridor.navigation.model.listeners;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;

public abstract interface ManeuverUpdateListener
{
  public abstract void maneuverUpdateListener(String paramString1, String paramString2, String paramString3, String paramString4, Coordinates paramCoordinates, String paramString5, String paramString6, String paramString7, String paramString8, ManeuverList paramManeuverList);
}
