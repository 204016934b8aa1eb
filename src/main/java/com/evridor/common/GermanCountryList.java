package com.evridor.common;

import java.util.Vector;

/**
 * A countries list at the specified language which denotes countries which
 * support the specified language.
 */
final class GermanCountryList extends Vector {

    /* Package private */
    GermanCountryList() {
        super();
        // DE is the only entry, so it is the default country for German.
        addElement("DE");        
    }
}
