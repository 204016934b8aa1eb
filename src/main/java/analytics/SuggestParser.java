/*
 * Turns suggest-match elements into SearchCriteria objects, either as one flat KeywordList tied to
 * the request's query or grouped into named lists, one per suggest-list element. Both paths build
 * each match the same way and attach the icon ids found by parseIconIds.
 */
package analytics;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Parses suggest-match and suggest-list elements
 */
public class SuggestParser {

    /**
     * Only the first pair child is examined, and it contributes its value only when its key is
     * icon-id, ignoring case. So the result holds zero or one id.
     */
    private static ArrayList parseIconIds(final XmlNode parent) {
        ArrayList idList = new ArrayList();
        Enumeration elements = parent.getChildren("pair");
        if (elements.hasMoreElements()) {
            XmlNode element = (XmlNode) elements.nextElement();
            if (XmlUtils.getString(element, "key").equalsIgnoreCase("icon-id")) {
                idList.add(XmlUtils.getString(element, "value"));
            }
        }
        return idList;
    }

    /**
     * Parse response for suggest-match elements to produce a KeywordList
     */
    public static KeywordList parseSuggestMatches(XmlNode xml, SearchRequest4 request) {
        // The keyword list is labelled with the request's query, and matches are added in document
        // order.
        KeywordList keywords = new KeywordList(request.getQuery());
        Enumeration matches = xml.getChildren("suggest-match");
        while (matches.hasMoreElements()) {
            XmlNode current = (XmlNode) matches.nextElement();
            if (current != null) {
                // line1 is read with getString, while line2, line3 and match-type use
                // getStringOrEmpty.
                SearchCriteria match = new SearchCriteria(
                        FloatAttributes.readFloatOrZero(current, "distance"),
                        XmlUtils.getString(current, "line1"),
                        XmlUtils.getStringOrEmpty(current, "line2"),
                        XmlUtils.getStringOrEmpty(current, "line3"),
                        XmlUtils.getStringOrEmpty(current, "match-type"),
                        ResultParser.parseSearchFilter(current));
                match.setItems(parseIconIds(current));
                keywords.addItem(match);
            }
        }

        return keywords;
    }

    /**
     * Parse response for suggest-list elements to produce a list of named SearchCriteria lists
     */
    public static ItemList3 parseSuggestLists(XmlNode xml,
            SearchRequest4 request) {
        ItemList3 results = new ItemList3();

        Enumeration lists = xml.getChildren("suggest-list");
        while (lists.hasMoreElements()) {
            XmlNode list = (XmlNode) lists.nextElement();
            // The list's name attribute labels the NamedItemList that collects its matches.
            String listName = XmlUtils.getString(list, "name");
            NamedItemList listResults = new NamedItemList(listName);

            Enumeration matches = list.getChildren("suggest-match");
            while (matches.hasMoreElements()) {
                XmlNode current = (XmlNode) matches.nextElement();
                if (current != null) {
                    // Built the same way as in parseSuggestMatches, so a change to one should be
                    // made to the other.
                    SearchCriteria match = new SearchCriteria(
                            FloatAttributes.readFloatOrZero(current, "distance"),
                            XmlUtils.getString(current, "line1"),
                            XmlUtils.getStringOrEmpty(current, "line2"),
                            XmlUtils.getStringOrEmpty(current, "line3"),
                            XmlUtils.getStringOrEmpty(current, "match-type"),
                            ResultParser.parseSearchFilter(current));
                    match.setItems(parseIconIds(current));
                    listResults.addItem(match);
                }
            }

            // Each suggest-list yields one named list, even when it has no suggest-match children,
            // and lists keep document order.
            results.add(listResults);
        }

        return results;
    }

}
