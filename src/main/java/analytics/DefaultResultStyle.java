package analytics;

/**
 * This class is a 'helper' class to allow for instantitation of a
 * concrete subclass of ResultStyleBase.
 */
final class DefaultResultStyle extends ResultStyleBase {
}
