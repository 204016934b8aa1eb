package com.evridor.common.geocode;

import com.evridor.common.LTKInformation;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.ResultSlice;

import analytics.Location2;

/**
 * The geocoding information that is returned by a
 * {@link GeocodeRequest}.
 *
 * The information contains the list of matching places (as
 * {@link com.evridor.common.data.MapLocationMatch}s) that were found for
 * a given partial address.
 *
 * If {@link com.evridor.common.geocode.GeocodeRequest} was called with
 * sliceSize > 0, results are returned in a sliced manner.
 *
 */
public interface GeocodeInformation extends LTKInformation
{
  
  /**
   * Returns the internal location object that was used for the query.
   *  @return internal Location2
   */
  public Location2 getJccLocation(); 
	
  /**
   * Returns the number of map locations found in this GeocodeInformation
   * object.
   *
   * @return number of map locations found in this GeocodeInformation object.
   */
  public int getResultCount();

  /**
   * Gets the <code>MapLocation</code> at the specified index.
   *
   * @param index  specifies the <code>MapLocation</code> for the
   * <code>GeocodeInformation</code> where index is zero based. Valid index is 
   *    [0,{@link com.evridor.common.geocode.GeocodeInformation#getResultCount()} - 1].
   * @return  <code>MapLocation</code>  item at the specified index.
   */
  public MapLocation getMapLocation (int index);

  /**
   * Gets the slice information for this results.  If user specified a slice size
   * for the {@link GeocodeRequest}, this slice information will give 
   * the starting result index in this slice, the slice size for the final
   * slice size, and the total result count returned on the request.
   *
   * @return the slice information for this results.
   */
  public ResultSlice getResultSlice();
}
