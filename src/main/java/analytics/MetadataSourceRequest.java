/*
 * Sends a metadata-source query listing wanted content and, for some platforms, language and
 * screen data. It then parses the reply into seven source tables keyed by metadata id, plus a city
 * list. populateQuery runs before sending and parseResponse when the reply arrives; the parsed
 * ResponseInfo is kept in result and read through buildQuery. Lifecycle callbacks run the base
 * class handling first and then go to the listener, and any exception while parsing becomes an
 * onError with code 66. When maps are enabled in SdkConfig2, both the query and the reply are also
 * reported to TelemetryLogger.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The metadata-source request. Parses the response into content source tables and city details, and then passes the
 * response on to the listener.
 *   
 */
public class MetadataSourceRequest extends BaseRequest {

    /**
     * These are the callbacks for this request, obtained from the creator of this object.
     */
    protected  ContentListener callback;

    /**
     * This is the data structure that will contain the parsed results of the response.  They are retrieved later by
     * buildQuery().
     */
    protected ResponseInfo result;

    /**
     * This is the source data that specifies the request details.
     */
    protected MetadataSourceData requestData;

    // Constructors
    /**
     * Instantiates a new request with the specified request details and listener.
     *
     * @param dataObject the request details
     * @param listener the listener to notify of data
     */
    protected MetadataSourceRequest(MetadataSourceData dataObject, ContentListener listener) {
        // populateQuery needs a non-null requestData with a non-null wanted-content list; only
        // reportMetadata checks for null.
        requestData = dataObject;

        callback = listener;
    }

    /**
     * Parses the response into the result and passes the response on to the listener.
     *
     * @param requestHandler the handler of the request.
     * @param response the response element.
     */

    private void parseResponse(RequestHandler4 requestHandler, XmlNode response) {
        // Locals are declared up front and reused across loop passes; source and metadata are
        // reassigned before each use.
        Hashtable[] sourceTables;
        Hashtable detailsTable;
        Enumeration sourceEnum = null, templateEnum = null, boxPointEnum = null, metadataEnum = null;
        Vector cityIds;
        String[] cityIdArray;
        ContentSource2 source;
        ContentMetadata metadata;
        ProjectionSpec spec;
        XmlNode displayNode, valueNode;
        TileUrlArguments urlArgs;

        // A new ResponseInfo each time, so buildQuery returns only the latest reply.
        result = new ResponseInfo();
        sourceEnum = response.getChildren("content-source");
        // The summary display is read even when the reply has no content-source elements.
        displayNode = XmlElementUtil.getChild(response, "city-summary-display");
        if (displayNode != null) {
            result.setCitySummaryDisplay(XmlUtils.getStringOrEmpty(displayNode, "value"));
        } // end if
        // Without a content-source enumeration, no source tables, city ids or city map are set on
        // the result.
        if (sourceEnum != null) {
            // One source table per content data type
            sourceTables = new Hashtable[7];
            for (byte i = 0; i < sourceTables.length; i++) {
                sourceTables[i] = new Hashtable();
                result.setSourceTable(sourceTables[i], i);
            }

            cityIds = new Vector();
            detailsTable = new Hashtable();
            while (sourceEnum.hasMoreElements()) {
                XmlNode node = (XmlNode) sourceEnum.nextElement();
                // A source counts as internal when it has an internal-source child, whatever that
                // child holds.
                boolean isInternal = XmlElementUtil.hasChild(node, "internal-source");
                String baseUrl = "";

                valueNode = XmlElementUtil.getChild(node, "url");
                if (valueNode != null) {
                    baseUrl = XmlUtils.getStringOrEmpty(valueNode, "value");
                } // end if
                // gen, country and projection are stored on each source as generation, country and
                // region name.
                String gen = XmlUtils.getStringOrEmpty(node, "gen");
                String country = XmlUtils.getStringOrEmpty(node, "country");
                String projection = XmlUtils.getStringOrEmpty(node, "projection");

                // Fields read so far belong to the content-source node and are shared by every
                // template and metadata entry under it.
                templateEnum = node.getChildren("url-args-template");
                if (templateEnum != null) {
                    while (templateEnum.hasMoreElements()) {
                        XmlNode templateNode = (XmlNode) templateEnum.nextElement();
                        String type = XmlUtils.getStringOrEmpty(templateNode, "type");
                        String template = XmlUtils.getStringOrEmpty(templateNode, "template");
                        // The four numbers are read as long and narrowed to int; a value beyond
                        // int range keeps only its low 32 bits.
                        int tileSize = (int) NumericXmlUtils.getLong(templateNode, "tile-size");
                        int minZoom = (int) NumericXmlUtils.getLong(templateNode, "min-zoom");
                        int maxZoom = (int) NumericXmlUtils.getLong(templateNode, "max-zoom");
                        int cacheId = (int) NumericXmlUtils.getLong(templateNode, "cache-id");

                        // Each metadata child yields its own ContentSource2 and TileUrlArguments,
                        // combining its fields with the template's and the source node's.
                        metadataEnum = templateNode.getChildren("metadata");
                        if (metadataEnum != null) {
                            while (metadataEnum.hasMoreElements()) {
                                XmlNode metadataNode = (XmlNode) metadataEnum.nextElement();
                                metadata = new ContentMetadata();

                                metadata.setId(XmlUtils.getString(metadataNode, "id"));
                                metadata.setTotalSize((int) NumericXmlUtils.getLong(metadataNode, "size"));
                                metadata.setUnpackedSize(metadata.getTotalSize());
                                metadata.setDisplayName(XmlUtils.getStringOrEmpty(metadataNode, "display-name"));
                                metadata.setManifestVersion(XmlUtils.getString(metadataNode, "manifest-version"));

                                XmlNode boxNode = XmlElementUtil.getChild(metadataNode, "box");
                                if (boxNode != null) {
                                    boxPointEnum = boxNode.getChildren("point");
                                    if (boxPointEnum != null) {
                                        boolean firstPoint = true;
                                        while (boxPointEnum.hasMoreElements()) {
                                            XmlNode pointNode = (XmlNode) boxPointEnum.nextElement();

                                            // The first point fills point1, and later points
                                            // overwrite point2, so of three points the last one
                                            // wins.
                                            if (firstPoint) {
                                                metadata.setPoint1(DoubleAttributes.readDouble(pointNode, "lat"),
                                                        DoubleAttributes.readDouble(pointNode, "lon"));
                                                firstPoint = false;
                                            } // end if
                                            else {
                                                metadata.setPoint2(DoubleAttributes.readDouble(pointNode, "lat"),
                                                        DoubleAttributes.readDouble(pointNode, "lon"));
                                            } // end else
                                        } // end while
                                    } // end if
                                } // end if
                                XmlNode regionNode = XmlElementUtil.getChild(metadataNode, "projection-parameters");
                                if (regionNode != null) {
                                    // The projection name is fixed as transverse-mercator; only
                                    // the parameters come from the node.
                                    spec = new ProjectionSpec("transverse-mercator", regionNode);
                                    metadata.setRegion(spec);
                                } // end if

                                // Only presence matters. A force-delete entry still goes into its
                                // source table but is never made a city.
                                if (XmlElementUtil.hasChild(metadataNode, "force-delete")) {
                                    metadata.setForceDelete(true);
                                } // end if

                                // Template fields are copied into fresh url arguments for every
                                // metadata entry, so entries never share one TileUrlArguments.
                                urlArgs = new TileUrlArguments();
                                urlArgs.setType(type);
                                urlArgs.setTemplate(template);
                                urlArgs.setTileSize(tileSize);
                                urlArgs.setMinZoom(minZoom);
                                urlArgs.setMaxZoom(maxZoom);
                                urlArgs.setCacheId(cacheId);
                                urlArgs.setMetadata(metadata);

                                source = new ContentSource2();
                                source.setInternalSource(isInternal);
                                source.setBaseUrl(baseUrl);
                                source.setGeneration(gen);
                                source.setCountry(country);
                                source.setRegionName(projection);
                                source.setUrlArguments(urlArgs);

                                // The template's type string decides both the stored data type and
                                // which table receives the source.
                                byte dataType = WantedContent.typeFromString(type);
                                source.setDataType(dataType);
                                // A second entry with the same id and type replaces the first in
                                // the table; for type 0, the id is also added to cityIds again.
                                sourceTables[dataType].put(metadata.getId(), source);
                                // Type 0 entries become cities. Bounds run from point1 to point2
                                // and the center is their midpoint, so (40, -75) and (42, -73)
                                // give (41, -74).
                                if (dataType == 0 && !metadata.isForceDelete()) {
                                    GeoBox bounds = new GeoBox(
                                            new GpsPoint(metadata.getPoint1Lat(), metadata.getPoint1Lon()), new GpsPoint(
                                                    metadata.getPoint2Lat(), metadata.getPoint2Lon()));

                                    GpsPoint center = new GpsPoint(
                                            (metadata.getPoint1Lat() + metadata.getPoint2Lat()) / 2,
                                            (metadata.getPoint1Lon() + metadata.getPoint2Lon()) / 2);
                                    CityInfo city = new CityInfo(metadata.getId(), metadata.getManifestVersion(),
                                            metadata.getTotalSize(), metadata.getDisplayName(), bounds, center);
                                    cityIds.addElement(city.getCityId());
                                    detailsTable.put(city.getCityId(), city);
                                } // end if
                            } // end while
                        } // end if
                    } // end while
                } // end if
            } // end while

            // Ids keep the order in which their metadata appeared in the reply.
            cityIdArray = new String[cityIds.size()];
            cityIds.copyInto(cityIdArray);
            result.setCityIds(cityIdArray);

            // Each city needs a type 3 source under the same id; without one, source is null and
            // the parse fails into error 66. That source's total size and manifest version fill
            // the city's expected size and message.
            for (int i = 0; i < cityIdArray.length; i++) {
                String id = cityIdArray[i];
                CityInfo city = (CityInfo) detailsTable.get(id);
                source = (ContentSource2) sourceTables[3].get(id);
                metadata = source.getUrlArguments().getMetadata();
                city.setExpected(metadata.getTotalSize());
                city.setMessage(metadata.getManifestVersion());
            } // end for
            result.setCityMap(detailsTable);
        } // end if

        // Reporting runs after result is complete and before the listener hears of the reply.
        if (SdkConfig2.enableMaps) {
            reportContent();
        } // end if

        // The listener gets the raw response; the parsed data is read through buildQuery. An
        // exception thrown here still ends in onError, after onResult was already delivered.
        callback.onResult(requestHandler, response);
    } // end of parseResponse(RequestHandler4, XmlNode)

    /**
     * Logs the query summary, then calls sendRequest with 1 on each non-null wanted content.
     */
    private void reportMetadata() {
        WantedContent content;
        Enumeration contentEnum;
        Vector wantedContent;

        if (requestData != null && requestData.getWantedContent() != null) {
            wantedContent = requestData.getWantedContent();
            // Logs language, the number of wanted entries, the extended-maps flag and screen
            // width, height and resolution.
            TelemetryLogger.logMetadataSourceQuery(requestData.getLanguage(), wantedContent.size(),
                    requestData.isExtendedMaps(), requestData.getScreenWidth(), requestData.getScreenHeight(),
                    requestData.getScreenResolution());

            contentEnum = wantedContent.elements();
            while (contentEnum.hasMoreElements()) {
                content = (WantedContent) contentEnum.nextElement();
                if (content != null) {
                    content.sendRequest((byte) 1);
                } // end if
            } // end while
        } // end if
    } // end of reportMetadata()

    /**
     * Walks all seven tables and logs a response for every source with url arguments. Sources
     * whose metadata has a region also log the template with its projection parameters.
     */
    private void reportContent() {
        ContentSource2 source;
        Enumeration sourceEnum;
        ContentMetadata metadata;
        TileUrlArguments urlArgs;
        ProjectionParams projection;
        byte dataType, projectionType;
        // Projection values are reassigned for each source that logs a template, so none carries
        // over from an earlier source.
        double falseEasting = 0, falseNorthing = 0, centralMeridian = -999.0, latitudeOrigin = -999.0, scaleFactor = 0, standardParallel = 0;

        if (result != null) {
            for (byte i = 0; i < 7; i++) {
                sourceEnum = result.getSources(i).elements();

                while (sourceEnum.hasMoreElements()) {
                    source = (ContentSource2) sourceEnum.nextElement();
                    if (source != null && source.getUrlArguments() != null) {
                        urlArgs = source.getUrlArguments();

                        // The source's region name, filled from the reply's projection field, is
                        // passed through toContentTypeCode.
                        TelemetryLogger.logMetadataSourceResponse(result.getLocale(), source.getBaseUrl(),
                                TelemetryLogger.toContentTypeCode(source.getRegionName()), 1);
                        if (urlArgs != null && urlArgs.getMetadata() != null) {
                            // Here the template's type string is coded, unlike the region name
                            // above.
                            dataType = TelemetryLogger.toContentTypeCode(urlArgs.getType());
                            metadata = urlArgs.getMetadata();
                            if (metadata != null && metadata.getRegion() != null) {
                                projection = metadata.getRegion();
                                if (projection != null) {
                                    projectionType = TelemetryLogger.toProjectionCode(projection.getProjectionName());
                                    falseEasting = projection.getFalseEasting();
                                    falseNorthing = projection.getFalseNorthing();
                                    centralMeridian = projection.getCentralMeridian();
                                    latitudeOrigin = projection.getLatitudeOrigin();
                                    scaleFactor = projection.getScaleFactor();
                                    standardParallel = projection.getStandardParallel();
                                } // end if
                                else {
                                    projectionType = 0;
                                } // end else

                                TelemetryLogger
                                        .logMetadataSourceTemplate(dataType, urlArgs.getTemplate(),
                                                urlArgs.getCacheId(), metadata.getId(), metadata.getManifestVersion(),
                                                metadata.getTotalSize(), metadata.getDisplayName(),
                                                metadata.getPoint1Lat(), metadata.getPoint1Lon(),
                                                metadata.getPoint2Lat(), metadata.getPoint2Lon(), projectionType,
                                                falseEasting, falseNorthing, centralMeridian, latitudeOrigin,
                                                scaleFactor, standardParallel);
                            } // end if
                        } // end if
                    } // end if
                } // end while
            } // end for
        } // end if
    } // end of reportContent()

    @Override
    protected String requestName() {
        return "metadata-source";
    } // end of requestName()
    
    @Override
    public void onStarted(RequestHandler4 t) {
        // Base handling runs first, then the listener; onProgress, onError and onCompleted follow
        // the same order.
        super.onStarted(t);

        callback.onStarted(t);
    } // end of onStarted(RequestHandler4)

    @Override
    public void onProgress(RequestHandler4 t, int percent) {
        super.onProgress(t, percent);

        callback.onProgress(t, percent);
    } // end of onProgress(RequestHandler4, int)

    @Override
    public void onError(RequestHandler4 t, NBException ex) {
        super.onError(t, ex);

        callback.onError(t, ex);
    } // end of onError(RequestHandler4, NBException)

    @Override
    public void onResult(RequestHandler4 t, XmlNode resultEl) {
        try {
            // Any exception from parsing, reporting or the listener's onResult is reported as
            // NBException 66 through onError, which also reaches the listener.
            parseResponse(t, resultEl);
        } // end try
        catch (Exception x) {
            onError(t, new NBException(66, x));
        } // end catch
    } // end of onResult(RequestHandler4, XmlNode)

    @Override
    public void populateQuery(WrappedNode request) {
        Vector wantedContent;
        WantedContent content;
        WrappedNode contentRequestEl;

        // Language and screen fields are sent when extended maps are wanted or the platform type
        // is above 6. For example, type 7 without extended maps sends them but no
        // want-extended-maps element.
        if (requestData.isExtendedMaps()
                || SdkRuntime.getInstance().getPlatformType() > 6) {
            XmlUtils.putString(request, "language", requestData.getLanguage());
            NumericXmlUtils.putLong(request, "screen-width", requestData.getScreenWidth());
            NumericXmlUtils.putLong(request, "screen-height", requestData.getScreenHeight());
            NumericXmlUtils.putLong(request, "screen-resolution", requestData.getScreenResolution());
        }

        if (requestData.isExtendedMaps()) {
            // Created as a child of request with no value; its presence alone asks for extended
            // maps.
            new WrappedNode("want-extended-maps", request);
        } // end if

        wantedContent = requestData.getWantedContent();
        // One wanted-content element per entry, in list order, with the content path as country
        // and an empty dataset-id.
        for (int i = 0, size = wantedContent.size(); i < size; i++) {
            content = (WantedContent) wantedContent.elementAt(i);
            contentRequestEl = new WrappedNode("wanted-content", request);
            XmlUtils.putString(contentRequestEl, "country", content.getPath());
            XmlUtils.putString(contentRequestEl, "dataset-id", "");
            // The type is written back as a string by WantedContent.stringFromType.
            XmlUtils.putString(contentRequestEl, "type", WantedContent.stringFromType(content.getType()));
        } // end for i
        // Telemetry runs after the query is fully built.
        if (SdkConfig2.enableMaps) {
            reportMetadata();
        } // end if
    } // end of populateQuery(WrappedNode)

    // Returns the parsed result
    ResponseInfo buildQuery() {
        // Null until parseResponse starts; after a failed parse it may hold partial data.
        return result;
    } // end of buildQuery()

    @Override
    public void onCompleted(RequestHandler4 requestHandler) {
        super.onCompleted(requestHandler);

        callback.onCompleted(requestHandler);
    }
} // end of class MetadataSourceRequest
