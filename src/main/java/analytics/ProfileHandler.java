/*
 * Profile request that sends preference values to a server and parses the reply into a NamedPair.
 * populateQuery turns the Preferences2 source into the query XML. onResult mirrors that layout
 * back: "set-value" pairs fill the listeners vector, "get-value" pairs fill the pending vector,
 * and the "default" and "target-user" elements set the flag and the label. Each lifecycle callback
 * runs the base class handling first and then forwards to the ContentListener.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;
import java.util.Vector;

public class ProfileHandler extends BaseRequest {
	private NamedPair profileData;

	private ContentListener profileListener;
	private Preferences2 profileSource;

	public ProfileHandler(final Preferences2 source, final ContentListener listener) {
		profileSource = source;
		profileListener = listener;
	}

	/**
	 * Each element must be a Pair3, because the cast runs before the attribute is built; an empty
	 * vector adds no children.
	 */
	private void appendValues(final Vector values, final WrappedNode parent) {
		final int count = values.size();

		for (int index = 0; index < count; ++index) {
			parent.addChild(SearchElementFactory.buildAttribute((Pair3) values.elementAt(index)));
		}
	}

	/**
	 * A null node leaves values untouched, so a reply that lacks a section just gives an empty
	 * vector.
	 */
	private void parsePairs(final XmlNode node, final Vector values) {
		if (node != null) {
			final Enumeration pairs = node.getChildren("pair");

			while (pairs.hasMoreElements()) {
				values.addElement(SearchElementFactory.parseAttribute((XmlNode) pairs.nextElement()));
			}
		}
	}

	@Override
	protected String requestName() {
		return "profile";
	}

	@Override
	public void onStarted(final RequestHandler4 handler) {
		super.onStarted(handler);
		profileListener.onStarted(handler);
	}

	@Override
	public void onProgress(final RequestHandler4 handler, final int progress) {
		super.onProgress(handler, progress);
		profileListener.onProgress(handler, progress);
	}

	@Override
	public void onError(final RequestHandler4 handler, final NBException error) {
		super.onError(handler, error);
		profileListener.onError(handler, error);
	}

	@Override
	public void onResult(final RequestHandler4 handler, final XmlNode response) {
		// A fresh NamedPair is made for each reply, so nothing from an earlier result carries
		// over.
		profileData = new NamedPair();
		parsePairs(XmlElementUtil.getChild(response, "set-value"), profileData.getListeners());
		parsePairs(XmlElementUtil.getChild(response, "get-value"), profileData.getPendingListeners());

		if (XmlElementUtil.getChild(response, "default") != null) {
			profileData.setEnabled(true);
		}

		// When "target-user" is absent the label is never set; when the element is present but its
		// attribute is missing, the label becomes the empty-or-default string from
		// getStringOrEmpty.
		final XmlNode targetUser = XmlElementUtil.getChild(response, "target-user");

		if (targetUser != null) {
			profileData.setLabel(XmlUtils.getStringOrEmpty(targetUser, "user-str"));
		}

		final XmlNode errorMessage = XmlElementUtil.getChild(response, "error-msg");

		if (errorMessage != null) {
			profileData.setName(XmlUtils.getStringOrEmpty(errorMessage, "code"));
			profileData.setDescription(XmlUtils.getStringOrEmpty(errorMessage, "description"));
		}

		// The listener gets the raw response node; the parsed values are available only through
		// buildQuery.
		profileListener.onResult(handler, response);
	}

	@Override
	public void populateQuery(final WrappedNode query) {
		// The preference level is always written as "version", even when no other element follows.
		NumericXmlUtils.putLong(query, "version", profileSource.getLevel());
		WrappedNode child;

		// Sections are written only for non-null, non-empty vectors; the query node is passed as
		// the parent of each section node.
		if (profileSource.getPendingListeners() != null && profileSource.getPendingListeners().size() > 0) {
			child = new WrappedNode("get-value", query);
			appendValues(profileSource.getPendingListeners(), child);
		}

		if (profileSource.getListeners() != null && profileSource.getListeners().size() > 0) {
			child = new WrappedNode("set-value", query);
			appendValues(profileSource.getListeners(), child);
		}

		if (profileSource.isEnabled()) {
			query.addChild(new WrappedNode("default"));
		}

		// A null or empty label leaves out "target-user" altogether.
		if (profileSource.getLabel() != null && !profileSource.getLabel().equals("")) {
			child = new WrappedNode("target-user", query);
			child.setAttribute("user-str", profileSource.getLabel());
		}
	}

	/**
	 * Returns null until onResult has run at least once.
	 */
	protected NamedPair buildQuery() {
		return profileData;
	}

	@Override
	public void onCompleted(final RequestHandler4 handler) {
		super.onCompleted(handler);
		profileListener.onCompleted(handler);
	}
}
