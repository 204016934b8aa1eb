/*
 * Declares a package-private class with no fields or methods.
 */
package analytics;

class EmptyHolder
{
}
