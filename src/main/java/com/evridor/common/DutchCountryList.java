package com.evridor.common;

import java.util.Vector;

/**
 * A countries list at the specified language which denotes countries which
 * support the specified language.
 */
final class DutchCountryList extends Vector {

    /*Package private */
    DutchCountryList() {
        super();
        // NL is the only entry, so it is the default country for Dutch.
        addElement("NL");
    }
}
