package com.evridor.share;

/**
 * index is one of the ShareDialogHelper *_ITEM codes, not a row position.
 */
public interface ShareDialogHelper$ItemSelectedListener {
    void onItemSelected(int index);
}
