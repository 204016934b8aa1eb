package com.evridor.common.data;

/**
 * Represents rating attributes.
 *
 */
public class Rating
{

    private int star;

    private String mpaaRating;

    /**
     * star is not range-checked and mpaaRating may be null. The setters are package-private, so
     * only this package changes a rating.
     */
    public Rating( int star, String mpaaRating )
    {
        this.star = star;
        this.mpaaRating = mpaaRating;
    }

    void setStar( int star )
    {
        this.star = star;
    }

    void setMPAARating( String mpaaRating )
    {
        this.mpaaRating = mpaaRating;
    }

    /**
     * Gets the MPAA rating information.
     * This rating information is determined by movie rating agencies.
     * @return Rating information provided by the MPAA
     */
    public String getMPAARating()
    {
        return this.mpaaRating;
    }

    /**
     * Gets the star rating value, usually from 0 to the max star rating system (for example, 5 stars).
     * @return Star rating
     */
    public int getStar()
    {
        return this.star;
    }
}
