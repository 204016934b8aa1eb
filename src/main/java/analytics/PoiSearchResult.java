package analytics;

import java.util.Vector;

/**
 * The result of a POI search as the parsers fill it: the places, the place details without a
 * search context, extra event and proximity results, named files and the reply's categories,
 * cookie and spelling suggestion.
 */
public class PoiSearchResult extends RecordCollection {

	private final Vector details = new Vector();
	private ProfileSettings primaryCategory;
	private ProfileSettings secondaryCategory;
	private Payload searchEventCookie;
	private AttributeReader spellingSuggestion;

	public void addPoi(SearchContext poi) {
		items.addElement(poi);
	}

	public void addPoi(PoiData poi) {
		details.addElement(poi);
	}

	public void addExtra(PoiResultSet extra) {
		extras.addElement(extra);
	}

	public void addProxMatch(SessionHolder match) {
		extras.addElement(match);
	}

	public void putData(String name, byte[] value) {
		data.put(name, value);
	}

	public void setPrimaryCategory(ProfileSettings category) {
		this.primaryCategory = category;
	}

	public void setSecondaryCategory(ProfileSettings category) {
		this.secondaryCategory = category;
	}

	public ProfileSettings getPrimaryCategory() {
		return primaryCategory;
	}

	public ProfileSettings getSecondaryCategory() {
		return secondaryCategory;
	}

	public void setSearchEventCookie(Payload cookie) {
		this.searchEventCookie = cookie;
	}

	public void setSpellingSuggestion(AttributeReader suggestion) {
		this.spellingSuggestion = suggestion;
	}

	/** The paging state of the reply: more results are held while it is not exhausted. */
	public void setState(ExhaustionState state) {
		more = state != null && state.isAvailable();
	}

	/** The reply's result description, which readers find as data "result-description". */
	public void setSummary(com.evridor.common.data.ResultDescription description) {
		if (description != null) {
			data.put("result-description", description);
		}
	}

	/** The reply's iteration state (the "state" of iter-result), kept as data "iter-state". */
	public void setMetadata(Object iterState) {
		if (iterState != null) {
			data.put("iter-state", iterState);
		}
	}
}
