/*
 * Single-method test deciding whether an SmsMessage is accepted.
 */
package analytics;

public abstract interface Predicate {
    public abstract boolean accepts(SmsMessage candidate);
}
