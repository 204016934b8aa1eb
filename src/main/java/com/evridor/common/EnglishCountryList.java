package com.evridor.common;

import java.util.Vector;

/**
 * A countries list at the specified language which denotes countries which
 * support the specified language.
 */
final class EnglishCountryList extends Vector {

    /* Package private */
    EnglishCountryList() {
        super();
        // US comes first, so it is the default country for English.
        addElement("US"); addElement("GB");
    }
}
