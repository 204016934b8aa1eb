package analytics;

public abstract class BaseRouteOptions extends SearchParams2 implements Cloneable
{
	/**
	 * fromPlace becomes the criteria, which getOptions casts to ShowtimeQuery, so it must be one.
	 */
	BaseRouteOptions (PositionProvider routeInfo, ResultStyleBase fromPlace)
	{
		super (routeInfo);
		criteria = fromPlace;
	}
	
	/**
	 * A copy of this search with its own options, for a search made from this one's result to
	 * change without changing this one (its page size and the state of its last reply too).
	 */
	public BaseRouteOptions copy ()
	{
		try
		{
			BaseRouteOptions copy = (BaseRouteOptions) clone ();
			copy.criteria = getOptions ().copy ();
			return copy;
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException (e.toString ());
		}
	}

	protected ShowtimeQuery getOptions ()
	{
		return (ShowtimeQuery) super.getCriteria ();
	}

	public void setDepartureTime (long value)
	{
		getOptions ().setStartTime (value);
	}
	
	public void setPreferences (ResultStyleBase value)
	{
		getOptions ().copyIdFrom (value);
	}
	
	/**
	 * Max results is stored as the options' end time, and language as its id.
	 */
	public void setMaxResults (long value)
	{
		getOptions ().setEndTime (value);
	}

	public void setLanguage (String value)
	{
		getOptions ().setId (value);
	}
}
