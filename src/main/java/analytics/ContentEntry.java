package analytics;

/**
 * A server message (notice): eula, motd, upgrade, subscription and the like, as the auth and
 * message replies carry it. NoticeTask is the kind that the client confirms; the fields are set
 * by AlertParser and read through ServerMessage.
 */
public abstract class ContentEntry {
    protected String id;
    protected String name;
    protected String title;
    protected String noticeTypeName;
    protected int noticeType;
    protected String language;
    protected String acceptLabel;
    protected String text;
    protected String declineLabel;
    protected String url;
    protected String mapTileAccessToken;
    /** The notice must be confirmed by the user. */
    protected boolean enabled;
    /** Declining ends the application (a critical upgrade). */
    protected boolean critical;
    protected long timestamp;
    protected ItemList2 items;
    protected ItemList2 extraItems;
    protected BaseRecord record;
    protected BundleOptionList purchaseOption;

    /** Shows the notice for request reqId if needed and tells whether it was accepted. */
    public abstract boolean confirm(String reqId);

    /** Sets the type name and its code. */
    public abstract void setNoticeType(String type);

    public boolean isInteractive() {
        return enabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setType(String type) {
        setNoticeType(type);
    }

    public byte getType() {
        return (byte) noticeType;
    }

    public String getMessageType() {
        return noticeTypeName;
    }

    public String getTitle() {
        return title;
    }

    public String getLanguage() {
        return language;
    }

    public void setAcceptText(String s) {
        acceptLabel = s;
    }

    public String getAcceptText() {
        return acceptLabel;
    }

    public void setCenterText(String s) {
        text = s;
    }

    public String getCenterText() {
        return text;
    }

    public void setDeclineText(String s) {
        declineLabel = s;
    }

    public String getDeclineText() {
        return declineLabel;
    }

    public String getUrl() {
        return url;
    }

    public void setConfirm(boolean confirm) {
        enabled = confirm;
    }

    public boolean isConfirmationRequired() {
        return enabled;
    }

    public boolean isActive() {
        return enabled;
    }

    public void setExitOnDecline(boolean exit) {
        critical = exit;
    }

    public boolean isExitOnDecline() {
        return critical;
    }

    public void setFormattedText(ItemList2 text) {
        items = text;
    }

    public ItemList2 getFormattedText() {
        return items;
    }

    public void setProductDescription(ItemList2 text) {
        extraItems = text;
    }

    public ItemList2 getProductDescFormattedText() {
        return extraItems;
    }

    public void setNag(BaseRecord nag) {
        record = nag;
    }

    public BaseRecord getMessageInfo() {
        return record;
    }

    public void setTimestamp(long ts) {
        timestamp = ts;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setPurchaseOption(BundleOptionList option) {
        purchaseOption = option;
    }

    public BundleOptionList getPurchaseOption() {
        return purchaseOption;
    }

    public BundleOptionList getOptionList() {
        return purchaseOption;
    }

    public void setMapTileAccessToken(String token) {
        mapTileAccessToken = token;
    }

    public String getMapAccessToken() {
        return mapTileAccessToken;
    }
}
