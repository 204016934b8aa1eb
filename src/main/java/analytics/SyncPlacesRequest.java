/*
 * Builds a sync-places query from an array of route sections and turns the server's reply into
 * ClientIdSession objects. populateQuery writes one sync-places-db-query per section, listing that
 * section's points as add, modify or delete items. onResult reads the sync-places-db-reply
 * elements into a ClientIdSession array and hands it to the RouteEngineImpl callback. The
 * lifecycle hooks notify the SyncListener3, and onError and onCompleted release the callback
 * afterwards.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Request that synchronises place databases with the server.
 */
public class SyncPlacesRequest extends BaseRequest {
	private SyncListener3 listener;
	private RouteEngineImpl callback;

	@Override
	protected String requestName() {
		return "sync-places";
	}

	private RouteSection[] items;

	SyncPlacesRequest(RouteSection[] items,
			SyncListener3 listener,
			RouteEngineImpl callback) {
		this.listener = listener;
		this.items = items;
		this.callback = callback;
	}

	/**
	 * An added item (new_id true) has a string id. A modified item has a long id, which is stored
	 * as its decimal string.
	 */
	private RouteNode parseItem(XmlNode node, boolean new_id) {
		XmlNode xPlace = XmlElementUtil.getChild(node, "place");
		Place2 p = PlaceXmlCodec.parsePlace(xPlace);
		String id = null;
		if (new_id) {
			id = XmlUtils.getString(node, "id");
		} else {
			id = String.valueOf(NumericXmlUtils.getLong(node, "id"));
		}

		// modtime is cast to long before it is scaled to milliseconds, so large second counts do
		// not overflow int arithmetic. For example, 90 becomes 90000.
		long timestamp = ((long) IntAttributes.getIntAttribute(node, "modtime")) * 1000;
		RouteNode record = new RouteNode(p, id, timestamp, new_id);

		// The place's attributes are moved onto the record and then cleared from the place, so
		// they are held only once. writeItems places them back under the place element.
		for (int i = 0; i < p.getAttributeCount(); i++) {
			Pair3 a = p.getAttribute(i);
			record.addChild(a);
		}
		p.clearAttributes();

		// The optional place-msg element becomes the record's parent, parsed against the same
		// place.
		if (XmlElementUtil.hasChild(node, "place-msg")) {
			record.setParent(MessageParser.parseMessage(XmlElementUtil.getChild(node, "place-msg"),p));
		}
		// Each extapp-content element is parsed as a filter group and added as a review on the
		// record's location.
		Enumeration en = node.getChildrenNamed("extapp-content");
		while (en.hasMoreElements()) {
			NamedList nl = SearchElementFactory.parseFilterGroup((XmlNode) en.nextElement());
			record.getLocation().addReview(nl);
		}
		return record;
	}

	/**
	 * This is the write-side counterpart of the extapp-content reading in parseItem. Each review
	 * becomes one element named after the list, with one attribute child per pair.
	 */
	private static void writeExtraContent(WrappedNode inode, Place2 ey) {
		Vector v = ey.getReviews();
		for (int i = 0; i < v.size(); i++) {
			WrappedNode wn = new WrappedNode("extapp-content");
			NamedList l = (NamedList) v.elementAt(i);
			wn.setAttribute("name", l.getName());
			Vector a = l.getItems();
			for (int j = 0; j < a.size(); j++) {
				Pair3 p = (Pair3) a.elementAt(j);
				wn.addChild(SearchElementFactory.buildAttribute(p));
			}
			inode.addChild(wn);
		}
	}

	private void writeItems(WrappedNode item_tree, RouteSection sec) {
		int n = sec.getPointCount();
		for (int i = 0; i < n; i++) {
			RouteNode item = sec.getPoint(i);
			byte kind = item.getKind();
			// kind 1 = added, 2 = modified, anything else = deleted
			if (kind == 2
					|| kind == 1) {
				// Added items are written with their name as a string id. Modified and deleted
				// items need a numeric name, because Long.parseLong throws NumberFormatException
				// otherwise.
				WrappedNode item_node = new WrappedNode(kind == 1 ? "sync-add-item"
						: "sync-modify-item", item_tree);
				if (kind == 1) {
					XmlUtils.putString(item_node, "id", item.getName());
				} else {
					NumericXmlUtils.putLong(item_node, "id", Long.parseLong(item
							.getName()));
				}
				// The offset is divided by 1000 and truncated, so 90500 becomes 90. parseItem
				// multiplies modtime by 1000 on the way back.
				IntAttributes.putIntAttribute(item_node, "modtime", (int) (item
						.getOffset() / 1000));
				WrappedNode place_ele = PlaceXmlCodec.toXmlElement(item
						.getLocation());
				// Extra content is attached to the item node before the place element is added, so
				// the extapp-content elements come before the place in the output.
				writeExtraContent(item_node, item.getLocation());
				for (int h = 0; h < item.childCount(); h++) {
					Pair3 a = item.getChild(h);
					place_ele.addChild(SearchElementFactory.buildAttribute(a));
				}
				item_node.addChild(place_ele);
			} else {
				// A delete item carries only the numeric id.
				NumericXmlUtils.putLong(new WrappedNode("sync-delete-item",
						item_tree), "id", Long.parseLong(item.getName()));
			}
		}
	}

	@Override
	public void onStarted(RequestHandler4 tracker) {
		super.onStarted(tracker);
		this.listener.onRequestCancelled(this.callback);
	}

	@Override
	public void onProgress(RequestHandler4 tracker, int progress) {
		super.onProgress(tracker, progress);
		this.listener.onRequestProgress(progress, this.callback);
	}

	/**
	 * The listener is notified before the callback is released.
	 */
	@Override
	public void onError(RequestHandler4 tracker, NBException exception) {
		super.onError(tracker, exception);
		this.listener.onRequestError(exception, this.callback);
		this.callback.release();
	}

	@Override
	public void onResult(RequestHandler4 tracker, XmlNode result) {
		Enumeration e = result.getChildrenNamed("sync-places-db-reply");
		// At most items.length replies are read and any extra replies are ignored. If fewer
		// replies arrive, the trailing slots stay null and are passed on that way.
		ClientIdSession[] re2 = new ClientIdSession[this.items.length];
		int count = 0;
		while (e.hasMoreElements() && count < re2.length) {
			XmlNode item = (XmlNode) e.nextElement();
			// The name is interned, so equal names share one String instance.
			String _name = XmlUtils.getString(item, "name").intern();
			long _gen_id = NumericXmlUtils.getLong(item, "new-sync-generation");
			long _remote_id = NumericXmlUtils.getLong(item, "db-id");
			long _count = NumericXmlUtils.getLong(item, "count");
			ClientIdSession c = new ClientIdSession(_name, _gen_id, _remote_id,
					(int) _count);
			re2[count] = c;
			++count;
			if (XmlElementUtil.hasChild(item, "sync-error")) {
				XmlNode err = XmlElementUtil.getChild(item, "sync-error");
				String error_code = XmlUtils.getStringOrEmpty(err, "code");
				long num_records = NumericXmlUtils.getLong(err, "num");
				c.initialize(error_code.equalsIgnoreCase("F"), error_code
						.equalsIgnoreCase("I"), (int) num_records);
			} else {
				// Children are handled by name and unknown names are skipped. A delete creates a
				// record from the id alone, and an assign-item-id maps the local id to the server
				// id.
				Enumeration x = item.getChildren();
				while (x.hasMoreElements()) {
					XmlNode xx = (XmlNode) x.nextElement();
					String xxname = xx.getName();
					if (xxname.equals("sync-add-item")) {
						RouteNode d = parseItem(xx, true);
						c.addPoint(d);
					} else if (xxname.equals("sync-modify-item")) {
						RouteNode d = parseItem(xx, false);
						c.addPoint(d);
					} else if (xxname.equals("sync-delete-item")) {
						RouteNode d = new RouteNode(String
								.valueOf(NumericXmlUtils.getLong(xx, "id")));
						c.addPoint(d);
					} else if (xxname.equals("sync-assign-item-id")) {
						c.putClientId(XmlUtils.getString(xx, "local-id"),
								XmlUtils.getString(xx, "server-id"));
					}
				}
			}
		}
		// The callback receives the array after every reply has been processed.
		this.callback.onSyncComplete(re2);
	}

	@Override
	public void populateQuery(WrappedNode node) {
		for (int i = 0; i < this.items.length; i++) {
			WrappedNode el = new WrappedNode("sync-places-db-query", node);
			// The start time and end time are narrowed to int and sent as the last sync generation
			// and the db id.
			XmlUtils.putString(el, "name", this.items[i].getName());
			IntAttributes.putIntAttribute(el, "last-sync-generation",
					(int) this.items[i].getStartTime());
			IntAttributes.putIntAttribute(el, "db-id", (int) this.items[i]
					.getEndTime());
			writeItems(el, this.items[i]);
		}
		// These two request flags are added once, after all the per-section queries.
		node.addChild(new WrappedNode("want-place-details"));
		node.addChild(new WrappedNode("want-compact-address"));
	}

	/**
	 * As in onError, the callback is released after the listener is notified.
	 */
	@Override
	public void onCompleted(RequestHandler4 tracker) {
		super.onCompleted(tracker);
		this.listener.onRequestTimedOut(this.callback);
		this.callback.release();
	}
}
