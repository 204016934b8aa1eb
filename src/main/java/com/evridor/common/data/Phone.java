package com.evridor.common.data;

import com.evridor.common.LTKObject;

import analytics.PhoneNumber;

/**
 * Represents a contact phone number for a <code>Place</code> instance.
 * A <code>Place</code> instance may contain <code>Phone</code> instances of
 * types <code>PHONE_PRIMARY</code>, <code>PHONE_SECONDARY</code>, <code>PHONE_NATIONAL</code>,
 * <code>PHONE_FAX</code> or <code>PHONE_MOBILE</code>.
 * <p>
 * To create a <code>Phone</code> instance associated with a <code>Place</code> instance, pass
 * in any of the above types, together with the phone number information
 * <p>
 * Note that the standard format for a phone number is country code followed by
 * area/city code followed by the local phone number.  For example, a 
 * South Korean phone number would have a country code value of "82", a
 * city code value of "2" (Seoul for example), and a local number of "xxx-xxxx".
 */
public class Phone implements LTKObject
{

    // field types
    /**
     * Will be primary phone
     */
    public static final int PHONE_PRIMARY = 0;

    /**
     * Will be secondary phone
     */
    public static final int PHONE_SECONDARY = 1;

    /**
     * Will be national phone
     */
    public static final int PHONE_NATIONAL = 2;

    /**
     * Will be mobile phone
     */
    public static final int PHONE_MOBILE = 3;

    /**
     * Will be fax
     */
    public static final int PHONE_FAX = 4;

    private PhoneNumber phoneData;

    /**
     * Wraps an existing PhoneNumber, and any other type fails the cast with ClassCastException. A
     * null is accepted here, but every getter and setter then throws NullPointerException.
     */
    public Phone( Object phoneNumber )
    {
        phoneData = ( PhoneNumber ) phoneNumber;
    }

    /**
     * Constructs a <code>Phone</code> instance with the specified values.
     * @param type phone type
     * @param country country code
     * @param area area code
     * @param phoneNum phone number
     * @see #PHONE_PRIMARY
     * @see #PHONE_SECONDARY
     * @see #PHONE_MOBILE
     * @see #PHONE_NATIONAL
     * @see #PHONE_FAX
     */
    public Phone( int type, String country, String area, String phoneNum )
    {
        // The type is passed through unchecked, and the PHONE_* constants are the values callers
        // are expected to use.
        phoneData = new PhoneNumber( type, country, area, phoneNum );
    }

    /**
     * Returns area code.
     * @return area code
     */
    public String getArea()
    {
        return phoneData.getAreaCode();
    }

    /**
     * Returns country code.
     * @return country code
     */
    public String getCountry()
    {
        return phoneData.getCountryCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getInternalObject()
    {
        // Place casts this value to PhoneNumber when it adds or replaces a phone, so it must stay
        // a PhoneNumber.
        return phoneData;
    }

    /**
     * Returns phone number.
     * @return phone number
     */
    public String getNumber()
    {
        return phoneData.getNumber();
    }

    /**
     * Returns phone type.
     * @return phone type
     * @see #PHONE_PRIMARY
     * @see #PHONE_SECONDARY
     * @see #PHONE_MOBILE
     * @see #PHONE_NATIONAL
     * @see #PHONE_FAX
     */
    public int getPhoneType()
    {
        return phoneData.getType();
    }

    /**
     * Sets a phone.
     * @param type phone type
     * @param country country code
     * @param area area or city code
     * @param number phone number
     * @see #PHONE_PRIMARY
     * @see #PHONE_SECONDARY
     * @see #PHONE_MOBILE
     * @see #PHONE_NATIONAL
     * @see #PHONE_FAX
     */
    public void set( int type, String country, String area, String number )
    {
        // set and setPhoneData forward the same arguments to update, so they behave identically.
        phoneData.update( type, country, area, number );
    }

    /**
     * Sets a phone.
     * @param type phone type
     * @param country country code
     * @param area area or city code
     * @param number phone number
     * @see #PHONE_PRIMARY
     * @see #PHONE_SECONDARY
     * @see #PHONE_MOBILE
     * @see #PHONE_NATIONAL
     * @see #PHONE_FAX
     */
    public void setPhoneData( int type, String country, String area,
            String number )
    {
        phoneData.update( type, country, area, number );
    }

    /**
     * Sets phone type.
     * @param type phone type
     * @see #PHONE_PRIMARY
     * @see #PHONE_SECONDARY
     * @see #PHONE_MOBILE
     * @see #PHONE_NATIONAL
     * @see #PHONE_FAX
     */
    public void setPhoneType( int type )
    {
        phoneData.setType( type );
    }

    /**
     * Returns a string representation of this Phone data.
     * @return a string representation of this Phone data.
     */
    @Override
    public String toString()
    {
        StringBuffer b = new StringBuffer();

        // The area is shown in parentheses only when it is non-null and non-empty.
        if ( getArea() != null && !getArea().equals( "" ) )
        {
            b.append( "(" ).append( getArea() ).append( ") " );
        }

        String number = getNumber();

        // A number shorter than three characters is left out entirely. For example, area "212" and
        // number "5551234" give "(212) 555-1234", while number "55" gives only "(212) ".
        if ( ( number != null ) && ( number.length() >= 3 ) )
        {
            b.append( getNumber().substring( 0, 3 ) );
        }

        // The dash is added only when something follows the first three characters, so "555"
        // prints without one.
        if ( ( number != null ) && ( number.length() > 3 ) )
        {
            b.append( "-" ).append( number.substring( 3, number.length() ) );
        }

        return b.toString();
    }
}
