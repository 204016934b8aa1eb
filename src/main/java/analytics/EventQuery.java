package analytics;

/**
 * Creates a filter that can be added to the query builder. All events that match the filter qualify.
 */
public class EventQuery extends BaseRouteOptions {

	public static final String CATEGORY_ALL = "All";
	public static final String FILTER_ALL = "All";
	public static final String FILTER_KID_FRIENDLY = "KidFriendly";

	public EventQuery(PositionProvider provider) {
		super(provider, new EventRecord());
		super.queryText = "event";
	}

	@Override
	public void setPriority(byte prio) {
		super.setPriority(prio);
		super.criteria.setSource(prio);
	}
	
	public void reset() {
		getFilter().clearEventTypes();
	}
	
	protected EventRecord getFilter() {
		return (EventRecord) super.getCriteria();
	}

	public void addCategory(String name) {
		getFilter().setEventType(name);
	}

	public void addKidFriendlyFilter(String name) {
		getFilter().setRating(name);
	}
}
