/*
 * Declares an empty type that is both a MessageAddress and a KeyValueItem.
 */
package analytics;

public class ExtendedRecord extends MessageAddress implements KeyValueItem {
}
