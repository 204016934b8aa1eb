/*
 * Pairs a ZoomableViewport and a timestamp, both replaceable, with a NavigationImpl source fixed
 * at construction.
 */
package analytics;

class TimedEntry
{
	final NavigationImpl source;

	private ZoomableViewport data;

	private long timestamp;

	TimedEntry(NavigationImpl source, ZoomableViewport data, long timestamp)
	{
		this.source = source;
		this.data = data;
		this.timestamp = timestamp;
	}

	ZoomableViewport getData()
	{
		return data;
	}

	void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	void setData(ZoomableViewport data)
	{
		this.data = data;
	}

	long getTimestamp()
	{
		return timestamp;
	}
}
