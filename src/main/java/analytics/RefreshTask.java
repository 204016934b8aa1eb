/*
 * Stops the owner's refresh, then calls update(false, true) on it.
 */
package analytics;

class RefreshTask implements Runnable {
    final LocationPin owner;

    RefreshTask(LocationPin owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.stopRefresh();
        owner.update(false, true);
    }
}
