/*
 * Linear interpolation of one coordinate over a timed segment. SmoothLocationListener keeps one
 * instance each for latitude and longitude, calls setSegment on every fix and interpolate on every
 * timer tick.
 */
package com.jalnetec.app.nexgen.core.controller.search;

class LinearInterpolator2 {

    private double endValue;
    private double startValue;
    private long segmentMillis;
    final SearchControllerImpl owner;

    LinearInterpolator2(SearchControllerImpl owner) {
        this.owner = owner;
    }

    // Linear from startValue to endValue over segmentMillis, then holds endValue.
    double interpolate(long elapsed) {
        return (elapsed < this.segmentMillis) ? this.startValue + (this.endValue - this.startValue) / this.segmentMillis * elapsed
                : this.endValue;
    }

    /**
     * Example: setSegment(1000, 10.0, 11.0) gives interpolate(250) = 10.25, and 11.0 from elapsed
     * 1000 on. With a duration of 0, every elapsed value of 0 or more returns endValue, so there
     * is no division by zero.
     */
    void setSegment(long duration, double from, double to) {
        this.segmentMillis = duration;
        this.startValue = from;
        this.endValue = to;
    }
}
