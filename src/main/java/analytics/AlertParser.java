/*
 * Builds NoticeTask objects from XML nodes: parseAlert handles alert messages and parseNotice
 * handles notices. Both read plain attributes with XmlUtils and find child elements with
 * XmlElementUtil. Child content goes to helpers: formatted text to EventXmlCodec, the URL to
 * readValue, and the nag schedule to parseNag, which turns GPS-second timestamps into GpsTime
 * values. When a child element is missing, readValue returns an empty string and parseNag returns
 * null instead of failing.
 */
package analytics;

public class AlertParser
{
  public static NoticeTask parseAlert(XmlNode r) {
    NoticeTask noticeTask = new NoticeTask();
    noticeTask.setId(XmlUtils.getStringOrEmpty(r, "id"));
    noticeTask.setTitle(XmlUtils.getStringOrEmpty(r, "title"));
    noticeTask.setType(XmlUtils.getStringOrEmpty(r, "type"));
    noticeTask.setLanguage(XmlUtils.getStringOrEmpty(r, "language"));
    noticeTask.setAcceptText(XmlUtils.getStringOrEmpty(r, "accept-text"));
    noticeTask.setCenterText(XmlUtils.getStringOrEmpty(r, "center-text"));
    noticeTask.setDeclineText(XmlUtils.getStringOrEmpty(r, "decline-text"));
    // The confirm and exit-on-decline flags depend on whether those child elements exist, not on
    // what they contain.
    XmlNode n = r; noticeTask.setConfirm(XmlElementUtil.hasChild(n, "confirm"));
    n = r; noticeTask.setExitOnDecline(XmlElementUtil.hasChild(n, "exit-on-decline"));
    // The formatted-text child may be null here, and EventXmlCodec.parseFormattedText receives it
    // unchanged.
    n = XmlElementUtil.getChild(r, "formatted-text"); noticeTask.setFormattedText(EventXmlCodec.parseFormattedText(n));
    n = XmlElementUtil.getChild(r, "url"); noticeTask.setUrl(readValue(n));
    // r is reused to hold the message-nag child, so nothing after this line may read the alert
    // node; a missing child gives a null nag.
    r = XmlElementUtil.getChild(r, "message-nag"); noticeTask.setNag(parseNag(r));
    return noticeTask;
  }

  public static NoticeTask parseNotice(XmlNode r) {
    NoticeTask task = new NoticeTask();
    
    task.setType(XmlUtils.getStringOrEmpty(r, "type"));
    task.setLanguage(XmlUtils.getStringOrEmpty(r, "language"));
    
    long ts = NumericXmlUtils.getLong(r, "ts");
    task.setTimestamp(ts);
    
    String s = XmlUtils.getStringOrEmpty(r, "accept-text");
    // Accept and decline texts are set only when non-empty, so an absent attribute leaves whatever
    // NoticeTask holds by default.
    if (!s.equals("")) 
    	task.setAcceptText(s);
    
    s = XmlUtils.getStringOrEmpty(r, "decline-text");
    if (!s.equals("")) 
    	task.setDeclineText(s);
    
    XmlNode n = XmlElementUtil.getChild(r, "formatted-text"); 
    task.setFormattedText(EventXmlCodec.parseFormattedText(n));
    
    n = XmlElementUtil.getChild(r, "product-description");
    // The description is the formatted-text element nested inside product-description; without
    // that element the description is not set at all.
    if (n != null) task.setProductDescription(EventXmlCodec.parseFormattedText(XmlElementUtil.getChild(n, "formatted-text")));
    
    n = XmlElementUtil.getChild(r, "purchase-option");
    task.setPurchaseOption(BundleOptionList.parse(n));
    
    n = XmlElementUtil.getChild(r, "maptile-access-token");
    // Without the maptile-access-token element the token is set explicitly to null rather than to
    // an empty string.
    if (n != null)
      task.setMapTileAccessToken(XmlUtils.getStringOrEmpty(n, "token"));
    else
      task.setMapTileAccessToken((String)null);
    
    return task;
  }

  /**
   * Returns null when the message-nag element is absent; otherwise all six fields are read from it
   * and returned as an ExpiryPolicy.
   */
  private static BaseRecord parseNag(XmlNode r) {
	  ExpiryPolicy nag = null;
    
    if (r != null) {
      nag = new ExpiryPolicy();
      
      nag.setCreatedAt(GpsTime.fromGpsSeconds(NumericXmlUtils.getLong(r, "active-date")));
      nag.setExpiryUnit(XmlUtils.getStringOrEmpty(r, "freq-units"));
      // The long counts are cast to int, so values beyond int range wrap.
      nag.setMaxUses((int) NumericXmlUtils.getLong(r, "freq-count"));
      nag.setRefreshUnit(XmlUtils.getStringOrEmpty(r, "expire-units"));
      nag.setMaxAge((int) NumericXmlUtils.getLong(r, "expire-count"));
      nag.setExpiresAt(GpsTime.fromGpsSeconds(NumericXmlUtils.getLong(r, "expire-date")));
    }
    
    return nag;
  }

  /**
   * Yields "" for a missing node, so setUrl never receives null from here.
   */
  private static String readValue(XmlNode r) {
    String value = "";
    
    if (r != null) {
      value = XmlUtils.getStringOrEmpty(r, "value");
    }
    
    return value;
  }
}
