/*
 * Stand-in for the navigation server: the poi-content of a search match, the extended
 * place data that a place card shows beside the phone number (the place's web site, under the
 * made-up town's example domain).
 */
package navserver;

import java.util.Locale;

final class PlaceContent {

    private PlaceContent() {
    }

    /** Adds the match's poi-content: its web site as a site-url pair. */
    static void add(Element match, Places.Place p) {
        String site = "http://www." + p.name.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "") + ".example/";
        match.add(new Element("poi-content").text("id", "place"))
                .add(new Element("pair").text("key", "site-url").text("value", site));
    }
}
