/*
 * Builds the body of an analytics-events request from a snapshot of the request manager's queued
 * items, and turns the server reply into an AnalyticsData config. The constructor copies the items
 * and, when the manager has a listener, sorts them by priority. populateQuery then writes one of
 * two shapes. For manager type 1 the items are Subscription objects and become event-detail
 * elements. For any other type they are AnalyticsEvent objects and become analytics-event
 * elements, followed by the wanted categories. onResult parses the reply into a new config, hands
 * it the same item Vector, logs each sent event and passes the reply on to the delegate;
 * buildQuery returns that config.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class AnalyticsEventsReporter extends DelegatingListener {
	
	/**
	 * Replaced by a new AnalyticsData on every onResult call, and null until the first reply has
	 * been handled.
	 */
	private AnalyticsData config;
	/**
	 * Supplies the queued items, the request type that picks the query shape, and the feature
	 * flags read by addWantedCategories.
	 */
	private RequestManager settings;
	/**
	 * Private copy of the manager's queued items in send order. onResult reuses it, so the config
	 * and the log describe exactly the items that populateQuery wrote.
	 */
	private Vector events;
	
	public AnalyticsEventsReporter(RequestManager settings, ContentListener delegate) {
		super(delegate);
		
		this.settings = settings;
		// The items are copied first so that the sort below reorders only this reporter's Vector,
		// never the one the manager returned.
		events = copyVector(settings.getRequests());
		// Without a listener there are no per-event values to compare, so the items keep the
		// manager's order.
		if (settings.getListener() != null) {
			// The comparator returns -1 for the item with the larger listener value, and on a tie
			// for the item with the larger sequence number.
			HeapSorter.sortVector(events, new EventPriorityComparator(this, settings));
		}
	}
	
	/**
	 * Writes an element named place_name with an optional street under "sa", an optional airport
	 * name under "str", and a point child holding latitude and longitude. The coordinates are
	 * always read, so `to` must be non-null.
	 */
	private WrappedNode createPlaceElement(String place_name, Location2 to) {
		WrappedNode place_elem = new WrappedNode(place_name);
		String primary_name = to.getStreet();
		String secondary_name = to.getAirportName();
		if (primary_name != null) {
			XmlUtils.putString(place_elem, "sa", primary_name);
		}
		if (secondary_name != null) {
			XmlUtils.putString(place_elem, "str", secondary_name);
		}
		WrappedNode point_elem = new WrappedNode("point");
		DoubleAttributes.writeDouble(point_elem, "lat", to.getLatitude());
		DoubleAttributes.writeDouble(point_elem, "lon", to.getLongitude());
		place_elem.addChild(point_elem);
		
		return place_elem;
	}
	
	/**
	 * Packed bytes take precedence: when packed is non-null the location is ignored even if
	 * present. When both are null, nothing is added under query.
	 */
	private void addPlaceOrPacked(WrappedNode query, String name, byte[] packed, Location2 to) {
		if (packed != null) {
			// The two-argument WrappedNode constructor attaches the new node under the given
			// parent, which is why no addChild call follows.
			WrappedNode place_elem = new WrappedNode(name, query);
			WrappedNode gps_elem = new WrappedNode("gps", place_elem);
			gps_elem.put("packed", packed);
		} else if(to != null) {
			query.addChild(createPlaceElement(name, to));
		}
	}
	
	/**
	 * Writes one analytics-event-place under query. Every event type that calls this must carry a
	 * record, otherwise the whole query build fails with IllegalArgumentException.
	 */
	private void addAnalyticsEventPlace(WrappedNode query, ListingOptions place) {
		if (place == null) {
			throw new IllegalArgumentException("analytic-event-place cannot be empty");
		}
		WrappedNode place_elem = new WrappedNode("analytics-event-place", query);
		// The id comes from getLabel and search-query-event-id comes from getMinCount.
		place_elem.put("id", place.getLabel());
		IntAttributes.putIntAttribute(place_elem, "search-query-event-id", place.getMinCount());		
		// Each of the three flags (gps-based, premium-placement, enhanced-poi) adds an empty
		// marker child only when true; if the child is absent, the flag is false.
		if (place.isActive()) {
			WrappedNode gps_based = new WrappedNode("gps-based");
			place_elem.addChild(gps_based);
		}
		
		if (null != place.getPrimary()) {
			//golden-cookie
			ResultParser.writeProviderRef(place_elem, place.getPrimary(), "golden-cookie");
		}
		
		if (place.isEnabled()) {
			WrappedNode pp_elem = new WrappedNode("premium-placement");
			place_elem.addChild(pp_elem);
		}
		if (place.isVisible()) {
			WrappedNode poi_elem = new WrappedNode("enhanced-poi");
			place_elem.addChild(poi_elem);
		}
		
		// Only platform types above 5 get the place-event cookie, the index taken from getMaxCount
		// and the origin taken from getTitle; lower types send the shorter element.
		if (SdkRuntime.getInstance().getPlatformType() > 5) {
			
			if (null != place.getSecondary()) {
				//place-event-cookie
				ResultParser.writeProviderRef(place_elem, place.getSecondary(), "place-event-cookie");
			}
			
			NumericXmlUtils.putLong(place_elem, "index", place.getMaxCount());
			
			if (null != place.getTitle()) {
				XmlUtils.putString(place_elem, "origin", place.getTitle());
			}
		}
	}
	
	/**
	 * Shallow copy: a new Vector holding the same element references in the same order.
	 */
	private Vector copyVector(Vector src) {
		
		Vector result = new Vector();
		int cnt = src.size();
		for (int s = 0; s < cnt; ++s) {
			result.addElement(src.elementAt(s));
		}
		return result;
		
	}
	
	/**
	 * Body used for type-1 requests. Every queued item must be a Subscription, and an empty queue
	 * throws instead of producing an empty request.
	 */
	private void addEventDetails(WrappedNode query) {
		
		Vector events = this.events;
		int count = events.size();
		if (count == 0) {
			throw new IllegalArgumentException("Invalid input parameter, size=0");
		}
		
		for (int s = 0; s < count; ++s) {
			Subscription evt = (Subscription) events.elementAt(s);
			WrappedNode event_detail = new WrappedNode("event-detail", query);
			event_detail.put("id", evt.getId());
			event_detail.put("type", evt.getType());
			// The phone child and its five values (kind, country, area, number, ext) are written
			// only when the item has a phone.
			if (evt.getPhone() != null) {
				WrappedNode phone = new WrappedNode("phone", event_detail);
				phone.put("kind", evt.getPhone().getTypeName());
				phone.put("country", evt.getPhone().getCountryCode());
				phone.put("area", evt.getPhone().getAreaCode());
				phone.put("number", evt.getPhone().getNumber());
				phone.put("ext", evt.getPhone().getExtension());
			}
		}
	}
	
	/**
	 * Every element must be a AnalyticsEvent. Each record gets an analytics-event wrapper whose "ts"
	 * comes from the start time and whose "session-id" comes from the end time. Types not listed
	 * in the switch get only the wrapper.
	 */
	private void addAnalyticsEvents(WrappedNode query) {
		Vector events = this.events;

		final int count = events.size();
		for (int s = 0; s < count; ++s) {
			AnalyticsEvent evt = (AnalyticsEvent) events.elementAt(s);
			
			// Logs stage code 2 as each event is written into the request; onResult logs the same
			// events with code 3 after the reply arrives. The int casts apply only to the log, and
			// the attributes below keep the full long times.
			if( SdkConfig2.enableMaps ) LogRecorder.logAnalytics(evt.getSeqNumber(), (int)evt.getStartTime(), (int)evt.getEndTime(), evt.getType(), (byte) 2);
			
			WrappedNode ale_elem = new WrappedNode("analytics-event", query);
			XmlLongAttributes.putLong(ale_elem, "id", evt.getSeqNumber());
			XmlLongAttributes.putLong(ale_elem, "ts", evt.getStartTime());
			XmlLongAttributes.putLong(ale_elem, "session-id", evt.getEndTime());
			WrappedNode base_elem;
			byte evtType = evt.getType();
			
			// The type byte selects which child goes under ale_elem, and each case reads its data
			// through a different getter on the event.
			switch (evtType) {
				case 1:
					{
						// Search query event. It gets an optional filter from the tag set, then,
						// on platform types above 5, the center point, a search-event cookie and
						// the input method. The scheme is written on every platform.
						WrappedNode sqe_elem = new WrappedNode("search-query-event", ale_elem);
						if (evt.getTagSet() != null) {
							WrappedNode sf_elem = SearchElementFactory.buildSearchFilter(evt.getTagSet());
							sqe_elem.addChild(sf_elem);
						}
						if (SdkRuntime.getInstance().getPlatformType() > 5) {
							if (evt.getPoint() != null) {
								GeoPoint center = evt.getPoint();
								sqe_elem.addChild(center.toQueryParams());
							}
							Payload blob = (Payload) evt.getImage();
							if (blob != null) {
								ResultParser.writeProviderRef(sqe_elem, blob, "search-event-cookie");
							}
							String inputMethod = evt.getSubtitle();
							XmlUtils.putString(sqe_elem, "input-method", inputMethod);

						}
						String scheme = evt.getTitle();
						XmlUtils.putString(sqe_elem, "scheme", scheme);
						// The value is written as asr-provider-session-id only when the result of
						// orEmpty has a length above zero.
						String ttsProviderSeesionId = StringUtils2.orEmpty(evt.getExtraTag());
						if (ttsProviderSeesionId.length() > 0) {
							XmlUtils.putString(sqe_elem, "asr-provider-session-id", ttsProviderSeesionId);
						}
					}
					break;
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 11:
				case 12:
				case 18:
				case 19:
				case 21:
					{
						
						// The element name is looked up in EVENT_NAMES by type code, so that array
						// needs an entry at every index handled here, up to 21, and at 22 in the
						// next case.
						base_elem = new WrappedNode(AnalyticsLogger.EVENT_NAMES[evtType], ale_elem);
						ListingOptions place = evt.getPrimaryRecord();
						// A null primary record makes addAnalyticsEventPlace throw, which aborts
						// the whole request build.
						addAnalyticsEventPlace(base_elem, place);
					}
					break;
				case 22:
					{
						base_elem = new WrappedNode(AnalyticsLogger.EVENT_NAMES[evtType], ale_elem);
						// Type 22 differs from the group above only by the extra name value taken
						// from getRefId.
						base_elem.put("name", evt.getRefId());
						ListingOptions place = evt.getPrimaryRecord();
						addAnalyticsEventPlace(base_elem, place);
					}
					break;
				case 7:
					{
						// Route request. The origin and destination records are both required,
						// because each goes through addAnalyticsEventPlace, which throws on null.
						WrappedNode rre_elem = new WrappedNode("route-request-event", ale_elem);
						WrappedNode org_elem = new WrappedNode("analytics-event-origin", rre_elem);
						ListingOptions origin = evt.getStartRecord();
						addAnalyticsEventPlace(org_elem, origin);
						WrappedNode dst_elem = new WrappedNode("analytics-event-destination", rre_elem);
						ListingOptions destination = evt.getEndRecord();
						addAnalyticsEventPlace(dst_elem, destination);
						NumericXmlUtils.putLong(rre_elem, "nav-session-id", evt.getTimestamp());
						XmlUtils.putString(rre_elem, "reason", evt.getLabel());
					}
					break;
				case 8:
					{
						WrappedNode rre_elem = new WrappedNode("route-reply-event", ale_elem);
						NumericXmlUtils.putLong(rre_elem, "nav-session-id", evt.getTimestamp());
						// The route reply links back to its request through getZoneId; the
						// duration comes from getPriority and the distance from getWeight.
						IntAttributes.putIntAttribute(rre_elem, "route-request-event-id", evt.getZoneId());
						rre_elem.put("route-id", evt.getData());
						IntAttributes.putIntAttribute(rre_elem, "duration", evt.getPriority());
						FloatAttributes.writeFloat(rre_elem, "distance", evt.getWeight());
					}
					break;
				case 9:
					{
						WrappedNode rse_elem = new WrappedNode("route-state-event", ale_elem);
						NumericXmlUtils.putLong(rse_elem, "nav-session-id", evt.getTimestamp());
						IntAttributes.putIntAttribute(rse_elem, "route-request-event-id", evt.getZoneId());
						IntAttributes.putIntAttribute(rse_elem, "route-reply-event-id", evt.getRank());
						rse_elem.put("route-id", evt.getData());
						XmlUtils.putString(rse_elem, "state", evt.getCaption());
						FloatAttributes.writeFloat(rse_elem, "distance", evt.getWeight());
						FloatAttributes.writeFloat(rse_elem, "distance-traveled", evt.getScale());
						IntAttributes.putIntAttribute(rse_elem, "duration", evt.getPriority());
						// Adds one content-displayed child per Pair3, with the first value as type
						// and the second as country. A null or empty list adds none.
						Vector cl = evt.getAttributes();
						if (cl != null && cl.size() > 0) { //contents-list != null
							for (int g = 0; g < cl.size(); ++g) {
								Pair3 cd_elem = (Pair3) cl.elementAt(g);
								WrappedNode cd = new WrappedNode("content-displayed", rse_elem);
								XmlUtils.putString(cd, "type", cd_elem.getFirst());
								XmlUtils.putString(cd, "country", cd_elem.getSecond());
							}
						}
					}
					break;
				case 10:
					{
						// The snapshot and its sample Vector must be non-null. nav-session-id
						// comes from getCount. One packed gps element is written first, then one
						// gps-offset per sample in order; for example, three samples give one gps
						// element followed by three gps-offset elements.
						TrackEncoder snapshot = evt.getSnapshot();
						WrappedNode gpe_elem = new WrappedNode("gps-probes-event", ale_elem);
						NumericXmlUtils.putLong(gpe_elem, "nav-session-id", snapshot.getCount());
						XmlUtils.putString(gpe_elem, "packing-version", snapshot.getVersion());
						WrappedNode gps_elem = new WrappedNode("gps", gpe_elem);
						gps_elem.put("packed", snapshot.getEncoded());
						
						Vector samples = snapshot.getSamples();
						int s_cnt = samples.size();
						for (int u = 0; u < s_cnt; ++u) {
							byte[] offset = (byte[]) samples.elementAt(u);
							WrappedNode offset_elem = new WrappedNode("gps-offset", gpe_elem);
							offset_elem.put("packed", offset);
						}
					}
					break;
				case 13:
					{
						WrappedNode wpe_elem = new WrappedNode("wifi-probes-event", ale_elem);
						WrappedNode gps_elem = new WrappedNode("gps", wpe_elem);
						gps_elem.put("packed", evt.getRawBlob());

						// The sub-record array must be non-null, and each entry becomes one
						// wifi-probe. A null capabilities Vector leaves out wifi-capabilities
						// entirely, while a null entry inside it still adds an empty pair node.
						NamedEntryList[] probes = evt.getSubRecords();
						for (int o = 0; o < probes.length; ++o) {
							WrappedNode wp_elem = new WrappedNode("wifi-probe", wpe_elem);
							NumericXmlUtils.putLong(wp_elem, "frequency", probes[o].getCode());
							wp_elem.put("mac-address", probes[o].getTitle());
							NumericXmlUtils.putLong(wp_elem, "signal-strength", probes[o].getLevel());
							wp_elem.put("ssid", probes[o].getAddress());
							XmlLongAttributes.putLong(wp_elem, "time-delta", probes[o].getTime());
							Vector capabilities = probes[o].getEntries();
							if (capabilities != null) {
								WrappedNode wifi_cap_node = new WrappedNode("wifi-capabilities", wp_elem);
								for (int t = 0; t < capabilities.size(); ++t) {
									WrappedNode wp = new WrappedNode("pair", wifi_cap_node);
									Pair3 entry = (Pair3) capabilities.elementAt(t);
									if (entry != null) {
										XmlUtils.putString(wp, "key", entry.getFirst());
										XmlUtils.putString(wp, "value", entry.getSecond());
									}
								}
							}
						}
					}
					break;
				case 14:
					{
						WrappedNode fe_elem = new WrappedNode("feedback-event", ale_elem);
						// Origin and destination each prefer packed viewport bytes over a
						// location, through addPlaceOrPacked. Every issue-type entry must be a
						// String, or the cast below throws.
						NavRequestState state = evt.getDetail();
						Place2 place = state.getPlace();
						if (place != null) {
							WrappedNode place_elem = PlaceXmlCodec.toXmlElement(place);
							fe_elem.addChild(place_elem);
						}
						addPlaceOrPacked(fe_elem, "origin", state.getViewportData(), state.getLocation());
						addPlaceOrPacked(fe_elem, "destination", state.getAltViewportData(), state.getAltLocation());
						if (state.getPrimaryText() != null) {
							WrappedNode text_elem = new WrappedNode("text", fe_elem);
							XmlUtils.putString(text_elem, "data", state.getPrimaryText());
						}
						XmlUtils.putString(fe_elem, "screen-id", state.getSecondaryText());
						NumericXmlUtils.putLong(fe_elem, "nav-session-id", state.getTimestamp());
						IntAttributes.putIntAttribute(fe_elem, "route-request-event-id", state.getIndex());
						IntAttributes.putIntAttribute(fe_elem, "search-query-event-id", state.getStart());
						XmlUtils.putString(fe_elem, "provider-id", state.getCookieName());
						XmlUtils.putString(fe_elem, "poi-id", state.getLabel());
						Vector issue_types = state.getExtras();
						if (issue_types != null) {
							for (int b = 0; b < issue_types.size(); ++b) {
								WrappedNode it_elem = new WrappedNode("issue-type", fe_elem);
								XmlUtils.putString(it_elem, "type", (String)issue_types.elementAt(b));
							}
						}
					}
					break;
				case 15:
					{
						WrappedNode ene_elem = new WrappedNode("app-error-event", ale_elem);
						AppErrorEvent ei = evt.getContentPayload();
						
						// Unlike the wifi case, null attribute pairs are skipped entirely instead
						// of being written as empty pair nodes.
						Vector attrs = ei.toAttributes();
						if (attrs != null) {
							for (int s2 = 0; s2 < attrs.size(); ++s2) {
								Pair3 ad = (Pair3) attrs.elementAt(s2);
								if (ad != null) {
									WrappedNode attrD = new WrappedNode("pair", ene_elem);
									XmlUtils.putString(attrD, "key", ad.getFirst());
									XmlUtils.putString(attrD, "value", ad.getSecond());
								}
							}
						}
						WrappedNode ec_elem = new WrappedNode("error-category", ene_elem);
						XmlUtils.putString(ec_elem, "type", ei.getCategoryName());
						NumericXmlUtils.putLong(ene_elem, "error-code", ei.getErrorCode());
						XmlUtils.putString(ene_elem, "detailed-code", ei.getMessage());
						XmlUtils.putString(ene_elem, "detailed-description", ei.getDetail());

					}
					break;
				case 16:
					{
						NavInvocationEvent tdata = evt.getTrafficInfo();
						WrappedNode nie_elem = new WrappedNode("nav-invocation-event", ale_elem);
						
						WrappedNode ai;
						// Kind 2 sends use-navigator with the destination place and route options.
						// Any other kind sends app-discovery, with an app-present marker when
						// enabled. The platform, carrier and sdk-version values go on whichever of
						// the two was built.
						if (tdata.getKind() == 2) {
							ai = new WrappedNode("use-navigator", nie_elem);
							ai.addChild(PlaceXmlCodec.toXmlElement(tdata.getDestination()));
							ai.addChild(tdata.getRouteOptions().toElement());
						} else {
							ai = new WrappedNode("app-discovery", nie_elem);
							if (tdata.isEnabled()) {
								new WrappedNode("app-present", ai);
							}
						}
						
						XmlUtils.putString(ai, "platform", tdata.getPrimaryValue());
						XmlUtils.putString(ai, "carrier", tdata.getSecondaryValue());
						XmlUtils.putString(ai, "sdk-version", tdata.getTertiaryValue());
					}
					break;
				case 17:
					{
						// The coupon, store-view and loyalty-card children are each optional; the
						// action is always written, from getCouponId.
						CouponActionEvent cad = evt.getMapMatchData();
						WrappedNode elem = new WrappedNode("coupon-analytics-action-event", ale_elem);
						if (cad.getCouponData() != null) {
							WrappedNode ce_elem = Coupon2.toNodeFrom(cad.getCouponData());
							elem.addChild(ce_elem);
						}
						if (cad.getViewData() != null) {
							WrappedNode sne_elem = StoreData.toElement(cad.getViewData());
							elem.addChild(sne_elem);
						}
						if (cad.getScanData() != null) {
							WrappedNode lpc_elem = LoyaltyProgramCard.toXml(cad.getScanData());
							elem.addChild(lpc_elem);
						}
						XmlUtils.putString(elem, "action", cad.getCouponId());
					}
					break;
				case 20:
					{
						// This session-id is a string inside asr-event and is separate from the
						// long session-id attribute on the wrapper.
						TrafficPayload asrEvent = evt.getRouteInfo();
						WrappedNode ttse_elem = new WrappedNode("asr-event", ale_elem);
						XmlUtils.putString(ttse_elem, "asr-screen", asrEvent.getScreen());
						XmlUtils.putString(ttse_elem, "session-id", asrEvent.getSessionId());
						XmlUtils.putString(ttse_elem, "asr-text", asrEvent.getText());
						XmlUtils.putString(ttse_elem, "provider-session-id", asrEvent.getProviderSessionId());
						XmlUtils.putString(ttse_elem, "user-lang", asrEvent.getLanguage());
					}
					break;
				case 23:
					{
						// The arrival event repeats the session and request links of a route
						// reply, and it also requires a primary record for its place.
						WrappedNode ale = new WrappedNode("arrival-event", ale_elem);
						NumericXmlUtils.putLong(ale, "nav-session-id", evt.getTimestamp());
						IntAttributes.putIntAttribute(ale, "route-request-event-id", evt.getZoneId());
						ale.put("route-id", evt.getData());
						addAnalyticsEventPlace(ale, evt.getPrimaryRecord());
					}
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Adds want-analytics-config only when at least one of six flags is set: recording, sound,
	 * broadcast, reporting, alerts or traffic. The detour, flag-36 and flag-37 checks sit inside
	 * that block, so a manager with only detour enabled sends no categories at all. If the outer
	 * check passes but every inner check fails, an empty event-categories element is still sent.
	 */
	private void addWantedCategories(WrappedNode query) {
		if (settings.isRecordingEnabled() ||
			settings.isSoundEnabled() ||
			settings.isBroadcastEnabled() ||
			settings.isReportingEnabled() ||
			settings.isAlertsEnabled() ||
			settings.isTrafficEnabled()) {

			WrappedNode wac_elem = new WrappedNode("want-analytics-config", query);
			WrappedNode event_cat_elem = new WrappedNode("event-categories", wac_elem);
			// Most categories need both a manager flag and a runtime boolean setting. The wifi
			// category needs only setting 25, and the route-tracking and app-errors categories
			// need only their manager flag.
			if (settings.isRecordingEnabled() && SdkRuntime.getInstance().getBooleanSetting(46)) {
				WrappedNode gold_elem = new WrappedNode("gold-category");
				event_cat_elem.addChild(gold_elem);
				// The want-max-hold-time marker under gold-category is added only on platform
				// types above 5.
				if (SdkRuntime.getInstance().getPlatformType() > 5) {
					WrappedNode mht_elem = new WrappedNode("want-max-hold-time");
					gold_elem.addChild(mht_elem);
				}
				
			}
			if (settings.isReportingEnabled()  && SdkRuntime.getInstance().getBooleanSetting(47)) {
				WrappedNode poi_elem = new WrappedNode("poi-category");
				event_cat_elem.addChild(poi_elem);
			}
			if (settings.isBroadcastEnabled())  {
				WrappedNode route_elem = new WrappedNode("route-tracking-category");
				event_cat_elem.addChild(route_elem);
			}
			if (settings.isSoundEnabled() && SdkRuntime.getInstance().getBooleanSetting(15)) {
				WrappedNode gps_elem = new WrappedNode("gps-probes-category");
				event_cat_elem.addChild(gps_elem);
			}

			if (SdkRuntime.getInstance().getBooleanSetting(25)) {
				WrappedNode wifi = new WrappedNode("wifi-probes-category");
				event_cat_elem.addChild(wifi);
			}

			if (settings.isAlertsEnabled() && SdkRuntime.getInstance().getBooleanSetting(48)) {
				WrappedNode feedb_elem = new WrappedNode("feedback-category");
				event_cat_elem.addChild(feedb_elem);
				
			}
			if (settings.isTrafficEnabled()) {
				WrappedNode app_errors_elem = new WrappedNode("app-errors-category");
				event_cat_elem.addChild(app_errors_elem);
			}
			if (settings.isDetourEnabled() && SdkRuntime.getInstance().getBooleanSetting(49)) {
				WrappedNode extpoi_elem = new WrappedNode("extpoi-category");
				event_cat_elem.addChild(extpoi_elem);
			}
			if (settings.isFlag36Set() && SdkRuntime.getInstance().getBooleanSetting(36)) {
				WrappedNode nav_inv_elem = new WrappedNode("nav-invocation-category");
				event_cat_elem.addChild(nav_inv_elem);
			}
			if (settings.isFlag37Set() && SdkRuntime.getInstance().getBooleanSetting(37)) {
				WrappedNode coupon_elem = new WrappedNode("coupons-category");
				event_cat_elem.addChild(coupon_elem);
			}
		}
	}
	
	@Override
	protected String requestName() {
		return "analytics-events";
	}
	
	/**
	 * Each reply builds a fresh config, and its waypoints are set from the same events Vector that
	 * populateQuery wrote from.
	 */
	@Override
	public void onResult(RequestHandler4 proc, XmlNode result) {
		
		config = new AnalyticsData();
		config.setWaypoints(events);
		
		// The timestamp is set only when a result child exists.
		if (result.hasChild("result")) {
			long timestamp = NumericXmlUtils.getLong(result, "result");
			config.setTimestamp(timestamp);
		}
		
		// Every config section below is optional, and a missing section skips its setters. Each
		// long is narrowed with an int cast, which keeps only the low 32 bits of values outside
		// the int range.
		XmlNode configNode = XmlElementUtil.getChild(result, "analytics-config");
		if (configNode != null) {
			int maxHoldTime = (int) NumericXmlUtils.getLong(configNode, "max-hold-time");
			config.setMaxHoldTime(maxHoldTime);
			int maxDataAge = (int) NumericXmlUtils.getLong(configNode, "max-data-age");
			config.setMaxDataAge(maxDataAge);
			int maxRequestSize = (int) NumericXmlUtils.getLong(configNode, "max-request-size");
			config.setMaxRequestSize(maxRequestSize);
			XmlNode eventsConfig = XmlElementUtil.getChild(configNode, "gold-events-config");
			if (eventsConfig != null) {
				int priority = (int) NumericXmlUtils.getLong(eventsConfig, "priority");
				config.setGoldEventsPriority(priority);
				if (eventsConfig.hasChild("max-hold-time")) {
					config.setGoldEventsMaxHoldTime((int) NumericXmlUtils.getLong(eventsConfig, "max-hold-time"));
				}
				// The reset runs only when gold-events-config is present, and it runs before the
				// loop, so the enabled names are exactly those listed in this reply. When the
				// section is absent, no reset happens.
				Enumeration eventTypes = eventsConfig.getChildren("event-type");
				AnalyticsLogger.resetEventFlags();
				while (eventTypes.hasMoreElements()) {
					XmlNode eventType = (XmlNode) eventTypes.nextElement();
				String eventName = XmlUtils.getStringOrEmpty(eventType, "name");
					AnalyticsLogger.markEventEnabled(eventName);
				}
			}
			eventsConfig = XmlElementUtil.getChild(configNode, "poi-events-config");
			if (eventsConfig != null) {
				int priority = (int) NumericXmlUtils.getLong(eventsConfig, "priority");
				config.setPoiEventsPriority(priority);
			}
			eventsConfig = XmlElementUtil.getChild(configNode, "route-tracking-config");
			if (eventsConfig != null) {
				int routeTrackingPriority = (int) NumericXmlUtils.getLong(eventsConfig, "priority");
				config.setRouteTrackingPriority(routeTrackingPriority);
			}
			eventsConfig = XmlElementUtil.getChild(configNode, "gps-probes-config");
			if (eventsConfig != null) {
				int gpsProbesPriority = (int) NumericXmlUtils.getLong(eventsConfig, "priority");
				config.setGpsProbesPriority(gpsProbesPriority);
				int sampleRate = (int) NumericXmlUtils.getLong(eventsConfig, "sample-rate");
				config.setGpsProbesSampleRate(sampleRate);
			}
			eventsConfig = XmlElementUtil.getChild(configNode, "wifi-probes-config");
			if (eventsConfig != null) {
				int priority = (int) NumericXmlUtils.getLong(eventsConfig, "priority");
				config.setWifiProbesPriority(priority);
				int window = (int) NumericXmlUtils.getLong(eventsConfig, "max-speed");
				config.setWifiProbesMaxSpeed(window);
				int minTimeDiscrimination = (int) NumericXmlUtils.getLong(eventsConfig, "collection-interval");
				config.setWifiProbesCollectionInterval(minTimeDiscrimination);
				int minGpsHorizontalUx = (int) NumericXmlUtils.getLong(eventsConfig, "minimum-distance-delta");
				config.setWifiProbesMinDistanceDelta(minGpsHorizontalUx);
				int gpsHorizontalUx = (int) NumericXmlUtils.getLong(eventsConfig, "max-horizontal-uncertainty"); 
				config.setWifiProbesMaxHorizontalUncertainty(gpsHorizontalUx);
			}
			// The setter names do not follow the section names: feedback priority goes to
			// setPriority, app-errors to setMode, extpoi to setCost and coupon to setMarker. Keep
			// these pairings when editing.
			eventsConfig = XmlElementUtil.getChild(configNode, "feedback-config");
			if (eventsConfig != null) {
				int priority = (int) NumericXmlUtils.getLong(eventsConfig, "priority");
				config.setPriority(priority);
			}
			eventsConfig = XmlElementUtil.getChild(configNode, "app-errors-config");
			if (eventsConfig != null) {
				int priority = (int) NumericXmlUtils.getLong(eventsConfig, "priority");
				config.setMode(priority);
				// Each listed error-category type is passed to addEntry in reply order.
				Enumeration ec = eventsConfig.getChildren("error-category");
				while (ec.hasMoreElements()) {
					XmlNode errorCategory = (XmlNode) ec.nextElement();
					String name = XmlUtils.getStringOrEmpty(errorCategory, "type");
					config.addEntry(name);
				}
			}
			eventsConfig = XmlElementUtil.getChild(configNode, "extpoi-event-config");
			if (eventsConfig != null) {
				int priority = (int) NumericXmlUtils.getLong(eventsConfig, "priority");
				config.setCost(priority);
			}
			eventsConfig = XmlElementUtil.getChild(configNode, "nav-invocation-config");
			if (eventsConfig != null) {
				int priority = (int) NumericXmlUtils.getLong(eventsConfig, "priority");
				config.setNavInvocationPriority(priority);
			}
			eventsConfig = XmlElementUtil.getChild(configNode, "coupon-events-config");
			if (eventsConfig != null) {
				int priority = (int) NumericXmlUtils.getLong(eventsConfig, "priority");
				config.setMarker(priority);
			}
			
			if( SdkConfig2.enableMaps )TelemetryLogger.logGpsFixInternal(config);
		}
		
		// Only non-type-1 managers queue AnalyticsEvent items. For type 1 the items are
		// Subscription objects and this cast would fail, so the log pass is skipped.
		if (SdkConfig2.enableMaps && settings.getType() != 1) {
			// log each sent event once the reply has arrived
			Vector events = this.events;
			int count = events.size();
			for (int s = 0; s < count; ++s) {
				AnalyticsEvent evt = (AnalyticsEvent) events.elementAt(s);
				LogRecorder.logAnalytics(evt.getSeqNumber(), (int)evt.getStartTime(), (int)evt.getEndTime(), evt.getType(), (byte) 3);
			}
		}
		
		// The delegate is called last, after the config has been built and the events logged.
		delegate.onResult(proc, result);

	}
	
	/**
	 * Type 1 writes only event-detail elements and throws on an empty queue. Any other type writes
	 * the analytics events and then the wanted categories, so an empty queue there still sends the
	 * category request.
	 */
	@Override
	public void populateQuery(WrappedNode query) {
		
		if (settings.getType() == 1) {
			addEventDetails(query);
		} else {
			addAnalyticsEvents(query);
			addWantedCategories(query);
		}
	}	
	
	/**
	 * Returns the config from the most recent onResult, or null if no reply has been handled yet.
	 */
	protected AnalyticsData buildQuery() {
		return config;
	}
}
