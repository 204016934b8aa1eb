/*
 * On each processing pass, compares the current route distance with the route's speed limit
 * regions to drive warnings and the displayed sign. process sorts the regions into upcoming,
 * active and passed groups. Upcoming ones may trigger an advance warning; active ones go to
 * processLimits, which picks the nearest, compares a guidance value with its limit and chooses a
 * normal or highlighted sign; passed ones are told they were exited. Results are written to the
 * session's ViewState styles and the NavigationState junction, and the last built sign is cached
 * until reset.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

public class SpeedLimitHandler extends BaseProcessor
{
    /**
     * The last sign built by getOrCreateLimit, reused while the requested data item id stays the
     * same; reset clears it.
     */
    private Junction signCache;
    /**
     * The nearest active region from the previous pass, used to detect when the nearest region
     * changes.
     */
    private SpeedLimitRegion lastLimit;

    public SpeedLimitHandler(ResourceSource2 _cardListControl)
    {
        super(_cardListControl);
    }

    /**
     * Needs a non-empty vector, because firstElement throws on an empty one. It keeps the region
     * that no later region beats under compareWith; on a tie the earlier region stays.
     */
    private SpeedLimitRegion findNearest(Vector _limits)
    {
        SpeedLimitRegion nearest;

        if (_limits.size() == 1)
        {
            nearest = (SpeedLimitRegion) _limits.firstElement();
        }
        else
        {
            nearest = (SpeedLimitRegion) _limits.firstElement();

            for (int limitIndex = 1; limitIndex < _limits.size(); ++limitIndex)
            {
                SpeedLimitRegion nextLimit = (SpeedLimitRegion) _limits.elementAt(limitIndex);

                if (nearest.compareWith(nextLimit) > 0)
                {
                    nearest = nextLimit;
                }
            }
        }

        return nearest;
    }

    private Junction getOrCreateLimit(DataItemIdentifier limitId, AbstractStorage cardAccessor, UnitsInfo limit,
                                      boolean warning)
    {
        Junction sign;

        // Returns null whenever speed limit announcements are off, so no sign bytes are read. A
        // cached sign is returned unchanged, so the warning flag of a later call with the same id
        // is not applied; switching between the normal and the highlighted id rebuilds the sign.
        if (!requestTracker.isAnnounceSpeedLimit())
        {
            sign = null;
        }
        else if (signCache == null || !signCache.getId().equals(limitId.getDataitemId()))
        {
            signCache = new Junction(limitId.getDataitemId(), cardAccessor.readBytes(limitId, false), limit.getScale(),
                    limit.getUnitName(), warning);

            sign = signCache;
        }
        else
        {
            sign = signCache;
        }

        return sign;
    }

    private void clearPassedLimit(double distance, MapSession _session)
    {
        ViewState df = _session.getHistory();
        SpeedLimitRegion nearest = (SpeedLimitRegion) df.getPrimaryStyle();

        // Clears the primary style once the route distance has moved past the start of the region
        // stored there.
        if (nearest != null && distance > nearest.getStartDistance())
        {
            df.setPrimaryStyle((UnitsInfo) null);
        }
    }

    /**
     * Calls exit with the map position on every region the route distance has already left behind.
     */
    private void updatePosition(Vector _limitsAhead, ZoomableViewport _map)
    {
        for (Enumeration iter = _limitsAhead.elements(); iter.hasMoreElements();)
        {
            SpeedLimitRegion next = (SpeedLimitRegion) iter.nextElement();
            next.exit(_map.getLatitude(), _map.getLongitude());
        }
    }

    private void processLimits(Vector _activeLimits, MapSession _session, ZoomableViewport _map)
    {
        boolean inWarningArea = false;
        NavigationState guidance;
        ViewState df = _session.getHistory();
        Enumeration activeLimitsIter;

        for (activeLimitsIter = _activeLimits.elements(); activeLimitsIter.hasMoreElements();)
        {
            SpeedLimitRegion next = (SpeedLimitRegion) activeLimitsIter.nextElement();
            next.enter(_map.getLatitude(), _map.getLongitude());

            // Regions whose unit name is "unknown" (in any case), or whose entry is pending, get
            // no warning, although enter is still called for them.
            if (!next.getUnitName().equalsIgnoreCase("unknown") && !next.isEntryPending())
            {
                showWarning(next, _session, df);
            }
        }

        SpeedLimitRegion nearest = findNearest(_activeLimits);

        // When the nearest region differs from the previous pass, its exit state is reset. On the
        // first pass lastLimit is null, so nothing is reset.
        if (lastLimit != null && nearest != lastLimit)
        {
            nearest.resetExitState();
        }

        lastLimit = nearest;

        AbstractStorage cardAccessor = cardListControl.getMapData();

        DataItemIdentifier limitId = DataItemIdentifier.createWithDataitem((byte) 5,
                nearest.getDatasetId(), nearest.getSignId());

        DataItemIdentifier highlightedLimitId = DataItemIdentifier.createWithDataitem(
                (byte) 5, nearest.getDatasetId(), nearest.getSignIdHighlighted());

        // With announcements on, a missing map data source or a missing normal or highlighted sign
        // item clears the displayed limit. With announcements off this test is false and the else
        // branch runs; there getOrCreateLimit returns null, so the limit is cleared anyway.
        if (requestTracker.isAnnounceSpeedLimit()
                && (cardAccessor == null || !cardAccessor.contains(limitId) || !cardAccessor
                        .contains(highlightedLimitId)))
        {
            applySpeedLimit(_session, null);
        }
        else
        {
            guidance = (NavigationState) _session.getGuidance();
            // Example: a scale of 50 and a tracker threshold of 5 give thresh 45. A guidance
            // latitude value of 52 then gives diff 7, which exceeds a navigation warning threshold
            // of 5 and marks the warning area.
            double thresh = nearest.getScale();

            if (requestTracker.getWarningThreshold() != 0.00f)
            {
                thresh -= requestTracker.getWarningThreshold();
            }

            Junction sign;
            double diff = guidance.getLatitude() - thresh;

            if ((diff > 0) && requestTracker.isSpeedingDisplayAlertEnabled())
            {
                if (diff > _session.getNavSettings().getWarningThreshold())
                {
                    inWarningArea = true;

                    // The entry warning type and the secondary style are set only when the
                    // region's exit timeout check passes.
                    if (nearest.checkExitTimeout())
                    {
                        nearest.setEntryWarningType(_session.getNavSettings().getEntryWarningType());
                        df.setSecondaryStyle(nearest);
                    }

                    DebugLog.logFlag17592186044416Level8("Speed Limits, Speeding in " + nearest);
                }

                // The highlighted sign is used whenever diff is positive and display alerts are
                // on, even when the navigation warning threshold was not exceeded.
                sign = getOrCreateLimit(highlightedLimitId, cardAccessor, nearest, inWarningArea);
            }
            else
            {
                sign = getOrCreateLimit(limitId, cardAccessor, nearest, inWarningArea);
            }

            // A secondary style left by another region is removed, so only the nearest region can
            // hold it.
            if (df.getSecondaryStyle() != null && !df.getSecondaryStyle().equals(nearest))
            {
                df.setSecondaryStyle((UnitsInfo) null);
            }

            applySpeedLimit(_session, sign);
        }
    }

    private void checkWarning(SpeedLimitRegion _region, double distance, MapSession _session)
    {
        if (_region != null)
        {
            ViewState df = _session.getHistory();

            // Warns only for an upcoming region whose distance is positive and below its warning
            // distance, for example 300 against 500.
            if (distance > 0)
            {
                if (distance < _region.getWarningDistance())
                {
                    showWarning(_region, _session, df);
                }
            }
        }
    }

    private void showWarning(SpeedLimitRegion _region, MapSession _session, ViewState _history)
    {
        // The warning type and primary style are applied only when startEntry returns true.
        if (_region.startEntry())
        {
            _region.setExitWarningType(_session.getNavSettings().getExitWarningType());
            _history.setPrimaryStyle(_region);
            DebugLog.logFlag17592186044416Level8("Speed Limits, warning ahead for " + _region);
        }
    }

    private void applySpeedLimit(MapSession _session, Junction _limit)
    {
        NavigationState guidance = (NavigationState) _session.getGuidance();
        guidance.setJunction(_limit);

        // A null limit also switches the ahead flag off and clears the secondary style.
        if (_limit == null)
        {
            guidance.setSpeedCamAhead(false);
            _session.getHistory().setSecondaryStyle((UnitsInfo) null);
        }
        else
        {
            guidance.setSpeedCamAhead(true);
        }
    }

    @Override
    public void reset()
    {
        // Only the sign cache is cleared; lastLimit keeps its value.
        signCache = null;
    }

    @Override
    public void process(ZoomableViewport _map, MapSession _session, LayerListener2 _strategy)
    {
        // The superclass runs first on every pass, even when speed limits are disabled.
        super.process(_map, _session, _strategy);

        if (_session.getProfile().getParams().getBoolean(ParamStore.PARAM_KEY_23) == false)
        {
            DebugLog.logFlag17592186044416Level8("Speed Limit Not Enabled ");
        }
        else
        {
            NavigationState guidance = (NavigationState) _session.getGuidance();

            if (guidance.getType() == 5 || guidance.getType() == 7)
            {
                RouteReply settings = (RouteReply) _session.getSettings();
                Vector regions = settings.getMapRegions();

                // With no regions, the method returns before applySpeedLimit is called, so
                // whatever sign was applied earlier stays.
                if (regions == null || regions.size() == 0)
                {
                    return;
                }

                double distance = _session.getGuidance().getWeight();

                clearPassedLimit(distance, _session);

                Vector activeLimits = null;
                Vector limitsAhead = null;

                for (Enumeration iter = regions.elements(); iter.hasMoreElements();)
                {
                    SpeedLimitRegion current = (SpeedLimitRegion) iter.nextElement();
                    // Example at distance 1200: a region starting at 1500 gives offset -300 and is
                    // checked for a warning at distance 300. One starting at 1000 with length 500
                    // gives 200 and is active. One starting at 400 with length 500 gives 800 and
                    // goes into limitsAhead.
                    double offset = distance - current.getStartDistance();

                    if (offset < 0)
                    {
                        checkWarning(current, -offset, _session);
                    }
                    else if (offset >= 0 && offset <= current.getLength())
                    {
                        if (activeLimits == null)
                        {
                            activeLimits = new Vector();
                        }

                        activeLimits.addElement(current);
                    }
                    else
                    {
                        if (limitsAhead == null)
                        {
                            limitsAhead = new Vector();
                        }

                        limitsAhead.addElement(current);
                    }
                }

                // With no active region, the displayed sign is cleared.
                if (activeLimits != null)
                {
                    processLimits(activeLimits, _session, _map);
                }
                else
                {
                    applySpeedLimit(_session, null);
                }

                if (limitsAhead != null)
                {
                    updatePosition(limitsAhead, _map);
                }
            }
            else
            {
                // Guidance types other than 5 and 7 clear the sign.
                applySpeedLimit(_session, null);
            }
        }
    }
}
