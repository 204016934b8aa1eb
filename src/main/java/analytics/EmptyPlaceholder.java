/*
 * Declares a package-private class that has no fields or methods.
 */
package analytics;

class EmptyPlaceholder
{
}
