package com.evridor.common;

import java.util.Vector;

/**
 * A countries list at the specified language which denotes countries which
 * support the specified language.
 */
final class ItalianCountryList extends Vector {

    /* Package private */
    ItalianCountryList() {
        super();
        // IT is the only entry, so it is the default country for Italian.
        addElement("IT");
    }
}
