/*
 * Manages two collections kept in a ShortcutsDatabase under the storage directory of the context's
 * AndroidMapHost: the user's shortcut list and a list of suggestion lists. Each collection is
 * stored as a Java-serialized blob. Loading reads the last record of its table, and when the table
 * is empty or the blob cannot be read, built-in defaults are returned instead, with unreadable
 * data cleared first. Every default entry is a SuggestMatch whose payload is a SearchFilter
 * encoded by encodeSearchFilter, carrying a pipe-delimited key string, the explore-screen source
 * and the interest result style.
 */
package com.evridor.search.singlesearch;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Pair;
import com.evridor.common.data.SearchFilter;
import com.evridor.common.data.SuggestMatch;
import com.evridor.common.data.SuggestionList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import analytics.AndroidMapHost;
import analytics.ImageData;
import analytics.ShortcutList;
import analytics.ShortcutsDatabase;

public class ShortcutsManager {

    /**
     * The context must wrap an AndroidMapHost, whose storage directory decides where both
     * collections are kept.
     */
    public ShortcutsManager(LTKContext ltkContext) {
        AndroidMapHost internalObject = (AndroidMapHost) ltkContext.getInternalObject();

        this.storage = new ShortcutsDatabase(internalObject.getStorageDirectory());
    }

    /**
     * Builds the defaults anew on each call: four SuggestionList objects titled Essentials, Food &
     * More, Things to Do and Popular Brands, in that order. Category entries come from
     * createCategoryMatch with the deletable flag left false; brand entries come from
     * createBrandMatch.
     */
    private List buildSuggestionLists() {

        ArrayList suggestionListsData = new ArrayList();

        List essentialsData = new ArrayList();

        // Arguments are type, display text, display id, code list and the non-deletable flag; a
        // code list may hold several comma-separated codes.
        essentialsData.add(createCategoryMatch("category", "Hotels & Motels",
                "AHC", "XHC,XHA,XHF", false));

        essentialsData.add(createCategoryMatch("category", "Gas Stations",
                "ACC", "XCF", false));

        essentialsData.add(createCategoryMatch("category", "Airports",
                "ALA", "XLB", false));

        essentialsData.add(createCategoryMatch("category", "Car Wash",
                "ACJ", "XCE", false));

        essentialsData.add(createCategoryMatch("category", "Pharmacy",
                "ANC", "XKK", false));

        essentialsData.add(createCategoryMatch("category", "Post Office",
                "AFD", "XDC", false));

        essentialsData.add(createCategoryMatch("category", "Grocery Stores",
                "AKD", "XKH", false));

        essentialsData.add(createCategoryMatch("category", "ATMs", "AAA",
                "XAA", false));

        essentialsData.add(createCategoryMatch("category", "Hospitals",
                "ANB", "XGE", false));

        suggestionListsData.add(new SuggestionList("Essentials", essentialsData));

        List foodAndMoreData = new ArrayList();

        foodAndMoreData.add(createCategoryMatch("category", "Pizza",
                "AEK", "XEACO", false));

        foodAndMoreData.add(createCategoryMatch("category", "Coffee Shops",
                "AEE", "XEABM", false));

        foodAndMoreData.add(createCategoryMatch("category", "Restaurants & Bars",
                "AE", "XE",
                false));

        foodAndMoreData.add(createCategoryMatch("category", "Fast Food",
                "AEF", "XEAAJ", false));

        foodAndMoreData.add(createCategoryMatch("category", "Sushi",
                "AEOC", "XEACD", false));

        suggestionListsData.add(new SuggestionList("Food & More", foodAndMoreData));

        List thingsToDoData = new ArrayList();

        thingsToDoData.add(createCategoryMatch("category", "Malls",
                "AKH", "XKS", false));

        thingsToDoData.add(createCategoryMatch("category", "Shopping",
                "AK", "XKD,XKS,XKT", false));

        thingsToDoData.add(createCategoryMatch("category", "Parks",
                "ABP", "XBL", false));

        thingsToDoData.add(createCategoryMatch("category", "Casinos",
                "ABB", "XBD", false));

        thingsToDoData.add(createCategoryMatch("category", "Churches",
                "AIU", "XJA", false));

        thingsToDoData.add(createCategoryMatch("category",
                "Golf Courses", "ABD", "XBG", false));

        suggestionListsData.add(new SuggestionList("Things to Do", thingsToDoData));

        List popularBrandsData = new ArrayList();

        // A brand name may hold several spellings separated by a double colon, passed unchanged
        // into the key string. Some entries use poi as the display id in place of a code like
        // B0001.
        popularBrandsData.add(createBrandMatch("category", "Walmart",
                "B0001", "XKU,XKT,XKK,XKL,XKR,XKD,XKF,XKH,XKI", "Walmart"));

        popularBrandsData.add(createBrandMatch("category",
                "Starbucks", "B0002", "XE,XEABM,XKF", "Starbucks"));

        popularBrandsData.add(createBrandMatch("category",
                "McDonald's", "B0003", "XEACA,XEAAA,XEAAJ,XE", "McDonald's::Mc Donald's"));

        popularBrandsData.add(createBrandMatch("category",
                "The Home Depot", "B0004", "XKR,XKI", "The Home Depot"));

        popularBrandsData.add(createBrandMatch("category", "Target",
                "B0005", "XKU,XKT,XKL,XKD,XKH", "Target"));

        popularBrandsData
        .add(createBrandMatch("category", "Bank of America",
                "B0007", "XAB,XAA", "Bank of America::Bank Of America"));

        popularBrandsData
        .add(createBrandMatch("category", "Walgreens", "B0006",
                "XKK", "Walgreens"));

        popularBrandsData.add(createBrandMatch("category",
                "Lowe's", "B0011", "XKR,XKG,XKI", "Lowe's::Lowe's Home Improvement"));

        popularBrandsData.add(createBrandMatch("category", "Marriott",
                "B0015", "XHC,XEABI", "Marriott"));

        popularBrandsData.add(createBrandMatch("category", "Costco",
                "B0016",
                "XECAC,XKZ,XKX,XKV,XKU,XKT,XEABC,XCF,XCH,XKK,XKL,XKC,XKD,XKG,XKH", "Costco"));

        popularBrandsData.add(createBrandMatch("category",
                "Kohl's", "poi", "XKL,XKD,XKV,XKT", "Kohl's"));

        popularBrandsData.add(createBrandMatch("category",
                "Verizon", "poi", "XKL", "Verizon"));

        popularBrandsData.add(createBrandMatch("category",
                "UPS Store", "poi", "XDA,XKX,XDB,XDC,XKL,XD-UPS Store", "UPS Store::Ups Store"));

        popularBrandsData.add(createBrandMatch("category",
                "FedEx", "poi", "XKL,XD,XDA,XDB,XKX", "FedEx::Fedex Office Print & Ship Ctr"));

        popularBrandsData.add(createBrandMatch("category",
                "Barnes & Noble", "B0038", "XKB",
                "Barnes & Noble::Barnes & Noble Booksellers"));

        popularBrandsData.add(createBrandMatch("category",
                "Bed Bath & Beyond", "B0050", "XKV,XKU,XKI",
                "Bed Bath & Beyond"));

        popularBrandsData.add(createBrandMatch("category",
                "Burger King", "B0010", "XEACA,XEAAA,XEAAJ,XE", "Burger King::BURGER KING"));

        popularBrandsData.add(createBrandMatch("category",
                "Holiday Inn", "B0008", "XEABI,XHC", "Holiday Inn"));

        popularBrandsData.add(createBrandMatch("category", "Subway",
                "B0012", "XEAAJ,XEABC,XE", "Subway::SUBWAY"));

        suggestionListsData.add(new SuggestionList("Popular Brands",
                popularBrandsData));
        return suggestionListsData;
    }

    /**
     * Only the last record of shortcutsTable is deserialized and taken as the current list.
     */
    private ShortcutList loadShortcutList() {
        ShortcutList shortcutList = null;

        List shortcutListData = storage.loadShortcuts("shortcutsTable");

        if (shortcutListData.size() > 0) {
            ImageData imageData = (ImageData) shortcutListData.get(shortcutListData.size() - 1);

            // A null result means the blob could not be read. All stored shortcuts are then
            // cleared and the defaults are returned, but the defaults are not saved.
            shortcutList = deserializeShortcutList(imageData.getData(), (ShortcutList) null);
            if (null == shortcutList) {
                storage.clearShortcuts();
                shortcutList = createDefaultShortcutList();
            }

        } else {
            // An empty table also yields the defaults without writing them.
            shortcutList = createDefaultShortcutList();
        }
        return shortcutList;
    }

    /**
     * Five default shortcuts: the first three are marked non-deletable and the last two can be
     * removed.
     */
    private ShortcutList createDefaultShortcutList() {
        ShortcutList defaultList = new ShortcutList();

        defaultList.add(createCategoryMatch("category", "Gas Stations",
                "ACC", "XCF", true));

        // This entry uses movie as both display id and code instead of a category code.
        defaultList.add(createCategoryMatch("category", "Movies",
                "movie", "movie", true));

        defaultList.add(createCategoryMatch("category", "Verizon Wireless Stores",
                "B0051", "vzw-store", true));

        defaultList.add(createCategoryMatch("category", "Restaurants & Bars",
                "AE",
                "XE", false));

        defaultList.add(createCategoryMatch("category", "ATMs", "AAA",
                "XAA", false));

        return defaultList;
    }

    /**
     * Makes up a {@link SuggestMatch} specific for Brand type of entries
     */
    private SuggestMatch createBrandMatch(String type, String displayText, String displayId,
            String trianId, String brandName) {

        // keyValue = "type=<type>|brand=ExactBrandName|code=<comma-separated
        // trian-codes>"
        String keyValue = ShortcutsManager.TYPE + ShortcutsManager.EQUALS + type
                + ShortcutsManager.DELIMITER + ShortcutsManager.BRAND + ShortcutsManager.EQUALS
                + brandName + ShortcutsManager.DELIMITER + ShortcutsManager.CODE
                + ShortcutsManager.EQUALS + trianId;

        // Each filter carries two pairs, the key string under search-result-id and explore-screen
        // under source, plus interest as its result style; encodeSearchFilter writes them in that
        // order.
        SearchFilter searchFilter = new SearchFilter();
        searchFilter.addKeyValuePair(ShortcutsManager.SEARCH_RESULT_ID, keyValue);
        searchFilter.addKeyValuePair(ShortcutsManager.SOURCE, ShortcutsManager.EXPLORE_SCREEN);
        searchFilter.setResultStyle(ShortcutsManager.INTEREST);

        byte[] rawData = encodeSearchFilter(searchFilter);

        // The display id becomes the only element of the list passed to SuggestMatch.
        ArrayList trainList = new ArrayList();
        trainList.add(displayId);

        // Unlike category matches, brand matches pass null for the two text fields and never call
        // setNonDeletable.
        return new SuggestMatch(0.0F, displayText, null, null, type,
                rawData, trainList);
    }

    /**
     * Makes up a {@link SuggestMatch} specific for default prompts and Explore
     * screen entries
     */
    private SuggestMatch createCategoryMatch(String type, String displayText, String displayId,
            String trianId, boolean isNonDeletable) {

        // keyValue = "type=category|name=DisplayName|code=<trian-code>"
        String keyValue = ShortcutsManager.TYPE + ShortcutsManager.EQUALS + type
                + ShortcutsManager.DELIMITER + ShortcutsManager.NAME + ShortcutsManager.EQUALS
                + displayText + ShortcutsManager.DELIMITER + ShortcutsManager.CODE
                + ShortcutsManager.EQUALS + trianId;

        SearchFilter searchFilter = new SearchFilter();
        searchFilter.addKeyValuePair(ShortcutsManager.SEARCH_RESULT_ID, keyValue);
        searchFilter.addKeyValuePair(ShortcutsManager.SOURCE, ShortcutsManager.EXPLORE_SCREEN);
        searchFilter.setResultStyle(ShortcutsManager.INTEREST);

        byte[] rawData = encodeSearchFilter(searchFilter);

        ArrayList trainList = new ArrayList();

        trainList.add(displayId);

        // Empty strings fill the two text fields here, and the non-deletable flag comes from the
        // caller.
        SuggestMatch shortcutSuggest = new SuggestMatch(0.0F, displayText, "", "", type, rawData,
                trainList);
        shortcutSuggest.setNonDeletable(isNonDeletable);
        return shortcutSuggest;
    }

    /**
     * Returns null when the bytes cannot be read as a serialized object or the object is not a
     * List. Every exception is swallowed, so getSuggestionLists sees null and falls back to the
     * defaults.
     */
    private List deserializeSuggestionLists(byte[] idata, List defaultListsData) {
        List suggestionListsData = null;

        ByteArrayInputStream iBaos = new ByteArrayInputStream(idata);
        DataInputStream iDos = new DataInputStream(iBaos);
        try {
            ObjectInputStream iOs = new ObjectInputStream(iDos);
            suggestionListsData = (List) iOs.readObject();
        } catch (Exception e) {
            // do nothing
            // suggestionListsData is null
        }

        return suggestionListsData;
    }

    /**
     * Returns null only when reading or casting throws. A stored null or an empty list becomes a
     * new empty ShortcutList, so a saved empty list loads as empty rather than as the defaults.
     */
    private ShortcutList deserializeShortcutList(byte[] idata, ShortcutList defaultListData) {
        ShortcutList shortcutListData = null;

        ByteArrayInputStream iBaos = new ByteArrayInputStream(idata);
        DataInputStream iDos = new DataInputStream(iBaos);
        try {
            ObjectInputStream iOs = new ObjectInputStream(iDos);
            shortcutListData = (ShortcutList) iOs.readObject();
        } catch (Exception e) {
            // return null
            return shortcutListData;
        }
        if ((null == shortcutListData) || (0 == shortcutListData.size())) {
            shortcutListData = new ShortcutList();
        }

        return shortcutListData;
    }

    private void saveShortcutList(ShortcutList shortcutList) {
        byte[] shortcutsRawData = serializeObject(shortcutList);

        storage.saveShortcut(shortcutsRawData, "shortcutsTable");
    }

    /**
     * Returns null if writing throws an IOException, which includes a member that is not
     * serializable. Callers hand the result to storage as it is.
     */
    private byte[] serializeObject(Object object) {
        ByteArrayOutputStream obaos = new ByteArrayOutputStream();
        DataOutputStream oos = new DataOutputStream(obaos);

        byte[] odata = null;
        try {
            ObjectOutputStream oOs = new ObjectOutputStream(oos);
            oOs.writeObject(object);
        } catch (IOException e) {
            return odata;
        }
        odata = obaos.toByteArray();
        return odata;
    }

    /**
     * Layout is a 4-byte big-endian pair count, then each key and value as a 2-byte length
     * followed by modified UTF-8 bytes, then the result style in the same form. With the two pairs
     * set by the match helpers, the first four bytes are 00 00 00 02. Any IOException, such as a
     * string too long for writeUTF, is rethrown unchecked.
     */
    byte[] encodeSearchFilter(SearchFilter filter) {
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
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a list of SuggestMatch objects which are the shortcuts
     * 
     * @return <code>ArrayList</code> of <code>SuggestMatch</code>
     */
    public List getShortcutList() {
        // Each call reads storage again; nothing is cached between calls.
        ShortcutList shortcutList = loadShortcutList();
        return shortcutList.getMatches();
    }

    /**
     * Get the suggestion lists from storage Returns default values when nothing
     * is stored
     */
    public List getSuggestionLists() {
        List suggestionListData = null;

        // Reads suggestionListTable and, as on the shortcut path, uses only its last record.
        List suggestionListsData = storage
                .loadShortcuts("suggestionListTable");
        ArrayList defaultListsData = new ArrayList();
        if (suggestionListsData.size() > 0) {
            ImageData imageData = (ImageData) suggestionListsData.get(suggestionListsData.size() - 1);
            // A stored List of any implementation is returned as read.
            suggestionListData = deserializeSuggestionLists(imageData.getData(), defaultListsData);
            if (null == suggestionListData) {
                // Unreadable data clears the stored suggestions, and the freshly built defaults
                // are returned without being saved.
                storage.clearSuggestions();
                suggestionListData = buildSuggestionLists();
            }
        } else {
            suggestionListData = buildSuggestionLists();
        }
        return suggestionListData;
    }

    /**
     * Remove all shortcuts
     */
    public void removeAllShortcuts() {
        // Delegates to clearShortcuts, the same call made when a stored shortcut blob cannot be
        // read.
        storage.clearShortcuts();
    }

    /**
     * Saves the given list of suggestion lists
     * 
     * @param suggestionLists
     *            a list of suggestion lists to save
     * @see SuggestionList
     */
    public void saveSuggestionLists(List suggestionLists) {
        // The whole list is serialized as one blob; getSuggestionLists reads back the last record
        // of this table.
        byte[] sugListData = serializeObject(suggestionLists);

        storage.saveShortcut(sugListData, "suggestionListTable");
    }

    /**
     * Updates the shortcut list with the provided list of shortcuts
     * 
     * @param shortcutList2
     *            a list of shortcuts
     */
    public void updateShortcutList(List shortcutList2) {
        // Copies the entries into a new ShortcutList in iteration order, and every element must be
        // a SuggestMatch or the cast throws ClassCastException. An empty input saves an empty
        // list, which loads back as empty.
        ShortcutList shortcutList = new ShortcutList();
        for (Iterator iterator = shortcutList2.iterator(); iterator.hasNext();) {
            SuggestMatch suggestMatch = (SuggestMatch) iterator.next();

            shortcutList.add(suggestMatch);
        }

        saveShortcutList(shortcutList);
    }

    /**
     * Parts of the key strings built by the match helpers, plus the filter keys, source value and
     * result style written for every entry.
     */
    private static final String DELIMITER = "|";
    private static final String EQUALS = "=";
    private static final String SEARCH_RESULT_ID = "search-result-id";
    private static final String SOURCE = "source";
    private static final String EXPLORE_SCREEN = "explore-screen";
    private static final String INTEREST = "interest";
    private static final String TYPE = "type";
    private static final String BRAND = "brand";
    private static final String NAME = "name";
    private static final String CODE = "code";

    private LTKContext context;
    private ShortcutsDatabase storage;

}
