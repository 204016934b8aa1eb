package analytics;

/**
 * Provides methods to calculate the kinematics of the user position.
 */
public class KinematicsMath {

    /**
     * Buffer used during advancePosition to hold the latitude of the next
     * point.
     */
    private final double[] startValues;

    /**
     * Buffer used during advancePosition to hold the longitude of the next
     * point.
     */
    private final double[] endValues;

    /**
     * Buffer used during advancePosition to hold the distance of the leg.
     */
    private final double[] speedValues;

    /**
     * Buffer used during advancePosition to hold the travel time of the leg.
     */
    private final double[] timeValues;

    /**
     * The one-element arrays are out-parameters for getPoint, shared by every advancePosition call
     * on this instance, so concurrent calls would overwrite each other's values.
     */
    public KinematicsMath() {
        startValues = new double[1];
        endValues = new double[1];
        speedValues = new double[1];
        timeValues = new double[1];
    }

    /**
     * Calculates the distance traveled.  The distance traveled is calculated
     * using the following equations:
     * <br>
     * If a < 0: t = -1.0*v0/a<br>
     * If t < simTime, then simTime = t<br>
     * <br>
     * result = v0*simTime + 0.5*a*simTime*simTime <br>
     *
     * @param v0 The initial speed.
     * @param a The acceleration.
     *
     * @param simTime The simulation time elapsed.
     *
     * @return The distance that the user traveled based on the given
     * initial speed and amount of time elapsed.
     */
    public double distanceTraveled(double v0, double a, double simTime) {
        double t;

        // Under deceleration motion stops at t = -v0/a, so time is capped there and the distance
        // never shrinks. Example: v0 10, a -2 and simTime 8 give t 5 and 50 - 25 = 25, not 16.
        if (a < 0.0) {
            t = -1.0 * (v0 / a);
            if (simTime > t) {
                simTime = t;
            }
        }

        return v0 * simTime + a * simTime * simTime * 0.5;
    }

    /**
     * Moves the GPS fix to the interpolated position based on the
     * distanceToAdvance.  The position within the navigation segment will be
     * adjusted.
     *
     * @param currentFix The GPS fix at the current location.
     *
     * @param distanceToAdvance The distance to move the GPS fix.
     *
     * @param ns The NavigationSource used for identifying the interpolated
     * position.
     *
     * @return The GPS fix moved along the route by the distanceToAdvance, or
     * null if the end of the last segment is reached first.
     */
    public GpsFix2 advancePosition(GpsFix2 currentFix, double distanceToAdvance, DataAccessor ns) {
        double curLat;
        double curLon;
        double curTravelTime;
        double remainingDistance;
        double nextLat;
        double nextLon;
        GpsFix2 result = null;

        // Advancing resumes from the segment and point indexes stored in the fix.
        int segIndex = currentFix.getSegmentIndex();
        MapSettings5 seg = ns.getSegment(segIndex);
        Polyline2 p = seg.getLayerType();
        int leg = currentFix.getPointIndex();

        curLat = currentFix.getLatitude();
        curLon = currentFix.getLongitude();
        curTravelTime = currentFix.getTravelTime();
        remainingDistance = 0.0;

        boolean firstTime = true;
        // Walks leg by leg: the first leg is measured from the current fix to the next point,
        // later legs use their stored distance, and the distance left to advance shrinks each
        // time.
        while (true) {
            // Get the distance and travel time of the current leg
            p.getPoint(leg, null, null, speedValues, timeValues);
            // Try to move up to the next leg of the current segment
            if (leg == seg.getLayerType().size() - 1) {
                // Can't be in the current segment - try to jump to the
                // next one
                if (segIndex == ns.getSegmentCount() - 1) {
                    // Was already at the last location
                    nextLat = -999.0;
                    // -999 marks the end of the route and makes the method return null.
                    nextLon = -999.0;
                    break;
                }

                // At the last point of a segment the next target is point 0 of the following
                // segment.
                seg = ns.getSegment(++segIndex);
                p = seg.getLayerType();
                leg = 0;
                p.getPoint(leg, startValues, endValues, null, null);
            } else {
                // Point the next destination to the same segment
                p.getPoint(leg + 1, startValues, endValues, null, null);
            }
            if (firstTime) {
                firstTime = false;
                remainingDistance = GeoMath.distanceAndBearing(curLat, curLon,
                        startValues[0], endValues[0], null);
            } else {
                remainingDistance = speedValues[0];
            }
            curTravelTime = timeValues[0];

            // With >=, a distance that reaches a point exactly stops on it with an interpolation
            // fraction of 1.
            if (remainingDistance >= distanceToAdvance) {
                // If this leg has enough remaining distance, break out of the
                // loop
                nextLat = startValues[0];
                nextLon = endValues[0];
                break;
            }
            // Reduce the distance requested by the leg's distance
            distanceToAdvance -= remainingDistance;
            // Advance the current point up a leg
            curLat = startValues[0];
            curLon = endValues[0];
            leg++;
        }

        // If the next leg was set, then create a new GPS fix with the
        // interpolated position, otherwise return null
        if (nextLat != -999.0 && nextLon != -999.0) {
            // Linear interpolation in degrees. Example: curLat 10, next 11, remaining 200 and
            // advance 50 give 10.25.
            nextLat = curLat + (nextLat - curLat)
                    * (distanceToAdvance / remainingDistance);
            nextLon = curLon + (nextLon - curLon)
                    * (distanceToAdvance / remainingDistance);

            result = new GpsFix2(nextLat, nextLon);
            result.setSegmentIndex(segIndex);
            result.setPointIndex(leg);

            // The travel time is that of the last leg read, not a running total.
            result.setTravelTime(curTravelTime);

            result.setExtrapolated(true);
            result.setValid(true);

        }

        // Return the fix or null if not set
        return result;
    }

    /**
     * Determines if the user has traveled beyond a threshold.
     *
     * @param gpsValid A flag specifying whether the GPS signal is valid or
     * invalid.
     *
     * @param lastKnown A {@link SpeedAndAcceleration} object containing the user's last
     * known speed and acceleration.
     *
     * @param threshold The speed threshold.
     *
     * @param timeSinceResponse The amount of time in milliseconds elapsed
     * since the last speed response.
     *
     * @return true If the predicted speed, capped at the last known speed,
     * exceeds the threshold; otherwise, false.
     */
    public boolean isBeyondThreshold(boolean gpsValid, SpeedAndAcceleration lastKnown,
            double threshold, long timeSinceResponse) {
        boolean isThresholdBroken = false;
        double speed;

        // With an invalid GPS signal the result is always false.
        if (gpsValid) {
            // Only advance with a valid GPS signal
            speed = lastKnown.getSpeed() + lastKnown.getAcceleration()
                    * ((double) timeSinceResponse / 1000.0);
            // The prediction is capped at the last known speed, so a positive acceleration never
            // raises it.
            speed = (speed < lastKnown.getSpeed()) ? speed : lastKnown.getSpeed();
            // Only a speed strictly above the threshold counts; an equal speed does not.
            isThresholdBroken = !(speed <= threshold);
        }

        return isThresholdBroken;
    }

    /**
     * Forces the value to stay zero or greater.  The clamping function
     * uses the following equation:<br>
     * y = a*x + b<br>
     * If y < 0, y = 0<br>
     *
     * @param intercept The y-intercept (b) of the equation.
     *
     * @param slope The slope (a) of the equation.
     *
     * @param x The x location to evaluate the function at.
     *
     * @return The clamped value.
     */
    public double clampedValue(double intercept, double slope, double x) {
        double result = slope * x + intercept;

        // Clamp the result at zero
        if (!(result >= 0.0)) {
            result = 0.0;
        }
        return result;
    }

}
