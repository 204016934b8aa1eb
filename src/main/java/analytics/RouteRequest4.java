/*
 * Runs one route request at a time and turns the server's XML route reply into route sessions for
 * a listener. start() records the request and its detour and alternate-route flags, then creates
 * and starts a NavRequestListener task. processRouteReply() makes one MapSession per route and
 * parses the reply into them. It chains each alternate to the route before it and labels the
 * routes from their most heavily weighted road names. It then notifies the listener in a way
 * chosen by the change-options, detour and recalculating flags. inProgress blocks overlapping
 * requests and is cleared by the task callbacks. currentRoute and lastRouteInfo carry state from
 * one trip to the next.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class RouteRequest4 extends LocationRequest2 implements
		ContentListener {
	private NavSessionManager nbContext;
	/**
	 * Set by start() and cleared by the task callbacks or a confirmed cancel. While it is true,
	 * start() throws.
	 */
	private volatile boolean inProgress;
	private NavRequestListener requestTask;
	private FavoritePlacesListener listener;
	private RangeListener routeListener;
	private MapSession currentRoute;
	private RouteReply lastRouteInfo;
	private NavRequest request;
	private PropertyReader[] commandSets;
	private ItemSource3 defaultCommandSet;
	/**
	 * Set from outside before a request; processRouteReply resets it to false after a reply is
	 * processed without an exception.
	 */
	private boolean recalculating = false;
	private NavSettings routeOptions;
	private boolean detour = false;
	private boolean changeRouteOptions = false;
	private boolean alternateRoute = false;
	private int routeIndex = 0;
	/**
	 * Set when processRouteReply begins and cleared at its normal end and by start(). isActive()
	 * reports it.
	 */
	private boolean processingReply = false;

	/**
	 * Route naming is skipped entirely when there are more routes than this, matching the three
	 * slots used by the name-resolution arrays.
	 */
	private final int maxRoutes = 3;

	public RouteRequest4(FavoritePlacesListener listener, NavSessionManager ctx, NavSettings options)
    {
        this( listener, ctx, options, null, null);
    }

    public RouteRequest4(FavoritePlacesListener listener, NavSessionManager ctx, NavSettings options, ItemSource3 cmdset)
    {
        this( listener, ctx, options, null, cmdset);
    }

    public RouteRequest4(FavoritePlacesListener listener, NavSessionManager ctx, NavSettings options, PropertyReader[] cmdset)
    {
        this( listener, ctx, options, cmdset, null);
    }

    /**
     * The public constructors pass at most one command-set form, and the first passes neither.
     * newRouteInfo uses the array when it is present and otherwise the single set.
     */
    private RouteRequest4(FavoritePlacesListener listener, NavSessionManager ctx, NavSettings options, PropertyReader[] cmdsets, ItemSource3 cmdset)
    {
        this.listener = listener;
        nbContext = ctx;
        routeOptions = options;
        commandSets = cmdsets;
        defaultCommandSet = cmdset;
    }


    private void buildRouteNames(Vector routes)
    {
        // In a detour the current route is appended to a copy of the list, so it is named
        // alongside the new routes without changing the caller's vector.
        if (currentRoute != null && detour)
        {
            Vector v = new Vector(routes);
            v.addElement(currentRoute);
            routes = v;
        }

        /* Condition to assure the limit has not been exceeded */
        if (routes == null || routes.isEmpty() || routes.size() > maxRoutes)
        {
            return;
        }

        // extract the important names (more heavily weighted) per route
        Vector routeName = new Vector(routes.size());
        for (int i = 0; i < routes.size(); i++)
        {
            RouteReply routeInfo = (RouteReply) ((MapSession)routes.elementAt(i)).getSettings();
            String[] names = extractRoadNames(routeInfo);
            // If any route has no road names, no route gets a label at all.
            if (names.length == 0)
            {
                return;
            }
            routeName.addElement(names);
        }

        // assign a name to each route (largest unique name)
        assignRouteNames(routes, routeName);
    }

    private void assignRouteNames(Vector routes, Vector routeName)
    {
        // assume all the names would be unique unless we determine otherwise
        boolean[] locked;
        // Slots past the number of routes start locked, so resolveNameIndices never reads a route
        // entry that does not exist.
        switch (routeName.size())
        {
        case 1:
            locked = new boolean[] {
                    false, true, true
            };
            break;
        case 2:
            locked = new boolean[] {
                    false, false, true
            };
            break;
        default:
            locked = new boolean[] {
                    false, false, false
            };
            break;
        }

        // start all of the route names with only the largest weighted roadname
        int[] index = new int[] {
                0, 0, 0
        };
        resolveNameIndices(routeName, index, locked);

        // create the final route name for each route
        for (int i = 0; i < routeName.size(); i++)
        {
            RouteReply routeInfo = (RouteReply)((MapSession)routes.elementAt(i)).getSettings();
            String[] route = (String[])routeName.elementAt(i);
            // An index of 0 gives the top name and 1 gives the top two. A higher index gives the
            // top two plus the name at that index: with names [A, B, C, D] and index 3, the label
            // is "A,B,D".
            if (index[i] == 0)
            {
                // show only the top weighted route name.
                routeInfo.setStartLabel(route[0]);
            }
            else if (index[i] == 1)
            {
                // show the two top weighted route names.
                routeInfo.setStartLabel(route[0] + "," + route[1]);
            }
            else
            {
                // show the three top weighted route names.
                routeInfo.setStartLabel(route[0] + "," + route[1] + "," + route[index[i]]);
            }
        }
    }

    /**
     * For each non-null route, this sets a "StartupPoint" current location and runs a fresh
     * RouteMatcher over the route. It then copies the off-route result and the tile cache's path
     * text and description into the route's reply.
     */
    private void applyStartPoints(Vector routes, NavRequest request2) {
        int size = routes.size();
        for (int i = 0; i < size; ++i) {
            MapSession route = (MapSession) routes.elementAt(i);
            if (route != null) {
                RouteMatcher rm = new RouteMatcher(NavSettings.getDefault());
                FixData fd = new FixData();
                fd.setBearing(request2.getCurrentPosition().getLatitude());
                fd.setSpeed(request2.getCurrentPosition().getLongitude());
                Location2 loc = new Location2();
                loc.setLatitude(fd.getLatitude());
                loc.setLongitude(fd.getLongitude());
                ((RouteReply) route.getSettings()).setCurrentLocation(new Place2("StartupPoint", loc));
                try {
                    rm.init(fd, (RouteReply) route.getSettings(), route);
                    ((RouteReply) route.getSettings()).setComplete(rm.isOffRoute());
                    ((RouteReply) route.getSettings()).setSourceName(route.getTileCache().getNavPathText());
                    ((RouteReply) route.getSettings()).setOrientation(route.getTileCache().getNavPathDescription());

                } catch (Exception e) {
                    // A failure on one route is printed, and the loop goes on to the next route.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Moves each route's name index forward while that route's current name matches another
     * unlocked route's current name (case-insensitive) and a further name remains. A slot whose
     * name is unique or empty, or that has run out of names, is locked for good. The method
     * recurses until a pass moves no index. Example: [Main, Oak] and [Main, Elm] both advance to
     * index 1 after the first pass; Oak and Elm differ, so both lock and become "Main,Oak" and
     * "Main,Elm".
     */
    private void resolveNameIndices(Vector routeName, int[] index, boolean[] locked)
    {
        String[] names = new String[] {
                "", "", ""
        };
        boolean reset = false;

        // build the array of all the current names
        for (int i = 0; i < routeName.size(); i++)
        {
            // Locked slots keep "" in this pass, so only routes still unlocked are compared
            // against each other.
            if (!locked[i] && index[i] >= 0 && (((String[])routeName.elementAt(i)).length - 1) >= index[i])
            {
                names[i] = ((String[])routeName.elementAt(i))[index[i]];
            }
        }

        // Check for duplicates increment the index if found, and set the flag to loop through again
        if (!locked[0] && names[0].trim().length() > 0
                && (names[0].equalsIgnoreCase(names[1]) || names[0].equalsIgnoreCase(names[2]))
                && ((String[])routeName.elementAt(0)).length - 1 > index[0])
        {
            index[0]++;
            reset = true;
        }
        else
        {
            // this name is unique, don't increment in any case
            locked[0] = true;
        }

        if (!locked[1] && names[1].trim().length() > 0
                && (names[1].equalsIgnoreCase(names[0]) || names[1].equalsIgnoreCase(names[2]))
                && ((String[])routeName.elementAt(1)).length - 1 > index[1])
        {
            index[1]++;
            reset = true;
        }
        else
        {
            // this name is unique, don't increment in any case
            locked[1] = true;
        }

        if (!locked[2] && names[2].trim().length() > 0
                && (names[2].equalsIgnoreCase(names[0]) || names[2].equalsIgnoreCase(names[1]))
                && ((String[])routeName.elementAt(2)).length - 1 > index[2])
        {
            index[2]++;
            reset = true;
        }
        else
        {
            // this name is unique, don't increment in any case
            locked[2] = true;
        }

        // Every repeat pass follows at least one index increment, and each index is capped at its
        // route's last name, so the recursion ends.
        if (reset)
        {
            resolveNameIndices(routeName, index, locked);
        }
    }


    /**
     * Expects an empty vector. copyInto then puts the same new sessions into the array in order,
     * one per array slot.
     */
    private void createRouteContainers(Vector routes, MapSession[] routeInfo)
    {
        // create containers for route information objects
        for (int i = 0, max = routeInfo.length; i < max; i++)
        {
            MapSession r = newRouteInfo();

            // Each new session inherits the guidance state of the previous trip's route, if there
            // is one.
            restoreNavigationState(r);

            if (request.isActivateRoute())
            {
                r.setActive(true);
            }
            r.setMapState((CacheOwner)SdkRuntime.getInstance().getUserData());
            routes.addElement(r);
        }
        // update the route info array with created objects
        routes.copyInto(routeInfo);
    }


    private void logRouteRequest(RouteReply routeInfo)
    {
        if (SdkConfig2.enableMaps)
        {
            TelemetryLogger.logRouteId(routeInfo.getRouteId());
            TelemetryLogger.logPlace("start", routeInfo.getOrigin());
            TelemetryLogger.logPlace("dest", routeInfo.getDestination());

            double srcLat;
            double srcLong;
            Place2 p = routeInfo.getOrigin();
            // A reply without an origin is logged as starting from the request's current position.
            if (p == null) {
                srcLat = request.getCurrentPosition().getLatitude();
                srcLong = request.getCurrentPosition().getLongitude();
            } else {
                srcLat = p.getLocation().getLatitude();
                srcLong = p.getLocation().getLongitude();
            }

            TelemetryLogger.logRouteReply(srcLat, srcLong, routeInfo.getDestination().getLocation().getLatitude(),
                   routeInfo.getDestination().getLocation().getLongitude(), RouteIdFormat.format(routeInfo.getRouteId()));
        }
    }


    /**
     * Null arguments throw IllegalArgumentException, which processRouteReply catches and reports
     * as error 66.
     */
    private void chainRoutes(RouteReply prevRouteInfo, RouteReply routeInfo)
    {
        if (prevRouteInfo == null || routeInfo == null)
        {
            throw new IllegalArgumentException("invalid route info: null");
        }
        routeInfo.copyRouteFrom(prevRouteInfo);
    }


    private void handleFirstRoute(MapSession routeInfo)
    {
        // The request's primary cached fix, when present, becomes the starting location of the
        // guidance.
        if (request.getFixCache() != null && request.getFixCache().getPrimary() != null)
        {
            ((NavigationState)routeInfo.getGuidance()).setLocation(request.getFixCache().getPrimary());
        }

        if (this.alternateRoute || (!this.alternateRoute))
        {
            routeInfo.getHistory().setEnabled(true);
            computeRouteDistance((RouteReply)routeInfo.getSettings());
        }
    }


    /**
     * Insertion sort of the table's keys into descending weight order; sorted must have room for
     * every key, and count is how many slots are already filled. With weights A=5, B=9 and C=2
     * seen in that order, the array goes from [A] to [B, A] to [B, A, C]. A road tied with an
     * earlier one goes after it, so the order of ties follows the Hashtable's enumeration order.
     */
    private void sortByWeight(String[] sorted, Hashtable weights, int count)
    {
        for (Enumeration e = weights.keys(); e.hasMoreElements();)
        {
            String road = (String)e.nextElement();
            if (count == 0)
            {
                // base case: no entries to sort among, no loop needed
                // put the first item in the list
                sorted[count] = road;
            }
            else
            {
                // find the first element whose weight is less than or equal
                // to the current road weight.
                int i;
                for (i = 0; i < count; i++)
                {
                    if (((Double)weights.get(road)).doubleValue() > ((Double)weights.get(sorted[i])).doubleValue())
                    {
                        break;
                    }
                }
                // shift from that index to the end of the array
                for (int j = count; j > i; j--)
                {
                    sorted[j] = sorted[j-1];
                }
                // insert the current name at the new index
                sorted[i] = road;
            }
            count++;
        }
    }

    /**
     * Adds up the maneuver weights for each road name and returns the names, heaviest first. A
     * null reply or a reply with no maneuvers gives an empty array, and buildRouteNames treats
     * that as a reason to stop.
     */
    private String[] extractRoadNames(RouteReply info)
    {
        String[] names = null;
        if (info != null && info.getManeuverCount() != 0)
        {
            Hashtable uniqueNames = new Hashtable();

            // sum the weights of the maneuvers per road name
            for (int j = 0; j < info.getManeuverCount(); j++)
            {
                // get the road name and maneuver length
                String roadname = info.getManeuver(j).getOrigin().getPrimary();
                double weight = info.getManeuver(j).getLatitude();

                // add the weight to the equivalently named road if it exists
                if (uniqueNames.containsKey(roadname))
                {
                    double current = ((Double) uniqueNames.get(roadname)).doubleValue();
                    uniqueNames.put(roadname, new Double(weight + current));
                }
                else
                {
                    uniqueNames.put(roadname, new Double(weight));
                }
            }
            names = new String[uniqueNames.size()];
            sortByWeight(names, uniqueNames, 0);
        }
        else
        {
            names = new String[0];
        }
        return names;
    }


    /**
     * The flags are checked in a fixed order: changeRouteOptions first, then a detour that is not
     * a recalculation, then recalculation, then the plain new-route case. A recalculation reports
     * only the first session. Only the last two cases also notify the route listener.
     */
    private void notifyRouteListener(Vector routes)
    {
        if (changeRouteOptions)
        {
            listener.onPlacesRemoved(routes);
            DebugLog.logFlagOrArgLevel8(1024L, "onChangeRouteOptionsProcessed complete");
        }
        else if (detour && !recalculating)
        {
            // trigger proper callbacks on the route listener
            listener.onPlacesAdded(routes);
            DebugLog.logFlagOrArgLevel8(1024L, "onDetourProcessed complete");

        }
        else
        {
            // trigger proper callbacks
            if (recalculating)
            {
                listener.onPlacesError((NavigationSession)routes.elementAt(0));
                DebugLog.logFlagOrArgLevel8(1024L, "onRecalcProcessed complete");
            }
            else
            {
                listener.onFavoritePlacesLoaded(routes);
                DebugLog.logFlagOrArgLevel8(1024L, "onRouteProcessed complete");
            }

            if (alternateRoute)
            {
                if (routeListener != null)
                {
                    routeListener.onMax(2);
                }
            }
            else
            {
                if (routeListener != null)
                {
                    routeListener.onMax(2);
                }
            }
        }
    }

    /**
     * The start point is the primary cached fix, or else the request origin, or else (0, 0). The
     * connection point is the first vertex of the first maneuver's polyline. If any of the four
     * coordinates is exactly 0, the distance stays -1. Otherwise the distance is the larger of 1.5
     * times the straight-line distance and the reroute distance: a straight line of 400 with a
     * reroute distance of 500 gives 600. The connection point is stored either way.
     */
    private void computeRouteDistance(RouteReply routeInfo)
    {
        if (routeInfo != null)
        {
            double distance = -1;
            double startLat = 0;
            double startLng = 0;
            if (request.getFixCache() != null && request.getFixCache().getPrimary() != null)
            {
                startLat = request.getFixCache().getPrimary().getLatitude();
                startLng = request.getFixCache().getPrimary().getLongitude();
            }
            else if (request.getOrigin() != null)
            {
                startLat = request.getOrigin().getLocation().getLatitude();
                startLng = request.getOrigin().getLocation().getLongitude();
            }
            double connectLat = 0;
            double connectLng = 0;
            if (routeInfo != null && routeInfo.getManeuverCount() > 0)
            {
                Polyline2 geom = routeInfo.getManeuver(0).getLayerType();
                if (geom != null && geom.size() > 0)
                {
                    connectLat = geom.getLatitude(0);
                    connectLng = geom.getLongitude(0);
                }
            }
            if (startLat != 0 && startLng != 0 && connectLat != 0 && connectLng != 0)
            {
                double beeline = GeoMath.distanceAndBearing(startLat, startLng, connectLat, connectLng, null);
                distance = Math.max(1.5 * beeline, routeOptions.getRerouteDistance());
                if (SdkConfig2.enableMaps) {
                    TelemetryLogger.logNavStartUpRegion(connectLat, connectLng, distance, beeline);
                }
            }
            routeInfo.setRouteDistance(distance);
            routeInfo.setExtentX(connectLat);
            routeInfo.setExtentY(connectLng);
        }
    }


    private void restoreNavigationState(MapSession routeInfo)
    {
        // Does nothing when there is no previous trip.
        if (currentRoute != null)
        {
            DebugLog.logDebug("Preserving old Navigation State from previous trip");

            ((NavigationState)routeInfo.getGuidance()).copyFrom(currentRoute.getGuidance());
        }
    }


    private MapSession newRouteInfo()
    {
        return (commandSets != null ?
            new MapSession(request, routeOptions, commandSets) :
            new MapSession(request, routeOptions, defaultCommandSet));
    }

    // return the command-set version to be used for a sequence.
    public int negotiateVersion(PropertyReader remoteCmdSet, PropertyReader localCmdSet)
    {
        // The fallback version, returned when either version cannot be read because any exception
        // is swallowed. Otherwise the lower of the two is used: remote 105 and local 103 give 103.
        int version = 102;
        try
        {
            int remoteVersion = ((int) NumericXmlUtils.getLong((XmlNode) remoteCmdSet.getNode(), "command-set-version"));
            int localVersion = ((int) NumericXmlUtils.getLong((XmlNode) localCmdSet.getNode(), "command-set-version"));
            version = remoteVersion < localVersion ? remoteVersion : localVersion;
        }
        catch (Exception e)
        {}
        return version;
    }

    /**
     * Parses a route reply and notifies the listeners.
     *
     * @param rootNode
     *            root node of the route reply.
     */
    public void processRouteReply(XmlNode rootNode)
    {
        DebugLog.logFlagOrArgLevel8(1024L, "Processing route reply");
        try {
            processingReply = true;

            routeIndex = 0;
            int routeTotal;
            // A route-summary child means exactly one route. Otherwise the count comes from
            // RouteReply.countManeuvers and must be at least 1.
            if (rootNode.getChildren("route-summary").hasMoreElements())
            {
                routeTotal = 1;
            }
            else
            {
                routeTotal = RouteReply.countManeuvers(rootNode);
                if (routeTotal < 1)
                {
                    throw new IllegalArgumentException("empty route");
                }
            }

            // make a Vector for the route info objects.
            Vector routeSessions = new Vector(routeTotal);
            MapSession[] routeSessionArray = new MapSession[routeTotal];

            // create empty route info containers and add to vector
            createRouteContainers(routeSessions, routeSessionArray);

            MapSession routeSession = routeSessionArray[0];
            RouteReply routeInfo = (RouteReply) routeSession.getSettings();
            // The parser receives the vector holding every session, plus the previous route. The
            // vector is then cleared and refilled below in array order.
            routeInfo.parseRoute(routeSessions, rootNode, currentRoute, request);
            routeSessions.removeAllElements();

            for (int i = 0; i < routeTotal; i++)
            {
                // each route besides the first is the alternate route
                if (i > 0)
                {
                    // Each alternate route first copies from the route before it.
                    chainRoutes((RouteReply) routeSessionArray[(i-1)].getSettings(), (RouteReply) routeSessionArray[i].getSettings());
                }

                routeSession = routeSessionArray[i];
                routeInfo = (RouteReply) routeSession.getSettings();

                // Status 3000 marks a usable route; only such routes get first-route setup and
                // request logging.
                if (routeInfo.getStatusCode() == 3000)
                {
                    handleFirstRoute(routeSession);
                    logRouteRequest(routeInfo);
                }
                routeSessions.addElement(routeSession);
            }
            // After the loop, routeSession is the last route; a recalculation switches it back to
            // the first. routeInfo is still the last route's reply, and its status decides success
            // below.
            if (recalculating)
            {
                routeSession = routeSessionArray[0];
            }
            if (this.lastRouteInfo != null)
            {
                // For a detour whose status is not 3010, the previous trip's reply takes the new
                // destination. When there are exactly two alternate legs, it also takes them as
                // its primary legs.
                if (detour && routeInfo.getStatusCode() != 3010)
                {
                    this.lastRouteInfo.setDestination(routeInfo.getDestination());
                    TimerHandler[] legs = routeInfo.getAlternateLegs();
                    if (legs != null && legs.length == 2)
                    {
                        lastRouteInfo.setPrimaryLegs(legs[0], legs[1]);
                    }
                }
            }

            buildRouteNames(routeSessions);
            // The current route changes only for a single-route reply or a recalculation. A choice
            // among several alternates leaves it as it was.
            if (routeTotal == 1 || recalculating)
            {
                setCurrentRoute(routeSession);
            }            
            applyStartPoints(routeSessions, request);
            // all OK, notify listeners.
            if (routeInfo.getStatusCode() == 3000)
            {
                notifyRouteListener(routeSessions);

                // Setting 14 turns on per-route GPS probe logging, labelled "new-route" or
                // "recalc".
                if (SdkRuntime.getInstance().getSettings().getBooleanSetting(14))
                {
                    for(int index = 0; index<routeTotal; index++)
                    {
                        MapSession routeSess = (MapSession) routeSessions.elementAt(index);

                        RouteReply partialRouteInfo = (RouteReply) routeSess.getSettings();
                        AnalyticsLogger.logGpsData(partialRouteInfo.getRouteId(),(int)partialRouteInfo.getTimeMillis(0),(float)partialRouteInfo.getDistance());

                        if(!recalculating && !detour)
                        {
                            Navigation2.logGpsProbe(partialRouteInfo.getRouteId(), "new-route",
                                    (int)partialRouteInfo.getTimeMillis(0),(float)partialRouteInfo.getDistance(),
                                    0, null, routeSess.getGuidance().getGeometry());
                        }
                        else
                        {
                            Navigation2.logGpsProbe(partialRouteInfo.getRouteId(), "recalc",
                                    (int)partialRouteInfo.getTimeMillis(0),(float)partialRouteInfo.getDistance(),
                                    (float)routeSess.getGuidance().getDistance(),null,
                                    routeSess.getGuidance().getGeometry());
                        }
                    }

                }
            }
            else
            {
                // the server reported an error status for the route
                onError(requestTask, new NBException(routeInfo.getStatusCode()));
            }

            // These resets run only when nothing above threw. Any exception skips them and is
            // reported as error 66.
            recalculating = false;
            request.setStage(0);
            processingReply = false;
        }
        catch (Exception e)
        {
            onError(requestTask, new NBException(66, e));
        }
    }


    @Override
    public void start(NavRequest request)
    {
        if (inProgress)
        {
            // One request per instance at a time; a second start() before a completion, error,
            // timeout or confirmed cancel fails here.
            throw new IllegalStateException("Another request is in progress!");
        }

        // The session timeout is read before the request is replaced and is logged as the state
        // change for recalculation telemetry.
        int stateChange = (int) nbContext.getTimeout();
        this.request = request;
        this.detour = this.request.isDetour();
        this.alternateRoute = request.getParams().getBoolean(ParamStore.ALTERNATE_ROUTE);
        listener.onRequestStart(this);

        requestTask = new NavRequestListener(this.request, this, routeOptions);
        inProgress = true;
        processingReply = false;
        if (SdkConfig2.enableMaps)
        {
            TelemetryLogger.logRequestStart(request.getRequestName(), request.getCurrentPosition().getLatitude(),
                    request.getCurrentPosition().getLongitude(), request.getDestination().getLocation().getLatitude(),
                    request.getDestination().getLocation().getLongitude(), request.getTag());

            if(request.getRecalcReason() != 0)
               TelemetryLogger.logNavSessionRecalc(stateChange, (byte)request.getRecalcReason());

            // Logging Speed Limit information
            TelemetryLogger.logSpeedLimitInfo((request.getParams().getBoolean(ParamStore.SPEED_LIMIT_ENABLED)),routeOptions.isAnnounceSpeedLimit(),routeOptions.isAnnounceTolls(),
                 (byte)routeOptions.getTollRadius() , routeOptions.getTollDistance(), routeOptions.isAlertTolls(),
                 (byte)routeOptions.getTollMode(),(routeOptions.getSpeedCamDistance()>0),
                 (routeOptions.getSpeedCamDistance()>0)?(int)NumberCodec2.divideRounded((long)(routeOptions.getSpeedCamDistance()*3600),1609):0);
        }

        requestTask.start();
    }


    public void setListener(FavoritePlacesListener listener)
    {
        this.listener = listener;
    }


    /**
     * @param routesession the route session to use as current route
     */
    public void setCurrentRoute(NavigationSession routesession)
    {
       // A null session clears currentRoute but keeps lastRouteInfo, so getRouteSummary still
       // returns the previous reply.
       currentRoute = (MapSession) routesession;
       if (currentRoute != null)
       {
          lastRouteInfo = (RouteReply) currentRoute.getSettings();
       }
       // update the route state
       if (routeListener != null)
       {
          routeListener.onMax(2);
       }
    }


    @Override
    public void onStarted(RequestHandler4 req)
    {
        // Clears the in-progress flag and reports the request to the listener as cancelled.
        inProgress = false;
        if (listener != null)
        {
            listener.onRequestCancelled(this);
        }
    }

    @Override
    public void onProgress(RequestHandler4 req, int percentComplete)
    {
        if (listener != null)
        {
            listener.onRequestProgress(percentComplete, this);
        }
    }

    @Override
    public void onError(RequestHandler4 req, NBException code)
    {
        // The flag is cleared before the listener is called, so the listener can start a new
        // request from inside the callback.
        inProgress = false;

        listener.onRequestError(code, this);
    }

    @Override
    public void onResult(RequestHandler4 req, XmlNode data)
    {
        try
        {
            // The reply data is not parsed here; this callback only reports completion.
            inProgress = false;

            if (listener != null)
            {
                // report completion to this listener, not the last
                listener.onRequestComplete(this);
            }
        }
        catch (Exception e)
        {
            // Any exception thrown by the listener's completion callback is logged and turned into
            // error 66 for the same listener.
            Log2
                    .log("Internal Exception on route handling", 1024L, (byte) 2);
            Log2.logThrowable(e, 1024L, (byte) 2);

            if (listener != null)
            {
                listener.onRequestError(new NBException(66, e), this);
            }
        }
    }


    /**
     * @param listener the route listener
     */
    public void setRouteListener(RangeListener listener)
    {
        this.routeListener = listener;
    }


    /**
     * @param recalculating whether the request is a recalculation
     */
    public void setRecalculating(boolean recalculating)
    {
        this.recalculating = recalculating;
    }


    @Override
    public boolean isActive()
    {
        return processingReply;
    }


    @Override
    public int getState()
    {
        // Needs commandSets with at least two entries. The first is passed as the remote set and
        // the second as the local set.
        return negotiateVersion(commandSets[0], commandSets[1]);
    }


    @Override
    public void onCompleted(RequestHandler4 req)
    {
        inProgress = false;
        listener.onRequestTimedOut(this);
    }


    /**
     * @param changeRouteOptions whether the request changes the route options
     */
    public void setChangeRouteOptions(boolean changeRouteOptions)
    {
        this.changeRouteOptions = changeRouteOptions;

    }


    public RouteReply getRouteSummary()
    {
        return lastRouteInfo;
    }


    @Override
    public void cancelRequest()
    {
       // Cancels only a running request, and clears the flag only if the task confirms the
       // cancellation.
       if (inProgress)
       {
          requestTask.cancel();
          if (requestTask.isCancelled())
          {
             inProgress = false;
          }
       }
    }

    public NavRequest getRequest()
    {
        return request;
    }

    public FavoritePlacesListener getListener()
    {
        return listener;
    }

    public RangeListener getRouteListener()
    {
        return routeListener;
    }

    public NavigationSession getCurrentRoute()
    {
        return currentRoute;
    }

    @Override
    public boolean isRequestInProgress()
    {
        return inProgress;
    }
}
