/*
 * Supplies the add-interest widget with data: it parses a bundled JSON asset of interests into
 * Interest models, turns them into list rows, and runs keyword suggestion searches through
 * SearchHelper. Suggestion results go to the internal listener registered by the widget's views,
 * while choices the user makes are forwarded to the external OnInterestSelectedListener set by the
 * application. The asset is parsed once at construction to fill the default suggestions and parsed
 * again on every getAllInterests call; nothing is cached between calls.
 */
package com.evridor.search.ui.widget.addinterest;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.OnInterestSelectedListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.params.KeywordSearchParams;
import com.evridor.search.ui.internal.utils.FileUtils;
import com.evridor.search.ui.internal.views.InterestListItem;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.Suggestion;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Control for the interest selector view.
 *
 */
public class AddInterestControl {
    private Context mContext;
    private LTKContext mLtkContext;
    private OnInterestSelectedListener mOnInterestSelectedListener;
    /**
     * Stays null until setInternalListener is called; the requestSuggestions callback uses it
     * without a check, so it must be set before any search completes.
     */
    AddInterestInternalListener mAddInterestInternalListener;
    private LocationProvider mLocationProvider;
    /**
     * The initial array of 20 only supplies the length used in the constructor, where it is
     * replaced by a copy of the first 20 parsed interests.
     */
    private Interest[] defaultSuggestions = new Interest[20];

    AddInterestControl(Context context, LTKContext ltkContext,
            LocationProvider locationProvider) {
        mLocationProvider = locationProvider;
        mLtkContext = ltkContext;
        mContext = context;
        Interest[] allInterests = getInterestsFromJsonData();
        // copyOfRange pads with null when the asset holds fewer than 20 entries, e.g. 12 interests
        // give 12 items followed by 8 nulls.
        defaultSuggestions = Arrays.copyOfRange(allInterests, 0,
                defaultSuggestions.length);
    }

    /**
     * Builds one Interest per entry of the asset's interests array, keeping its order; any JSON
     * error, such as a missing name, is rethrown as an unchecked RuntimeException.
     */
    private Interest[] getInterestsFromJsonData() {
        String jsonData = getJsonDataFromAsset("all_categories_brands.json");
        try {
            JSONObject obj = new JSONObject(jsonData);
            JSONArray interests = obj.getJSONArray("interests");
            List<Interest> allInterests = new ArrayList<Interest>();
            for (int i = 0; i < interests.length(); i++) {
                JSONObject interest = interests.getJSONObject(i);
                Interest interestItem = new Interest();
                String type = interest.getString("type");
                interestItem.setName(interest.getString("name"));
                // Only categorie entries carry code and icon, which must be present or getString
                // throws; bookmark keeps its type, and any other type value becomes brand.
                if (type.equals("categorie")) {
                    interestItem.setType("categorie");
                    interestItem.setCode(interest.getString("code"));
                    interestItem.setIcon(interest.getString("icon"));
                } else if (type.equals("bookmark")) {
                    interestItem.setType("bookmark");
                } else {
                    interestItem.setType("brand");
                }
                allInterests.add(interestItem);
            }
            return allInterests.toArray(new Interest[] {});
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the whole asset until end of stream through a buffer sized by available(). Any failure is
     * rethrown unchecked, and both streams are closed in finally.
     */
    private String getJsonDataFromAsset(String jsonFileName) {
        InputStream input = null;
        InputStreamReader reader = null;
        String jsonString;
        try {
            input = mContext.getAssets().open(jsonFileName);
            reader = new InputStreamReader(input);

            char[] buffer;
            // available() only sizes the read chunk, since the loop still reads to end of stream;
            // the max with 1 keeps the buffer non-empty, so read cannot keep returning 0 when
            // available() reports 0.
            buffer = new char[Math.max(input.available(), 1)];
            StringBuilder builder = new StringBuilder();
            int count;
            while ((count = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, count);
            }

            jsonString = builder.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            FileUtils.close(input);
            FileUtils.close(reader);
        }
        return jsonString;
    }

    /**
     * <p>
     * Retrieve all available interests.
     *
     * @return Interests array.
     */
    InterestListItem[] getAllInterests() {
        // Parses the asset again on each call instead of using defaultSuggestions, so every call
        // yields new Interest and row objects.
        Interest[] allInterests = getInterestsFromJsonData();
        List<InterestListItem> interestListItems =
                new ArrayList<InterestListItem>();
        for (Interest interest : allInterests) {
            // Rows are built with the application context rather than an activity context.
            InterestListItem item =
                    new InterestListItem(mContext.getApplicationContext());
            item.setInterest(interest);
            interestListItems.add(item);
        }
        return interestListItems.toArray(new InterestListItem[allInterests.length]);
    }

    void onInterestSelected(Interest... interests) {
        // With no external listener set, selections are dropped.
        if (mOnInterestSelectedListener != null) {
            mOnInterestSelectedListener.onInterestSelected(interests);
        }
    }

    /**
     * Sends the text as a keyword search; results come back through the SearchCallback below and
     * are passed on to the internal listener.
     */
    void requestSuggestions(String text) {
        KeywordSearchParams params =
                new KeywordSearchParams(new SearchCallback() {
                    @Override
                    public void onSearchResult(SearchResult searchResult) {
                        super.onSearchResult(searchResult);
                        Suggestion[] sugs = searchResult.getSuggestions();
                        List<Interest> interests = new ArrayList<Interest>();
                        // Each suggestion becomes a brand Interest carrying only its first line as
                        // the name, with no code or icon.
                        for (Suggestion sug : sugs) {
                            Interest item = new Interest();
                            item.setName(sug.getLine1());
                            item.setType("brand");
                            interests.add(item);
                        }
                        mAddInterestInternalListener
                                .onSuggestionSearchComplete(interests.toArray(new Interest[0]));
                    }
                });
        params.setKeyword(text);

        SearchHelper.searchInterestSuggestions(mLtkContext, mLocationProvider,
                params);
    }

    /**
     * Set the internal listener of this control.
     *
     * @param addInterestInternalListener
     */
    void setInternalListener(
            AddInterestInternalListener addInterestInternalListener) {
        mAddInterestInternalListener = addInterestInternalListener;
    }

    /**
     * Set the external listener of this control.
     *
     * @param interestSearchListener
     */
    public void setOnInterestSelectedListener(
            OnInterestSelectedListener interestSearchListener) {
        mOnInterestSelectedListener = interestSearchListener;
    }

    interface AddInterestInternalListener {
        void onSuggestionSearchComplete(Interest[] interests);
    }
}
