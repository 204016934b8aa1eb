/*
 * Holds a layer's time window, its version, its enabled, repeating and locked flags, and an
 * ordered list of Pair3 entries. copy() runs under the object's lock and builds a new state with
 * the same scalar fields and a copy of each entry. equals compares every scalar field first, then
 * the entries pairwise by first and second value, in order.
 */
package analytics;

import java.util.Vector;

public class LayerState
{

	private long startTime;

	private long endTime;

	/**
	 * Untyped Vector that only addEntry fills, always with Pair3 items; getEntry casts each
	 * element back.
	 */
	private Vector entries = new Vector(1);

	private boolean repeating;

	private int version;

	private boolean enabled;

	private boolean locked;

	public synchronized LayerState copy()
	{

		LayerState state = new LayerState();

		state.startTime = startTime;
		state.endTime = endTime;

		state.version = version;

		state.enabled = enabled;
		state.repeating = repeating;
		state.locked = locked;

		// Calls copy() on each entry instead of adding the same references to the new state.
		for (int idx = 0; idx < this.getEntryCount(); ++idx)
		{
			state.addEntry(getEntry(idx).copy());
		}

		return state;
	}

	public void setVersion(int ver2)
	{
		this.version = ver2;
	}

	public void setStartTime(long startTime2)
	{
		this.startTime = startTime2;
	}

	public void addEntry(Pair3 entry)
	{
		entries.addElement(entry);
	}

	public void setEnabled(boolean flag)
	{
		this.enabled = flag;
	}

	public long getStartTime()
	{
		return startTime;
	}

	public Pair3 getEntry(int index)
	{
		return (Pair3) entries.elementAt(index);
	}

	public void setEndTime(long endTime2)
	{
		this.endTime = endTime2;
	}

	public void setRepeating(boolean bool)
	{
		this.repeating = bool;
	}

	public long getEndTime()
	{
		return endTime;
	}

	public void setLocked(boolean flag)
	{
		this.locked = flag;
	}

	public int getVersion()
	{
		return version;
	}

	public boolean isEnabled()
	{
		return enabled;
	}
	
	@Override
	public boolean equals(Object object)
	{
		boolean result = false;

		// Requires an exact class match, so an instance of a subclass never equals a plain
		// LayerState.
		if ((object == null) || !object.getClass().equals(this.getClass()))
		{
			return result;
		}

		LayerState state = (LayerState) object;

		if (startTime == state.startTime && endTime == state.endTime && version == state.version
				&& enabled == state.enabled && repeating == state.repeating && locked == state.locked)
		{
			// Sizes must match before the pairwise loop runs, and order counts: [(a,1),(b,2)] and
			// [(b,2),(a,1)] are unequal.
			if (entries.size() == state.entries.size())
			{
				for (int idx = 0; idx < getEntryCount(); ++idx)
				{
					if (!state.getEntry(idx).getFirst().equals(getEntry(idx).getFirst())
							|| !state.getEntry(idx).getSecond().equals(getEntry(idx).getSecond()))
					{
						return result;
					}
				}

				result = true;
			}
		}

		return result;
	}

	public boolean isRepeating()
	{
		return repeating;
	}

	public boolean isLocked()
	{
		return locked;
	}

	public int getEntryCount()
	{
		return entries.size();
	}
}
