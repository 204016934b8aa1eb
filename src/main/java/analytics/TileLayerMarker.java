/*
 * Declares an empty package-private class with no members.
 */
package analytics;

class TileLayerMarker {
}
