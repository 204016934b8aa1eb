package com.evridor.common;

import java.util.Vector;

/**
 * A countries list at the specified language which denotes countries which
 * support the specified language.
 */
final class FrenchCountryList extends Vector {

    /* Package private */
    FrenchCountryList() {
        super();
        // FR comes first, so it is the default country for French.
        addElement("FR"); addElement("CA");
    }
}
