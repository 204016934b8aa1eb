/*
 * Abstract view-state contract built from paired operations: start and stop, pause and resume,
 * focus and blur, expand and collapse with isExpanded, setEnabled with isEnabled, setLocked with
 * isLocked, and setLabel with getLabel. Clear, reset and dispose are declared separately. The type
 * has no fields, so the state each call changes is left to subclasses.
 */
package com.jalnetec.app.nexgen.cards;

abstract public class MapViewState {
    public abstract void reset();

    public abstract void setLabel(String label);

    public abstract void setEnabled(boolean enabled);

    public abstract void hide();

    /**
     * Unlike setLabel, setSubtitle has no matching getter.
     */
    public abstract void setSubtitle(String subtitle);

    public abstract void setSelected(boolean selected);

    public abstract void clear();

    public abstract void setHighlighted(boolean highlighted);

    public abstract void refresh();

    public abstract void setExpanded(boolean expanded);

    public abstract void setLocked(boolean locked);

    public abstract boolean isLocked();

    public abstract void pause();

    public abstract void resume();

    public abstract boolean isReady();

    public abstract void start();

    public abstract void stop();

    public abstract void focus();

    public abstract void blur();

    public abstract boolean isVisible();

    public abstract void collapse();

    public abstract boolean isActive();

    public abstract void expand();

    public abstract String getLabel();

    /**
     * Only non-boolean, non-String query here, returning a float scale.
     */
    public abstract float getScale();

    public abstract void dispose();

    public abstract boolean isEnabled();

    public abstract boolean isExpanded();

    public abstract void update();
}
