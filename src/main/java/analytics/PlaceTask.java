package analytics;

/**
 * Base for one-shot place tasks; it always reports not active and ready.
 */
abstract class PlaceTask implements Lifecycle2, Runnable {
    // PlaceManager posts the task as a Runnable; its work is reset().
    @Override
    public void run() {
        reset();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
