/*
 * ProxPoiRequest built from a PoiDetailRequest; getTyped casts the inherited request back to that
 * type.
 */
package analytics;

class TypedRequest extends ProxPoiRequest {

	TypedRequest(PoiDetailRequest xml,
			ContentListener handler) {
		super(xml, handler);
	}

	public PoiDetailRequest getTyped() {
		return (PoiDetailRequest) request;
	}
}
