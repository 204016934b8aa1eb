/*
 * Tracks a navigation status and pushes each change to the session's guidance and to registered
 * listeners. setStatus logs the transition, keeps the previous status, marks guidance as guiding
 * when the new status is 3, sets the route status, then calls onMin on each listener in
 * registration order. A session whose guidance is a NavigationState must be set before setStatus.
 */
package analytics;

import java.util.Vector;

public class NavStatusNotifier {
	private Vector listeners =new Vector();
	private MapSession session;
	private int navStatus;
	private int previousSatus;
	
    public NavStatusNotifier(MapSession session) {
    	this.session=session;
    }
    
	private  void notifyListeners( int status ) {
		int size = listeners.size();
	    for(int i=0;i<size;i++){
	    	 RangeListener  listener = ( RangeListener) listeners.elementAt(i);
	    	 listener.onMin( status);
	    }
	}
	
	public  void setSession(MapSession session) {
		this.session = session;
	}

	public  void addListener( RangeListener  listener) {
		listeners.addElement(listener);
	}
	
	public void setStatus(short navStatus) {
		DebugLog.logFlag1024Level8("NavStatus update:" +RouteUtil.navStatusName(this.navStatus)+"->"+RouteUtil.navStatusName(navStatus) );
		this.previousSatus = this.navStatus;
		this.navStatus = navStatus;
		if(this.navStatus == 3) {//set guiding
			((NavigationState)session.getGuidance()).setGuiding(true);
		}
		((NavigationState)session.getGuidance()).setRouteStatus(navStatus);
		notifyListeners(this.navStatus);
	}

	public  void removeListener( RangeListener  listener) {
		listeners.removeElement(listener);
	}
}
