/*
 * Stand-in for the navigation server (issue 14): the search answers that the search, movie and
 * fuel screens ask beyond a text or category match: the category that a result style names, and
 * the fuel prices of a listed gas station as fuel-product elements.
 */
package navserver;

final class SearchQueries {

    private SearchQueries() {
    }

    /** The category code that a result style asks for (movie theatres), or the given one. */
    static String category(String style, String category) {
        if (category == null && style != null && style.startsWith("movie")) {
            return "movie";
        }
        return category;
    }

    /** The text of a search's address (a geocode from the search screen), or the given text. */
    static String text(Element q, String text) {
        Element address = q.child("address");
        if (text != null || address == null) {
            return text;
        }
        StringBuilder s = new StringBuilder();
        for (String key : new String[] {"freeform", "sa", "str", "city", "state", "postal"}) {
            if (address.has(key)) {
                s.append(address.text(key)).append(' ');
            }
        }
        return s.toString().trim();
    }

    /** A gas station's fuel prices (its "regular", "premium" and "diesel" details) under its place. */
    static void fuel(Element place, Places.Place p) {
        for (String d : p.details) {
            String type = d.substring(0, d.indexOf('='));
            if (type.equals("regular") || type.equals("premium") || type.equals("diesel")) {
                Element product = place.add(new Element("fuel-product").text("units", "gallon"));
                product.add(new Element("price").float64("value", Double.parseDouble(d.substring(type.length() + 1)))
                        .text("currency", "USD"));
                String name = Character.toUpperCase(type.charAt(0)) + type.substring(1);
                product.add(new Element("fuel-type").text("product-name", name).text("code", type.substring(0, 1).toUpperCase())
                        .text("type-name", name));
            }
        }
    }
}
