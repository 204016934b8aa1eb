/*
 * Public-field holder for the inputs of one request: address parts as text, a geographic region,
 * paging values, sort, radius and flags. It runs no checks and sets no defaults beyond Java's
 * zero, false and null.
 */
package analytics;

/**
 * Container data for a generic request.
 */
public class RequestParams
{
    public String name;
    public String address;
    public String city;
    public int state;
    public String zip;
    public GeoBox geoRegion;
    public CryptoCodec sort;
    public int rangeStart;
    public int count;
    public boolean strict;
    public int radius;
    public ResultListener2 poi;
    public String phone;
    public String country;
    public boolean cached;
    public int pageIndex;
    public int pageSize;
    public ConnectionFactory listener;
    public MapDataModel location;
}
