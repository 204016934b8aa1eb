/*
 * Widget contract that only accepts a click handler for its left arrow.
 */
package com.evridor.search.ui.widget.gallery;

import android.view.View;

import com.evridor.search.ui.widget.Widget;

public interface ImageSwitcherWidget extends Widget {
  void setOnLeftArrowClickListener(View.OnClickListener listener);
}
