package analytics;

public abstract class BaseRouteOptions extends SearchParams2
{
	/**
	 * fromPlace becomes the criteria, which getOptions casts to ShowtimeQuery, so it must be one.
	 */
	BaseRouteOptions (PositionProvider routeInfo, ResultStyleBase fromPlace)
	{
		super (routeInfo);
		criteria = fromPlace;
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
