/*
 * Builds SuggestMatch objects whose query is a SearchFilter flattened to bytes: the filter is
 * serialized, the non-localized address is put in a one-element list, and both go to the
 * SuggestMatch constructor with the deletable flag set afterwards.
 */
package com.evridor.appsupport.shortcut;

import com.evridor.common.data.Pair;
import com.evridor.common.data.SearchFilter;
import com.evridor.common.data.SuggestMatch;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The class provide to create new {@link SuggestMatch} object with specified
 * parameters.
 */
public class SuggestMatchFactory {

    /**
     * Byte layout is the pair count as a 4-byte int, then each key and value as length-prefixed
     * modified UTF-8, then the result style; one pair ("a","b") with style "x" gives 4+3+3+3 = 13
     * bytes.
     */
    private static byte[] serializeFilter(SearchFilter filter) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int filterCount = filter.getFilterCount();
            dos.writeInt(filterCount);
            for (int i = 0; i < filterCount; i++) {
                Pair pair = filter.getSearchPair(i);
                dos.writeUTF(pair.getKey());
                dos.writeUTF(pair.getValue());
            }
            dos.writeUTF(filter.getResultStyle());

            return baos.toByteArray();
        } catch (IOException e) {
            // A string over 65535 encoded bytes makes writeUTF fail with an IOException, which is
            // rethrown here unchecked.
            throw new RuntimeException(e);
        }
    }

    public static SuggestMatch buildSuggestMatch(String searchArea, String address, String nonLocalizedAddress, String coordinate,
            SearchFilter query, boolean isNonDeletable) {

        byte[] queryAsBytes = serializeFilter(query);

        ArrayList<String> assetList = new ArrayList<String>();
        assetList.add(nonLocalizedAddress);

        SuggestMatch suggestMatch = new SuggestMatch(0, address, null, null, searchArea, queryAsBytes, assetList);

        suggestMatch.setNonDeletable(isNonDeletable);

        return suggestMatch;
    }

}
