package com.evridor.common.data;

/**
 * Address information
 * 
 */
public class Address {
    /**
     * Every field may be null, because neither the constructor nor the setters check their
     * arguments.
     */
    private String number;

    private String street;

    private String street2;

    private String city;

    private String county;

    private String state;

    private String postal;

    private String country;

    /**
     * Constructor
     * 
     * @param number
     *            building number
     * @param street
     *            street information
     * @param street2
     *            adidtional street information such as cross street
     * @param city
     *            city name
     * @param county
     *            county name
     * @param state
     *            state name
     * @param postal
     *            postal code
     * @param country
     *            country name
     */
    public Address(String number, String street, String street2,
            String city, String county, String state, String postal,
            String country) {
        // Values are stored exactly as given, with no trimming or validation.
        this.number = number;
        this.street = street;
        this.street2 = street2;
        this.city = city;
        this.county = county;
        this.state = state;
        this.postal = postal;
        this.country = country;
    }

    /**
     * Get city
     * 
     * @return city name
     */
    public String getCity() {
        return city;
    }

    /**
     * Get country
     * 
     * @return the country name
     */
    public String getCountry() {
        return country;
    }

    /**
     * Get county
     * 
     * @return The county name
     */
    public String getCounty() {
        return county;
    }

    /**
     * Get number. Note: it may include building information.
     * 
     * @return The number information
     */
    public String getNumber() {
        // Text such as a building name may appear here alongside the number.
        return number;
    }

    /**
     * Get postal code
     * 
     * @return The postal code
     */
    public String getPostal() {
        return postal;
    }

    /**
     * Get state
     * 
     * @return The state name
     */
    public String getState() {
        return state;
    }

    /**
     * Get street
     * 
     * @return The street information
     */
    public String getStreet() {
        return street;
    }

    /**
     * Get additional street
     * 
     * @return The additional street information
     */
    public String getStreet2() {
        return street2;
    }

    /**
     * @param city
     */
    public void setCity(String city) {
        // The setters are public and unchecked, so an Address can change after it has been handed
        // to other code.
        this.city = city;
    }

    /**
     * @param country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * @param county
     */
    public void setCounty(String county) {
        this.county = county;
    }

    /**
     * @param number
     */
    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * @param postal
     */
    public void setPostal(String postal) {
        this.postal = postal;
    }

    /**
     * @param state
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * @param street
     */
    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * @param street2
     */
    public void setStreet2(String street2) {
        this.street2 = street2;
    }

}
