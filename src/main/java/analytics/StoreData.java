/*
 * Holds a retailer's place, name, id, coupon count, category lists and image URLs, and moves them
 * between XML nodes, a versioned binary stream and other SessionInfo2 objects. fromNode, read and
 * copyOf build instances; write and the toElement methods produce output. SessionInfo2 getters map
 * onto the store fields: getAccount returns the place, getSessionId the retailer name,
 * getServerUrl the retailer id and getVersion the coupon count. Because the constructor is
 * private, instances come only from these factory methods.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Stores information about a retailer.
 * 
 */
public class StoreData implements SessionInfo2 {

    /**
     * write puts this value first and readFields checks it first, so a stream with any other value
     * is rejected.
     */
    private static final int FORMAT_VERSION = 1;

    Place2 place = null;

    String retailerName = null;

    String retailerId = null;

    /** number of coupons for this retailer */
    int couponCount = 0;

    /**
     * Returned by getEntries. fromNode fills this existing Vector, while read and copyOf replace
     * it.
     */
    public Vector broadCategories = new Vector();

    public Vector categories = new Vector();

    public Vector subCategories = new Vector();

    ImageUrls imageUrls;

    /** When the store was read from a reply (0 for a copy or a stored one); a store-request sends it back. */
    long timestamp;

    /** Elements, already built, that a store-request sends along with the store. */
    Vector records = new Vector();
    
    private StoreData() { }

    public long getTimestamp()
    {
        return timestamp;
    }

    public Vector getRecords()
    {
        return records;
    }

    public static StoreData read( DataInputStream in ) throws IOException
    {
        StoreData ret = new StoreData();
        ret.readFields( in );
        return ret;
    }

    /**
     * Creates a new StoreData item form the specified node.
     */
    public static StoreData fromNode( XmlNode node )
    {
        StoreData sd = new StoreData();

        XmlNode e = XmlElementUtil.getChild( node, "place" );
        // The place child is optional; without it, place stays null.
        if ( e != null )
        {
            sd.place = PlaceXmlCodec.parsePlace( e );
        }

        sd.retailerName = XmlUtils.getStringOrEmpty( node, "retailer-name" );
        sd.retailerId = XmlUtils.getStringOrEmpty( node, "retailer-id" );
        sd.timestamp = System.currentTimeMillis();

        // Without this attribute the count stays 0. The value is read as a long and narrowed to
        // int.
        if ( node.hasAttribute( "coupon-count" ) )
        {
            sd.couponCount = (int) NumericXmlUtils.getLong( node, "coupon-count" );
        }

        // Each category list is filled from the node into its existing Vector, using the item and
        // text tag names given.
        XmlHelper.readListFromNode( node, sd.broadCategories, "coupon-broad-category",
                "coupon-broad-category-text" );
        XmlHelper.readListFromNode( node, sd.categories, "coupon-category",
                "coupon-category-text" );
        XmlHelper.readListFromNode( node, sd.subCategories, "coupon-sub-category",
                "coupon-sub-category-text" );

        XmlNode imUrlsNode = XmlElementUtil.getChild( node, "image-urls" );
        // image-urls is optional; without it, imageUrls stays null.
        if(imUrlsNode != null) {
            sd.imageUrls = ImageUrls.parse(imUrlsNode);
        }

        return sd;
    }

    /**
     * Creates a new StoreData item from the specified data.  Will share the same collections.
     */
    public static StoreData copyOf( SessionInfo2 info )
    {
        // imageUrls is not copied, so getStatus on the copy returns null; timestamp stays 0 and
        // records stays empty.
        StoreData sd = new StoreData();

        sd.place = info.getAccount();
        sd.retailerName = info.getSessionId();
        sd.retailerId = info.getServerUrl();
        sd.couponCount = info.getVersion();
        sd.broadCategories = info.getEntries();
        sd.categories = info.getMessages();
        sd.subCategories = info.getFavorites();

        return sd;
    }

    /**
     * Reads through the SessionInfo2 getters, so the retailer name, id and coupon count come from
     * getSessionId, getServerUrl and getVersion. Image URLs, timestamp and records are not
     * written, so fromNode on this output leaves imageUrls null.
     */
    public static WrappedNode toElement( StoreData store ) {
        WrappedNode e = new WrappedNode( "store-data" );

        if ( store.getAccount() != null ) {
            e.addChild( PlaceXmlCodec.toXmlElement( store.getAccount() ) );
        }
        XmlUtils.putString( e, "retailer-name", store.getSessionId() );
        XmlUtils.putString( e, "retailer-id", store.getServerUrl()  );
        NumericXmlUtils.putLong( e, "coupon-count", store.getVersion() );
        XmlHelper.writeListToElement( e, "coupon-broad-category", "coupon-broad-category-text",
                store.broadCategories );
        XmlHelper
                .writeListToElement( e, "coupon-category", "coupon-category-text", store.categories );
        XmlHelper.writeListToElement( e, "coupon-sub-category", "coupon-sub-category-text",
                store.subCategories );

        return e;
    }
    
    /**
     * Builds the same store-data shape from a LocatedEntry. The position becomes the place child,
     * the label the retailer name, the address the retailer id and the rank the coupon count. No
     * category lists are written.
     */
    public static WrappedNode toElement( LocatedEntry info )
    {
        WrappedNode e = new WrappedNode( "store-data" );

        if ( info.getPosition() != null )
        {
            e.addChild( PlaceXmlCodec.toXmlElement( info.getPosition() ) );
        }
        XmlUtils.putString( e, "retailer-name", info.getLabel() );
        XmlUtils.putString( e, "retailer-id", info.getAddress() );        
        NumericXmlUtils.putLong( e, "coupon-count", info.getRank() );
        return e;        
    }

    private void readFields( DataInputStream in ) throws IOException
    {
        // The version is checked first, and the fields then follow in exactly the order write
        // uses, so a change to one side needs the same change to the other. For example, a stream
        // starting with 2 throws IOException.
        if ( in.readInt() != FORMAT_VERSION )
        {
            throw new IOException( "Unsupported data format version.  "
                    + "DataStore only supports version " + FORMAT_VERSION + "." );
        }

        place = SerializationUtil.readPlace( in );
        retailerName = SerializationUtil.readString( in );
        retailerId = SerializationUtil.readString( in );
        couponCount = in.readInt();
        broadCategories = SerializationUtil.readOptionalStringList( in );
        categories = SerializationUtil.readOptionalStringList( in );
        subCategories = SerializationUtil.readOptionalStringList( in );
        imageUrls = XmlHelper.readImageUrls( in );
    }

    // ======================================================================
    // methods implementing the SessionInfo2 interface
    // ----------------------------------------------------------------------
    @Override
    public Place2 getAccount()
    {
        return place;
    }

    public void write( DataOutputStream out ) throws IOException
    {
        // Writes the version, place, name, id, count, three lists and image URLs, and readFields
        // reads them back in this order. timestamp and records are not stored, so a store read
        // back has timestamp 0 and empty records.
        out.writeInt( FORMAT_VERSION );
        SerializationUtil.writeOptionalObject( out, this.place );
        SerializationUtil.writeString( out, retailerName );
        SerializationUtil.writeString( out, retailerId );
        out.writeInt( couponCount );
        SerializationUtil.writeStringList( out, broadCategories );
        SerializationUtil.writeStringList( out, categories );
        SerializationUtil.writeStringList( out, subCategories );
        XmlHelper.writeImageUrls( out, imageUrls );
    }

    @Override
    public String getSessionId()
    {
        return retailerName;
    }

    @Override
    public String getServerUrl()
    {
        return retailerId;
    }

    @Override
    public int getVersion()
    {
        return couponCount;
    }

    @Override
    public Vector getEntries()
    {
        return broadCategories;
    }

    @Override
    public Vector getMessages()
    {
        return categories;
    }

    @Override
    public Vector getFavorites()
    {
        return subCategories;
    }

    @Override
    public LabelProvider getStatus()
    {
        // Image URLs are returned as a LabelProvider, and are null when none were parsed.
        return imageUrls;
    }
}
