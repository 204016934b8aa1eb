/*
 * Static helpers for encoding requests. Binary read and write calls delegate directly to
 * SerializationUtil, while the XML helpers build WrappedNode children. Most add methods do nothing
 * for a null input and otherwise attach one child made by another class's static builder, so
 * callers can pass optional values without checking them first.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ResponseHeader {

    public static Place2 readPlace(DataInputStream is) throws IOException {
        return SerializationUtil.readPlace(is);
    }

    /**
     * Parses the iter-result child of root; the result depends on what ExhaustionState.parse does
     * when that child is absent.
     */
    public static ExhaustionState readExhaustionState(XmlNode root) {
        return ExhaustionState.parse(XmlElementUtil.getChild(root, "iter-result"));
    }

    public static void writeStringList(DataOutputStream s, Vector list) throws IOException {
        SerializationUtil.writeStringList(s, list);
    }

    public static String readString(DataInputStream is) throws IOException {
        return SerializationUtil.readString(is);
    }

    /**
     * Builds a coupon-product-category node holding the text under the category-text attribute;
     * addCategory uses it.
     */
    public static WrappedNode categoryElement(String category) {
        WrappedNode categoryNode = new WrappedNode("coupon-product-category");
        XmlUtils.putString(categoryNode, "category-text", category);
        return categoryNode;
    }

    public static void writeOptionalObject(DataOutputStream s, Place2 o) throws IOException {
        SerializationUtil.writeOptionalObject(s, o);
    }

    public static void writeString(DataOutputStream s, String str) throws IOException {
        SerializationUtil.writeString(s, str);
    }

    public static ExtraContent readExtraContent(DataInputStream is) {
        return null;
    }

    public static void writePlaceholder(DataOutputStream tmp, ExtraContent c) {
        
    }

    /**
     * For each child named elem, in document order, appends that child's attr string to list; list
     * must be non-null, and existing entries are kept.
     */
    public static void collectStrings(XmlNode ex, Vector list, String elem, String attr) {
        Enumeration children = ex.getChildren(elem);
        for (; children.hasMoreElements(); ) {
            XmlNode ce = (XmlNode) children.nextElement();
            String str = XmlUtils.getStringOrEmpty(ce, attr);
            list.addElement(str);
        }
    }

    public static void addCategory(WrappedNode node, String str) {
        if (str != null) {
            node.addChild(categoryElement(str));
        }
    }

    /**
     * A null value is replaced with an empty string, so the attribute is always written.
     */
    public static void putText(WrappedNode element, String attr, String val) {
        XmlUtils.putString(element, attr, val == null ? "" : val);
    }

    /**
     * Adds one tag child per non-null string, each holding the string under attr; nulls are
     * skipped, so ["a", null, "b"] yields two children. Elements must be Strings or the cast
     * throws.
     */
    public static void addRepeated(WrappedNode element, String tag, String attr, Vector list) {
        if (list != null) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                String rate = (String) list.elementAt(i);
                if (rate != null) {
                    WrappedNode e = new WrappedNode(tag);
                    XmlUtils.putString(e, attr, rate);
                    element.addChild(e);
                }
            }
        }
    }

    public static void addPosition(WrappedNode element, PositionProvider position) {
        if (position != null) {
            element.addChild(PositionXmlBuilder.toPositionElement(position));
        }
    }

    public static void addLoyaltyCard(WrappedNode node, KeyValuePair card) {
        if (card != null) {
            node.addChild(LoyaltyProgramCard.toXml(card));
        }
    }

    public static void addStoreData(WrappedNode node, LocatedEntry entry) {
        if (entry != null) {
            node.addChild(StoreData.toElement(entry));
        }
    }

    /**
     * The box element is attached first, then filled with the first point and then the second, in
     * that order.
     */
    public static void addBox(WrappedNode node, EndpointPair box) {
        if (box != null) {
            WrappedNode boxElement = new WrappedNode("box");
            node.addChild(boxElement);
            boxElement.addChild(GeoPoint5.fromPoint(box.getFirst()));
            boxElement.addChild(GeoPoint5.fromPoint(box.getSecond()));
        }
    }

    public static void addSummary(WrappedNode couponNode, RouteSummary2 summary) {
        if (summary != null) {
            couponNode.addChild(Coupon2.toNode(summary));
        }
    }

    public static void addIterCommand(WrappedNode command, TypedPayload2 result) {
        if (result != null) {
            command.addChild(IterCommand.toElement(result));
        }
    }

    /**
     * Unlike the other add methods, this one has no null check; filter goes to buildSearchFilter
     * as given.
     */
    public static void addSearchFilter(WrappedNode node, ResultStyleBase filter) {
        node.addChild(SearchElementFactory.buildSearchFilter(filter));
    }

    /**
     * Adds an empty marker element only when flag is non-null and enabled; otherwise the node is
     * left unchanged.
     */
    public static void addEnforceSliceSize(WrappedNode node, TypedPayload2 flag) {
        if (flag != null && flag.isEnabled()) {
            node.addChild(new WrappedNode("enforce-slice-size"));
        }
    }

    public static WrappedNode keywordElement(String keyword) {
        WrappedNode keywordNode = new WrappedNode("coupon-search-keyword");
        XmlUtils.putString(keywordNode, "keyword-text", keyword);
        return keywordNode;
    }

    public static String readOptionalString(DataInputStream is) throws IOException {
        return SerializationUtil.readOptionalString(is);
    }

    public static void writeOptionalString(DataOutputStream s, String str) throws IOException {
        SerializationUtil.writeOptionalString(s, str);
    }

    public static void addKeyword(WrappedNode node, String str) {
        if (str != null) {
            node.addChild(keywordElement(str));
        }
    }

    /**
     * A null array adds nothing, and null entries are skipped by addCategory, so the child count
     * is the number of non-null strings.
     */
    public static void addCategories(WrappedNode node, String[] str) {
        if (str != null) {
            for (int i = 0; i < str.length; i++) {
                addCategory(node, str[i]);
            }
        }
    }

    /**
     * Same pattern for keywords: null array or null entries add nothing.
     */
    public static void addKeywords(WrappedNode node, String[] str) {
        if (str != null) {
            for (int i = 0; i < str.length; i++) {
                addKeyword(node, str[i]);
            }
        }
    }

    public static Vector readOptionalStringList(DataInputStream is) throws IOException {
        return SerializationUtil.readOptionalStringList(is);
    }

    /** The loyalty program card of a loyalty request: program name and card number. */
    public static void writeBox(WrappedNode node, KeyValueEntry entry) {
        // Copies the entry's key and value into a new KeyValuePair, then attaches it through
        // addLoyaltyCard; a null entry adds nothing.
        if (entry != null) {
            KeyValuePair card = new KeyValuePair();
            card.setKey(entry.getKey());
            card.setValue(entry.getValue());
            addLoyaltyCard(node, card);
        }
    }
}
