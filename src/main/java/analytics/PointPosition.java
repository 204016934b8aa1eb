package analytics;

/**
 * A position given as a plain point (kind 1), which PositionXmlBuilder sends as the "point"
 * variant; GpsPoint is the program's point.
 */
public interface PointPosition extends PositionProvider {
}
