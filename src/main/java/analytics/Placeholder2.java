/*
 * An empty package-private class with no members.
 */
package analytics;

class Placeholder2 {
}
