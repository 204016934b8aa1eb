/*
 * Declares callbacks for a MapSource being added, removed, changed or finished.
 */
package analytics;

public interface RequestObserver {

    public abstract void onAdded(MapSource source);

    public abstract void onRemoved(MapSource source);

    public abstract void onChanged(MapSource source);

    public abstract void onFinished(MapSource source);
}
