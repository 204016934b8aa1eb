/*
 * Search parameters for one query with single-search options; an optional mode sets the result
 * style.
 */
package analytics;

public class OperationResult extends SearchParams2 {

	public static final String CODE_R = "r";
	public static final String CODE_D = "d";
	public static final String CODE_E = "e";
	public static final String CODE_A = "a";

	public OperationResult(PositionProvider searchLocation, String query) {
		this(searchLocation, query, null);
	}

	public OperationResult(PositionProvider searchLocation, String query, String searchMode) {
		super(searchLocation);
		queryText = query;

		criteria = new SearchOptions(SearchOptions.SINGLE_SEARCH);

		if(searchMode != null) {
			criteria.setResultStyle(searchMode);
		}
	}

	@Override
	public void setPriority(byte priority) {
		// The priority is mirrored into the criteria source so both stay equal.
		super.setPriority(priority);
		criteria.setSource(priority);
	}

	public void setText(String text) {
		// Sets the criteria name; queryText is left unchanged.
		criteria.setName(text);
	}
}
