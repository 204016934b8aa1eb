package analytics;

/**
 * A store of records keyed by ScheduledTask, with lookups and removal that take record age into
 * account.
 */
public abstract interface KeyedStore
{
    public abstract boolean contains(ScheduledTask key);

    public abstract boolean containsSince(ScheduledTask key, long lifetime);

    public abstract void touch(ScheduledTask id);

    public abstract void clear();

    public abstract void removeByTarget(Object target);

    public abstract boolean remove(ScheduledTask key);

    public abstract boolean put(ScheduledTask key, Object item);

    public abstract boolean removeIfOlder(ScheduledTask id, long maxAge);

    public abstract void close();

    public abstract void flush();

    public abstract void reset();

    // The scheduler's names for the same calls (TaskQueue): contains runs a task now,
    // containsSince after a delay in milliseconds.
    default boolean schedule(ScheduledTask task) { return contains(task); }

    default boolean post(ScheduledTask task) { return contains(task); }

    default boolean schedule(ScheduledTask task, int delay) { return containsSince(task, delay); }

    default boolean postData(ScheduledTask task, int delay) { return containsSince(task, delay); }
}
