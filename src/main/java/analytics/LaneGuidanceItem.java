package analytics;

/**
 * One lane of a lane-guidance element: its "lane-item" markers and arrows mapped through the
 * font mapping table to the characters drawn for the selected (highlighted) and unselected (non-highlighted)
 * arrows; with a HOV table, arrows of a HOV lane are swapped for their HOV characters.
 */
public class LaneGuidanceItem implements KeyProvider {
    private final char[] highlightedChars;
    private final char[] nonHighlightedChars;

    public LaneGuidanceItem(XmlNode node, FontMappingTable fonts, HovMappingTable hov) {
        StringBuffer selected = new StringBuffer();
        StringBuffer unselected = new StringBuffer();
        boolean isHov = node.hasChild("hov");
        java.util.Enumeration items = node.getChildren("lane-item");
        while (items.hasMoreElements()) {
            XmlNode item = (XmlNode) items.nextElement();
            CompositeKey key = new CompositeKey((int) longOrZero(item, "lane-marker"),
                    (int) longOrZero(item, "arrow"), (int) longOrZero(item, "highlighted-arrow"));
            CharPair pair = fonts.getMapping(key);
            if (pair != null) {
                selected.append(map(pair.getFirst(), isHov ? hov : null));
                unselected.append(map(pair.getSecond(), isHov ? hov : null));
            }
        }
        highlightedChars = selected.toString().toCharArray();
        nonHighlightedChars = unselected.toString().toCharArray();
    }

    private static long longOrZero(XmlNode node, String name) {
        return node.hasAttribute(name) ? NumericXmlUtils.getLong(node, name) : 0L;
    }

    private static String map(char[] chars, HovMappingTable hov) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            String c = String.valueOf(chars[i]);
            String h = hov != null ? hov.getHovChar(c) : null;
            out.append(h != null ? h : c);
        }
        return out.toString();
    }

    /** Characters of the selected arrows. */
    @Override
    public char[] getHighlightedChars() {
        return highlightedChars;
    }

    /** Characters of the unselected arrows. */
    @Override
    public char[] getNonHighlightedChars() {
        return nonHighlightedChars;
    }
}
