/*
 * Place helpers built on DataFactory: identity checks, favorite lookup, recent-list access and
 * conversion of places to cards. DataFactory is initialised once, on the first getFavoriteList or
 * getRecentsList call, guarded by mIsFavListInited. getFavoritePlace and isFavoritePlace search
 * only mFavoriteList, which getFavoriteList fills, so before that call no place is found as a
 * favorite.
 */
package com.evridor.search.ui.internal.utils;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Place;
import com.evridor.search.place.DataFactory;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.place.PlaceList;
import com.evridor.search.ui.model.Card;

import java.util.ArrayList;
import java.util.List;

public final class PlaceUtil {

  private static FavoriteList mFavoriteList;

  private static boolean mIsFavListInited = false;

  public static boolean equals(Place place1, Place place2) {
    if (place1 == place2) {
      return true;
    }

    if (place1 == null || place2 == null) {
      return false;
    }
    // -1 marks a place without a row id
    return ((place1).equals(place2))
      || (place1.getRowId() != -1L
        && place2.getRowId() != -1L
        && place1.getRowId() == place2.getRowId());
  }

  public static FavoriteList getFavoriteList(LTKContext context) {
    initDataFactory(context);
    if (mFavoriteList == null) {
      mFavoriteList = DataFactory.instance().createFavoriteListProxy();
    }
    // Returns the result of a second createFavoriteListProxy call, not the cached mFavoriteList.
    return DataFactory.instance().createFavoriteListProxy();
  }

  public static FavoritePlace getFavoritePlace(Place place) {
    if (place == null) {
      return null;
    }

    if (mFavoriteList != null) {
      FavoritePlace[] favList = (FavoritePlace[])mFavoriteList.toArray();
      for (FavoritePlace favoritePlace : favList) {
        if (equals(favoritePlace, place)) {
          return favoritePlace;
        }
      }
    }

    // With no favorite match, the place itself is used if it is already a FavoritePlace; otherwise
    // it is wrapped in a new one.
    return (place instanceof FavoritePlace)? (FavoritePlace)place: new FavoritePlace(place);
  }

  public static PlaceList getRecentsList(LTKContext context) {
    initDataFactory(context);
    return DataFactory.instance().createRecentListProxy();
  }

  private static void initDataFactory(LTKContext context) {
    if (!mIsFavListInited) {
      DataFactory.instance().init(context);
      mIsFavListInited = true;
    }
  }

  public static boolean isFavoritePlace(Place place) {
    if (mFavoriteList != null) {
      FavoritePlace[] favList = (FavoritePlace[])mFavoriteList.toArray();
      for (FavoritePlace favoritePlace : favList) {
        if (equals(favoritePlace, place)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * A null array gives an empty list; otherwise each place becomes one Card, in the same order.
   */
  public static List placesToCards(Place[] locals) {
    if (locals == null) {
      return new ArrayList();
    }
    List cards = new ArrayList(locals.length);
    for (Place place : locals) {
      cards.add(new Card(place));
    }
    return cards;
  }
}
