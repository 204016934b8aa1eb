package com.evridor.search.ui.widget.gallery;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.widget.Widget;

/**
 * Control of the photo gallery and image switcher widgets: holds the toolkit context, the
 * location provider and the widget it was made for.
 */
public class GalleryControl {
  private final LTKContext mLTKContext;
  private final LocationProvider mLocationProvider;
  private final Widget mWidget;

  GalleryControl(LTKContext context, LocationProvider provider, Widget widget) {
    mLTKContext = context;
    mLocationProvider = provider;
    mWidget = widget;
  }
}
