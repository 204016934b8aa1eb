/*
 * Marker type for the event list view; it adds nothing to Widget.
 */
package com.evridor.search.ui.widget.event;

import com.evridor.search.ui.widget.Widget;

public interface EventListWidget extends Widget {
}
