package com.evridor.search.ui.widget.mainpanel;

/**
 * The main panel's shared types: the state a panel page is in (OverlappingLayout reports it, the
 * app stores it) and the listener the favorites, recents and explore pages tell when their edit
 * or remove mode changes.
 */
public class MainPanelView {

  private MainPanelView() {
  }

  public enum PanelState {
    FullScreen, Middle, Collapse
  }

  public interface OnEditModeChandeListener {
    /** Edit mode of the favorites or recents list was turned on or off. */
    void OnEditMode(boolean isEditMode);

    /** Remove mode of the explore shortcuts was turned on or off. */
    void onRemoveMode(boolean isRemoveMode);
  }
}
