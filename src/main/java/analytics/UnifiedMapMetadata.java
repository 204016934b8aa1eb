/*
 * Builds a unified map metadata request and turns its response into a RouteEventBuffer of
 * RouteItems. populateQuery writes the timestamp, language, screen size and density, and the first
 * wanted content entry into the request root. onResult reads each content source and each of its
 * URL argument templates, keeps only templates that have a format matching the requested version,
 * and stores one RouteItem per kept template. After parsing, optional telemetry runs, the callback
 * receives the raw response, and reportMetadata returns the buffer.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class UnifiedMapMetadata extends MetadataSourceRequest {

    RouteEventBuffer buffer;

    /**
     * @param request the request data
     * @param callback where the response XML will be sent when it is received
     */
    UnifiedMapMetadata(TimedCount request, ContentListener callback) {
        super(request, callback);
    }

    /**
     * Callback for response
     */
    @Override
    public void onResult(RequestHandler4 request, XmlNode response) {
        // A new buffer is made for each response, so a later response replaces earlier results.
        buffer = new RouteEventBuffer();
        long timestamp = NumericXmlUtils.getLong(response, ""); //$NON-NLS-1$
        buffer.setTimestamp(timestamp);
        Enumeration children = response.getChildren("content-source"); //$NON-NLS-1$
        // With no content-source children, the else branch disables the buffer but still forwards
        // the response.
        if (children != null && children.hasMoreElements()) {
            while (children != null && children.hasMoreElements()) {
                XmlNode unifiedNode = (XmlNode) children.nextElement();
                // A source counts as internal just when it has an internal-source child.
                boolean isInternalContent = XmlElementUtil.hasChild(unifiedNode, "internal-source"); //$NON-NLS-1$
                XmlNode urlNode = XmlElementUtil.getChild(unifiedNode, "url"); //$NON-NLS-1$
                // The URL stays empty when the source has no url child.
                String url = ""; //$NON-NLS-1$
                if (urlNode != null) {
                    url = XmlUtils.getStringOrEmpty(urlNode, "value"); //$NON-NLS-1$
                }
                String signature = XmlUtils.getStringOrEmpty(unifiedNode, "gen"); //$NON-NLS-1$
                String countryKey = XmlUtils.getStringOrEmpty(unifiedNode, "country"); //$NON-NLS-1$
                String displayName = XmlUtils.getStringOrEmpty(unifiedNode, "projection"); //$NON-NLS-1$
                Enumeration subChildren = unifiedNode.getChildren("url-args-template"); //$NON-NLS-1$ 
                while (subChildren != null && subChildren.hasMoreElements()) {
                    XmlNode subNode = (XmlNode) subChildren.nextElement();
                    // The requested version comes from the request data on each template; the
                    // constructor only accepts TimedCount data, which makes this cast hold.
                    int nbgmVersion = ((TimedCount) requestData).getCount();
                    // collect format
                    XmlNode format = null;
                    Enumeration formatEnum = subNode.getChildren("format"); //$NON-NLS-1$
                    while (formatEnum != null && formatEnum.hasMoreElements()) {
                        XmlNode cn = (XmlNode) formatEnum.nextElement();
                        int nbgmVersionMin = (int) NumericXmlUtils.getLong(cn, "min-version"); //$NON-NLS-1$
                        int nbgmVersionMax = (int) NumericXmlUtils.getLong(cn, "max-version"); //$NON-NLS-1$
                        // Both bounds are inclusive and the first matching format wins; with
                        // version 30 and formats covering 20 to 25 then 26 to 40, the second is
                        // chosen.
                        if (nbgmVersionMin <= nbgmVersion && nbgmVersion <= nbgmVersionMax) {
                            format = cn;
                            break;
                        }
                    }
                    // A template with no matching format is logged and skipped, so a source whose
                    // templates all fail adds nothing to the buffer.
                    if (format == null) {
                        DebugLog.logFlag8796093022208Level4("[UMMSR ] the current NBGM Version " + nbgmVersion + " is not supported.");
                        continue;
                    }
                    String tile = XmlUtils.getStringOrEmpty(subNode, "type"); //$NON-NLS-1$
                    // The template type becomes both the creation key and the name of the result
                    // parameters.
                    ResultParams itemDetail = ResultParams.create(tile);

                    String formatName = XmlUtils.getStringOrEmpty(format, "name"); //$NON-NLS-1$
                    itemDetail.setSubheading(formatName);
                    itemDetail.setName(tile);
                    itemDetail.setHeading(XmlUtils.getStringOrEmpty(subNode, "ds-gen-id")); //$NON-NLS-1$

                    // The URL template is passed through StringUtils2.replace with the format name
                    // and then the version number before being stored as the type.
                    String tmp = XmlUtils.getStringOrEmpty(subNode, "template"); //$NON-NLS-1$
                    tmp = StringUtils2.replace(tmp, "", formatName); //$NON-NLS-1$
                    tmp = StringUtils2.replace(tmp, "", Integer.toString(nbgmVersion)); //$NON-NLS-1$
                    itemDetail.setType(tmp);

                    // The tile store template gets the same two replacements and is stored as the
                    // code.
                    String tmp2 = XmlUtils.getStringOrEmpty(subNode, "tile-store-template"); //$NON-NLS-1$
                    tmp2 = StringUtils2.replace(tmp2, "", formatName); //$NON-NLS-1$
                    tmp2 = StringUtils2.replace(tmp2, "", Integer.toString(nbgmVersion)); //$NON-NLS-1$
                    itemDetail.setCode(tmp2);
                    itemDetail.setCode(tmp2);

                    // get params
                    itemDetail.setCount((int) NumericXmlUtils.getLong(subNode, "tile-size")); //$NON-NLS-1$
                    // ResultParams setters do not match the XML names: tile-size goes to count,
                    // min-zoom to start index, max-zoom to max results, ref-tile-grid-level to
                    // timeout, lam-index to radius, base-draw-order to zoom, label-draw-order to
                    // width, and download-priority to height. reportContent reads them back
                    // through the matching getters.
                    itemDetail.setStartIndex((int) NumericXmlUtils.getLong(subNode, "min-zoom")); //$NON-NLS-1$
                    itemDetail.setMaxResults((int) NumericXmlUtils.getLong(subNode, "max-zoom")); //$NON-NLS-1$
                    itemDetail.setTimeout((int) NumericXmlUtils.getLong(subNode, "ref-tile-grid-level")); //$NON-NLS-1$
                    itemDetail.setRadius((int) NumericXmlUtils.getLong(subNode, "lam-index")); //$NON-NLS-1$
                    itemDetail.setZoom((int) NumericXmlUtils.getLong(subNode, "base-draw-order")); //$NON-NLS-1$
                    itemDetail.setWidth((int) NumericXmlUtils.getLong(subNode, "label-draw-order")); //$NON-NLS-1$
                    itemDetail.setHeight((int) NumericXmlUtils.getLong(subNode, "download-priority")); //$NON-NLS-1$

                    // Every pair under every characteristics child is added as a named parameter.
                    Enumeration subEnum = subNode.getChildren("characteristics"); //$NON-NLS-1$
                    while (subEnum != null && subEnum.hasMoreElements()) {
                        XmlNode cn = (XmlNode) subEnum.nextElement();
                        Enumeration ee = cn.getChildren("pair"); //$NON-NLS-1$
                        while (ee != null && ee.hasMoreElements()) {
                            XmlNode node = (XmlNode) ee.nextElement();
                            Pair3 attr = SearchElementFactory.parseAttribute(node);
                            itemDetail.putParameter(attr.getFirst(), attr.getSecond());
                        }
                    }

                    // Each kept template becomes one item that shares the source's URL, country,
                    // gen, projection and internal flag.
                    RouteItem item = new RouteItem();
                    item.setUrl(url);
                    item.setCountry(countryKey);
                    item.setGen(signature);
                    item.setProjection(displayName);
                    item.setInternal(isInternalContent);
                    item.setParams(itemDetail);

                    buffer.addItem(item);
                }
            }
            // Begin telemetry logging
            if (SdkConfig2.enableMaps) {
                // Telemetry runs before the callback, so it reads the fully built buffer.
                reportContent();
            }
            // End telemetry logging
            callback.onResult(request, response);
        } else {
            // The buffer is left empty and disabled, yet the callback still gets the response.
            buffer.setEnabled(false);
            callback.onResult(request, response);
        }
    }

    /**
     * populate request data
     */
    @Override
    public void populateQuery(WrappedNode root) {
        // A missing or empty wanted content list is rejected before anything is written.
        if (requestData.getWantedContent() == null
                || requestData.getWantedContent().size() == 0) {
            throw new IllegalArgumentException();
        }

        //date_time
        NumericXmlUtils.putLong(root, "", ((TimedCount) requestData).getTimestamp()); //$NON-NLS-1$

        //language
        XmlUtils.putString(root, "language", requestData.getLanguage()); //$NON-NLS-1$

        //width
        NumericXmlUtils.putLong(root, "screen-width", requestData.getScreenWidth()); //$NON-NLS-1$

        //height
        NumericXmlUtils.putLong(root, "screen-height", requestData.getScreenHeight()); //$NON-NLS-1$

        //screen density
        NumericXmlUtils.putLong(root, "screen-resolution", requestData.getScreenResolution()); //$NON-NLS-1$

        // want-unified-map
        new WrappedNode("want-unified-maps", root); //$NON-NLS-1$

        // wanted-content
        WantedContent wc = (WantedContent) requestData.getWantedContent().elementAt(0);

        // Only the first wanted content entry is sent; its path fills the country field and the
        // type is fixed.
        WrappedNode wantedContent = new WrappedNode("wanted-content", root); //$NON-NLS-1$
        XmlUtils.putString(wantedContent, "country", wc.getPath()); //$NON-NLS-1$
        XmlUtils.putString(wantedContent, "dataset-id", ""); //$NON-NLS-1$ //$NON-NLS-2$
        XmlUtils.putString(wantedContent, "type", "unified binary model"); //$NON-NLS-1$ //$NON-NLS-2$

        // Begin telemetry logging
        if (SdkConfig2.enableMaps) {
            // Request telemetry runs only when map support is enabled in the SDK configuration.
            reportUnifiedMaps();
        }
        // End telemetry logging
    }

    /**
     * @return query data
     */
    public RouteEventBuffer reportMetadata() {
        // Null until the first response has been handled.
        return buffer;
    }

    /***
     * Report content
     */
    protected void reportContent() {
        // Logs one source response and one template record for each item in the buffer.
        Enumeration enu = buffer.getItems().elements();
        while (enu.hasMoreElements()) {
            RouteItem item = (RouteItem) enu.nextElement();
            // log unified map source
            TelemetryLogger.logMetadataSourceResponse("Unified Map", item.getName(), //$NON-NLS-1$
                    TelemetryLogger.toContentTypeCode(item.getUrl()), 1);
            // log unified map info
            TelemetryLogger.logUmMetadataSourceTemplate(item.getParams().getName(),
                    item.getParams().getType(), item.getParams().getCode(),
                    item.getParams().getZoom(), item.getParams().getHeight(), item
                            .getParams().getWidth(), item.getParams().getRadius(),
                    item.getParams().getMaxResults(), item.getParams()
                            .getStartIndex(), item.getParams().getTimeout(), item
                            .getParams().getCount());
        }
    }

    /**
     * report Unified Map request
     */
    private void reportUnifiedMaps() {
        // Logs the wanted content count and screen values; the wanted content path is logged only
        // when exactly one entry exists.
        if (requestData != null && requestData.getWantedContent() != null) {
            Vector wc = requestData.getWantedContent();
            TelemetryLogger.logMetadataSourceRequest(requestData.getLanguage(),
                    wc.size(), requestData.getScreenWidth(), requestData.getScreenHeight(),
                    requestData.getScreenResolution());
            if (wc.size() == 1) {
                TelemetryLogger.logWantedContent((byte) 1, (byte) 50, ((WantedContent) wc
                        .elementAt(0)).getPath());
            }
        }
    }
}
