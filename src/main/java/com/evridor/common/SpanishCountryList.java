package com.evridor.common;

import java.util.Vector;

/**
 * A countries list at the specified language which denotes countries which
 * support the specified language.
 */
final class SpanishCountryList extends Vector {

    /* Package private */
    SpanishCountryList() {
        super();
        // US comes first, so buildLocale("es") yields "es-US".
        addElement("US"); addElement("ES"); addElement("MX");
    }
}
