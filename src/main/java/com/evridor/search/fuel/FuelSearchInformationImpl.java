/*
 * Wraps a fuel search result list as indexed fuel stations, a count, a more-results flag and two
 * price products. getAverage reads the list's first settings, getLow reads its last settings, and
 * getFuelSummary pairs the same two values. In debug mode every method except getAverage, getLow
 * and getInternalObject logs entry and exit. The list must be non-null, because no getter checks
 * it.
 */
package com.evridor.search.fuel;

import com.evridor.common.data.FuelPOI;
import com.evridor.common.data.FuelProduct;
import com.evridor.common.data.FuelSummary;

import analytics.AbstractItemList;
import analytics.AppConfig;
import analytics.LocationLogger;
import analytics.ProfileSettings;

class FuelSearchInformationImpl implements FuelSearchInformation {

    private AbstractItemList fuelResult;

    public FuelSearchInformationImpl(Object internalObject) {
        // The cast happens at construction; a non-list argument throws ClassCastException here.
        fuelResult = (AbstractItemList) internalObject;
    }

    @Override
    public FuelProduct getAverage() {
        // The first settings are treated as the average price. When they are absent, the method
        // returns null instead of an empty product.
        ProfileSettings average = fuelResult.getFirst();
        FuelProduct fuelProduct = null;
        if (average != null) {
            fuelProduct = new FuelProduct(average);
        }
        return fuelProduct;
    }

    @Override
    public FuelPOI getFuelPOI(int index) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "FuelSearchInformationImpl.getFuelPOI()", "" + index);
        }
        // A FuelPOI is always built, whatever getChild returns. The index is passed through
        // unchecked.
        FuelPOI fuelPOI = new FuelPOI(fuelResult.getChild(index));
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "FuelSearchInformationImpl.getFuelPOI()", "");
        }
        return fuelPOI;
    }

    @Override
    public Object getInternalObject() {
        return fuelResult;
    }

    @Override
    public FuelProduct getLow() {
        // The last settings are treated as the low price. Null settings give a null result.
        ProfileSettings low = fuelResult.getLast();
        FuelProduct fuelProduct = null;
        if (low != null) {
            fuelProduct = new FuelProduct(low);
        }
        return fuelProduct;
    }

    @Override
    public int getResultCount() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "FuelSearchInformationImpl.getResultCount()", "");
        }
        // Counts the list's entries with getCount, while stations are read through getChild.
        int ret = fuelResult.getCount();

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "FuelSearchInformationImpl.getResultCount()", "" + ret);
        }
        return ret;
    }

    @Override
    public boolean hasMoreResults() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "FuelSearchInformationImpl.hasMoreResults()", "");
        }

        boolean hasMoreResults = fuelResult.hasMore();

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "FuelSearchInformationImpl.hasMoreResults()", ""
                    + hasMoreResults);
        }
        return hasMoreResults;
    }

    /**
     * Returns a summary only when both the first and the last settings exist. If either is missing
     * the whole summary is null, so callers never see a summary with only one product.
     */
    public FuelSummary getFuelSummary() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "FuelSearchInformationImpl.getFuelSummary()", "");
        }
        
        FuelSummary fuelSummary = null;
        ProfileSettings average = fuelResult.getFirst();
        ProfileSettings low = fuelResult.getLast();
        if (average != null && low != null) {
            fuelSummary = new FuelSummary(new FuelProduct(average), new FuelProduct(low));
        }
        
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "FuelSearchInformationImpl.getFuelSummary()", "");
        }
        
        return fuelSummary;
    }
}
