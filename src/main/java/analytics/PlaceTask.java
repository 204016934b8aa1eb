/*
 * Base for place tasks, which always report themselves as ready and never as active.
 */
package analytics;

abstract class PlaceTask implements Lifecycle2 {
    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
