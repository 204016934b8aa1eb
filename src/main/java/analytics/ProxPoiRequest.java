/*
 * Builds the payload of a proxpoi search from a SearchParams2 and relays the request's lifecycle
 * events to a ContentListener. populateQuery writes the position, optional box, paging command,
 * filters, route data and option flags, in that order. onResult stores the reply state on the
 * params and keeps any returned search cookie in a static field shared by all instances. It then
 * either turns a proxpoi-error child into an error or forwards the reply. Later requests send that
 * cookie back.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Vector;

public class ProxPoiRequest extends BaseRequest {
	protected SearchParams2 request;
	private ContentListener listener;
	private volatile boolean aborted;
	protected int state;
	/**
	 * Replaced only when a reply carries a search-cookie, so a reply without one keeps the
	 * previous value for later requests.
	 */
	static Cookie searchCookie = null;

	public static final String CMD_START = "start";
	public static final String CMD_NEXT = "next";
	public static final String CMD_PREV = "prev";

	/**
	 * param must be non-null; its sort order is handed to the base class.
	 */
	protected ProxPoiRequest(SearchParams2 param, ContentListener l) {
		this.listener = l;
		this.request = param;
		super.setParamSet(param.getSortOrder());
	}

	private static void setSearchCookie(Cookie c) {
		searchCookie = c;
	}
	
	/**
	 * The directed marker is added only for position kind 2 with a priority other than 2, which is
	 * the priority populateQuery uses for a route corridor.
	 */
	private void writeSearchMode(WrappedNode q) {
		PositionProvider prox = this.request.getPosition();
		q.appendChild(PositionXmlBuilder.toPositionElement(prox));
		if (prox.getKind() == 2) {
			if (this.request.getPriority() != 2)
				q.appendChild(new WrappedNode("directed"));
		}
	}

	/**
	 * Writes nothing unless both points are set. The box lists the origin, then the destination.
	 */
	private void writeBox(WrappedNode q) {
		if (this.request.getOriginPoint() != null
				&& this.request.getDestPoint() != null) {
			WrappedNode b = new WrappedNode("box");
			q.appendChild(b);
			b.appendChild(GeoPoint5
					.fromPoint(this.request.getOriginPoint()));
			b.appendChild(GeoPoint5.fromPoint(this.request.getDestPoint()));
		}
	}

	/**
	 * The saved search state must be a byte array, or the cast throws. Search style 2 sends next,
	 * 3 sends prev, and any other value sends start; number carries the page size.
	 */
	private void writeIterCommand(WrappedNode q) {
		WrappedNode ic = new WrappedNode("iter-command");
		q.appendChild(ic);
		ic.putBytes("state",(byte[]) this.request.getSearchParam());
		String s = CMD_START;
		if (this.request.getSearchStyle() == 2)
			s = CMD_NEXT;
		else if (this.request.getSearchStyle() == 3)
			s = CMD_PREV;

		XmlUtils.putString(ic, "command", s);
		IntAttributes.putIntAttribute(ic, "number",
				this.request.getPageSize());
	}

	@Override
	protected String requestName() {
		return "proxpoi";
	}

	@Override
	public void onStarted(RequestHandler4 handler) {
		// Each lifecycle callback runs the base handling first and then forwards to the listener.
		super.onStarted(handler);
		listener.onStarted(handler);
	}

	@Override
	public void onProgress(RequestHandler4 handler, int progress) {
		super.onProgress(handler, progress);
		listener.onProgress(handler, progress);
	}

	@Override
	public void onError(RequestHandler4 handler, NBException e) {
		super.onError(handler, e);
		listener.onError(handler, e);
	}

	/**
	 * Reply state and any cookie are stored before the error check, so an error reply updates them
	 * too. The event cookie is taken only when boolean setting 14 is on and the priority is 0.
	 */
	@Override
	public void onResult(RequestHandler4 handler, XmlNode n) {
		this.request.setReplyState(n);
		Cookie c = ResultParser.parseProviderRef(n, "search-cookie");

		if (c != null)
			ProxPoiRequest.setSearchCookie(c);

		boolean b1 = SdkRuntime.getInstance().getSettings().getBooleanSetting(14);
		boolean b2 = this.request.getPriority() == 0;
		if (b1 && b2) {
			this.request.setFilterSet(ResultParser.parseProviderRef(n, "search-event-cookie"));
		}

		XmlNode error = XmlElementUtil.getChild(n, "proxpoi-error");
		// An error reply goes through this class's onError, which reaches both the base and the
		// listener, and listener.onResult is skipped. The long code is narrowed to int.
		if (error != null)
			this.onError(handler, new NBException((int) NumericXmlUtils.getLong(error,
					"code")));
		else
			listener.onResult(handler, n);
	}

    @Override
    public void populateQuery(WrappedNode payload) {
        this.writeSearchMode(payload);
        this.writeBox(payload);
        this.writeIterCommand(payload);
        if (this.request.getCriteria() != null) {
            payload.appendChild(SearchElementFactory.buildSearchFilter(this.request.getCriteria()));
        }

        XmlUtils.putString(payload, "scheme", this.request.getQueryText());
        // With priority 2 the route goes in a route-corridor element, with offset as distance and,
        // when nonzero, limit as width. Otherwise route-id sits on the payload itself, plus
        // maneuver unless the search radius is -1.
        byte[] route = this.request.getPayload();
        // route-dependent search data
        if (route != null) {
            if (this.request.getPriority() == 2) {
                WrappedNode e = new WrappedNode("route-corridor", payload);
                e.putBytes("route-id", route);
                NumericXmlUtils.putLong(e, "distance", this.request.getOffset());
                if(this.request.getLimit() != 0)
                    NumericXmlUtils.putLong(e, "width", this.request.getLimit());
                
                if (SdkConfig2.enableMaps) {
                	// Collects the second value of each criteria attribute whose first value is
                	// category; null criteria give an empty list.
                	Vector categories = new Vector();
                	int len = this.request.getCriteria() == null ? 0 : this.request.getCriteria().getAttributeCount();
                	for (int i = 0; i < len; i++) {
                		Pair3 p = this.request.getCriteria().getAttribute(i);
                		if ( p.getFirst().equals("category")) {
                			categories.addElement(p.getSecond());
                		}
                	}
                	
                	TelemetryLogger.logPoiSearchAlongRoute(
                			this.request.getPosition().getLatitude(),
                			this.request.getPosition().getLongitude(),
                			this.request.getOffset(),
                			this.request.getLimit(),
                			"",
                			this.request.getQueryText(),
                			this.request.getPageSize(),
                			categories
                			);
                }
            } else {
                payload.putBytes("route-id", route);
                if (this.request.getSearchRadius() != -1)
                    IntAttributes.putIntAttribute(payload, "maneuver", this.request.getSearchRadius());
            }
        }

        if (this.request.getLocale() != null) {
            XmlUtils.putString(payload, "language", this.request.getLocale());
        }

        if (this.request.isUseCurrentLocation()) {
            WrappedNode want = new WrappedNode("want-premium-placement", payload);
            // Filters become attributes inside want-premium-placement. The image element also
            // needs a source name and a positive count and index.
            if (this.request.getFilters() != null && this.request.getFilters().size() > 0) {
                Vector list = this.request.getFilters();
                for (int i = 0; i < list.size(); i++) {
                    Pair3 keyValue = (Pair3) list.elementAt(i);
                    want.appendChild(SearchElementFactory.buildAttribute(keyValue));
                }
            }
            if (this.request.getSourceName() != null
                        && this.request.getSourceCount() > 0
                        && this.request.getSourceIndex() > 0) {
                WrappedNode e = new WrappedNode("image", want);
                XmlUtils.putString(e, "format", this.request
                            .getSourceName());
                IntAttributes.putIntAttribute(e, "width",
                            this.request.getSourceCount());
                IntAttributes.putIntAttribute(e, "height",
                            this.request.getSourceIndex());
            }
        }
        // Each enabled flag adds one empty marker element.
        if (this.request.isUseLastKnown())
            payload.appendChild(new WrappedNode("want-enhanced-pois"));
        if(this.request.enabled)
            payload.appendChild(new WrappedNode("want-non-proximity-pois"));
        if (this.request.isUseRoute())
            payload.appendChild(new WrappedNode("want-formatted"));
        if (this.request.isExpanded())
            payload.appendChild(new WrappedNode("want-spelling-suggestions"));
        if (this.request.isAllowSatellite()){
            payload.appendChild(new WrappedNode("want-extended-details"));
        }
        
        // send back the cookie from the previous search
        if (ProxPoiRequest.searchCookie != null && !this.request.isAllowTraffic()){
            // Skipped when allowTraffic is set, so that request goes out without the previous
            // cookie.
            ResultParser.writeProviderRef(payload, (Payload) ProxPoiRequest.searchCookie, "search-cookie");
        }
        if (this.request.isAllowRoutes())
            payload.appendChild(new WrappedNode("enforce-slice-size"));
    }

    public int buildQuery() {
        return this.state;
    }

    @Override
    public void onCompleted(RequestHandler4 handler) {
        super.onCompleted(handler);
        listener.onCompleted(handler);
    }

    public boolean isAborted() {
        return this.aborted;
    }

    /**
     * The request is marked aborted once the base abort returns, whether it reported true or
     * false. The flag is volatile so other threads see it.
     */
    @Override
    public boolean abort() {
        boolean b = super.abort();
        this.aborted = true;
        return b;
    }

}
