/*
 * Stores and reads the user's quick searches through one shared ShortcutsManager, and tells
 * registered listeners when searches are added. Stored entries are SuggestMatch objects and stored
 * groups are SuggestionList objects; going out they are wrapped as QuickSearch and
 * QuickSearchGroup, and coming in they are unwrapped again. The manager is created lazily by the
 * first call that passes an LTKContext, and every later call reuses it whatever context they pass.
 * Only addUserQuickSearchs notifies listeners; updateUserQuickSearchs and saveQuickSearchGroups
 * write without any callback.
 */
package com.evridor.search.ui.model;

import android.content.Context;
import android.widget.Toast;

import com.evridor.common.LTKContext;
import com.evridor.common.data.SuggestMatch;
import com.evridor.common.data.SuggestionList;
import com.evridor.search.singlesearch.ShortcutsManager;
import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.collections.ConcurrentWeakHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Data Source Manager is responsible for providing the user's quick searches.
 * 维护兴趣点数据源的管理者
 */
public class DataSourceManager {

    /**
     * Private constructor.
     */
    private DataSourceManager() {

    }

    public static class Interests {
        /**
         * Upper limit on stored shortcuts, checked after the new items are appended, so a list may
         * reach exactly 100 but not 101.
         */
        private static final int MAX_SHORTCUTS_COUNT = 100;
        /**
         * Shared by all static methods; isContainsSameName reads it directly, so
         * getShortcutsManager must have been called before it.
         */
        private static ShortcutsManager shortcutsManager;
        /**
         * Listener registry keyed by the listener itself; the stored hash code value is never read
         * here, only the key set is iterated.
         */
        private static ConcurrentWeakHashMap mOnUserInterestChangedListeners =
                new ConcurrentWeakHashMap();

        private Interests() {

        }

        /**
         * Wraps each stored SuggestMatch in a new QuickSearch, keeping order; every element must
         * be a SuggestMatch or the cast throws.
         */
        private static List convertToQuickSearchList(List list) {
            List quickSearchs = new ArrayList();
            for (Object object : list) {
                QuickSearch quickSearch = new QuickSearch((SuggestMatch) object);
                quickSearchs.add(quickSearch);
            }
            return quickSearchs;
        }

        /**
         * Reverse of convertToQuickSearchList: unwraps each QuickSearch to the SuggestMatch held
         * by its Suggestion.
         */
        private static List convertToSuggestMatchList(List quickSearchs) {
            List list = new ArrayList();
            for (Object object : quickSearchs) {
                list.add(((QuickSearch) object).getSuggestion().getSuggestMatch());
            }
            return list;
        }

        private static ShortcutsManager getShortcutsManager(LTKContext ltkContext) {
            if (shortcutsManager == null) {
                shortcutsManager = new ShortcutsManager(ltkContext);
            }
            return shortcutsManager;
        }

        private static boolean isContainsSameName(QuickSearch quickSearch) {
            if ((quickSearch == null) || (quickSearch.getSuggestMatch() == null)) {
                return false;
            }
            for (Object obj : shortcutsManager.getShortcutList()) {
                if (((SuggestMatch) obj).getLine1()
                        .equalsIgnoreCase(quickSearch.getSuggestMatch().getLine1())) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Null listeners are ignored; adding the same listener twice keeps one entry, because it
         * is the map key.
         */
        public static void addOnQuickSearchChangedListener(OnQuickSearchChangedListener listener) {
            if (listener != null) {
                mOnUserInterestChangedListeners.put(listener, listener.hashCode());
            }
        }

        /**
         * Add quick searches to the user's shortcuts.
         * 添加快捷搜索 LTKContext 上下文配置信息  Context 应用程序上下文 quicksSearchs 要添加的快捷搜索
         */
        public static void addUserQuickSearchs(LTKContext ltkContext, Context context,
                QuickSearch... quicksSearchs) {
            //获取用户所有的快捷方式
            List shortcuts = getShortcutsManager(ltkContext).getShortcutList();
            //存已有同名快捷方式的快捷搜索
            List<QuickSearch> existNameQuickSearchs = new ArrayList<QuickSearch>();
            // Split the input so listeners can be told separately which items were saved and which
            // were skipped.
            List<QuickSearch> addedQuickSearchs = new ArrayList<QuickSearch>();

            for (QuickSearch quickSearch : quicksSearchs) {
                if (!isContainsSameName(quickSearch)) {
                    //如果用户所有的快捷方式 不包含 同名的快捷搜索 则添加进去 否则不添加
                    shortcuts.add(quickSearch.getSuggestMatch());
                    addedQuickSearchs.add(quickSearch);
                } else {
                    existNameQuickSearchs.add(quickSearch);
                }
            }
            // The size check runs after appending, e.g. 99 stored plus 2 new gives 101, so a toast
            // is shown, nothing is written and no listener is called.
            if (shortcuts.size() > MAX_SHORTCUTS_COUNT) {
                Toast.makeText(context,
                        context.getResources().getString(R.string.ltk_suk_explore_quick_add_error_full),
                        Toast.LENGTH_SHORT)
                        .show();
            } else {
                // Only reached when the list fits; this is the single point where the new
                // shortcuts are written.
                getShortcutsManager(ltkContext).updateShortcutList(shortcuts);
                // If any item was a duplicate, listeners get the exist callback, and the added
                // callback for the other items that were saved.
                if (!existNameQuickSearchs.isEmpty()) {
                    // Notify that there are quick searchs exist with same name.
                    for (OnQuickSearchChangedListener listener : (Set<OnQuickSearchChangedListener>) mOnUserInterestChangedListeners
                            .keySet()) {
                        // The added callback is skipped when every item was a duplicate, so
                        // listeners then get only the exist callback.
                        if (!addedQuickSearchs.isEmpty()) {
                            listener.onUserQuickSearchsAdded(
                                    addedQuickSearchs.toArray(new QuickSearch[0]));
                        }
                        listener.onUserQuickSearchsExist(
                                existNameQuickSearchs.toArray(new QuickSearch[0]));
                    }
                } else {
                    // No duplicates: each listener receives the original varargs array, which here
                    // equals the added items.
                    for (OnQuickSearchChangedListener listener : (Set<OnQuickSearchChangedListener>) mOnUserInterestChangedListeners
                            .keySet()) {
                        listener.onUserQuickSearchsAdded(quicksSearchs);
                    }
                }
            }
        }

        /**
         * Exposes the key set of the listener map.
         */
        public static Set getOnQuickSearchChangedListeners() {
            return mOnUserInterestChangedListeners.keySet();
        }

        /**
         * Get quick search groups.
         */
        public static QuickSearchGroup[] getQuickSearchGroups(LTKContext ltkContext) {
            // Each stored SuggestionList becomes one group in the same order; none stored gives a
            // zero-length array.
            List suggestionLists = getShortcutsManager(ltkContext).getSuggestionLists();
            List groups = new ArrayList(suggestionLists.size());
            for (Object list : suggestionLists) {
                groups.add(new QuickSearchGroup((SuggestionList) list));
            }
            return (QuickSearchGroup[]) groups.toArray(new QuickSearchGroup[0]);
        }

        /**
         * Get all the user QuickSearchs.
         */
        public static List getUserQuickSearchs(LTKContext ltkContext) {
            List shortcuts = getShortcutsManager(ltkContext).getShortcutList();
            return convertToQuickSearchList(shortcuts);
        }

        /**
         * If the parameter is one of the user's quick searches
         */
        public static boolean isUserQuickSearch(LTKContext ltkContext, QuickSearch quickSearch) {
            // Membership uses QuickSearch.equals, a case-insensitive match on the name; two
            // searches with null names never match.
            List list = getShortcutsManager(ltkContext).getShortcutList();
            for (Object SuggestMatch : list) {
                QuickSearch sugg = new QuickSearch((SuggestMatch) SuggestMatch);
                if (quickSearch.equals(sugg)) {
                    return true;
                }
            }
            return false;
        }

        public static void removeOnQuickSearchChangedListener(
                OnQuickSearchChangedListener listener) {
            mOnUserInterestChangedListeners.remove(listener);
        }

        /**
         * Save groups.
         */
        public static void saveQuickSearchGroups(LTKContext ltkContext, List quickSearchGroups) {
            // A null or empty list returns before saving, so this method cannot clear the stored
            // groups.
            if ((quickSearchGroups == null) || (quickSearchGroups.size() <= 0)) {
                return;
            }
            List lists = new ArrayList(quickSearchGroups.size());
            for (Object group : quickSearchGroups) {
                lists.add(((QuickSearchGroup) group).getSuggestionList());
            }
            getShortcutsManager(ltkContext).saveSuggestionLists(lists);
        }

        /**
         * Update the user quick search list.
         */
        public static void updateUserQuickSearchs(LTKContext ltkContext, List quickSearchs) {
            // Replaces the stored list as given, with no MAX_SHORTCUTS_COUNT check, no
            // duplicate-name check and no listener callback.
            getShortcutsManager(ltkContext).updateShortcutList(convertToSuggestMatchList(quickSearchs));
        }
    }

    /**
     * Define callback methods if the quick searches have been changed. Developers should implement its own
     * logic in the implemented methods.
     */
    public static interface OnQuickSearchChangedListener {

        /**
         * Invoke when quicksearch has been added.
         */
        public void onUserQuickSearchsAdded(QuickSearch... quickSearch);

        /**
         * Invoke when quicksearch with the same name already exists
         */
        public void onUserQuickSearchsExist(QuickSearch... quicksSearchs);
    }

    /**
     * OnQuickSearchChangedListener adapter. For those who don't want to implement
     * OnQuickSearchChangedListener.
     */
    public static class OnQuickSearchChangedListenerAdapter implements OnQuickSearchChangedListener {

        @Override
        public void onUserQuickSearchsAdded(QuickSearch[] quickSearch) {

        }

        @Override
        public void onUserQuickSearchsExist(QuickSearch[] quicksSearchs) {

        }
    }
}
