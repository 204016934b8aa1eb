/*
 * Answers queries about the points (Incident) and traffic regions (TrafficRegion) along a route:
 * the MapSession supplies the current guidance distance, and its settings object supplies the
 * legs. Most lookups walk legs in index order from a start leg and take the first entry in a leg
 * that lies past an offset. They wrap it in a TrafficAdaptor whose offset is the current guidance
 * distance. getAllSegments and getAllSegmentsFrom merge the points and regions past an offset into
 * one array ordered by distance. computeDensity writes accumulated weights into regions, and those
 * weights feed the distance test in getRegionsAfter and getRegionsOf.
 */
package analytics;

import java.util.Vector;

public class RouteRegionProvider implements RouteRegionSource{

    /**
     * Handed in through setRegions and returned as is by getRegions; no method here fills it.
     */
    private TrafficAdaptor[] regions;
    private TrafficFlowSummary filter;
    private MapSession route;
    private DataAccessor maneuvers;
    /**
     * Set by computeDensity when at least one region received a weight; false until it runs.
     */
    private boolean calculated = false;
    private TrafficAdaptor current;


    public RouteRegionProvider(MapSession session) {
        route = session;
        // Legs are read from the session's settings once, here; clear() drops route but keeps
        // this, so queries that use only legs keep working afterwards.
        maneuvers = session.getSettings();
        current = null;
    }

    /**
     * Two-way merge that assumes both Vectors are already ascending: points by getLongitude(),
     * region adaptors by getDistance(). On equal values the point comes first, so points at 100
     * and 300 with a region at 200 give point, region, point. Each point is wrapped in a new
     * TrafficAdaptor offset by the current guidance distance, while region adaptors are placed as
     * given. The array length is always the sum of both sizes.
     */
    private TrafficAdaptor[] mergeSorted(Vector points, Vector regions) {
        int poff = 0; // offset in points
        int roff = 0; // offset in regions
        Incident[] a1 = new Incident[points.size()];
        points.copyInto(a1);
        TrafficAdaptor[] a2 = new TrafficAdaptor[regions.size()];
        regions.copyInto(a2);
        TrafficAdaptor[] a = new TrafficAdaptor[points.size() + regions.size()];
        int n = 0;
        while (poff < a1.length && roff < a2.length) {
            if (a1[poff].getLongitude() <= a2[roff].getDistance()) { // points sort first
                TrafficAdaptor adap = new TrafficAdaptor(a1[poff]);
                adap.setOffset(route.getGuidance().getDistance());
                a[n++] = adap;
                poff++; // move pointer past this entry
            } else {
                a[n++] = a2[roff];
                roff++;
            }
        }
        // Only one input can have entries left once the loop ends, and those are appended in their
        // existing order.
        if (poff < a1.length) { // dump extent of points
            while (poff < a1.length) {
                TrafficAdaptor adap = new TrafficAdaptor(a1[poff]);
                adap.setOffset(route.getGuidance().getDistance());
                a[n++] = adap;
                poff++;
            }
        }
        else { // dump extent of regions
            while (roff < a2.length) {
                a[n++] = a2[roff++];
            }
        }
        return a;
    }

    /**
     * Returns the first point of leg stepnum lying strictly past the current guidance distance,
     * with a negative distance treated as 0; a point exactly at the distance is skipped.
     */
    private Incident findFirstSegment(int stepnum) {
        if (route == null) return null;
        double offset = route.getGuidance().getDistance();
        offset = (offset < 0) ? 0 : offset;
        Vector segs = route.getSettings().getLeg(stepnum).getSegments();
        if (segs != null) {
            int n = segs.size();
            for (int i = 0; i < n; i++) {
                Incident seg = (Incident) segs.elementAt(i);
                if (seg.getLongitude() > offset) return seg;
            }
        }
        return null;
    }

    /**
     * Chooses between two candidates: the first region of leg stepnum past the guidance distance,
     * after RouteUtil.buildManeuvers, and the first point from findFirstSegment. The region wins
     * only when its distance is strictly less than the point's getLongitude(). A region at 400 and
     * a point at 500 give the region, but both at 500 give the point. A region adaptor also
     * carries the leg origin's primary value.
     */
    private TrafficAdaptor findNearestRegion(int stepnum) {
        TrafficAdaptor adaptor = null;
        if (route == null) return null; // nothing we can do
        double offset = route.getGuidance().getDistance();
        offset = (offset < 0) ? 0 : offset;
        Vector regions = getRegionsOf(stepnum, offset);
        regions = RouteUtil.buildManeuvers(route, regions);
        TrafficRegion region = null;
        if (regions != null && regions.size() > 0)
            region = (TrafficRegion) ((TrafficAdaptor) regions.elementAt(0)).getTrafficObject();
        Incident seg = findFirstSegment(stepnum);
        if ((region != null)&&(seg!=null)){
            if (region.getDistance() < seg.getLongitude())
                adaptor = new TrafficAdaptor(region,maneuvers.getLeg(stepnum).getOrigin().getPrimary());
            else
                adaptor = new TrafficAdaptor(seg);
        
        }else{
            if (region != null)
                adaptor = new TrafficAdaptor(region,maneuvers.getLeg(stepnum).getOrigin().getPrimary());
            else
                if (seg != null) adaptor = new TrafficAdaptor(seg);
        }
        if(adaptor!=null){
            adaptor.setOffset(route.getGuidance().getDistance());
        }
        return adaptor;
    }

    @Override
    public int getManeuverRegionCount(int maneuver) {
        // A missing leg counts as having no regions.
        MapSettings5 leg = maneuvers.getLeg(maneuver);
        return (leg != null) ? ((RouteManeuver)leg).getSegmentCount() : 0;
    }

    /**
     * Returns the given region followed by the regions after it on the same maneuver
     * that carry traffic and continue the previous region.
     *
     * @param firstRegion region to start from
     * @return the continuous regions, empty if firstRegion is null
     */
    public Vector getContinuousRegions(TrafficRegion firstRegion){
        // The leg is looked up by using firstRegion.getCount() as a leg index.
        if(firstRegion == null) return new Vector();
        DebugLog.info("Continuous traffic regions: "+firstRegion);
        Vector continuousRegions = new Vector();
        continuousRegions.addElement(firstRegion);
        TrafficRegion prevRegion = firstRegion;
        RouteManeuver maneuver = (RouteManeuver) maneuvers.getLeg(prevRegion.getCount());
        if (SdkConfig2.enableSearch){
            DebugLog.info("Maneuver being checked for continous traffic regions: "+maneuver);
        }
        int size = maneuver.getSegmentCount();
        if(size>=2){
            // find the offset of prevRegion in the maneuver
            int index=0;
            // Finds firstRegion by reference, not equals, and leaves index just past it; if the
            // region is not in the leg, index ends at size and only firstRegion is returned.
            for(;index<size;index++){
                TrafficRegion region = maneuver.getSegment(index);
                if( region == prevRegion) {
                    index++;
                    break;
                }
                DebugLog.info("Out of range:"+region);
            }

            // Stops at the first null or irrelevant region. Finish and end are truncated before
            // comparing, so a finish of 1200.2 followed by an end of 1200.7 compares as 1200 >=
            // 1200 and the run continues.
            while(index < size){
                TrafficRegion region = maneuver.getSegment(index);
                if((region==null)||!region.isRelevant()){
                    DebugLog.info("Breaking out, no real traffic in this:"+region);
                    break;
                }
                /* compare whole-number distances of consecutive regions */
                if((prevRegion != null) && ((int)prevRegion.getFinish()>= (int)region.getEnd())){
                    DebugLog.info("Adding to continuous regions:"+region);
                    continuousRegions.addElement(region);
                    prevRegion = region;
                    index++;
                }else{
                    DebugLog.info("Breaking out, not a continuous region:"+region);
                    break;
                }

            }
        }else{
            DebugLog.info("Region size is less than 2, so ignoring the merging of regions");
        }
        return continuousRegions;
    }




    /**
     * Starts from leg maneuver (a negative value becomes 0) and applies the same clamped ofs to
     * every leg. Direction 32 returns the first region that is not inverted. Direction 31 returns
     * the first region whose getEnd() exceeds ofs and that is not active. includeInactive drops
     * the inverted or active test, and any other direction matches nothing, giving null.
     */
    public TrafficRegion findRegion(int maneuver, double ofs, int direction,
                            boolean includeInactive)  {
        if(maneuver < 0) maneuver = 0;
        ofs = (ofs < 0) ? 0 : ofs; // avoid iffy values
        int mid = maneuvers.getLegCount();

        /* the loops finds the next region accross maneuvers */    
        for (int i = maneuver; i < mid; i++) {
            RouteManeuver man = (RouteManeuver) maneuvers.getLeg(i);
            /* needs to be filtered because we compare distance to ofs */
            Vector regions = man.getSegmentsBeyond(ofs);
            regions = RouteUtil.buildManeuvers(route, regions);
            if (regions != null) {
                int rid = regions.size();
                for (int j = 0; j < rid; j++) {
                    TrafficRegion region = (TrafficRegion) ((TrafficAdaptor) regions.elementAt(j)).getTrafficObject();
                    if(direction == 32){
                        if(includeInactive||!region.isInverted()){
                            return region;
                        }
                    }else if(direction == 31){
                        if((region.getEnd()>ofs)&&(includeInactive||!region.isActive())){
                            return region;
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * Unlike findRegion, this returns the raw first element of getSegmentsBeyond without
     * RouteUtil.buildManeuvers, and it always starts at leg 0.
     */
    @Override
    public RoutePoint getFirstRegionAt(double distance) {
        int mid = maneuvers.getLegCount();
        for (int i = 0; i < mid; i++) {
            RouteManeuver man = (RouteManeuver) maneuvers.getLeg(i);
            Vector regions = man.getSegmentsBeyond(distance);
            if((regions !=null)&&(regions.size()>0)){
                return (TrafficRegion)regions.elementAt(0);
            }
        }
        return null;
    }

    @Override
    public RoutePoint findRegionFrom(int maneuver, double ofs) {
        /* the loops finds the next region accross maneuvers */
        int mid = maneuvers.getLegCount();

        for (int i = maneuver; i < mid; i++) {
            RouteManeuver man = (RouteManeuver) maneuvers.getLeg(i);
            double heading = maneuvers.getLeg(i).getHeading();
            // ofs is taken relative to each leg: its getHeading() is added before the search, so a
            // heading of 1000 and ofs 50 search beyond 1050.
            Vector regions = man.getSegmentsBeyond(heading+ofs);
            if((regions !=null)&&(regions.size()>0)){
                return (TrafficRegion)regions.elementAt(0);
            }
        }
        return null;
    }


    @Override
    public RoutePoint getRegion(int maneuver, int rid) {
        MapSettings5 leg = maneuvers.getLeg(maneuver);
        return (leg != null) ? ((RouteManeuver) leg).getSegment(rid) : null;
    }


    /**
     * With wrap false only leg maneuver is scanned, because the loop ends at maneuver + 1; with
     * wrap true the scan runs through the last leg. Returns the first point strictly past ofs,
     * skipping points whose sent flag is set when detected is true.
     */
    public Incident findPoint(int maneuver, double ofs, boolean wrap,
                        boolean detected) {
        if (maneuver < 0) maneuver = 0;
        int mid = (wrap) ? maneuvers.getLegCount() : maneuver + 1;
        ofs = (ofs < 0) ? 0 : ofs; // avoid iffy values
        for (int i = maneuver; i < mid; i++) {
            Vector segments = maneuvers.getLeg(i).getSegments();
            if (segments != null) {
                int sid = segments.size();
                for (int j = 0; j < sid; j++) {
                    Incident point = (Incident) segments.elementAt(j);
                    if (point.getLongitude() > ofs) {
                        if (!detected || !point.sent) return point;
                    }
                }
            }
        }
        return null;
    }


    public void setCurrent(TrafficAdaptor r)
    { current = r; }

    public void setFilter(TrafficFlowSummary f)
    { filter = f; }

    public void setRegions(TrafficAdaptor[] r) {
        regions = r;
    }

    @Override
    public TrafficAdaptor[] getRegions() {
        return regions;
    }

    @Override
    public int getPointCount(int maneuver) {
        MapSettings5 leg = maneuvers.getLeg(maneuver);
        return (leg != null && leg.getSegments() != null) ?
                leg.getSegments().size() : 0;
    }


    /**
     * Collects relevant regions from every leg that either start past ofs or reach past it once
     * their weight is added; a region at 900 with weight 200 is kept for ofs 1000, since 1100 >
     * 1000.
     */
    @Override
    public Vector getRegionsAfter(double ofs) {
        Vector list = new Vector();
        int mid = maneuvers.getLegCount();
        for (int i = 0; i < mid; i++) {
            RouteManeuver man = (RouteManeuver) maneuvers.getLeg(i);
            int rid = man.getSegmentCount();
            for (int j = 0; j < rid; j++) {
                TrafficRegion region = man.getSegment(j);
                if (((region.getDistance() > ofs) || (region.getDistance()+region.getWeight()>ofs))
                    && region.isRelevant()) {
                    list.addElement(region);
                }
            }
        }
        return list;
    }


    @Override
    public TrafficAdaptor getCurrent() {
        return current;
    }

    @Override
    public Incident findPointAfter(int maneuver, double ofs) {
        // Turns the leg-relative ofs into an absolute one by adding the leg's getHeading(), then
        // searches every leg from 0.
        ofs = maneuvers.getLeg(maneuver).getHeading()+ofs;
        return findPoint(0, ofs, true, false);
    }

    @Override
    public Incident getPoint(int maneuver, int pid) {
        MapSettings5 leg = maneuvers.getLeg(maneuver);
        return (leg != null && leg.getSegments() != null) ?
                (Incident) leg.getSegments().elementAt(pid) : null;
    }

    /**
     * Same test as getRegionsAfter, limited to one leg; a missing leg gives an empty Vector.
     */
    public Vector getRegionsOf(int maneuver,double ofs){
        Vector list = new Vector();
        RouteManeuver man = (RouteManeuver) maneuvers.getLeg(maneuver);
        if(man != null){
            int rid = man.getSegmentCount();
            for (int j = 0; j < rid; j++) {
                TrafficRegion region = man.getSegment(j);
                if (((region.getDistance() > ofs) || (region.getDistance()+region.getWeight()>ofs))
                    && region.isRelevant()) {
                    list.addElement(region);
                }
            }
        }
        return list;
    } 

    /**
     * Returns the first traffic region or the first point of the maneuver,
     * whichever comes first.
     * @param maneuver
     * @return incident or region
     */
    @Override
    public TrafficAdaptor getSegment(int maneuver) {
        // Uses offset 0, so unlike findNearestRegion the guidance distance does not filter
        // candidates; the point compared is the leg's first point whatever its distance, and a tie
        // again goes to the point.
        Vector regions = RouteUtil.buildManeuvers(route, getRegionsOf(maneuver,0));
        TrafficRegion region = null;
        if (regions != null && regions.size() > 0)
            region = (TrafficRegion) ((TrafficAdaptor) regions.elementAt(0)).getTrafficObject();
        Incident seg = (getPointCount(maneuver) > 0) ? getPoint(maneuver, 0) : null;
        TrafficAdaptor adaptor = null;
        if ((region != null)&&(seg!=null)){
            if (region.getDistance() < seg.getLongitude())
                adaptor = new TrafficAdaptor(region,maneuvers.getLeg(maneuver).getOrigin().getPrimary());
            else
                adaptor = new TrafficAdaptor(seg);
        }else{
            if (region != null)
                adaptor = new TrafficAdaptor(region,maneuvers.getLeg(maneuver).getOrigin().getPrimary());
            else
                if (seg != null) adaptor = new TrafficAdaptor(seg);
        }
        if (adaptor != null) {
            adaptor.setOffset(route.getGuidance().getDistance());
        }
        return adaptor;
    }

    @Override
    public TrafficAdaptor findSegment(int start, int end) {
        // Checks legs start through end inclusive and returns the first non-null getSegment
        // result; if start is greater than end, it returns null at once.
        for (; start <= end; start++) {
            TrafficAdaptor seg = getSegment(start);
            if (seg != null) return seg;
        }
        return null;
    }

    @Override
    public Incident findPointAt(double ofs) {
        // ofs is absolute here, and the search covers every leg from 0.
        return findPoint(0, ofs, true, false);
    }

    /**
     * Only filter and route are dropped; afterwards findFirstSegment and findNearestRegion return
     * null, while maneuvers and current are kept.
     */
    public void clear()  {
        filter = null;
        route = null;
    }

    @Override
    public Vector getPointsAfter(double ofs) {
        Vector list = new Vector();
        // Null is returned only here; the callers in this class substitute an empty Vector.
        if(maneuvers == null){
            return null;
        }
        // A leg is skipped when getHeading() plus getLatitude() is below ofs. In the kept legs,
        // each point strictly past ofs is added, and the contains check keeps the same object from
        // being added twice.
        int mid = maneuvers.getLegCount();
        for (int i = 0; i < mid; i++) {
            MapSettings5 man = maneuvers.getLeg(i);
            if (man == null) {
                continue;
            }
            // skip through if maneuver end < ofs
            if (man.getHeading()+man.getLatitude() < ofs) {
                continue;
            }
            Vector incidents = man.getSegments();
            int iid = (incidents != null) ? incidents.size() : 0;
            for (int j = 0; j < iid; j++) {
                Incident point = (Incident) incidents.elementAt(j);
                if ((point != null) && (point.getLongitude() > ofs)) {
                    if (!list.contains(point)) list.addElement(point);
                }
            }
        }
        return list;
    }


    @Override
    public TrafficAdaptor findSegmentFrom(int start, int end) {
        // Like findSegment, but each leg goes through findNearestRegion, so only entries past the
        // current guidance distance count.
        for (; start <= end; start++) {
            TrafficAdaptor seg = findNearestRegion(start);
            if (seg != null) return seg;
        }
        return null;
    }

    public TrafficFlowSummary getFilter() {
        return filter;
    }


    public void resetManeuvers() {
        int mid = maneuvers.getLegCount();
        for (int i = 0; i < mid; i++) {
            MapSettings5 leg = maneuvers.getLeg(i);
            if (leg != null) ((RouteManeuver)leg).clearAdvisories();
        }
    }


    @Override
    public TrafficAdaptor[] getAllSegments(double offset) {
        // getPointsAfter may return null, so an empty Vector is used before merging.
        Vector points = getPointsAfter(offset);
        if (points == null) points = new Vector();
        Vector regions = getRegionsAfter(offset);
        regions = RouteUtil.buildManeuvers(route, regions);
        return mergeSorted(points, regions);
    }


    /**
     * Walks legs from the last down to route.getGuidance().getSize(), and each leg's regions from
     * last to first. A region's weight is therefore the sum of accuracies from it to the end of
     * its run, and run state carries across leg boundaries. For example, three adjacent regions
     * with the same signal and accuracies 100, 150 and 200 get weights 450, 350 and 200.
     */
    public void computeDensity() {

        int lid = maneuvers.getLegCount();
        int mid = route.getGuidance().getSize();
        mid = (mid < 0) ? 0 : mid; // do the whole route if not enroute

        double accWeight = 0;
        double prevEnd = -1;
        String prevSign = "";
        calculated = false;

        // walk the regions backwards, accumulating weight over runs of the same signal
        for (int i = lid-1; i >= mid; --i) {
            RouteManeuver rte = (RouteManeuver) maneuvers.getLeg(i);
            for (int j = rte.getSegmentCount()-1; j >= 0; --j) {
                TrafficRegion reg = rte.getSegment(j);
                if (reg.getSignal().equalsIgnoreCase("G") || (reg.getStatus() != 1)) {
                    // green traffic or a status other than 1 breaks the run
                    prevEnd = -1; // break the continuity
                    prevSign = "";
                    accWeight = 0;
                }
                else {
                    // A new run starts at a fresh state, a signal change or a gap. If the later
                    // region ended at 2000, a region ending at 1850 with accuracy 150 continues
                    // the run (2000 is not below 2000), but one ending at 1800 starts over.
                    if ((prevEnd == -1) ||
                        !prevSign.equals(reg.getSignal()) ||
                        reg.getEnd()+reg.getAccuracy() < prevEnd) {
                        accWeight = reg.getAccuracy();
                    }
                    else {
                        accWeight += reg.getAccuracy();
                    }
                    reg.setWeight(accWeight);
                    prevEnd = reg.getEnd();
                    prevSign = reg.getSignal();
                    calculated = true;
                }
            }
        }
    }


    @Override
    public TrafficAdaptor[] getAllSegmentsFrom(double offset) {
        Vector points = getPointsAfter(offset);
        if (points == null) points = new Vector();
        Vector regions = getRegionsAfter(offset);
        // Same as getAllSegments, except that regions are built with
        // RouteUtil.buildManeuversFiltered(route, regions, true).
        regions = RouteUtil.buildManeuversFiltered(route, regions, true);
        return mergeSorted(points, regions);
    }

    public boolean isCalculated() { return calculated; }

}
