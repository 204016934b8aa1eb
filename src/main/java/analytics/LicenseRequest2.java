/*
 * Builds the license-request query from a ServiceRequest and parses the license response into a
 * PlaceDetails. populateQuery writes the request fields into nested request, license-request,
 * license and bundle elements, and onResult reads the same element names back. Every callback runs
 * the BaseRequest handling first and then forwards the event to the ContentListener. When
 * SdkConfig2.enableMaps is set, both directions also log a summary through NavLogger. The parsed
 * result is kept in licenseResponse and returned by buildQuery.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Builds the license request and parses its response.
 */
public class LicenseRequest2 extends BaseRequest
{
    private ServiceRequest request;
    private ContentListener listener;
    /**
     * Set only by onResult when the reply has a response child; it stays null until then.
     */
    private PlaceDetails licenseResponse;

    public LicenseRequest2(ServiceRequest request, ContentListener listener)
    {
        // The request id must be set
        if (request.getLabel() == null) {
            throw new IllegalArgumentException("Invalid request id");
        }
        this.request = request;
        this.listener = listener;
    }

    /**
     * Maps the error strings "-1" to "-5" onto 1 to 5 and "-10" onto 6. Null and any other string
     * give 0; for example "-7" gives 0.
     */
    private int parseErrorCode(String errorCode)
    {
        int result = 0;
        if (errorCode != null) {
            if (errorCode.equals("-1")) {
                result = 1;
            } else if (errorCode.equals("-2")) {
                result = 2;
            } else if (errorCode.equals("-3")) {
                result = 3;
            } else if (errorCode.equals("-4")) {
                result = 4;
            } else if (errorCode.equals("-5")) {
                result = 5;
            } else if (errorCode.equals("-10")) {
                result = 6;
            }
        }
        return result;
    }

    @Override
    protected String requestName()
    {
        return "license";
    }

    // Callback functions

    @Override
    public void onStarted(RequestHandler4 requestHandler)
    {
        // The base class handles each event before the listener sees it; the same order is used in
        // every callback.
        super.onStarted(requestHandler);
        this.listener.onStarted(requestHandler);
    }

    @Override
    public void onProgress(RequestHandler4 requestHandler, int percentage)
    {
        super.onProgress(requestHandler, percentage);
        this.listener.onProgress(requestHandler, percentage);
    }

    @Override
    public void onError(RequestHandler4 requestHandler, NBException exception)
    {
        super.onError(requestHandler, exception);
        this.listener.onError(requestHandler, exception);
    }

    @Override
    public void onResult(RequestHandler4 requestHandler, XmlNode node)
    {
        // Maps the reply onto PlaceDetails: requestid becomes the id, transactionid the address,
        // the error code and description the name and phone, and the message alert the location.
        XmlNode response = XmlElementUtil.getChild(node, "response");
        if (response != null) {
            licenseResponse = new PlaceDetails();
            licenseResponse.setId(XmlUtils.getStringOrEmpty(response, "requestid"));
            XmlNode licenseNode = XmlElementUtil.getChild(response, "license-response");
            if (licenseNode != null) {
                this.licenseResponse.setAddress(XmlUtils.getStringOrEmpty(licenseNode, "transactionid"));
                XmlNode error = XmlElementUtil.getChild(licenseNode, "error");
                if (error != null) {
                    this.licenseResponse.setName(XmlUtils.getStringOrEmpty(error, "code"));
                    this.licenseResponse.setPhone(XmlUtils.getStringOrEmpty(error, "description"));
                }
                XmlNode messageAlert = XmlElementUtil.getChild(licenseNode, "message");
                if (messageAlert != null) {
                    this.licenseResponse.setLocation(AlertParser.parseAlert(messageAlert));
                }

                // Each license element becomes a RouteSettings: key goes to destination,
                // licrequestid to mode and productid to origin, the error-code value to label, and
                // each bundle to an entry of name, end date and type.
                Enumeration license = licenseNode.getChildren("license");
                if (license != null) {
                    Vector routeList = new Vector();
                    while (license.hasMoreElements()) {
                        XmlNode rs = (XmlNode)license.nextElement();
                        RouteSettings route = new RouteSettings();
                        route.setDestination(XmlUtils.getStringOrEmpty(rs, "key"));
                        route.setMode(XmlUtils.getStringOrEmpty(rs, "licrequestid"));
                        route.setOrigin(XmlUtils.getStringOrEmpty(rs, "productid"));

                        XmlNode errorCode = XmlElementUtil.getChild(rs, "error-code");
                        if (errorCode != null) {
                            route.setLabel(XmlUtils.getStringOrEmpty(errorCode, "error"));
                        }

                        Enumeration bundle = rs.getChildren("bundle");
                        if (bundle != null) {
                            while (bundle.hasMoreElements()) {
                                XmlNode entry = (XmlNode)bundle.nextElement();
                                route.addEntry(XmlUtils.getStringOrEmpty(entry, "name"),
                                               XmlUtils.getStringOrEmpty(entry, "enddate"),
                                               XmlUtils.getStringOrEmpty(entry, "type"));
                            }
                        }

                        routeList.addElement(route);
                    }
                    this.licenseResponse.setItems(routeList);
                }

                XmlNode promoCode = XmlElementUtil.getChild(licenseNode, "promo-code");
                if (promoCode != null) {
                    // The promo-code description is stored as the postal code and its value as the
                    // city.
                    this.licenseResponse.setPostalCode(XmlUtils.getStringOrEmpty(promoCode, "description"));
                    this.licenseResponse.setCity(XmlUtils.getStringOrEmpty(promoCode, "value"));
                }

            }

        }

        // Logs only the first license: its destination (the key), its origin (the productid) and
        // the status from parseErrorCode on its label. With no licenses it logs an empty product
        // id, an empty origin and status 0.
        if (SdkConfig2.enableMaps) {
            Vector items = licenseResponse.getItems();
            String productIds = "";
            String origin;
            int status;
            if (items != null && items.size() > 0) {
                RouteSettings routeSettings = (RouteSettings)items.elementAt(0);
                productIds = routeSettings.getDestination();
                origin = routeSettings.getOrigin();
                status = parseErrorCode(routeSettings.getLabel());
            } else {
                origin = "";
                status = 0;
            }
            NavLogger.logLicenseReply(licenseResponse.getId(), productIds, origin, status);
        }

        // The listener receives the raw reply node, not the parsed object; callers get the parsed
        // data from buildQuery.
        this.listener.onResult(requestHandler, node);
    }

    @Override
    public void populateQuery(WrappedNode query)
    {
        // Language is written as an attribute of the query root only when it is set.
        String language = request.getLanguage();
        if (language != null) {
            query.setAttribute("language", language);
        }
        WrappedNode requestRoot = new WrappedNode("request", query);
        XmlUtils.putString(requestRoot, "requestid", request.getLabel());

        WrappedNode root = new WrappedNode("license-request", requestRoot);

        // The request fields are written under other element names: destination becomes
        // transactionid, origin vendorname, mode vendoruserid and version subscriberkey.
        XmlUtils.putString(root, "transactionid", request.getDestination());
        XmlUtils.putString(root, "vendorname", request.getOrigin());
        XmlUtils.putString(root, "country", request.getCountry());
        XmlUtils.putString(root, "vendoruserid", request.getMode());
        XmlUtils.putString(root, "subscriberkey", request.getVersion());
        XmlUtils.putString(root, "action", request.getAction());

        // getItems must return a vector here, since its size is read without a null check; an
        // empty vector writes no license elements.
        Vector routes = request.getItems();
        for (int r = 0, n = routes.size(); r < n; r++) {
            RouteSettings route = (RouteSettings)routes.elementAt(r);
            WrappedNode license = new WrappedNode("license", root);
            XmlUtils.putString(license, "key", route.getDestination());
            XmlUtils.putString(license, "productid", route.getOrigin());
            XmlUtils.putString(license, "licrequestid", route.getMode());

            // An error element is written only when the route has a label; its description comes
            // from the route's version.
            if (route.getLabel() != null) {
                WrappedNode error = new WrappedNode("error", license);
                XmlUtils.putString(error, "code", route.getLabel());
                XmlUtils.putString(error, "description", route.getVersion());
            }

            Vector bundles = route.getEntries();
            if (bundles != null && bundles.size() > 0) {
                int bundleCount = bundles.size();
                for (int i = 0; i < bundleCount; i++) {
                    BundleEntry bundleEntry = (BundleEntry)bundles.elementAt(i);
                    WrappedNode bundle = new WrappedNode("bundle", license);
                    XmlUtils.putString(bundle, "name", bundleEntry.getName());
                    XmlUtils.putString(bundle, "enddate", bundleEntry.getEndDate());
                    XmlUtils.putString(bundle, "type", bundleEntry.getType());
                    // The same request-level promo code is repeated under every bundle of every
                    // license.
                    if (request.getEntries() != null) {
                        WrappedNode promoCode = new WrappedNode("promo-code", bundle);
                        XmlUtils.putString(promoCode, "value", request.getEntries());
                    }
                }
            }
        }

        // Logs only the first route's origin as the product ids, and the name and type of that
        // route's first bundle; anything missing is logged as an empty string.
        if (SdkConfig2.enableMaps) {
            Vector items = request.getItems();
            String productIds = "";
            String bundleNames = "";
            String bundleTypes = "";
            if (items != null && items.size() > 0) {
                RouteSettings routeSettings = (RouteSettings)items.elementAt(0);
                productIds = routeSettings.getOrigin();
                items = routeSettings.getEntries();
                if (items != null && items.size() > 0) {
                    BundleEntry bundleEntry = (BundleEntry)items.elementAt(0);
                    bundleNames = bundleEntry.getName();
                    bundleTypes = bundleEntry.getType();
                }
            }
            NavLogger.logLicenseRequest(request.getLabel(), request.getAction(), request.getVersion(),
                                        request.getOrigin(), request.getCountry(), productIds,
                                        bundleNames, bundleTypes, request.getLanguage());
        }
    }

    /**
     * Returns the response parsed by onResult, or null if no response has been parsed.
     */
    PlaceDetails buildQuery()
    {
        return licenseResponse;
    }

    @Override
    public void onCompleted(RequestHandler4 requestHandler)
    {
        super.onCompleted(requestHandler);
        // notify the listener that the request completed
        this.listener.onCompleted(requestHandler);
    }
}
