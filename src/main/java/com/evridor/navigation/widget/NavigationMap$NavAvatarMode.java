package com.evridor.navigation.widget;

public enum NavigationMap$NavAvatarMode
{
  /**
   * Passed to NavigationMap.setAvatarMode; NAM_NONE comes first, with ordinal 0.
   */
  NAM_NONE, NAM_MAP_MODE, NAM_NAV_MODE;
}
