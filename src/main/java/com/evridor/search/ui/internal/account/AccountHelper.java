/*
 * Keeps one shared instance that answers like, dislike and bookmark questions about cards. Each
 * query and toggle returns false, getBookMarks returns a new empty list on each call, and syncList
 * does nothing.
 */
package com.evridor.search.ui.internal.account;

import android.content.Context;

import com.evridor.search.ui.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Account manager for search result.
 *
 */
public class AccountHelper {

    private static AccountHelper instance;
    private static Context context;

    private AccountHelper() {
    }

    public synchronized static AccountHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AccountHelper();
        }
        // Each call replaces the stored context with the application context of the argument, so a
        // null argument throws here.
        AccountHelper.context = context.getApplicationContext();
        return instance;
    }

    public void syncList(List<String> resultIdList) {
    }
    
    public boolean isLike(Card card) {
        return false;
    }
   
    public boolean isDislike(Card card) {
        return false;
    }

    public boolean toggleLike(Card card) {
        return false;
    }

    public boolean toggleDislike(Card card) {
        return false;
    }

    public boolean isBookmark(Card card) {
        return false;
    }
    
    public List getBookMarks() {
        return new ArrayList();
    }
    

}
