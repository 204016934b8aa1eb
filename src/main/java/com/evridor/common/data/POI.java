package com.evridor.common.data;

import com.evridor.common.LTKObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import analytics.AppConfig;
import analytics.Header;
import analytics.LocationLogger;
import analytics.NamedNode;
import analytics.Pair3;
import analytics.Place2;
import analytics.PlaceDetails2;
import analytics.ResultStyleBase;
import analytics.SearchContext;

/**
 * The POI class contains information that is retrieved from a search.
 */
public class POI implements LTKObject {

  private SearchContext poiData;
  private SearchFilter searchFilter;

  /**
   * Creates a new instance of the POI class.
   *
   * @param searchPlace A place.
   * @param search_rad  Search radius.
   * @see #POI(Object)
   * @see #getDistance()
   * @see #setDistance(double)
   */
  public POI(Place searchPlace, double search_rad) {
    // A null place is rejected, and the place must wrap a Place2 or the cast fails.
    if (searchPlace == null) {
      throw new IllegalArgumentException("place is null");
    }
    poiData = new SearchContext((Place2) searchPlace.getInternalObject(), search_rad);
  }

  /**
   * INTERNAL Note: This method is intended for internal implementation ONLY.
   */
  public POI(Object locationdata) {
    // Internal data must be a SearchContext, or the cast fails with ClassCastException.
    poiData = (SearchContext) locationdata;
  }

  /**
   * Gets the radius from the center of the searchpoint where the search should be conducted.
   *
   * @return The search distance.
   * @see #setDistance(double)
   */
  public double getDistance() {
    return poiData.getRadius();
  }

  /**
   * Gets extended place data for all searches, in addition to place data already provided by MapLocation
   *
   * @return ExtendedPlaceData
   */
  public ExtendedPlaceData getExtendedPlaceData() {
    Header options = poiData.getSearchOptions();
    return (options != null) ? new ExtendedPlaceData(options) : null;
  }

  /**
   * Gets the hours of operation of the point of interest.
   *
   * @return The hours of operation of the POI.
   */
  public HoursOfOperation getHoursOfOperation() {
    NamedNode filter = poiData.getFilter();
    return (filter != null) ? new HoursOfOperation(filter) : null;
  }

  /**
   * Gets the URL of the image of the POI.
   * <br><b>Note:</b><br>This method only returns one URL of the image of a POI.
   *
   * @return The URL of the POI.
   */
  public String getImageUrl() {
    PlaceDetails2 tempRS = poiData.getResultSettings();
    return (tempRS != null) ? tempRS.getAttribute("photo-url") : null;
  }

  /**
   * Retrieves the underlying object that contains the POI data.
   * <br><b>NOTE:</b>
   * <br>This is an INTERNAL method and should not be used by application developers.
   *
   * @return The object containing the POI data.
   */
  @Override
  public Object getInternalObject() {
    return poiData;
  }

  /**
   * Gets the image urls of the POI.
   *
   * @return The image urls of the POI.
   */
  public List getPhotoUrls() {
    // Never returns null. A new list is built on each call and is empty when there are no result
    // settings or photo keys.
    List photoUrls = new ArrayList();

    PlaceDetails2 tempRS = poiData.getResultSettings();
    ArrayList photoKeyList = (tempRS == null) ? null : tempRS.getPhotos();
    if (photoKeyList != null && !photoKeyList.isEmpty()) {
      for (int i = 0; i < photoKeyList.size(); i++) {
        Object tmp = photoKeyList.get(i);
        // Only String keys starting with "photo-url" are used; other entries are skipped.
        if (tmp != null && tmp instanceof String) {
          String photoKey = (String) tmp;
          if (photoKey.startsWith("photo-url")) {
            photoUrls.add(tempRS.getAttribute(photoKey));
          }
        }
      }
    }
    return photoUrls;
  }

  /**
   * Gets the place information (address, latitude, longitude, etc.) of this POI.
   *
   * @return The place to be searched.
   */
  public Place getPlace() {
    // Wraps the current request in a new Place on each call.
    return new Place(poiData.getRequest());
  }

  /**
   * Gets the POI's attribution string.
   *
   * @return The POI's attribution string.
   */
  public String getPremiumAttribution() {
    // The premium getters return null, or false for isPremiumPOI, when poiData or its search
    // options are missing.
    return (poiData != null && poiData.getSearchOptions() != null)
           ? poiData.getSearchOptions().getValue("attribution")
           : null;
  }

  /**
   * Gets the provider's average rating for the POI.
   *
   * @return The provider's average rating for the POI.
   */
  public Float getPremiumAverageRating() {
    return (poiData != null && poiData.getSearchOptions() != null)
           ? poiData.getSearchOptions().getRating()
           : null;
  }

  /**
   * Gets the POI's icon in the form of a byte array
   *
   * @return The POI's icon in the form of a byte array.
   */
  public byte[] getPremiumIcon() {
    return (poiData != null && poiData.getSearchOptions() != null)
           ? poiData.getSearchOptions().getBytes()
           : null;
  }

  /**
   * Gets the POI's ProviderID
   *
   * @return The POI's ProviderID.
   */
  public String getPremiumProviderId() {
    return (poiData != null && poiData.getSearchOptions() != null &&
            poiData.getSearchOptions().getProvider() != null)
           ? poiData.getSearchOptions().getProvider().getId()
           : null;
  }

  /**
   * Gets the provider's rating count for the POI.
   *
   * @return The provider's rating count for the POI.
   */
  public Integer getPremiumRatingCount() {
    return (poiData != null && poiData.getSearchOptions() != null)
           ? poiData.getSearchOptions().getIdentifier()
           : null;
  }

  /**
   * Gets the POI's edotorial tagline.
   *
   * @return The POI's editorial tagline.
   */
  public String getPremiumTagline() {
    return (poiData != null && poiData.getSearchOptions() != null)
           ? poiData.getSearchOptions().getTagline()
           : null;
  }

  /**
   * Gets the POI's URL for premium.
   *
   * @return The POI's URL..
   */
  public String getPremiumURL() {
    // Null when poiData, its search options, the provider or the provider URL is null; otherwise a
    // new String built from the provider URL.
    return (poiData != null && poiData.getSearchOptions() != null) ?
           (poiData.getSearchOptions().getProvider() == null) ? null : (poiData
        .getSearchOptions().getProvider().getUrl() == null)
           ? null
           : new String(poiData.getSearchOptions().getProvider().getUrl()) : null;
  }

  /**
   * Gets the related search information based on the POI.
   *
   * @param index Index of RelatedSearch that needs to be queried.
   * @return The information related to the search results.
   */
  public RelatedSearch getRelatedSearch(int index) {
    // Entry and exit are logged only when AppConfig.isDebug is set. If getResult throws, the exit
    // is not logged.
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 0, "POI.getRelatedSearch()", index + "");
    }
    RelatedSearch r = new RelatedSearch(poiData.getResult(index));
    if (AppConfig.isDebug) {
      LocationLogger.logApiCall((byte) 1, "POI.getRelatedSearch()", "");
    }
    return r;
  }

  /**
   * Gets the number of related places for this POI.
   *
   * @return The number of related places for this POI.
   * @see #getRelatedSearch(int)
   */
  public int getRelatedSearchCount() {
    return poiData.getResultCount();
  }

  /**
   * Gets the filter data for a search, used for refining searches such as getting business listings for using city, zip
   * code, or lat/lng of retrieved business, and category code of a POI
   *
   * @return filter used for for searches, used to refine the search criteria
   */
  public SearchFilter getSearchFilter() {

    // The filter is created once and reused, so pairs from earlier calls stay in it and each call
    // merges the current pairs again. With no result style, the existing filter is returned
    // unchanged.
    ResultStyleBase resultStyle = poiData.getSearchType();
    if (searchFilter == null) {
      searchFilter = new SearchFilter();
    }

    if (resultStyle == null) {
      return searchFilter;
    }

    for (int i = 0; i < resultStyle.getAttributeCount(); i++) {
      Pair3 eachpair = resultStyle.getAttribute(i);
      searchFilter.updateSearchPair(eachpair.getFirst(), eachpair.getSecond());
    }
    searchFilter.setResultStyle(resultStyle.getResultStyle());
    return searchFilter;
  }

  /**
   * Gets the point of interest related <code>Object</code> that associates with the POI object.
   *
   * @return The point of interest related Object.
   */
  public Object getSearchInfo() {
    return poiData.getUserData();
  }

  /**
   * Gets the URL of the thumbnail image of the POI.
   *
   * @return The thumbnail Image of the POI.
   */
  public String getThumbnailImageUrl() {
    Header h = poiData.getSearchOptions();
    return (h != null) ? h.getValue("thumbnail-photo-url") : null;
  }

  /**
   * Gets all vendor contents available for this POI.
   *
   * @return A List containing VendorContent items associated with this POI.
   */

  public List getVendorContents() {

    ArrayList list = new ArrayList();
    // A new list is built on each call, with each element from getErrors wrapped in its own
    // VendorContent.
    Iterator iter = poiData.getErrors().iterator();
    while (iter.hasNext()) {
      VendorContent vc = new VendorContent(iter.next());
      list.add(vc);
    }
    return list;
  }

  /**
   * Checks to see whether a POI is premium based.
   *
   * @return Return true if POI object retrieved is premium, otherwise false.
   */
  public boolean isPremiumPOI() {
    return (poiData == null || poiData.getSearchOptions() == null)
           ? false
           : poiData.getSearchOptions().isPremium();
  }

  /**
   * Check if the POI is unmappable.
   *
   * @return true if the POI is unmappable, otherwise false.
   */
  public boolean isUnMappable() {
    // False when poiData is null.
    return (poiData != null) ? poiData.isCancelled() : false;
  }

  /**
   * Sets a radius around the input place to do the search.
   *
   * @param distInMile search radius
   * @see #getDistance()
   */
  public void setDistance(double distInMile) {
    poiData.setRadius(distInMile);
  }

  /**
   * Internal API to set place information for this POI <br>Note: This method is for internal usage only.
   *
   * @param place The input place for this POI.
   */
  void setPlace(Place place) {
    // Package-private. The place must wrap a Place2, and a null place throws NullPointerException.
    poiData.setRequest((Place2) place.getInternalObject());
  }

}
