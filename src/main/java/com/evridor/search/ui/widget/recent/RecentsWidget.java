package com.evridor.search.ui.widget.recent;

import com.evridor.search.ui.widget.Widget;
import com.evridor.search.ui.widget.mainpanel.MainPanelView;

/**
 * RecentsWidget is a widget for showing recently viewed Places.
 *
 * @see Widget
 *
 */
public interface RecentsWidget extends Widget {

    public boolean isEditMode();

    /**
     * Turning edit mode on has no effect while the widget is not editable.
     */
    void setEditMode(boolean editMode);

    /**
     * Set the widget can edit or not.<br>
     * Once it set to editable false, the setEditMode() is not working and will
     * not trigger onEditModeListener.
     *
     * @param editable
     */
    public void setEditable(boolean editable);

    /**
     * Only one listener is kept, and a later call replaces it. It is told the new mode each time
     * edit mode actually changes.
     */
    public void setOnEditModeChandeListener(
            MainPanelView.OnEditModeChandeListener onEditModeChandeListener);

    /**
     * @param enabled if false, disable scrolling of Recent List.
     */
    void setScrollingEnabled(boolean enabled);

    /**
     * @param enable if true, enable swipping to delete Recent item
     */
    void setSwipToDeleteEnabled(boolean enable);

    /**
     * @param enable if true, enable swipping to go to Recent item
     */
    void setSwipToGoEnabled(boolean enable);

    void smoothScrollToPosition(int i);
}
