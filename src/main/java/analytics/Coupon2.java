package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Coupon read from XML or from a versioned binary stream, and written back to either form.
 */
public class Coupon2 implements MapItemInfo 
{
	/**
	 * Written first by writeTo and checked by readFields. Changing the order or types of the
	 * streamed fields needs a new number here.
	 */
	private static final int FORMAT_VERSION = 1;
	
    /** (element) The coupon image URLs */
    LabelProvider images;
    /** (element) The acquisitions */
    Vector acquisitions;     
	/** (element) The availabilities */
    Vector availabilities;
    /** (attribute:yes, type:string) The title of the coupon */
    String title;
    /** (attribute:yes, type:string) The coupon's description */
    String description;
    /** (attribute:yes, type:string) The coupon's conditions */
    String conditions;
    /** (attribute:yes, type:string) The unique coupon identifier */
    String id;
    /** (attribute:yes, type:long) The last date to use the coupon */
    long expirationDate;
    /** (attribute:yes, type:long) The first date to use the coupon */
    long startDate;
    /** (attribute:yes, type:int) The type of discount */
    int discountType;
    /** (attribute:yes, type:double) The purchase amount needed in the currency of the coupon */
    double buyValue;
    /** (attribute:yes, type:double) The discounted amount */
    double discountValue;
    /** (attribute:yes, type:double) The list value */
    double listValue;
    /** (attribute:yes, type:String) The coupon code */
    String couponCode;
	/** (attribute:yes, type:String) The currency for prices */
    String currency;
	/** (attribute:yes, type:String) The deal URL */
    String dealUrl;

		
    /**
     * Field order must match readFields exactly: four strings, two longs, an int, the doubles buy,
     * list, then discount, and the strings currency, couponCode and dealUrl. Images and the two
     * vectors are not streamed.
     */
    public void writeTo(DataOutputStream output) throws IOException {
        output.writeInt(FORMAT_VERSION);
        ResponseHeader.writeString(output, title);
        ResponseHeader.writeString(output, description);
        ResponseHeader.writeString(output, conditions);
        ResponseHeader.writeString(output, id);
        
        output.writeLong(expirationDate);
        output.writeLong(startDate);
        output.writeInt(discountType);
        
        output.writeDouble(buyValue);
        output.writeDouble(listValue);
        output.writeDouble(discountValue);
        
        ResponseHeader.writeString(output, currency);
        ResponseHeader.writeString(output, couponCode);
        ResponseHeader.writeString(output, dealUrl);
    }

	/**
     * Private constructor for the parse factories; starts with empty lists.
     */
    private Coupon2(){ 
		// Only this constructor creates the vectors. The copy constructor leaves acquisitions,
		// availabilities and images null.
		acquisitions = new Vector();
		availabilities = new Vector();
    }
    
    /**
     * Copy constructor: copies the fields of the passed MapItemInfo.
     *
     * @param other the MapItemInfo from which to set the fields for this Coupon
     */
    public Coupon2( MapItemInfo other ){
		// other must not be null. Nothing is read from its lists or images.
		title = other.getTitle();
		description = other.getDescription();
        conditions = other.getPhone(); 
		id = other.getId();
		
		expirationDate = other.getStartTime(); 
		startDate = other.getEndTime();
		discountType = other.getCount();
		
		buyValue = other.getScore();
		discountValue = other.getLatitude();
		listValue = other.getDistance(); 
		
		// getUrl returns the coupon code and getNote the currency in this class, so copying a
		// Coupon2 keeps both values in their own fields.
		couponCode = other.getUrl();
		currency = other.getNote(); 
		dealUrl = other.getImageUrl();
    }     

	public static Coupon2 copyOf( MapItemInfo other ){
		return new Coupon2(other);
	}
	
	public static Coupon2 fromStream(DataInputStream input) throws IOException 
	{
	    Coupon2 c = new Coupon2();
		c.readFields(input);
	    return c;
    }

	/**
	 * Any version other than FORMAT_VERSION fails before other fields are read. The vectors stay
	 * empty and images stays null.
	 */
	private void readFields(DataInputStream input) throws IOException 
	{
	    int version = input.readInt();
        
		if (version != FORMAT_VERSION){
			throw new IOException("Unsupported data format version.  DataCoupon only supports version 1."); 
		}
	    
	    title = input.readUTF();
	    description = input.readUTF();
        conditions = input.readUTF();
		id = input.readUTF();
		
		expirationDate = input.readLong(); 
		startDate = input.readLong();
		discountType = input.readInt();
		
		buyValue = input.readDouble();
		listValue = input.readDouble();
		discountValue = input.readDouble(); 
		
		currency = input.readUTF();
		couponCode = input.readUTF(); 
		dealUrl = input.readUTF();
	}

    
    /**
     * Parse a coupon.
     *
     * @param node Node to parse
     * @return the parsed coupon
     */
    public static Coupon2 fromNode(XmlNode node)
    {
        Coupon2 coupon = new Coupon2();

		coupon.title = XmlUtils.getStringOrEmpty(node, "title");
		coupon.description = XmlUtils.getStringOrEmpty(node, "description");
		coupon.conditions = XmlUtils.getStringOrEmpty(node, "conditions"); 
		coupon.id = XmlUtils.getStringOrEmpty(node, "id");
		coupon.startDate = NumericXmlUtils.getLong(node, "start-date"); 
        coupon.expirationDate = NumericXmlUtils.getLong(node, "expiration-date");
		coupon.currency = XmlUtils.getStringOrEmpty(node, "currency");
        
        coupon.discountType = parseDiscountType(node);
		
		coupon.buyValue = DoubleAttributes.readDouble(node, "buy-value");
		coupon.discountValue = DoubleAttributes.readDouble(node, "discount-value");
		coupon.listValue = DoubleAttributes.readDouble(node, "list-value");
		
		coupon.couponCode = XmlUtils.getStringOrEmpty(node, "coupon-code");
		coupon.dealUrl = XmlUtils.getStringOrEmpty(node, "deal-url");
		
        ResponseHeader.collectStrings(node, coupon.availabilities, "coupon-availability", "availability-text"); 
        ResponseHeader.collectStrings(node, coupon.acquisitions, "coupon-acquisition", "acquisition-text");
		
		XmlNode images = XmlElementUtil.getChild(node, "image-urls");

		if(images != null)
			coupon.images = ImageUrls.parse(images);
		
        return coupon;
    }
	
	/**
	 * Fills the same coupon-data elements as toNodeFrom, taking the values from a RouteSummary2's
	 * getters.
	 */
	public static WrappedNode toNode(RouteSummary2 coupon)
	{
		WrappedNode root = new WrappedNode( "coupon-data" ); 		
		
		XmlUtils.putString( root, "title", coupon.getName());
		XmlUtils.putString( root, "description", coupon.getLabel());
		XmlUtils.putString( root, "conditions", coupon.getAddress());
		XmlUtils.putString( root, "id", coupon.getCategory());
		
		NumericXmlUtils.putLong( root, "expiration-date", coupon.getStartTime()); 
		NumericXmlUtils.putLong( root, "start-date", coupon.getEndTime());
		
		XmlUtils.putString( root, "currency", coupon.getNote());
		
		NumericXmlUtils.putLong( root, "discount-type", coupon.getCount());
		
		DoubleAttributes.writeDouble( root, "buy-value", coupon.getDistance());
		
		DoubleAttributes.writeDouble( root, "discount-value", coupon.getSpeed()); 
		DoubleAttributes.writeDouble( root, "list-value", coupon.getDuration()); 
		
		XmlUtils.putString( root, "coupon-code", coupon.getMode());
		XmlUtils.putString( root, "deal-url", coupon.getMemo());
		
		return root;
	}
	
    /**
     * The currency element takes getNote and coupon-code takes getUrl. For a Coupon2 these are
     * getCurrency and getCouponCode, so each element gets the field of its own name, which is
     * where fromNode reads it back.
     */
    public static WrappedNode toNodeFrom(MapItemInfo item)
    {
		WrappedNode root = new WrappedNode( "coupon-data" ); 		

		XmlUtils.putString( root, "title", item.getTitle());
		XmlUtils.putString( root, "description", item.getDescription());
		XmlUtils.putString( root, "conditions", item.getPhone());
		XmlUtils.putString( root, "id", item.getId());
		NumericXmlUtils.putLong( root, "expiration-date", item.getStartTime());
		NumericXmlUtils.putLong( root, "start-date", item.getEndTime());
		XmlUtils.putString( root, "currency", item.getNote());
		NumericXmlUtils.putLong( root, "discount-type", item.getCount());
		
		DoubleAttributes.writeDouble( root, "buy-value", item.getScore());
		DoubleAttributes.writeDouble( root, "discount-value", item.getLatitude());
		DoubleAttributes.writeDouble( root, "list-value", item.getDistance());
		
		XmlUtils.putString( root, "coupon-code", item.getUrl());
		XmlUtils.putString( root, "deal-url", item.getImageUrl());

		return root;
    }
    
    private static int parseDiscountType(XmlNode node)
    {
        // The long is narrowed to int, so a value outside the int range wraps.
        return (int) NumericXmlUtils.getLong(node, "discount-type"); 
    }

    // Return the normalized coupon type of the element
    private static String parseType(XmlNode node){

        String result = XmlUtils.getStringOrEmpty(node, "type");

        if (result.equalsIgnoreCase("Clippable")){
            result = "Clippable";
        }else if (result.equalsIgnoreCase("All")) {
            result = "All";
        }else {
            result = "Displayable";
        }
        return result;
    }

	@Override
	public String getTitle(){
		return title;	
	}	
    
	@Override
	public String getDescription(){
		return description;	
	}

    @Override
    public String getId(){
        return id;
    }
    
        public long getExpirationDate(){
        return expirationDate;
    }

        public int getDiscountType(){
        return discountType;
    }

        public double getDiscountValue(){
        return discountValue;
    }

        public String getCurrency(){
        return currency;
    }

        public String getDealUrl(){
        return dealUrl;
    }

        public long getStartDate(){
        return startDate;
    }

        public double getBuyValue() {
        return buyValue;
    }

        public double getListValue() {
        return listValue;
    }
    
    /**
     * Returns the live vector, so a caller's changes alter this coupon.
     */
        public Vector getAvailabilities() {
        return availabilities;
    }

        public Vector getAcquisitions() {
        return acquisitions;
    }

        public LabelProvider getImages() {
        return images;
    }
    
        public String getConditions() {
        return conditions;
    }
    
        public String getCouponCode() {
        return couponCode;
    }

    // MapItemInfo, whose members stand for the coupon fields in this order.

    @Override
    public long getStartTime() {
        return getExpirationDate();
    }

    @Override
    public int getCount() {
        return getDiscountType();
    }

    @Override
    public double getLatitude() {
        return getDiscountValue();
    }

    @Override
    public String getUrl() {
        return getCouponCode();
    }

    @Override
    public String getImageUrl() {
        return getDealUrl();
    }

    @Override
    public long getEndTime() {
        return getStartDate();
    }

    @Override
    public double getScore() {
        return getBuyValue();
    }

    @Override
    public double getDistance() {
        return getListValue();
    }

    @Override
    public Vector getItems() {
        return getAvailabilities();
    }

    @Override
    public Vector getLinks() {
        return getAcquisitions();
    }

    @Override
    public LabelProvider getLabelProvider() {
        return getImages();
    }

    @Override
    public String getPhone() {
        return getConditions();
    }

    @Override
    public String getNote() {
        return getCurrency();
    }
}
