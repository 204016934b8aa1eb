/*
 * Declares an empty class with no fields or methods.
 */
package analytics;

class ReservedStub {}
