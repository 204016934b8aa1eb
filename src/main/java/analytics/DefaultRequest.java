/*
 * A RequestQueue3 whose two-argument constructor passes persistentCookie as false; the
 * three-argument form hands the flag to the superclass unchanged.
 */
package analytics;

public class DefaultRequest extends RequestQueue3 {
    /**
     * Default constructor.
     */
    public DefaultRequest(LocationServiceApi routeListener, ContentSource context) {
       this(routeListener, context, false);
    }
    
	public DefaultRequest(LocationServiceApi routeListener, ContentSource context, boolean persistentCookie) {
		super(routeListener, context, persistentCookie);
	}

}
