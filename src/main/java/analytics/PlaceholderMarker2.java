/*
 * Package-private marker interface that declares no methods.
 */
package analytics;

interface PlaceholderMarker2 {
}
