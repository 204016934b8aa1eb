package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.PriceData;

/**
 * This class represents general price information 
 */

public class Price implements LTKObject
{
    private PriceData priceData;

    /**
     * Wraps an existing PriceData, and another type fails the cast. A null makes every getter
     * throw NullPointerException.
     */
    public Price( Object data )
    {
        priceData = ( PriceData ) data;
    }

    /**
     * Returns the currency of the price in standard abbreviations
     * @return currency
     */
    public String getCurrency()
    {
        return priceData.getCurrency();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getInternalObject()
    {
        return priceData;
    }

    /**
     * Returns the last updated time of the price
     * @return last updated time
     */
    public long getUpdatedTime()
    {
        return priceData.getUpdatedTime();
    }

    /**
     * Returns the actual price, example 2.99
     * @return value
     */
    public double getValue()
    {
        return priceData.getValue();
    }

    /**
     * Returns a string representation of this Price data.
     * @return a string representation of this Price data.
     */
    @Override
    public String toString()
    {
        StringBuffer b = new StringBuffer();
        // For example, value 2.99 with currency "USD" gives "2.99 USD", and a null currency prints
        // as "null".
        b.append( getValue() ).append( " " ).append( getCurrency() );

        return b.toString();
    }
}
