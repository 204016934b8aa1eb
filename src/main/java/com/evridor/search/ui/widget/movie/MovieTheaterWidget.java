package com.evridor.search.ui.widget.movie;

import com.evridor.search.ui.widget.Widget;

/**
 * @hide
 */
public interface MovieTheaterWidget extends Widget{
}
