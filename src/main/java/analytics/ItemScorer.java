/*
 * Assigns an integer score to a RoadSegment through one method.
 */
package analytics;

public interface ItemScorer {
    public int score(RoadSegment item);
}
