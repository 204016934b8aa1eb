package com.jalnetec.app.nexgen.core.controller.search;

import com.jalnetec.app.nexgen.callbacks.Callback;
import com.jalnetec.app.nexgen.cards.LayerToggleManager;

/**
 * Base controller state for search-related UI modes.
 */
public abstract class BaseSearchState extends MapViewAdapter
{
    protected boolean enabled = false;

    /**
     * Host that performs the transitions between controller states.
     */
    protected MapStateHost context;

    protected LayerToggleManager resultProvider;

    /**
     * Creates a default state.
     *
     * @param context the state manager for switching controller states
     * @param resultProvider the layer manager that is closed on back
     */
    protected BaseSearchState(MapStateHost context, LayerToggleManager resultProvider)
    {
        this.context = context;
        this.resultProvider = resultProvider;
    }

    protected void onStateChanged(int currentState)
    {
        // do nothing
    }

    /**
     * Hides the nav view, shows traffic detail and closes the layer manager, in that order, before
     * callback.onDone runs.
     */
    @Override
    void setCallback(Callback callback)
    {
        context.hideNavView();
        context.showTrafficDetail();
        resultProvider.close();
        callback.onDone();
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    protected boolean canEnter(MapState state)
    {
        return false;
    }

    /**
     * Closes the layer manager only when it exists and is open. Returns true only in that case, so
     * false means nothing was closed.
     */
    @Override
    boolean isShowing()
    {
        boolean result = false;

        if (resultProvider != null && resultProvider.isOpen())
        {
            resultProvider.close();
            result = true;
        }
        return result;
    }

    protected boolean canExit(MapState state)
    {
        return false;
    }

    protected boolean isReady()
    {
        return true;
    }

    /**
     * Always switches the host to ResultListState and always reports true.
     */
    @Override
    boolean isAnimating()
    {
        context.setState(MapState.ResultListState);
        return true;
    }

    protected abstract MapState getStateType();

    protected void onResume2() {}

    protected boolean canShow()
    {
        return true;
    }

    protected boolean canHide()
    {
        return false;
    }

    /**
     * Comes from the host's state count, not from a value kept by this state.
     */
    int getMode()
    {
        return context.getStateCount();
    }
}
