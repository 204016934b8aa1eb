/*
 * Adds no members; joins MessageAddress with the NamedEntity interface.
 */
package analytics;

public class MarkerItem
        extends MessageAddress
        implements NamedEntity {
}
