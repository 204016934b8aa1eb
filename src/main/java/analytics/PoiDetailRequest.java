/*
 * Turns a search request into a single-result lookup of one POI's extended details; setPoi
 * validates the POI and rewrites the inherited search fields and criteria.
 */
package analytics;

/** Request for the extended details of a POI.
 * */
public class PoiDetailRequest extends SearchParams2{
	private static final String EXTENDED_DETAIL_TAG = "extended-detail";
	private SearchContext poi;
	/** 
     * Creates a <code>PoiDetailRequest</code> object.
     * 
     * @param twoDLocation position provider for the request
     * @param keyword query text
     * */
	public PoiDetailRequest(PositionProvider twoDLocation, String keyword) {		
		super(twoDLocation);
		this.queryText = keyword;
		criteria = new RatingFilter();
	}
	/**
	 * Keeps the criteria's source in step with the request priority.
	 */
	@Override
	public void setPriority(byte value){
		super.setPriority(value);
		criteria.setSource(value);
	}
	/**
	 * Checks run in order: null POI, missing search options, then no extended details, each
	 * throwing IllegalArgumentException before any field changes.
	 */
	public void setPoi(SearchContext poi){
		if(poi==null){
			throw new IllegalArgumentException("poi can't be null");
		}
		if(poi.getSearchOptions() == null){
			throw new IllegalArgumentException("Enhanced POI data is not available for the poi");
		}
		if(poi.getSearchOptions().hasExtendedDetails()){}
		else{
			throw new IllegalArgumentException("Extended Details is not vailable for the poi");
		}
		allowTraffic=true;
		this.poi = poi;
		this.queryText = "poi";
		enabled=false;
		pageSize=1;
		// Clearing first means a repeated call leaves only the latest poi-id attribute.
		criteria.clearAttributes();
		criteria.setResultStyle(EXTENDED_DETAIL_TAG);
		Pair3 p=new Pair3("poi-id",poi.getSearchOptions().getId());
		criteria.addAttribute(p);
	}
	public SearchContext getPoi(){
		return poi;
	}
}
