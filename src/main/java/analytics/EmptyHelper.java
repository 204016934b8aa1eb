/*
 * Declares a package-private class with no members.
 */
package analytics;

class EmptyHelper {

}
