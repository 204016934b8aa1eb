package analytics;

/**
 * Written from its user (FeedBackReport): what a feedback report tells the server, handed to
 * Navigation2.submitFeedback. The issue type and screen id are the NavRequestState constants; the
 * POI or place is the one reported on; the locations are where the user is and where the place
 * was shown; the expiration is sent only when present.
 */
public class FeedbackParameters {
    private String issueType;
    private String screenId;
    private String userComment;
    private SearchContext poi;
    private Place2 place;
    private Location2 userCurrentLocation;
    private Location2 originalLocation;
    private boolean expirationPresent;
    private long expiration;

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public String getScreenId() {
        return screenId;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public String getUserComment() {
        return userComment;
    }

    public void setPoi(SearchContext poi) {
        this.poi = poi;
    }

    public SearchContext getPoi() {
        return poi;
    }

    public void setPlace(Place2 place) {
        this.place = place;
    }

    public Place2 getPlace() {
        return place;
    }

    public void setUserCurrentLocation(Location2 location) {
        this.userCurrentLocation = location;
    }

    public Location2 getUserCurrentLocation() {
        return userCurrentLocation;
    }

    public void setOriginalLocation(Location2 location) {
        this.originalLocation = location;
    }

    public Location2 getOriginalLocation() {
        return originalLocation;
    }

    public void setExpirationPresent(boolean present) {
        this.expirationPresent = present;
    }

    public boolean isExpirationPresent() {
        return expirationPresent;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public long getExpiration() {
        return expiration;
    }
}
