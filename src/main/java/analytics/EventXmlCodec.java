/*
 * Converts events between XML trees and model objects. parseEvent reads an event-content element
 * and any sibling event-performance elements, and serializeEvent builds the reverse tree. Parsing
 * walks child elements by name, matched without regard to case, skips names it does not know, and
 * hands pair elements to SearchElementFactory. Formatted text is read as a running style state:
 * font and color elements set the style that the next text block takes. serializeEventContent
 * writes only name, url, rating and formatted text.
 */
package analytics;

import java.util.Enumeration;

public class EventXmlCodec {

	@SuppressWarnings("unchecked")
	public static ResultSetWrapper parseEvent(XmlNode root) {
		ResultSetWrapper event = null;
		XmlNode elem = XmlElementUtil.getChild(root, "event-content");
		if (elem != null) {
			MapRequestParams content = parseEventContent(elem);
			event = new ResultSetWrapper(content);
			Enumeration performances = root.getChildrenNamed("event-performance");
			if (performances != null) {
				while (performances.hasMoreElements()) {
					LayerState performance = parsePerformance((XmlNode)performances.nextElement());
					event.addItem(performance);
				}
			}
		}
		return event;
	}

	/**
	 * Type goes to text, day to rank, month to count and year to level, each long narrowed to int.
	 */
	static IndexedLabel parseFixedDate(XmlNode root) {
		IndexedLabel fixedDate = new IndexedLabel();
		fixedDate.setText(XmlUtils.getStringOrEmpty(root, "type"));
		fixedDate.setRank((int)NumericXmlUtils.getLong(root, "day"));
		fixedDate.setCount((int)NumericXmlUtils.getLong(root, "month"));
		fixedDate.setLevel((int)NumericXmlUtils.getLong(root, "year"));
		return fixedDate;
	}

	static Url parseCategory(XmlNode root) {
		String code = XmlUtils.getStringOrEmpty(root, "code");
		String value = XmlUtils.getStringOrEmpty(root, "name");
		return new Url(code, value);
	}

	/**
	 * A non-numeric utc-offset makes Integer.parseInt throw NumberFormatException out of this
	 * method. The three flags are true when the named child exists, whatever it contains.
	 */
	static LayerState parsePerformance(XmlNode root) {
		LayerState performance = new LayerState();
		performance.setStartTime(NumericXmlUtils.getLong(root, "start-time"));
		performance.setEndTime(NumericXmlUtils.getLong(root, "end-time"));
		performance.setVersion(Integer.parseInt(XmlUtils.getString(root, "utc-offset")));
		performance.setEnabled(XmlElementUtil.hasChild(root, "all-day"));
		performance.setRepeating(XmlElementUtil.hasChild(root, "indeterminate-time"));
		performance.setLocked(XmlElementUtil.hasChild(root, "bargain-price"));
		@SuppressWarnings("unchecked")
		Enumeration pairs = root.getChildrenNamed("pair");
		if (pairs != null) {
			while (pairs.hasMoreElements()) {
				Pair3 field = SearchElementFactory.parseAttribute((XmlNode)pairs.nextElement());
				performance.addEntry(field);
			}
		}
		return performance;
	}

	static NamedValue3 parseRating(XmlNode root) {
		NamedValue3 rating = new NamedValue3();
		rating.setValue((int)NumericXmlUtils.getLong(root, "star"));
		// Without an mpaa child the name is left as NamedValue3 starts it.
		if (root.hasChild("mpaa")) {
			String mpaa = XmlUtils.getString(root, "mpaa");
			rating.setName(mpaa);
		}
		return rating;
	}

	@SuppressWarnings("unchecked")
	public static MapRequestParams parseEventContent(XmlNode root) {
		MapRequestParams content = new MapRequestParams();
		content.setFormat(XmlUtils.getStringOrEmpty(root, "name"));
		content.setLang(XmlUtils.getStringOrEmpty(root, "type"));
		// A repeated url, rating, formatted-text, search-filter or fixed-date replaces the earlier
		// value, while pair and category elements accumulate.
		Enumeration elems = root.getChildren();
		if (elems != null) {
			while (elems.hasMoreElements()) {
				XmlNode elem = (XmlNode)elems.nextElement();
				String elemName = elem.getName();
				if (elemName.equalsIgnoreCase("url")) {
					content.setName(XmlUtils.getStringOrEmpty(elem, "value"));
				} else if (elemName.equalsIgnoreCase("rating")) {
					NamedValue3 rating = parseRating(elem);
					content.setHeader(rating);
				} else if (elemName.equalsIgnoreCase("formatted-text")) {
					ItemList2 text = parseFormattedText(elem);
					content.setSource(text);
				} else if (elemName.equalsIgnoreCase("search-filter")) {
					KeyValueList filter = new KeyValueList(elem);
					content.setPayload(filter);
				} else if (elemName.equalsIgnoreCase("pair")) {
					Pair3 field = SearchElementFactory.parseAttribute(elem);
					content.addPair(field);
				} else if (elemName.equalsIgnoreCase("fixed-date")) {
					IndexedLabel fixedDate = parseFixedDate(elem);
					content.setExtra(fixedDate);
				} else if (elemName.equalsIgnoreCase("category")) {
					Url category = parseCategory(elem);
					content.addItem(category);
				}
			}
		}
		// The cookie is looked up separately after the loop, since the loop does not handle
		// place-event-cookie.
		XmlNode encodedOptions = XmlElementUtil.getChild(root, "place-event-cookie");
		if (encodedOptions != null) {
			PlaceEventCookie options = PlaceEventCookie.fromXml(encodedOptions);
			content.setListener(options);
		}
		return content;
	}

	/**
	 * Returns null for a null root, and an empty list when root has no children.
	 */
	public static ItemList2 parseFormattedText(XmlNode root) {
		ItemList2 formattedText = null;
		if (root != null) {
			formattedText = new ItemList2();
			Enumeration elems = root.getChildren();
			if (elems != null) {
				// The starting style is size 2, weight 2 and color 0,0,0.
				byte size = 2, weight = 2;
				int red = 0, green = 0, blue = 0;
				while (elems.hasMoreElements()) {
					XmlNode elem = (XmlNode)elems.nextElement();
					String elemName = elem.getName();
					if (elemName.equalsIgnoreCase("text")) {
						StyledText block = new StyledText();
						block.setText(XmlUtils.getStringOrEmpty(elem, "data"));
						block.setSize(size);
						block.setStyle(weight);
						block.setColor(red, green, blue);
						formattedText.add(block);
						// the size carries over to following text blocks
						weight = 2;
						// Weight and color go back to defaults after every text block, so a font
						// or color element styles only the next text, while size persists.
						red = green = blue = 0;
					} else if (elemName.equalsIgnoreCase("link")) {
						StyledText block = new StyledText();
						block.setText(XmlUtils.getStringOrEmpty(elem, "text"));
						block.setExtra(XmlUtils.getStringOrEmpty(elem, "href"));
						formattedText.add(block);
					} else if (elemName.equalsIgnoreCase("color")) {
						red = (int)NumericXmlUtils.getLong(elem, "red");
						green = (int)NumericXmlUtils.getLong(elem, "green");
						blue = (int)NumericXmlUtils.getLong(elem, "blue");
					} else if (elemName.equalsIgnoreCase("font")) {
						String name = XmlUtils.getStringOrEmpty(elem, "name");
						// Only "bold" gives weight 1 and only "small" gives size 1. Any other
						// name, e.g. "normal", sets both to 2, so one font element cannot make
						// text both bold and small.
						weight = (byte) (name.equalsIgnoreCase("bold") ? 1 : 2);
						if (name.equalsIgnoreCase("small")) {
							size = 1;
						} else {
							size = 2;
						}
					} else if (elemName.equalsIgnoreCase("newline")) {
						// A newline is kept as an empty block flagged underline, which
						// serializeFormattedText turns back into a newline element.
						StyledText block = new StyledText();
						block.setUnderline(true);
						formattedText.add(block);
					}
				}
			}
		}
		return formattedText;
	}

	/**
	 * Each non-newline block, links included, is written as a font element, an optional color
	 * element and a text element. The font name is only bold or normal, so size is not written.
	 */
	static WrappedNode serializeFormattedText(ItemList2 formattedText) {
		WrappedNode root = new WrappedNode("formatted-text");
		for (int i = 0, n = formattedText.size(); i < n; ++i) {
			StyledText block = formattedText.get(i);
			if (block.isUnderline()) {
				new WrappedNode("newline", root);
			} else {
				if (block.getStyle() == 1) {
					WrappedNode font = new WrappedNode("font", root);
					XmlUtils.putString(font, "name", "bold");
				} else {
					WrappedNode font = new WrappedNode("font", root);
					XmlUtils.putString(font, "name", "normal");
				}
				// Color is written only when the stored int is non-zero. Channels come from bits
				// 16-23, 8-15 and 0-7, e.g. 0x336699 gives red 51, green 102, blue 153.
				if (block.getColor() != 0) {
					WrappedNode color = new WrappedNode("color", root);
					int argb = block.getColor();
					NumericXmlUtils.putLong(color, "red", (argb >> 16) & 0xFF);
					NumericXmlUtils.putLong(color, "green", (argb >> 8) & 0xFF);
					NumericXmlUtils.putLong(color, "blue", argb & 0xFF);
				}
				WrappedNode text = new WrappedNode("text", root);
				XmlUtils.putString(text, "data", block.getDisplayText());
			}
		}
		return root;
	}

	/**
	 * Mirrors parsePerformance: the version goes out as utc-offset, and each true flag becomes an
	 * empty marker element.
	 */
	static WrappedNode serializePerformance(LayerState performance) {
		WrappedNode root = new WrappedNode("event-performance");
		NumericXmlUtils.putLong(root, "start-time", performance.getStartTime());
		NumericXmlUtils.putLong(root, "end-time", performance.getEndTime());
		XmlUtils.putString(root, "utc-offset", String.valueOf(performance.getVersion()));
		if (performance.isEnabled()) {
			new WrappedNode("all-day", root);
		}
		if (performance.isRepeating()) {
			new WrappedNode("indeterminate-time", root);
		}
		if (performance.isLocked()) {
			new WrappedNode("bargain-price", root);
		}
		for (int i = 0, n = performance.getEntryCount(); i < n; ++i) {
			Pair3 field = performance.getEntry(i);
			WrappedNode pair = SearchElementFactory.buildAttribute(field);
			root.addChild(pair);
		}
		return root;
	}

	static WrappedNode serializeEventContent(ResultSetWrapper event) {
		WrappedNode root = new WrappedNode("event-content");
		XmlUtils.putString(root, "name", event.getCategory());
		if (event.getLabel() != null) {
			WrappedNode url = new WrappedNode("url", root);
			XmlUtils.putString(url, "value", event.getLabel());
		}
		// The rating element appears only when isValid is true, and mpaa only when a description
		// is set.
		if (event.isValid()) {
			WrappedNode rating = new WrappedNode("rating", root);
			NumericXmlUtils.putLong(rating, "star", event.getCount());
			if (event.getDescription() != null) {
				XmlUtils.putString(rating, "mpaa", event.getDescription());
			}
		}
		if (event.getGeometry() != null) {
			root.addChild(serializeFormattedText(event.getGeometry()));
		}
		return root;
	}

	/**
	 * Content comes first, then one event-performance per item in index order, matching where
	 * parseEvent looks for them.
	 */
	public static WrappedNode serializeEvent(ResultSetWrapper event) {
		WrappedNode root = new WrappedNode("event");
		root.addChild(serializeEventContent(event));
		for (int i = 0, n = event.getSize(); i < n; i++) {
			LayerState performance = event.getItem(i);
			WrappedNode childElem = serializePerformance(performance);
			root.addChild(childElem);
		}
		return root;
	}
}
