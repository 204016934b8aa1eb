package analytics;

/**
 * render calls onUpdateStart before any tile work and onUpdateEnd after the caches are swapped.
 */
public abstract interface LayerUpdateListener
{
    public abstract void onUpdateStart();

    public abstract void onUpdateEnd();
}
