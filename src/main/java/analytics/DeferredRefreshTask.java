/*
 * Refreshes the owning map control only when it has a self layer and no gesture animation is
 * running.
 */
package analytics;

class DeferredRefreshTask implements Runnable {
	final TileMapControl owner;
	
	DeferredRefreshTask(TileMapControl control) {
		super();
		owner = control;
	}
	
	@Override
	public void run() {
		if(owner.selfLayer != null && owner.gestureController.isAnimating() == false) {
			owner.refreshMap(true);
		}			    
	}
}
