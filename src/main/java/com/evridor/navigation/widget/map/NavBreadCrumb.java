package com.evridor.navigation.widget.map;

/**
 * A breadcrumb mark (dot or heading arrow) drawn on the map by NavigationMap.addBreadCrumb.
 */
public interface NavBreadCrumb {
    void remove();

    NavBreadCrumb setVisible(boolean visible);
}
