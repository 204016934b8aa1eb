/*
 * Starting map state with no map controller; it reports itself as animating, and its toMainView
 * moves the host to MainViewState.
 */
package com.jalnetec.app.nexgen.core.controller.search;

public class InitialState extends BaseSearchState {

    protected InitialState(MapStateHost context) {
        super(context, null);
    }

    @Override
    boolean isAnimating() {
        return true;
    }

    @Override
    boolean toMainView() {
        context.setState(MapState.MainViewState);
        return true;
    }

    @Override
    protected MapState getStateType() {
        return MapState.InitialState;
    }

}
