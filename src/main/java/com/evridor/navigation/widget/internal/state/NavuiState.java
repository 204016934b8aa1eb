package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.internal.MapSettings;

import java.util.List;

/**
 * NavuiState interface for controller to get current state info.
 */
public interface NavuiState {

    /**
     * @return the widget ID which is the view need to be added in current state
     */
    List getActiveWidget();

    /**
     * Get the next state base on the incoming transition.
     * 
     * @param transition the incoming transition
     * @return the target state
     */
    NavuiState doTransition(Transition transition);

    /**
     * Get the map settings from current state.
     * 
     * @return The map settings
     */
    MapSettings getMapSetting();

    /**
     * Get the menu items list for current state
     * 
     * @return MenuKey[]
     */
    MenuKey[] getMenuItems();

    /**
     * Get current state ID
     * 
     * @return the state ID
     */
    State getState();

    /**
     * Returns the state this one was created from, or null for a root state. List states go back
     * to it and borrow its widget list.
     */
    NavuiState getFormerState();

}
