/*
 * Gallery contract: report loaded image URLs, fill from a card or from raw URLs, and take a
 * left-arrow click handler.
 */
package com.evridor.search.ui.widget.gallery;

import android.view.View;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.Widget;

public interface GalleryWidget extends Widget {

  String[] getImageUrls();

  void loadData(Card card);

  void loadData(String[] imageUrls);

  void setOnLeftArrowClickListener(View.OnClickListener onLeftArrowClickListener);

}
