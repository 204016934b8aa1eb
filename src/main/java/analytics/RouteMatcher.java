/*
 * Matches a location fix against the maneuvers of a route reply and records the chosen position in
 * a NavigationState. init stores the route, builds the state and records the fix, then runs the
 * startup pass: updateHeading, matchFix and finishMatch, in that order. matchFix gathers up to
 * sixteen segment projections into a preallocated pool and picks one by match type, direction and
 * distance, and by implied travel speed when the earlier key allows. It copies the winner into the
 * state's next-segment record. finishMatch then runs updateRouteState, which updates the counters
 * held in the state and decides whether the current-segment record takes the new match.
 */
package analytics;

import java.util.Vector;

public class RouteMatcher
{
	/**
	 * Single-element arrays serve as out-parameters for getPoint and nearestArcPoint. They are
	 * static, so every RouteMatcher shares them and matching must not run on two threads at once.
	 */
	private static final double startLat[] = new double [1];
	private static final double startLon[] = new double [1];
	private static final double endLat[] = new double [1];
	private static final double endLon[] = new double [1];
	private static final double startHeading[] = new double [1];
	private static final double segHeading[] = new double [1];
	private static final double endHeading[] = new double [1];
	private static final double matchHeading[] = new double [1];
	private static final double projLat[] = new double [1];
	private static final double projLon[] = new double [1];
	private static final double distanceToRoute[] = new double [1];

	/**
	 * Out-slot for the summed maneuver lengths from accumulateLengths, read by both the
	 * travel-speed step and fillRouteInfo.
	 */
	private static final double segmentDistance[] = new double [1];
	private static final boolean changedFlag[] = new boolean [1];
	/**
	 * Out-slots for accumulateLengths: slot 0 receives the summed weights and slot 1 the summed
	 * durations.
	 */
	private static final long timeScratch[] = new long [2];
	
	/**
	 * Size of the candidate pool. The loop guards in findSegmentMatches keep matchCt at or below
	 * this value, and a type 2 candidate needs matchCt below 15, so no write goes past the array's
	 * end.
	 */
	private static final int MAX_CANDIDATES = 16;
	
	private RouteReply route;
	private ZoomableViewport lastFix;
	private NavigationState state;
	private LocationFixCache headingFilter;
	/**
	 * Set only by finishMatch, and no method here sets it back to false.
	 */
	private boolean offRoute = false;
	/**
	 * Counts fixes in a row whose getSpeed value is at or below the slow-speed threshold; onNewFix
	 * resets it on a faster fix.
	 */
	private int offRouteCount = 0;
	private NavSettings config;
	/**
	 * Filled once in the constructor and overwritten on each match; only the first matchCt entries
	 * from the latest findSegmentMatches call hold current data.
	 */
	private SegmentMatch [] candidates;

	public RouteMatcher (NavSettings prefs)
	{
		config = prefs;
		
		candidates = new SegmentMatch [MAX_CANDIDATES];
		
		for (int i = 0, len = candidates.length; i < len; i++)
			candidates [i] = new SegmentMatch ();
	}

	/**
	 * Walks the parallel name and id arrays. An entry with a null or empty name is a default: a
	 * null or empty request returns the first default found, and otherwise the last default seen
	 * (0 if none) is returned when no name matches. E.g. names "", "ferry" with ids 5, 9: "ferry"
	 * gives 9, null gives 5, "toll" gives 5.
	 */
	private int lookupIdByName (NavSettings prefs, String name)
	{
		String routeTypes[] = prefs.getTypeNames ();
		int routeTypeIds[] = prefs.getTypeIds ();

		int defaultType = 0;
		for (int i = 0; i < routeTypeIds.length; i++)
		{
			if ((routeTypes[i] == null) || (routeTypes[i].length () == 0))
			{
				defaultType = routeTypeIds[i];
				if ((name == null) || (name.length () == 0))
					return defaultType;
			}
			else if (routeTypes[i].equals (name))
				return routeTypeIds[i];
		}
		return defaultType;
	}

	/**
	 * Fills candidates from index 0 and returns how many it filled. It scans maneuvers from the
	 * state's turn index, starting that first maneuver at curState's current segment, so route
	 * parts before those are never matched.
	 */
	private int findSegmentMatches (ZoomableViewport fix, double heading, NumericState prevKey, NavigationState curState)
	{
		DebugLog.logFlag1024Level8 ("Finding segment matches: heading=" + heading);

		int matchCt = 0;
		int maneuverCt = route.getManeuverTotal ();
		int seg = 0;
		for (int i = state.getTurnIndex (); i < maneuverCt && matchCt < (MAX_CANDIDATES - 1); i++)
		{
			MapSettings5 maneuver = route.getManeuver (i);

			if (maneuver == null)
				continue;

			//get the next maneuver to take into account the first segment heading of the next maneuver
			MapSettings5 nextManeuver = route.getManeuver (i + 1);

			// A segment needs two points, and seg stops at segmentCt - 2, so seg + 1 is always a
			// valid point.
			int segmentCt = maneuver.getLayerType ().size ();
			if (segmentCt < 2)
				continue;

			//early elimination of maneuver or route using bounding box
			if (!maneuver.getLayerType ().isNear (fix.getLatitude (), fix.getLongitude (), config.getNearbyMargin ()))
				continue;

			for (seg = (i == state.getTurnIndex () ? curState.getCurrentSegment () : 0); seg < (segmentCt - 1) && matchCt < MAX_CANDIDATES; seg++)
			{
				//early elimination of segment
				Polyline2 geom = maneuver.getLayerType ();
				if (!geom.isNearSegment (seg, fix.getLatitude (), fix.getLongitude (), config.getNearbyMargin ()))
					continue;

				// The last heading slot of the second call is what the checks below treat as the
				// heading leaving the segment; -999 there means none is known.
				geom.getPoint (seg, startLat, startLon, startHeading, segHeading);
				geom.getPoint (seg + 1, endLat, endLon, endHeading, matchHeading);

				//if this is the last point of the geometry
				//pick initial heading of next route as the heading.
				if (matchHeading[0] == -999 && nextManeuver != null && nextManeuver.getLayerType ().size () > 1)
					nextManeuver.getLayerType ().getPoint (0, null, null, endHeading, matchHeading);

				// A segment whose two ends coincide has nothing to project onto and is skipped.
				if (startLat[0] != endLat[0] || startLon[0] != endLon[0])
				{
					// Leaves the projection in projLat/projLon and its distance in
					// distanceToRoute; the returned sign sets the match type below: 0 gives type
					// 1, negative type 3, positive type 4.
					int match = EarthVector.nearestArcPoint (fix.getLatitude (), fix.getLongitude (), startLat[0], startLon[0],
											   endLat[0], endLon[0], projLat, projLon, distanceToRoute);

					// Either the fix-to-projection distance or the fix's getSpeed value, clamped
					// to the threshold radii; e.g. with radii 10 and 50, a value of 70 becomes 50
					// and 4 becomes 10.
					double tolerance;
					if (config.useDistanceTolerance ())
						tolerance = RouteUtil.distanceToPoint (fix, projLat[0], projLon[0]);
					else
						tolerance = fix.getSpeed ();

					OffRouteThreshold threshold = config.getOffRouteThresholds ();
					DebugLog.logFlag1024Level8 (threshold);

					if (tolerance < threshold.getMinErrorRadius ())
						tolerance = threshold.getMinErrorRadius ();
					if (tolerance > threshold.getMaxErrorRadius ())
						tolerance = threshold.getMaxErrorRadius ();

					// Any one test accepts the segment: distance within tolerance, a
					// heading-and-distance pair from the threshold table, or close matching within
					// its fixed distance.
					boolean isValid = (distanceToRoute[0] <= tolerance) || withinTolerance (heading, segHeading, threshold) || (config.isCloseMatchEnabled () && (distanceToRoute[0] < config.getCloseMatchDistance ()));
					boolean matchedInDirection = false;
					if (isValid)
					{
						// Travel speed starts at -1 and is filled in only by the speed pass below;
						// remain is the distance from the projection to the segment's end.
						SegmentMatch c = candidates[matchCt++];
						
						c.setTime (fix.getDuration ());
						c.setTravelSpeed (-1);
						c.setManeuver (i);
						c.setSegment (seg);
						c.setRemain (GeoMath.distanceAndBearing (endLat[0], endLon[0], projLat[0], projLon[0], null));
						c.setDistance (distanceToRoute[0]);
						c.setProjLat (projLat[0]);
						c.setProjLon (projLon[0]);
						c.setHeading (segHeading[0]);
						c.setDirMatch (RouteUtil.isWithinHeading (heading, segHeading[0], config.getHeadingTolerance (), null));

						if (match == 0)
							c.setMatchType ((short) 1);
						else if (match < 0)
							c.setMatchType ((short) 3);
						else
							c.setMatchType ((short) 4);

						matchedInDirection = c.isDirMatch ();
					}

					//now we need to match the "just passed" maneuver
					if (route.isManeuverVisible (i) && geom.isLastIndex (seg) && (matchCt < (MAX_CANDIDATES - 1)) && !matchedInDirection && (matchHeading[0] != -999.))
					{
						if (distanceToRoute[0] < config.getManeuverDistance ())
						{
							double remaining = GeoMath.distanceAndBearing (fix.getLatitude (), fix.getLongitude (),
																		   endLat[0], endLon[0], null);
							if (remaining < config.getManeuverDistance ())
							{
								//check if the heading is between the heading of
								//the previous segment and heading of the new segment
								if (RouteUtil.isBearingBetween (segHeading[0], matchHeading[0], heading, config.getTurnHeadingTolerance ()))
								{
									SegmentMatch c = candidates[matchCt++];
									c.setTime (fix.getDuration ());
									c.setTravelSpeed (-1);
									c.setManeuver (i);
									c.setSegment (seg);
									c.setRemain (GeoMath.distanceAndBearing (endLat[0], endLon[0], projLat[0], projLon[0], null));
									c.setDistance (distanceToRoute[0]);
									c.setProjLat (projLat[0]);
									c.setProjLon (projLon[0]);
									c.setHeading (segHeading[0]);
									c.setDirMatch (true);
									c.setMatchType ((short) 2);
								}
							}
						}
					}

				} //end check for same geometry points
			} //end segment loop
		} //end route loop
		
		// Speeds are worked out only when more than one candidate exists and the previous key
		// holds a full match whose timestamp is no later than this fix.
		if (matchCt > 1 && prevKey.getKind () != 0 && prevKey.getIndex () != -1 && prevKey.getCount () != -1)
		{
			//if prevKey is valid and a timestamp before
			//the timestamp of the fix was found
			if (prevKey.getTimestamp () <= fix.getDuration ())
			{
				for (int i = 0; i < matchCt; i++)
				{
					SegmentMatch c = candidates[i];
					
					//first calculate the speed of travel over the segment and the previous segment
					//i.e.   ((previous segments remaining distance) + remaining distance on this segment) / elapsed time 
					
					//get remaining distance for this maneuver up to the end of the matched segment
					double distance = RouteUtil.remainingDistance (c.getManeuver (), c.getSegment (), c.getRemain (), route);

					//add the length of the segment.
					accumulateLengths (config, route, c.getManeuver (), segmentDistance, null);
					distance += segmentDistance[0];

					long elapsedTime = c.getTime () - prevKey.getTimestamp ();
					if (elapsedTime == 0) elapsedTime = 1;	//avoid division by zero
					
					// Division by a long in double arithmetic. E.g. if the previous key's duration
					// and weight sum to 1500 and this candidate is 1200 from the end, 4 time units
					// later, its speed is 300 / 4 = 75.
					c.setTravelSpeed ((prevKey.getDuration () + prevKey.getWeight () - distance) / elapsedTime);
				}
			}
		}

		return matchCt;
	}

	/**
	 * Folds pickBetter over the first len candidates, with index 0 as the starting incumbent, and
	 * returns the winner's index, or -1 when len is 0 or less.
	 */
	private int findBestCandidate (SegmentMatch [] candidates, int len)
	{
		int ret = -1;
		
		if (len > 0)
		{
			SegmentMatch c = candidates[0];
			
			ret = 0;
			
			for (int i = 1; i < len; i++)
			{
				changedFlag[0] = false;
				c = pickBetter (candidates[i], c, true, changedFlag);
				if (changedFlag[0])
					ret = i;
			}
		}
		
		return ret;
	}
	
	/**
	 * a is the challenger and b the current best; returns one of them and writes whether a won
	 * into changed[0]. With checkSpeed, 55 splits them: a b at or under 55 holds against an a at
	 * or over it, and an a at or under 55 beats a b over it. Speeds left at -1 pass neither test
	 * and fall to the type rules.
	 */
	private SegmentMatch pickBetter (SegmentMatch a, SegmentMatch b, boolean checkSpeed, boolean [] changed)
	{
		SegmentMatch ret;
		
		if (checkSpeed 
			&& ((b.getTravelSpeed () <= 55 && a.getTravelSpeed () >= 55)))
		{
			// traveling speed favors keeping the current candidate
			ret = b;
			changed[0] = false;
		}
		else if (checkSpeed 
				 && ((b.getTravelSpeed () > 55 && a.getTravelSpeed () <= 55))
				 ||																							//	if speed test and speed indicates new match should be better
				 (((b.getMatchType () == 3 || b.getMatchType () == 4) && a.getMatchType () == 1 && a.isDirMatch ())	// if old match is off the segment but new matches segment and is heading the right way match
				 ||
				 ((b.getMatchType () == 3 || b.getMatchType () == 4) && a.getMatchType () == 2 && a.isDirMatch ())	// if old match is off the segment but new matches maneuver and is heading the right way match
				 ||
				 (b.getMatchType () == 1 && !b.isDirMatch () && a.getMatchType () == 2 && a.isDirMatch ())
				 ||
				 (b.getMatchType () == 2 && a.getMatchType () == 1 && a.isDirMatch ())
				 ||
				 (b.getMatchType () == 1 && !b.isDirMatch () && a.getMatchType () == 1 && a.isDirMatch ())
				 ||
				 (b.getMatchType () == 1 && b.isDirMatch () && a.getMatchType () == 1 && a.isDirMatch () && a.getDistance () < b.getDistance ())
				 ||
				 (b.getMatchType () != 0 && !b.isDirMatch () && a.getMatchType () == 1 && !a.isDirMatch () && a.getDistance () < b.getDistance ())
				   ))
		{
			ret = a;
			changed[0] = true;
		}
		else
		{
			ret = b;
			changed[0] = false;
		}
		
		return ret;
	}

	/**
	 * Does nothing unless the record's count and index are both set. Fills angle, remaining
	 * distance and depth (the maneuver must be a RouteManeuver). Over the maneuvers after index it
	 * then stores the summed length as weight, and the weight and duration sums added together as
	 * duration.
	 */
	private void fillRouteInfo (NumericState currentState, NavigationState curState)
	{
		if (currentState.getCount () == -1 || currentState.getIndex () == -1)
			return;
			
		double remainDistance;
		MapSettings5 m = route.getManeuver (currentState.getIndex ());

		if (m != null)
		{
			currentState.setAngle (m.getLongitude ());

			remainDistance = RouteUtil.remainingDistance (currentState.getIndex (), currentState.getCount (), currentState.getScale (), route);
			currentState.setRadius (remainDistance);
			currentState.setDepth (((RouteManeuver) m).getMaxInstructionDistance ());

			accumulateLengths (config, route, currentState.getIndex (), segmentDistance, timeScratch);
			currentState.setWeight (segmentDistance[0]);
			currentState.setDuration (timeScratch[0] + timeScratch[1]);
			
			// On the state's last index, the remaining distance is capped at the state's
			// getSpeedKmh value when the summed length exceeds it.
			if (currentState.getWeight () > curState.getSpeedKmh ()
				&& currentState.getIndex () == curState.getLastIndex ())
			{
				currentState.setRadius (curState.getSpeedKmh ());
			}
		}
	}

	/**
	 * Keeps the later of the two start times, and takes the fix's bearing only when RouteUtil
	 * accepts the fix. It clears the next-segment record, so matchFix begins from an empty record.
	 */
	private void updateHeading (NavigationState curState)
	{
		if (!curState.hasError ())
		{
			curState.setSnappedLocation (lastFix);
			curState.setHasTurnImage (true);
		}

		curState.setStartTime (Math.max (curState.getStartTime2 (), lastFix.getDuration ()));

		//approve heading
		if (RouteUtil.isWithinThreshold (config, lastFix))
		{
			DebugLog.logFlag1024Level8 ("Valid heading received");
			curState.setBearing (lastFix.getLatitude2 ());
			curState.setTimeToNextTurn (lastFix.getDuration ());
		}

		curState.getNextSegment ().reset ();
		curState.setSignVisible (false);
	}

	/**
	 * Sums, over the maneuvers after maneuverIndex (all of them when it is -3), each maneuver's
	 * getLatitude value as length, its label's type id plus getHeight as weight, and getScale as
	 * duration. E.g. index 2 of 5 maneuvers sums maneuvers 3 and 4. Null outputs are skipped, and
	 * the duration slot is written only when the array has two slots.
	 */
	private void accumulateLengths (NavSettings prefs, RouteReply routeReply, int maneuverIndex, double[] lengthOut, long[] weightAndDurationOut)
	{
		int startIndex = maneuverIndex;

		if (startIndex == -3)
			startIndex = 0;
		else
			startIndex++;

		int size = routeReply.getManeuverTotal ();
		double totalLen = 0.0;
		int totalWeight = 0;
		int totalDuration = 0;

		for (int i = startIndex; i < size; i++)
		{
			MapSettings5 guidanceManeuver = routeReply.getManeuver (i);
			totalLen += guidanceManeuver.getLatitude ();
			totalWeight += lookupIdByName (prefs, guidanceManeuver.getLabel ()) + (int) guidanceManeuver.getHeight ();
			totalDuration += (int) guidanceManeuver.getScale ();
		}

		if (lengthOut != null)
			lengthOut[0] = totalLen;
		if (weightAndDurationOut != null)
		{
			weightAndDurationOut[0] = totalWeight;
			if (weightAndDurationOut.length >= 2)
				weightAndDurationOut[1] = totalDuration;
		}
	}

	/**
	 * Marks the route invalid once the slow streak reaches the configured maximum, e.g. on the
	 * third slow fix in a row for a maximum of 3. Each call replaces any earlier heading filter
	 * with a new one seeded with this fix.
	 */
	private void onNewFix (ZoomableViewport fix, NavigationState curState)
	{
		lastFix = fix;

		if (lastFix.getSpeed () > config.getSlowSpeedThreshold ())
			offRouteCount = 0;
		else
			offRouteCount++;

		if (offRouteCount >= config.getMaxSlowFixes ())
			curState.setRouteValid (false);
		else
			curState.setRouteValid (true);

		headingFilter = new LocationFixCache (config.getHeadingFilterSize ());

		if (headingFilter != null)
			headingFilter.setPrimary (lastFix);
	}

	/**
	 * updateRouteState reads and writes the field state, not curState.
	 */
	private void finishMatch (ZoomableViewport fix, NavigationState curState, boolean matched)
	{
		curState.setOffRoute (matched);

		updateRouteState ();

		// in case we are off route on the initial fix
		if (curState.getKey ().getIndex () == -1 && !curState.isFlagged ())
			offRoute = true;
	}

	/**
	 * Rejects a fix whose getSpeed value is negative or above the configured maximum error; with a
	 * maximum of 100, values 0 to 100 pass.
	 */
	private boolean isFixWithinTolerance (NavSettings prefs, ZoomableViewport fix)
	{
		if (fix.getSpeed () < 0 || fix.getSpeed () > prefs.getMaxFixError ())
		{
			DebugLog.logFlag1024Level8 ("Fix error beyond tolerance=" + prefs.getMaxFixError ());
			return false;
		}

		return true;
	}

	/**
	 * Skips the whole pass only when the state already has an error and the fix also fails the
	 * tolerance check. Otherwise heading, match and state update run in that order, because
	 * matchFix relies on the bearing and the cleared next-segment record that updateHeading
	 * leaves.
	 */
	private void processStartupFix (ZoomableViewport fix, NavigationState curState)
	{
		boolean fixWithinTolerance = isFixWithinTolerance (config, fix);
		if (curState.hasError () && !fixWithinTolerance)
		{
			DebugLog.logFlag1024Level4 ("Bad fix received, aborting startup processing" + fix);
			return;
		}

		updateHeading (curState);
		boolean match = matchFix (fix, curState);
		finishMatch (fix, curState, match);
	}

	/**
	 * On success copies the winning candidate into the state's next-segment record and returns
	 * true; with no candidate the record stays as updateHeading cleared it.
	 */
	private boolean matchFix (ZoomableViewport fix, NavigationState curState)
	{
		NumericState nextSegState = curState.getNextSegment ();
		NumericState currentSegState = curState.getKey ();
		boolean segmentIsValid = RouteUtil.isWithinThreshold (config, fix);
		double fixHeading = fix.getLatitude2 ();
		
		// A fix that the threshold check rejects supplies no heading: the filter's estimate is
		// used, and if that is also -999 the state's last accepted bearing is used.
		if (!segmentIsValid)
		{
			fixHeading = -999;
			if (headingFilter != null)
				fixHeading = headingFilter.getDistance ();
			
			if (fixHeading == -999)
			{
				fixHeading = curState.getBearing ();
				DebugLog.logFlag1024Level8 ("Current heading is not valid, using last known good heading=" + fixHeading);
			}
			else
				DebugLog.logFlag1024Level8 ("Current heading is not valid, using calculated heading=" + fixHeading);
		}

		int candidatesCt = findSegmentMatches (fix, fixHeading, currentSegState, curState);
		int bestCandidate = findBestCandidate (candidates, candidatesCt);
		
		boolean foundCandidate = (bestCandidate != -1);
		
		if (foundCandidate)
		{
			SegmentMatch match = candidates[bestCandidate];
			
			nextSegState.setTimestamp (match.getTime ());
			// Index receives the segment number and count the maneuver number.
			nextSegState.setIndex (match.getSegment ());
			nextSegState.setCount (match.getManeuver ());
			nextSegState.setAmount (match.getRemain ());
			nextSegState.setScale (match.getDistance ());
			nextSegState.setLimit (match.getProjLat ());
			nextSegState.setWidth (match.getProjLon ());
			nextSegState.setOffset (match.getHeading ());
			nextSegState.setVisible (segmentIsValid);

			MapSettings5 m = route.getManeuver (nextSegState.getIndex ());
			
			// Type 2 gives kind 3 for an editable maneuver, else 2. Type 4 does the same only when
			// the maneuver is visible and count is its geometry's last index, else gives 1. Other
			// types give 1. For type 4 with no maneuver, kind keeps its earlier value.
			switch (match.getMatchType ())
			{
			    case 2:
				{
				if (m != null && m.isEditable ())
					nextSegState.setKind ((short) 3);
				else
					nextSegState.setKind ((short) 2);
				
				break;
				}
	            case 4:
	            	{
	                if (m != null)
	                {
	                    if (route.isManeuverVisible (nextSegState.getIndex ()) &&
		                        	nextSegState.getIndex () != -1 &&
		                        	m.getLayerType ().isLastIndex (nextSegState.getCount ()))
	                    {
		                        
		                        if (m.isEditable ())
			                        nextSegState.setKind ((short) 3);
		                        else
		                        	nextSegState.setKind ((short) 2);
	                    }
	                    else
	                    	nextSegState.setKind ((short) 1);
	                }

	                break;
	            	}
	            default:
	            	{
	                nextSegState.setKind ((short) 1);
	                break;
	            	}
			}

			// A valid heading outside tolerance of the stored width value, when kind is not 2 and
			// the render flag is clear, sets height to -1 and enabled to the inverse of close
			// matching. updateRouteState counts each enabled record in turnCnt.
			if (!RouteUtil.isWithinHeading (fixHeading, nextSegState.getWidth (), config.getHeadingTolerance (), null)
					&& nextSegState.getKind () != 2
					&& segmentIsValid
					&& !curState.isRenderEnabled ()
				)
			{
				nextSegState.setHeight (-1);
				
				if (config.isCloseMatchEnabled ())
					nextSegState.setEnabled (false);
				else
					nextSegState.setEnabled (true);
			}
			else
			{
				nextSegState.setHeight (fix.getLongitude2 ());
				nextSegState.setEnabled (false);
			}

			fillRouteInfo (nextSegState, curState);
		}

		return foundCandidate;
	}

	/**
	 * Checks the threshold table in order and accepts on the first entry whose heading and
	 * distance limits both hold. While the state's index is 0, heading limits are doubled and
	 * distance limits quadrupled, so an entry of 20 and 10 allows 40 and 40.
	 */
	private boolean withinTolerance (double heading, double[] segmentHeading, OffRouteThreshold thresholds)
	{
		DebugLog.logFlag1024Level8 ("Checking for tolerance: user heading=" + heading + ", seg heading=" + segmentHeading[0] + ", " + thresholds);

		int index = state.getIndex ();
		int multiplierHeading = (index == 0) ? 2 : 1;
		int multiplierDistance = (index == 0) ? 4 : 1;
		
		Vector v = thresholds.getDistanceThresholds ();
		
		
		for (int i = 0; i < v.size (); i++)
		{
			DistanceThreshold t = (DistanceThreshold) v.elementAt (i);

			// Reads distanceToRoute from the latest projection, so this must run after
			// nearestArcPoint.
			if (RouteUtil.isWithinHeading (heading, segmentHeading[0], multiplierHeading * t.getHeadingTolerance (), null)
				&& distanceToRoute[0] <= t.getDistanceTolerance () * multiplierDistance)
			{
				DebugLog.logFlag1024Level8 ("Matched: " + t);
				return true;
			}
		}

		return false;
	}

	/**
	 * Counters are read from the state at the start and all written back at the end; the render
	 * flag is always cleared, and the guiding flag is set from apiFix.
	 */
	private void updateRouteState ()
	{
		int sessionCnt = state.getSessionId ();
		int recalcCnt = state.getLaneIndex ();
		boolean duringInitialMatch = state.isFlagged ();
		int turnCnt = state.getSegmentCount ();
		int timeCnt = 0;

		boolean hasFix = state.isValid ();
		NumericState nextSegState = state.getNextSegment ();
		NumericState currentSegState = state.getKey ();
		boolean justDidRecalc = state.isRenderEnabled ();
		boolean apiFix = true;

		// With a fix, each one whose next record is visible but not enabled lowers the session
		// counter by one, and reaching 0 or a set render flag turns initial matching on.
		if (hasFix)
		{
			if (duringInitialMatch)
				sessionCnt = 0;
			else if (!nextSegState.isEnabled () && nextSegState.isVisible ())
				sessionCnt--;

			if (sessionCnt <= 0 || justDidRecalc)
				duringInitialMatch = true;

			// Each enabled next record raises turnCnt. apiFix becomes true only once initial
			// matching is on and turnCnt reaches the off-route limit, e.g. the third such fix in a
			// row for a limit of 3. A record that is not enabled clears both turnCnt and
			// recalcCnt.
			if (nextSegState.isEnabled ())
			{
				apiFix = false;

				int max = config.getOffRouteLimit ();

				turnCnt++;
				timeCnt = 5;

				if (duringInitialMatch && (turnCnt >= max))
					apiFix = true;
			}
			else
			{
				recalcCnt = 0;
				apiFix = false;
				turnCnt = 0;
			}
		}
		else if (state.getType () != 8)
		{
			DebugLog.logFlag1024Level8 ("Off route: initialRouteMatch=" + duringInitialMatch + ",recalcCount=" + recalcCnt + ",justDidRecalc=" + state.isRenderEnabled ());

			if (duringInitialMatch)
			{
				recalcCnt++;

				if (recalcCnt < config.getRecalcLimit () && !state.isRenderEnabled ())
					apiFix = false;
			}
			else
				apiFix = false;
		}
		else
			apiFix = false;

		// The current record takes a copy of the next one only with a valid fix, both counters at
		// zero and initial matching on.
		if (!apiFix)
		{
			if ((state.isValid ()) && (recalcCnt == 0) && (turnCnt == 0) && duringInitialMatch)
				currentSegState.copyFrom (nextSegState);
		}
		else
		{
			// When apiFix holds, the render flag was set and the current record has kind 0, the
			// current record is reset, the turn image cleared and the route status set to 3008.
			if (justDidRecalc
			&&
			(currentSegState.getKind () == 0)
			   )
			{
				currentSegState.reset ();
				state.setHasTurnImage (false);
				route.setStatusCode ((short) 3008);
			}
		}

		state.setSessionId (sessionCnt);
		state.setLaneIndex (recalcCnt);
		state.setSegmentCount (turnCnt);
		state.setPaused (duringInitialMatch);
		state.setGuiding (apiFix);
		state.setTurnCounter (timeCnt);
		state.setRenderEnabled (false);
	}
	
	public void setRouteIndex (int index)
	{
	}

	/**
	 * Builds a fresh NavigationState, so counters from an earlier route do not carry over, then
	 * records the fix and runs the startup match on it.
	 */
	public void init (ZoomableViewport fix, RouteReply segs, MapSession fullRoute)
	{
		route = segs;
		state = new NavigationState (fullRoute);
		onNewFix (fix, state);
		state.setLocation (lastFix);
		processStartupFix (lastFix, state);
	}

	public boolean isOffRoute ()
	{
		return offRoute;
	}

}
