/*
 * Keeps the user's interest list in a private preferences file as JSON and turns it into
 * InterestListItem views. A read first tries the "user_attached_categories" key, then
 * "user_categories", and on first use seeds the latter from a bundled asset. Saves serialize on a
 * new thread. Selection events go to the public OnInterestChangedListener, and add and select-all
 * requests go to the internal listener set by the owning view.
 */
package com.evridor.search.ui.widget.interestselector;

import android.content.Context;
import android.content.SharedPreferences;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.utils.FileUtils;
import com.evridor.search.ui.internal.views.InterestListItem;
import com.evridor.search.ui.model.Interest;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterestSelectorControl {

  private Context mContext;
  /**
   * Localized names that getInterestsFromJsonData marks non-removable. Names are matched
   * case-insensitively.
   */
  private String[] irremovableInterests;
  private OnInterestChangedListener mOnInterestChangedListener;
  private InterestSelectorInternalListener mInterestSelectorInternalListener;
  SharedPreferences mInterestPreferences;

  InterestSelectorControl(Context context, LTKContext ltkContext, LocationProvider locationProvider) {
    mContext = context;
    irremovableInterests = new String[]{mContext.getString(R.string.ltk_suk_bookmarks), mContext.getString(R.string.ltk_suk_things_todo)};
  }

  /**
   * Opens the preferences file lazily and caches it. saveInterestsToPref uses the cached field
   * directly, so this method must have run at least once before a save.
   */
  private SharedPreferences initInterestPreference() {
    if (mInterestPreferences == null) {
      mInterestPreferences = mContext.getSharedPreferences("com.hurricane.preference.category",
              Context.MODE_PRIVATE);
    }
    return mInterestPreferences;
  }

  /**
   * A null or empty selection, or no registered listener, suppresses the event.
   */
  private boolean isInterestEventReady(Interest[] interestSelected) {
    return (mOnInterestChangedListener != null && interestSelected != null &&
            interestSelected.length != 0);
  }

  /**
   * Writes {"interests": [...]} with name, code, icon and type for each entry, the shape
   * getInterestsFromJsonData reads back. The removable flag is not stored and is recomputed on
   * load.
   */
  private void saveInterestsToPref(final String key, final Interest[] interests) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        JSONArray jInterests = new JSONArray();
        try {
          for (Interest interest : interests) {
            JSONObject jInterest = new JSONObject();
            jInterest.put("name", interest.getName());
            jInterest.put("code", interest.getCode());
            jInterest.put("icon", interest.getIcon());
            jInterest.put("type", interest.getType());
            jInterests.put(jInterest);
          }
          SharedPreferences.Editor editor = mInterestPreferences.edit();
          JSONObject categories = new JSONObject();
          categories.putOpt("interests", jInterests);
          editor.putString(key, categories.toString());
          editor.apply();
        } catch (JSONException ex) {
          throw new RuntimeException(ex);
        }
      }
    }).start();

  }

  /**
   * Forwards to the internal listener. Without one, the request is dropped.
   */
  public void addInterest(Interest[] interests) {
    if (mInterestSelectorInternalListener != null) {
      mInterestSelectorInternalListener.onInterestAdded(interests);
    }
  }

  void fireOnInterestSelectedEvent(Interest[] interestsSelected) {
    if (isInterestEventReady(interestsSelected)) {
      mOnInterestChangedListener.onInterestSelected(interestsSelected);
    }
  }

  void getAllInterests(SearchCallback callback) {
  }

  /**
   * Unwraps the stored list (attached key, else user key, else defaults) into plain Interest
   * objects.
   */
  public Interest[] getAllSelectedInterests() {
    InterestListItem[] items = getUserAttachedInterests();
    List<Interest> list = new ArrayList<Interest>();
    for (InterestListItem item : items) {
      list.add(item.getInterest());
    }
    return list.toArray(new Interest[list.size()]);
  }

  InterestListItem[] getInterestsFromJsonData(String jsonData) {
    try {
      JSONObject json = new JSONObject(jsonData);
      JSONArray jsonArray = json.getJSONArray("interests");
      List<InterestListItem> interests = new ArrayList<InterestListItem>();
      for (int i = 0; i < jsonArray.length(); ++i) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        InterestListItem itemView = new InterestListItem(mContext);
        itemView.setInterest(new Interest());
        // A missing required key makes the JSON parser throw, and that is rethrown as a
        // RuntimeException.
        String type = jsonObject.getString("type");
        itemView.getInterest().setName(jsonObject.getString("name"));
        // Only "categorie" entries carry code and icon. Any type other than "categorie" or
        // "bookmark" is read as "brand".
        if (type.equals("categorie")) {
          itemView.getInterest().setType("categorie");
          itemView.getInterest().setCode(jsonObject.getString("code"));
          itemView.getInterest().setIcon(jsonObject.getString("icon"));
        } else if (type.equals("bookmark")) {
          itemView.getInterest().setType("bookmark");
        } else {
          itemView.getInterest().setType("brand");
        }

        // Every entry whose name equals one of the two protected names becomes non-removable. The
        // others keep the Interest default.
        if (irremovableInterests != null) {
          for (String intstr : irremovableInterests) {
            if (itemView.getInterest().getName().equalsIgnoreCase(intstr))
              itemView.getInterest().setRemovable(false);
          }
        }
        interests.add(itemView);
      }
      return interests.toArray(new InterestListItem[interests.size()]);
    } catch (JSONException ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * Reads the whole asset in 4096-character chunks. Any failure becomes a RuntimeException, and
   * the finally block closes both streams even then.
   */
  String getJsonDataFromAsset(String assetName) {
    InputStream input = null;
    InputStreamReader reader = null;
    try {
      input = mContext.getAssets().open(assetName);
      reader = new InputStreamReader(input);
      StringBuilder builder = new StringBuilder();
      char[] buffer = new char[4096];
      int count;
      while ((count = reader.read(buffer)) != -1) {
        builder.append(buffer, 0, count);
      }
      return builder.toString();
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    } finally {
      FileUtils.close(input);
      FileUtils.close(reader);
    }
  }

  /**
   * Prefers the attached-categories key. When it is absent, reads user categories instead.
   */
  InterestListItem[] getUserAttachedInterests() {
    String jsonData = initInterestPreference().getString("user_attached_categories", null);
    if (jsonData == null) {
      return getUserInterestsFromPref();
    } else {
      return getInterestsFromJsonData(jsonData);
    }
  }

  /**
   * On first use, stores the bundled default JSON under "user_categories" so later reads skip the
   * asset.
   */
  InterestListItem[] getUserInterestsFromPref() {
    initInterestPreference();
    String jsonData = mInterestPreferences.getString("user_categories", "");
    if (jsonData.equals("")) {
      jsonData = getJsonDataFromAsset("default_categories_brands.json");
      SharedPreferences.Editor editor = mInterestPreferences.edit();
      editor.putString("user_categories", jsonData);
      editor.apply();
    }
    return getInterestsFromJsonData(jsonData);
  }

  void saveUserAttachedInterestsToPref(Interest[] interests) {
    saveInterestsToPref("user_attached_categories", interests);
  }

  void saveUserInterestsToPref(Interest[] interests) {
    saveInterestsToPref("user_categories", interests);
  }

  public void selectAllInterests() {
    mInterestSelectorInternalListener.onSelectAllInterests();
  }

  /**
   * Set by the owning selector view so that add and select-all requests reach it.
   */
  void setInternalListener(InterestSelectorInternalListener listener) {
    mInterestSelectorInternalListener = listener;
  }

  public void setOnInterestChangedListener(OnInterestChangedListener listener) {
    mOnInterestChangedListener = listener;
  }

  /**
   * Public callback for a non-empty interest selection.
   */
  public interface OnInterestChangedListener {
    public void onInterestSelected(Interest[] interests);
  }


  interface InterestSelectorInternalListener {
    public void onInterestAdded(Interest[] interests);

    public void onSelectAllInterests();
  }
}
