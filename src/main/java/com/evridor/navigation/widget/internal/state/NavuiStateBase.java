/*
 * Holds the state ID, former state and map settings that each concrete navui state passes in once
 * at construction. It also supplies defaults for the rest of the interface: doTransition rejects
 * every transition, and the widget list and menu items return null until a subclass overrides
 * them.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.internal.MapSettings;

import java.util.List;

/**
 * The base class of navui state.
 */
public abstract class NavuiStateBase implements NavuiState {

    private final State stateID;

    /**
     * May be null; the list states check it for null before reading the former state's widgets or
     * settings.
     */
    private final NavuiState formerState;

    private final MapSettings mapSettings;

    public NavuiStateBase(NavuiState formerState, State stateID, MapSettings mapSettings) {
        this.stateID = stateID;
        this.formerState = formerState;
        this.mapSettings = mapSettings;
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        throw new IllegalStateException("No target state found, current state:"
                + getState() + "  Transition:" + transition);
    }

    @Override
    public List getActiveWidget() {
        return null;
    }

    @Override
    public NavuiState getFormerState() {
        return formerState;
    }

    @Override
    public MapSettings getMapSetting() {
        return mapSettings;
    }

    @Override
    public MenuKey[] getMenuItems() {
        return null;
    }

    @Override
    public State getState() {
        return stateID;
    }

}
