package analytics;

/**
 * Stand-in written for the missing base of style-based searches (SearchRequest5): a search
 * with a text criterion and a result style (markerPanel) that is sent as its search filter.
 */
public abstract class SearchRequestBase extends SearchParams2 {

    /** The result style; it is the search filter of the request. */
    protected ResultStyleBase markerPanel;
    private String criteriaText;

    protected SearchRequestBase(PositionProvider position, String criteriaText) {
        super(position);
        this.criteriaText = criteriaText;
    }

    public void setCriteriaText(String criteriaText) {
        this.criteriaText = criteriaText;
    }

    public String getCriteriaText() {
        return criteriaText;
    }

    @Override
    public ResultStyleBase getCriteria() {
        return markerPanel;
    }
}
