/*
 * Public class with no fields and only a no-argument constructor.
 */
package analytics;

public class EmptyBase {

    public EmptyBase() {
    }
}
