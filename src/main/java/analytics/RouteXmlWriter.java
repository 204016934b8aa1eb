/*
 * Builds the body of a routing request as WrappedNode children of a root node. execute first
 * stores the NavRequest, the NavSettings and the request's ParamStore in fields. It then calls the
 * helpers in a fixed order: origin and destination, cache contents, pronunciation, route options,
 * command-set version, language and recalculation. Elements therefore appear in that order, and
 * most are empty flag elements, one per true boolean in the ParamStore, some also gated by
 * settings or request state. Every helper reads the stored fields, so each one works only after
 * execute has set them. When runtime setting 14 is on, execute also logs a request event, and it
 * finally calls setProcessed(false).
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class RouteXmlWriter extends RoutingStrategy {
    /**
     * Cap sent as max-pronun-files when pronunciation files are requested without extended
     * pronunciation data; with extended data, 0 is sent instead.
     */
    private static final int MAX_PRONUN_FILES = 3;
    /**
     * context, params and request are null until execute assigns them, and they keep the last
     * request's values afterwards.
     */
    private NavSettings context;
    private ParamStore params;
    private NavRequest request;

    /**
     * Street and airport name are written only when non-null. The child point element always
     * carries latitude and longitude as doubles, so location must not be null.
     */
    private WrappedNode createStop(String name, Location2 location) {
        WrappedNode child = new WrappedNode(name);
        String street = location.getStreet();
        String airportName = location.getAirportName();
        if (street != null) {
            XmlUtils.putString(child, "", street);
        }

        if (airportName != null) {
            XmlUtils.putString(child, "str", airportName);
        }

        WrappedNode child2 = new WrappedNode("point");
        DoubleAttributes.writeDouble(child2, "lat", location.getLatitude());
        DoubleAttributes.writeDouble(child2, "lon", location.getLongitude());
        child.addChild(child2);
        return child;
    }

    /**
     * A null or empty language adds no element at all.
     */
    private void addLanguage(WrappedNode parent) {
        String language = this.request.getLanguage();
        if (language != null && !language.equals("")) {
            XmlUtils.putString(parent, "language", language);
        }

    }

    // the third tile value is not written; the style version of the settings is sent in its place
    private void addVectorTileDescriptor(WrappedNode parent, int tileX, int tileY, int tileZ, int minPriority, int maxPriority, double minScale) {
        // The descriptor is attached to parent only after all its attributes are set. minScale is
        // narrowed to float.
        WrappedNode child = new WrappedNode("vector-tile-descriptor");
        IntAttributes.putIntAttribute(child, "", tileX);
        IntAttributes.putIntAttribute(child, "", tileY);
        IntAttributes.putIntAttribute(child, "", this.context.getStyleVersion());
        IntAttributes.putIntAttribute(child, "min-priority", minPriority);
        IntAttributes.putIntAttribute(child, "max-priority", maxPriority);
        FloatAttributes.writeFloat(child, "min-scale", (float) minScale);
        parent.addChild(child);
    }

    /**
     * Destination stops get both the point from createStop and an address element built from the
     * same location.
     */
    private WrappedNode buildSummarizedStop(String name, Location2 location) {
        WrappedNode child = this.createStop(name, location);
        WrappedNode child2 = SearchElementFactory.buildAddress(location);
        child.addChild(child2);
        return child;
    }

    /**
     * The origin comes from the fix cache when it holds any fixes, otherwise from the request's
     * origin, and is omitted when neither exists. The destination is always written, so
     * getDestination must be non-null.
     */
    private void addOriginAndDestination(WrappedNode parent) {
        LocationFixCache fixCache = this.request.getFixCache();
        WrappedNode child;
        if (fixCache != null && fixCache.toList().size() > 0) {
            // With maps enabled, the primary and secondary fixes are each sent to TelemetryLogger
            // when present, before the origin is written.
            if (SdkConfig2.enableMaps) {
                ZoomableViewport fix = fixCache.getPrimary();
                if (fix != null) {
                    TelemetryLogger.logFix(fix);
                }

                fix = fixCache.getSecondary();
                if (fix != null) {
                    TelemetryLogger.logFix(fix);
                }
            }

            Vector fixes = fixCache.toList();
            // This origin node gets parent through its constructor rather than through addChild,
            // and its children are every fix from the cache list.
            child = new WrappedNode("origin", parent);
            ElementListWriter.appendAll(child, fixes);
        } else if (this.request.getOrigin() != null) {
            child = this.createStop("origin", this.request.getOrigin().getLocation());
            parent.addChild(child);
        }

        child = this.buildSummarizedStop("destination", this.request.getDestination().getLocation());
        parent.addChild(child);
    }

    /**
     * Runs only when neither extended pronunciation data nor a route summary is wanted.
     * cache-contents is created even when there is no reply, and then has no items.
     */
    private void addCacheContents(WrappedNode parent) {
        if (!this.request.getParamStore().getBoolean(ParamStore.WANT_EXTENDED_PRONUN_DATA) && !this.request.getParamStore().getBoolean(ParamStore.WANT_ROUTE_SUMMARY)) {
            WrappedNode cacheNode = new WrappedNode("cache-contents", parent);
            if (this.request.getReply() != null) {
                // The reply must be a RouteReply here; each voice key becomes one cache-item named
                // after it, created with cacheNode as its parent node.
                Enumeration voiceKeys = ((RouteReply) this.request.getReply()).getVoiceKeys();

                while (voiceKeys.hasMoreElements()) {
                    String voiceKey = (String) voiceKeys.nextElement();
                    (new WrappedNode("cache-item", cacheNode)).setAttribute("name", voiceKey);
                }
            }

            // The runtime user data is cast to CacheOwner and then, when route map is wanted, to
            // TileCache, so in that case it must be a TileCache or null.
            CacheOwner cacheOwner = (CacheOwner) SdkRuntime.getInstance().getUserData();
            if (cacheOwner != null && this.params.getBoolean(ParamStore.WANT_ROUTE_MAP)) {
                TileCache tileCache = (TileCache) cacheOwner;
                Enumeration tileKeys = tileCache.getTiles().keys();
                // map-cache-contents is created only if at least one tile key exists, and null
                // table entries are skipped.
                if (tileKeys.hasMoreElements()) {
                    WrappedNode mapCacheNode = new WrappedNode("map-cache-contents", parent);

                    while (tileKeys.hasMoreElements()) {
                        TileInfo tile = (TileInfo) tileCache.getTiles().get(tileKeys.nextElement());
                        if (tile != null) {
                            int tileX = tile.tileX;
                            int tileY = tile.tileY;
                            int tileZ = tile.tileZ;
                            // Priority range and scale come from TripSettings defaults, not from
                            // the tile, so every descriptor carries the same three values.
                            int minPriority = TripSettings.DEFAULT_UNITS;
                            int maxPriority = TripSettings.DEFAULT_TIME_FORMAT;
                            double minScale = TripSettings.DEFAULT_THRESHOLD;
                            this.addVectorTileDescriptor(mapCacheNode, tileX, tileY, tileZ, minPriority, maxPriority, minScale);
                        }
                    }
                }
            }
        }

    }

    /**
     * Does nothing when a route summary is wanted. Otherwise it appends the route info element,
     * then up to one speed-camera flag, a pronun-style value and a single max-pronun-files
     * element.
     */
    private void addPronunciation(WrappedNode parent) {
        boolean pronunFilesAdded = false;
        if (!this.request.getParamStore().getBoolean(ParamStore.WANT_ROUTE_SUMMARY)) {
            parent.addChild(this.request.getRouteInfo().toElement());
            // Speed cameras need non-basic mode, the setting enabled and a route-info data option
            // equal to 1.
            if (!this.context.isBasicMode() && this.context.isSpeedCamerasEnabled() && this.request.getRouteInfo().getDataOption() == 1) {
                WrappedNode speedCameras = new WrappedNode("want-speed-cameras");
                parent.addChild(speedCameras);
            }

            if (this.context.isPronunEnabled()) {
                // pronun-style is the route info name, unless extended pronunciation data is
                // wanted, in which case the fixed literal is written.
                XmlUtils.putString(parent, "pronun-style", this.request.getParamStore().getBoolean(ParamStore.WANT_EXTENDED_PRONUN_DATA) ? "" : this.request.getRouteInfo().getName());
                // max-pronun-files is written here only when all five conditions hold. It is 0
                // with extended pronunciation data, otherwise MAX_PRONUN_FILES (3).
                if (!this.context.isBasicMode() && !this.request.isOffRoute() && this.params.getBoolean(ParamStore.WANT_PRONUN_FILES)
                        && !SdkRuntime.getInstance().usesDefaultPlatform() && this.request.getParamStore().getBoolean(ParamStore.PRONUN_FILES_ALLOWED)) {
                    long maxFiles = this.request.getParamStore().getBoolean(ParamStore.WANT_EXTENDED_PRONUN_DATA) ? 0 : MAX_PRONUN_FILES;
                    NumericXmlUtils.putLong(parent, "max-pronun-files", maxFiles);
                    pronunFilesAdded = true;
                }
            }

            // pronunFilesAdded keeps max-pronun-files from being written twice. Example: complete
            // route wanted with pronunciation disabled gives one max-pronun-files of 0.
            if (this.params.getBoolean(ParamStore.WANT_COMPLETE_ROUTE) && !pronunFilesAdded) {
                long noFiles = 0L;
                NumericXmlUtils.putLong(parent, "max-pronun-files", noFiles);
            }
        }

    }

    /**
     * The supported-country check is written in either case. With a route summary wanted, only
     * want-route-summary follows; otherwise the long list below is written.
     */
    private void addRouteOptions(WrappedNode parent) {
        if (this.request.getParamStore().getBoolean(ParamStore.WANT_SUPPORTED_COUNTRY_CHECK)) {
            parent.addChild(new WrappedNode("want-supported-country-check"));
        }

        if (this.request.getParamStore().getBoolean(ParamStore.WANT_ROUTE_SUMMARY)) {
            parent.addChild(new WrappedNode("want-route-summary"));
        } else {
            WrappedNode option;
            if (this.params.getBoolean(ParamStore.WANT_FIRST_MAJOR_ROAD)) {
                option = new WrappedNode("want-first-major-road");
                parent.addChild(option);
            }

            // start-to-navigate copies the route id from the previous reply, so this flag needs
            // getReply to be non-null.
            if (this.params.getBoolean(ParamStore.START_TO_NAVIGATE)) {
                option = new WrappedNode("start-to-navigate");
                option.setAttribute("route-id", this.request.getReply().getRouteId());
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_ORIGIN_LOCATION)) {
                option = new WrappedNode("want-origin-location");
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_DESTINATION_LOCATION)) {
                option = new WrappedNode("want-destination-location");
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.DISABLE_NAVIGATION)) {
                option = new WrappedNode("disable-navigation");
                parent.addChild(option);
            }

            // Detour elements land here, between disable-navigation and want-route-polyline, since
            // elements appear in call order.
            this.addDetours(parent, this.request);
            if (this.params.getBoolean(ParamStore.WANT_ROUTE_POLYLINE)) {
                option = new WrappedNode("want-route-polyline");
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_COMPLETE_ROUTE)) {
                option = new WrappedNode("want-complete-route");
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_EXTENDED_PRONUN_DATA)) {
                option = new WrappedNode("want-extended-pronun-data");
                XmlUtils.putString(option, "supported-phonetics-formats", this.request.getPhoneticFormats());
                parent.addChild(option);
            }

            if (!this.context.isBasicMode()) {
                if (this.params.getBoolean(ParamStore.WANT_CROSS_STREETS)) {
                    option = new WrappedNode("want-cross-streets");
                    parent.addChild(option);
                }

                // Route map needs non-basic mode, the setting and the flag. Its view values come
                // from the settings, with the angle cast to int before being written as a long.
                if (this.context.isRouteMapEnabled() && this.params.getBoolean(ParamStore.WANT_ROUTE_MAP)) {
                    option = new WrappedNode("want-route-map");
                    NumericXmlUtils.putLong(option, "distance-of-view", this.context.getDistanceOfView());
                    NumericXmlUtils.putLong(option, "angle-of-view", (int) this.context.getAngleOfView());
                    NumericXmlUtils.putLong(option, "min-time", this.context.getMinTime());
                    NumericXmlUtils.putLong(option, "passes", this.context.getPasses());
                    NumericXmlUtils.putLong(option, "", this.context.getStyleVersion());
                    NumericXmlUtils.putLong(option, "max-tiles", this.context.getMaxTiles());
                    parent.addChild(option);
                }
            }

            if (this.params.getBoolean(ParamStore.WANT_FIRST_MANEUVER_CROSS_STREETS)) {
                option = new WrappedNode("want-first-maneuver-cross-streets");
                parent.addChild(option);
            }

            if (!this.context.isBasicMode()) {
                // getRouteLimit supplies the traffic mode; in basic mode no traffic flags and no
                // traffic notification are written.
                this.addTrafficFlags(parent, this.getRouteLimit());
            }

            if (this.params.getBoolean(ParamStore.WANT_TOWARD_ROADINFO)) {
                option = new WrappedNode("want-toward-roadinfo");
                parent.addChild(option);
            }

            // Basic mode always requests ferry maneuvers, whatever the flag says.
            if (this.params.getBoolean(ParamStore.WANT_FERRY_MANEUVERS) || this.context.isBasicMode()) {
                option = new WrappedNode("want-ferry-maneuvers");
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_TUNNEL_MANEUVERS)) {
                option = new WrappedNode("want-tunnel-maneuvers");
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_BRIDGE_MANEUVERS)) {
                option = new WrappedNode("want-bridge-maneuvers");
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_UNPAVED_INFO)) {
                option = new WrappedNode("want-unpaved-info");
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_COUNTRY_INFO)) {
                option = new WrappedNode("want-country-info");
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_ENTER_COUNTRY_MANEUVERS)) {
                option = new WrappedNode("want-enter-country-maneuvers");
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_ENTER_ROUNDABOUT_MANEUVERS)) {
                option = new WrappedNode("want-enter-roundabout-maneuvers");
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_ROUTE_EXTENTS)) {
                option = new WrappedNode("want-route-extents");
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_REALISTIC_ROAD_SIGNS)) {
                option = new WrappedNode("want-realistic-road-signs");
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_CITY_MODELS)) {
                option = new WrappedNode("want-city-models");
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_JUNCTION_MODELS)) {
                option = new WrappedNode("want-junction-models");
                parent.addChild(option);
            }

            // Speed regions are requested only when the route's vehicle type is car.
            if (this.params.getBoolean(ParamStore.WANT_SPEED_REGIONS) && this.request.getRouteInfo().getVehicleType() == RouteOptions2.VEHICLE_CAR) {
                option = new WrappedNode("want-speed-regions");
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_SPECIAL_REGIONS)) {
                option = new WrappedNode("want-special-regions");
                parent.addChild(option);
            }

            // The guidance wrapper is written only when at least one of the three flags is set,
            // and it holds one child per set flag.
            if (this.params.getBoolean(ParamStore.WANT_LANE_GUIDANCE) || this.params.getBoolean(ParamStore.WANT_NATURAL_GUIDANCE) || this.params.getBoolean(ParamStore.WANT_ENHANCED_NATURAL_GUIDANCE)) {
                option = new WrappedNode("want-guidance-config");
                if (this.params.getBoolean(ParamStore.WANT_LANE_GUIDANCE)) {
                    option.addChild(new WrappedNode("want-lane-guidance"));
                }

                if (this.params.getBoolean(ParamStore.WANT_NATURAL_GUIDANCE)) {
                    option.addChild(new WrappedNode("want-natural-guidance"));
                }

                if (this.params.getBoolean(ParamStore.WANT_ENHANCED_NATURAL_GUIDANCE)) {
                    option.addChild(new WrappedNode("want-enhanced-natural-guidance"));
                }

                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_MAX_TURN_DISTANCE_FOR_STREET_COUNT)) {
                option = new WrappedNode("want-max-turn-distance-for-street-count");
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_EXIT_NUMBERS)) {
                option = new WrappedNode("want-exit-numbers");
                parent.addChild(option);
            }

            if (this.context.isPlayTimesEnabled()) {
                option = new WrappedNode("want-play-times");
                parent.addChild(option);
            }

            // want-alternate-routes is always written. max-routes is the request's value only when
            // the flag is set and the recalc reason is 1, 0 or 7, otherwise it is 1; for example,
            // the flag set with reason 2 gives max-routes 1.
            if (this.params.getBoolean(ParamStore.WANT_ALTERNATE_ROUTES) && (this.request.getRecalcReason() == 1 || this.request.getRecalcReason() == 0 || this.request.getRecalcReason() == 7)) {
                option = new WrappedNode("want-alternate-routes");
                IntAttributes.putIntAttribute(option, "max-routes", this.request.getMaxRoutes());
                parent.addChild(option);
            } else {
                option = new WrappedNode("want-alternate-routes");
                IntAttributes.putIntAttribute(option, "max-routes", 1);
                parent.addChild(option);
            }

            if (this.params.getBoolean(ParamStore.WANT_LABEL_POINTS)) {
                option = new WrappedNode("want-label-points");
                parent.addChild(option);
            }

            // An Integer.MIN_VALUE from getInt counts as no window, so no element is written.
            int polylineWindow = this.params.getInt(ParamStore.ROUTE_POLYLINE_WINDOW);
            if (polylineWindow != Integer.MIN_VALUE) {
                option = new WrappedNode("route-polyline-window");
                IntAttributes.putIntAttribute(option, "value", polylineWindow);
                parent.addChild(option);
            }
        }

    }

    /**
     * Adds want-historical-traffic for each cancelled record and want-realtime-traffic for each
     * complete record, so these flags can repeat once per record. A null parent, null traffic data
     * or null item list adds nothing.
     */
    private void addTrafficOptions(WrappedNode parent) {
        ObjectList trafficData = this.request.getTrafficData();
        if (parent != null && trafficData != null) {
            Vector items = trafficData.getItems();
            if (items != null) {
                int count = items.size();

                for (int index = 0; index < count; ++index) {
                    DataRecord record = (DataRecord) items.elementAt(index);
                    if (record.isCancelled()) {
                        WrappedNode historical = new WrappedNode("want-historical-traffic");
                        parent.addChild(historical);
                    }

                    if (record.isComplete()) {
                        WrappedNode realtime = new WrappedNode("want-realtime-traffic");
                        parent.addChild(realtime);
                    }
                }
            }

        }
    }

    private void addCommandSetVersion(WrappedNode parent) {
        // The protocol version is widened to long for putLong.
        NumericXmlUtils.putLong(parent, "command-set-version", (long) this.request.getParamStore().getProtocolVersion());
    }

    private void addRecalculation(WrappedNode parent) {
        // Skipped for route summaries and start-to-navigate. Otherwise it runs when there is a
        // previous reply or a non-zero recalc reason.
        if (!this.request.getParamStore().getBoolean(ParamStore.WANT_ROUTE_SUMMARY) && !this.request.getParamStore().getBoolean(ParamStore.START_TO_NAVIGATE) && (this.request.getReply() != null || this.request.getRecalcReason() != 0)) {
            int reason = this.request.getRecalcReason();
            byte[] routeId = this.request.getReply().getRouteId();
            // Reasons 1 and 2 never produce a recalc element, and neither does a null route id.
            // For example, reason 3 with an id gives why set to RecalcReasons.toName(3).
            if (routeId != null && reason != 1 && reason != 2) {
                WrappedNode recalc = new WrappedNode("recalc", parent);
                recalc.setAttribute("route-id", routeId);
                recalc.setAttribute("why", RecalcReasons.toName(reason));
            }
        }

    }

    /**
     * With WANT_TRAFFIC, mode 1 writes realtime and historical traffic plus both speed flags, mode
     * 0 writes only the speed flags, and other modes write neither. The notification check below
     * does not depend on WANT_TRAFFIC.
     */
    protected void addTrafficFlags(WrappedNode parent, int trafficMode) {
        WrappedNode flag;
        if (this.params.getBoolean(ParamStore.WANT_TRAFFIC)) {
            switch (trafficMode) {
                case 1:
                    flag = new WrappedNode("want-realtime-traffic");
                    parent.addChild(flag);
                    flag = new WrappedNode("want-historical-traffic");
                    parent.addChild(flag);
                    // falls through: traffic mode also requests the speed data
                case 0:
                    flag = new WrappedNode("want-realtime-speed");
                    parent.addChild(flag);
                    flag = new WrappedNode("want-historical-speed");
                    parent.addChild(flag);
                    break;
                default:
                    break;
            }

            // Per-record traffic flags are added for every mode except 1, including modes that
            // wrote no flags above.
            if (trafficMode != 1) {
                this.addTrafficOptions(parent);
            }
        }

        // Mode 2 never gets a traffic notification. Any other mode gets one unless
        // DISABLE_TRAFFIC_NOTIFICATION is set.
        if (trafficMode != 2 && !this.params.getBoolean(ParamStore.DISABLE_TRAFFIC_NOTIFICATION)) {
            flag = new WrappedNode("want-traffic-notification");
            parent.addChild(flag);
        }

    }

    /**
     * Turns each usable traffic record into a detour-avoid element carrying optional start, length
     * and label attributes, optional traffic children and the record payload as route-id.
     */
    protected void addDetours(WrappedNode parent, NavRequest navRequest) {
        ObjectList trafficData = navRequest.getTrafficData();
        if (trafficData != null) {
            Vector items = trafficData.getItems();
            if (items != null && items.size() > 0) {
                int count = items.size();

                for (int index = 0; index < count; ++index) {
                    DataRecord record = (DataRecord) items.elementAt(index);
                    // A record is skipped only when both values are negative; a single negative
                    // value just drops that attribute, and zero still counts as present. Example:
                    // latitude -1.0 and longitude 250.0 give length 250.0 and no start.
                    if (!(record.getLatitude() < 0.0D && record.getLongitude() < 0.0D)) {
                        WrappedNode detour = new WrappedNode("detour-avoid");
                        if (record.getLatitude() >= 0.0D) {
                            DoubleAttributes.writeDouble(detour, "start", record.getLatitude());
                        }

                        if (record.getLongitude() >= 0.0D) {
                            DoubleAttributes.writeDouble(detour, "length", record.getLongitude());
                        }

                        if (record.getLabel() != null && record.getLabel().length() > 0) {
                            detour.setAttribute("label", record.getLabel());
                        }

                        if (record.isCancelled()) {
                            detour.addChild(new WrappedNode("want-historical-traffic"));
                        }

                        if (record.isComplete()) {
                            detour.addChild(new WrappedNode("want-realtime-traffic"));
                        }

                        detour.setAttribute("route-id", record.getPayload());
                        parent.addChild(detour);
                    }
                }
            }
        }

    }

    /**
     * Overridable source of the traffic mode passed to addTrafficFlags; by default it is the
     * settings' route limit.
     */
    protected int getRouteLimit() {
        return this.context.getDefaultRouteLimit();
    }

    @Override
    protected void execute(NavRequest navRequest, WrappedNode root, NavSettings settings) {
        // These fields must be set before any helper runs, because every helper reads them.
        this.request = navRequest;
        this.context = settings;
        this.params = navRequest.getParamStore();
        this.addOriginAndDestination(root);
        this.addCacheContents(root);
        this.addPronunciation(root);
        this.addRouteOptions(root);
        this.addCommandSetVersion(root);
        this.addLanguage(root);
        this.addRecalculation(root);
        // Analytics logging runs only when runtime boolean setting 14 is on, and it does not touch
        // the XML tree.
        if (SdkRuntime.getInstance().getSettings().getBooleanSetting(14)) {
            SearchContext searchContext = navRequest.getSearchContext();
            ListingOptions options = new ListingOptions();
            if (searchContext != null) {
                options.setActive(true);
                // The search context's user data must be a ByteSet; it supplies the min and max
                // counts and, as text, a first label that a header then replaces.
                ByteSet range = (ByteSet) searchContext.getUserData();
                if (range != null) {
                    options.setMinCount(range.getStart());
                    options.setLabel(String.valueOf(range.getEnd()));
                    options.setMaxCount(range.getEnd());
                }

                Header header = searchContext.getSearchOptions();
                if (header != null) {
                    options.setVisible(header.isVisible());
                    options.setLabel(header.getLabel());
                    // poi-content carries no index or query id; those set from the match stand.
                    options.setMaxCount(options.getMaxCount());
                    options.setMinCount(options.getMinCount());
                    options.setEnabled(header.isEnabled());
                }

                options.setSecondary(navRequest.getPolicy());
            }

            // The logged reason is "init" when there is no prior reply, otherwise the recalc
            // reason's name. DISABLE_NAVIGATION overrides both with "preview".
            String reason = navRequest.getReply() == null ? "init" : RecalcReasons.toName(navRequest.getRecalcReason());
            if (navRequest.getParamStore().getBoolean(ParamStore.DISABLE_NAVIGATION)) {
                reason = "preview";
            }

            ListingOptions previous = new ListingOptions();
            // A freshly constructed ListingOptions is passed as the previous state.
            AnalyticsLogger.logRequestEvent(previous, options, reason);
        }

        // Runs last, after every element has been added and any event logged.
        navRequest.setProcessed(false);
    }
}
