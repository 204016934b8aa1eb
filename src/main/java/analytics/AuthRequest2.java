/*
 * Builds an "auth" request from a LicenseRequest3 and turns the reply into a Route2, handing each
 * lifecycle event to the base class first and then to a ContentListener. populateQuery fills the
 * outgoing query from the request's getters and, when SdkConfig2.enableMaps is set, logs the
 * request through NavLogger. onResult rebuilds the authResponse field from the reply, may log the
 * offered options, and only then passes the raw reply to the listener. buildQuery returns that
 * field, so it is null until a reply has been parsed.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;
import java.util.Vector;

public class AuthRequest2 extends BaseRequest {
    /**
     * Replaced on each onResult call; it holds the transaction ID as its name, the client-stored
     * message as its start and the subscribed message as its end.
     */
    private Route2 authResponse;
    private LicenseRequest3 authRequest;
    private ContentListener callback;

    private static final int ACTION_NONE = 0;
    private static final int ACTION_BIND = 1;

    /**
     * Neither argument is checked, and every lifecycle method calls the listener, so it must not
     * be null.
     */
    public AuthRequest2(LicenseRequest3 request, ContentListener listener) {
        authRequest = request;
        callback = listener;
    }

    @Override
    protected String requestName() {
        return "auth";
    }

    // maps the request action to the action code used for logging
    private int mapActionType(int type) {
        // Codes 1 to 5 map to 0, 2, 1, 3 and 4, and any other code falls through to -1. Example:
        // action 3 logs as 1, action 2 stays 2, action 0 logs as -1.
        int result = -1;
        switch (type) {
        case 1:
            result = 0;
            break;        	
        case 2:
            result = 2;
            break;
        case 3:
            result = 1;
            break;        
        case 4:
            result = 3;
            break;
        case 5:
            result = 4;
            break;           
        }
        
        return result;
    }

    /**
     * Only actions 1, 3 and 4 create a node, each made with query as its parent and not kept here.
     * Action 1 gives bind-license with the license key, 3 gives add-feature and 4 gives
     * remove-feature, both with the feature name. Any other action, 2 included, leaves the query
     * as it was.
     */
    private void addFeatureRequest(byte action, WrappedNode query) {
        if (action == 1) {
            WrappedNode addFeature = new WrappedNode("bind-license", query);
            addFeature.setAttribute("key", authRequest.getLicenseKey());
        } else if (action == 3) {
            WrappedNode addFeature = new WrappedNode("add-feature", query);
            addFeature.setAttribute("name", authRequest.getFeatureName());
        } else if (action == 4) {
            WrappedNode addFeature = new WrappedNode("remove-feature", query);
            addFeature.setAttribute("name", authRequest.getFeatureName());
        }
    }

	/**
	 * Appends each option's type followed by one space, so the result keeps a trailing space.
	 * Example: types A and B give "A B ". A null or empty vector gives "". Every element must be a
	 * PriceOption, or the cast throws ClassCastException.
	 */
	private String joinNames(Vector priceOptionList) {
		final StringBuffer names = new StringBuffer("");
		if (priceOptionList != null && priceOptionList.size() > 0) {
			final int N = priceOptionList.size();
			for (int i = 0; i < N; i++) {
				final PriceOption option = (PriceOption) priceOptionList.elementAt(i);
				names.append(option.getType()).append(" ");
			}
		}
		return names.toString();
	}
	
    /**
     * Each lifecycle override runs the base class handling before forwarding the same arguments to
     * the listener.
     */
    @Override
    public void onStarted(RequestHandler4 request) {
        super.onStarted(request);
        callback.onStarted(request);
    }

    @Override
    public void onProgress(RequestHandler4 request, int status) {
        super.onProgress(request, status);
        callback.onProgress(request, status);
    }

    @Override
    public void onError(RequestHandler4 request, NBException e) {
        super.onError(request, e);
        callback.onError(request, e);
    }

    @Override
    public void onResult(RequestHandler4 request, XmlNode content) {
        // The status code is read as a long and narrowed to int. The transaction ID, or "" when
        // absent, becomes the response name and later decides whether logging runs.
        int statusCode = (int) NumericXmlUtils.getLong(content, "status-code");
        authResponse = new Route2(statusCode);
        String transactionID = XmlUtils.getStringOrEmpty(content, "transactionid");
        authResponse.setName(transactionID);

        // Each message child is parsed into a notice and added in document order.
        Enumeration messageNodes = content.getChildren("message");
        while (messageNodes.hasMoreElements()) {
            XmlNode messageChild = (XmlNode) messageNodes.nextElement();
            NoticeTask notice = AlertParser.parseAlert(messageChild);
            authResponse.addPoint(notice);
        }
        
        Enumeration features = content.getChildren("feature");
        while (features.hasMoreElements()) {
            XmlNode featureChild = (XmlNode) features.nextElement();
            // enddate is narrowed from long to int. The last argument records only whether an
            // external-app child exists, not what it holds.
            ParamInfo feature = new ParamInfo(
                                                 XmlUtils.getStringOrEmpty(featureChild, "name"),
                                                 (int) NumericXmlUtils.getLong(featureChild,
                                                                                  "enddate"),
                                                 XmlUtils.getStringOrEmpty(featureChild, "type"),
                                                 XmlElementUtil.hasChild(featureChild, "external-app"));
            String region = XmlUtils.getStringOrEmpty(featureChild, "region");
            // An empty region leaves the feature's values unset; otherwise the string is split at
            // ':' separators.
            if (!region.equals("")) {
                feature.setValues(StringUtils2.split(region, ':', true));
            }

            authResponse.addElement(feature);
        }

        Enumeration storedMessages = content.getChildren("client-stored-message");
        // Only the first client-stored-message child is read; any later ones are ignored.
        if (storedMessages.hasMoreElements()) {
            XmlNode storedMessageChild = (XmlNode) storedMessages.nextElement();
            if (storedMessageChild != null)
                authResponse.setStart(AlertParser.parseNotice(storedMessageChild));
        }
        
        XmlNode subscribedNode = XmlElementUtil.getChild(content, "subscribed-message");
        if (subscribedNode != null) {
            authResponse.setEnd(AlertParser.parseNotice(subscribedNode));
        }

        // Runs only with maps enabled and a non-empty transaction ID. That ID and each entry ID
        // must parse as int, since Integer.parseInt is applied to them.
        if (SdkConfig2.enableMaps && !StringUtils2.isEmpty(authResponse.getName())) {
            // log the first option of the coupon entry and every option of the speed entry
            ContentEntry couponOptions = authResponse.getStart();
            if (couponOptions != null) {
                BundleOptionList optionList = couponOptions.getOptionList();
                if (optionList != null) {
                    // Logs, with entry kind 0, the first bundle option together with the type of
                    // its first price option.
                    BundleOption optionOne = (BundleOption) optionList.getOptions().elementAt(0);
                    if (optionOne != null) {
                        NavLogger.logAuthReply(0, Integer.parseInt(couponOptions.getId()), optionList.getMaxToken(), 
                                               optionOne.getName(), optionOne.getTitle(),
                                               optionOne.getDescription(), 
                                               ((PriceOption) optionOne.getOptions().elementAt(0)).getType(),
                                               Integer.parseInt(authResponse.getName()));
                    }
                }
            }
            
            ContentEntry speedOptions = authResponse.getEnd();
            if (speedOptions != null) {
                BundleOptionList optionList = speedOptions.getOptionList();
                if (optionList != null) {                    
                	Vector options = optionList.getOptions();
                    int size = options.size();
                    for (int i = 0; i < size; i++) {
						BundleOption option = (BundleOption) options.elementAt(i);
                        // Each speed option is logged with entry kind 1 and all of its price
                        // option types joined by joinNames.
                        NavLogger.logAuthReply(1, Integer.parseInt(speedOptions.getId()), optionList.getMaxToken(), 
                        		option.getName(), option.getTitle(),
                                option.getDescription(), joinNames(option.getOptions()),
                                Integer.parseInt(authResponse.getName()));
                    }
                }
            }
        }
        
        // Runs only after authResponse is fully built; the listener receives the raw reply, not
        // the parsed Route2.
        callback.onResult(request, content);
    }

    @Override
    public void populateQuery(WrappedNode query) {
        byte action = authRequest.getAction();
        // language is always set; transactionid is set only when non-empty, subscriberkey only
        // when not null.
        query.setAttribute("language", authRequest.getLanguage());
        if (!StringUtils2.isEmpty(authRequest.getTransactionId())) {
            query.setAttribute("transactionid", authRequest.getTransactionId());
        }
        if (authRequest.getSubscriberKey() != null) {
            query.setAttribute("subscriberkey", authRequest.getSubscriberKey());
        }
        // Actions 1, 3 and 4 add their feature node directly. Action 5 records an opt-in response
        // and then adds the feature node chosen by the opt-in action. Action 2 and any other value
        // add nothing at this step.
        if ((action == 1) 
            || (action == 3)
            || (action == 4)) {
            addFeatureRequest(action, query);
        } else if (action == 5) {
            // message-confirm, carrying the message ID and the confirm action, is nested under
            // save-optin-response.
            WrappedNode optinNode = new WrappedNode("save-optin-response", query);
            optinNode.setAttribute("optin-type", authRequest.getOptinType());
            WrappedNode messageConfirm = new WrappedNode("message-confirm", optinNode);
            messageConfirm.setAttribute("id", authRequest.getMessageId());
            messageConfirm.setAttribute("confirm-action", authRequest.getConfirmAction());
            byte req = authRequest.getOptinAction();
            addFeatureRequest(req, query);
        }

        // list-features is always added. When region info is wanted it holds a want-region-info
        // child, and a further want-region-info is also added directly under the query below.
        WrappedNode features = new WrappedNode("list-features");
        if (authRequest.isWantRegionInfo()) {
            features.addChild(new WrappedNode("want-region-info"));
        }
        query.addChild(features);
        
        if (authRequest.isWantLicenseMessage()) {
            // A negative timestamp throws IllegalArgumentException after earlier attributes and
            // nodes are already on the query, so a caller that catches it holds a partly filled
            // query.
            if (authRequest.getLicenseMessageTimestamp() < 0) {
                throw new IllegalArgumentException("Invalid timestamp");                
            }
            WrappedNode licenseMsg = new WrappedNode("want-license-message", query);
            IntAttributes.putIntAttribute(licenseMsg, "ts", authRequest.getLicenseMessageTimestamp());
        }
        
        if (authRequest.isWantPurchaseMessage()) {
            if (authRequest.getPurchaseMessageTimestamp() < 0) {
                throw new IllegalArgumentException("Invalid timestamp");                
            }            
            WrappedNode purchaseMsg = new WrappedNode("want-purchase-message", query);
            IntAttributes.putIntAttribute(purchaseMsg, "ts", authRequest.getPurchaseMessageTimestamp());
            // These three flags matter only when a purchase message is wanted, because their nodes
            // are nested under want-purchase-message.
            if (authRequest.isWantMarketingMessage()) new WrappedNode("want-marketing-message", purchaseMsg);            
            if (authRequest.isWantExtendedMarketingMessage()) new WrappedNode("want-extended-marketing-message", purchaseMsg);            
            if (authRequest.isWantProductDescription()) new WrappedNode("want-product-description", purchaseMsg);            
        }
        
        if (authRequest.isWantRegionInfo()) {
            query.addChild(new WrappedNode("want-region-info"));
        }
        
        if (authRequest.hasLaunchRegion()) {
            // Any length other than three throws before launch-region-info is added.
            if (authRequest.getLaunchRegion().length() != 3) {
                throw new IllegalArgumentException("Invalid Launch Region Code.");
            }
            WrappedNode launch = new WrappedNode("launch-region-info", query);
            launch.setAttribute("country-info", authRequest.getLaunchRegion());
        }
        
        if (SdkConfig2.enableMaps) {
            int timestamp = 0;
            String bindKey = "";
            // The logged timestamp is the purchase one when a purchase message is wanted;
            // otherwise it is the license one, even when no license message is wanted.
            if (authRequest.isWantPurchaseMessage()) {
                timestamp = authRequest.getPurchaseMessageTimestamp();
            } else {
                timestamp = authRequest.getLicenseMessageTimestamp();
            }
            
            // bindKey is the license key for action 1, a fixed label telling purchase from license
            // for action 2, and "" for every other action.
            if (authRequest.getAction() == 1) {
                bindKey = authRequest.getLicenseKey();
            } else if (authRequest.getAction() == 2)  {
                bindKey = authRequest.isWantPurchaseMessage()? "WantPurchase" : "WantLicense";
            }
        
            // Example: action 4 with no purchase message wanted logs code 3, key "" and the
            // license timestamp.
            NavLogger.logAuthRequest(mapActionType(authRequest.getAction()), bindKey, timestamp, authRequest.getLanguage());
        }
    }

    protected Route2 buildQuery() {
        return authResponse;
    }

    @Override
    public void onCompleted(RequestHandler4 request) {
        super.onCompleted(request);
        callback.onCompleted(request);
    }
}
