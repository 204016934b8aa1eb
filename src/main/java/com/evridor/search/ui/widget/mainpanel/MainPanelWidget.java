package com.evridor.search.ui.widget.mainpanel;

import com.evridor.search.ui.widget.Widget;
import com.evridor.search.ui.widget.mainpanel.MainPanelView.PanelState;

/**
 * Panels are addressed by integer panel codes. Methods that take several codes apply the same
 * change to each of them.
 */
public interface MainPanelWidget extends Widget {
  /**
   * Exit full-screen state if there is one.
   *
   * @return True if panel exits full-screen, false if not.
   */
  boolean exitFullScreenState();

  /**
   * @return code of panel that is in full screen.
   */
  int getFullScreenPanelCode();

  /**
   * Returns the current state of the panel with this code.
   */
  PanelState getPanelState(int panelCode);

  /**
   * Make all panels invisible (translated to bottom).
   *
   * @param animate true if want to animate.
   */
  void invisibleAllPanels(boolean animate);

  /**
   * Bring the given panels to the given state.
   *
   * @param animate true if want to animate.
   * @param panelCodes panels want to change states
   */
  void setPanelState(PanelState state, boolean animate, int... panelCodes);
}
