package com.evridor.search.ui.widget.explore;

import com.evridor.search.ui.widget.Widget;

/**
 * CategorySelectorWidget to enable Users to select categories.
 * 
 */
public interface CategorySelectorWidget extends Widget {
}
