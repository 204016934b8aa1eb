package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 
 * The phone number
 *
 */
public class PhoneNumber {

    /**
     * The number is the primary number.
     */
    public static final int TYPE_PRIMARY = 0;

    /**
     * The number is the secondary number.
     */
    public static final int TYPE_SECONDARY = 1;

    /**
     * The number is in national format.
     */
    public static final int TYPE_NATIONAL = 2;

    /**
     * The number is the mobile number.
     */
    public static final int TYPE_MOBILE = 3;

    /**
     * The number is the fax number.
     */
    public static final int TYPE_FAX = 4;

    /**
	* The maximum length of the phone number kept by the constructor.
	*/
    public static final int MAX_NUMBER_LENGTH = 32;

    /**
     * The type name of the phone number, primary.
     */
    public static final String TYPE_NAME_PRIMARY = "primary";

    /**
     * The type name of the phone number, secondary.
     */
    public static final String TYPE_NAME_SECONDARY = "secondary";

    /**
     * The type name of the phone number, national.
     */
    public static final String TYPE_NAME_NATIONAL = "national";

    /**
     * The type name of the phone number, mobile.
     */
    public static final String TYPE_NAME_MOBILE = "mobile";

    /**
     * The type name of the phone number, fax.
     */
    public static final String TYPE_NAME_FAX = "fax";

    /**
	* The version of the PhoneNumber format. 
	*/
    private static final int VERSION = 1;
    /**
     * This holds one of TYPE_PRIMARY to TYPE_FAX (0 to 4) when set by the constructor, setType or
     * update. read() takes it from the stream without that check.
     */
    private int type;

    /**
	* The country code
	*/
    private String countryCode;

    /**
	* The area code
	*/
    private String areaCode;

    /**
	* The phone number
	*/
    private String number;

    /**
	* The extension
	*/
    private String extension;

    /**
     * This is used only by read(), which fills the fields directly and so skips the type check,
     * the null handling and normalization.
     */
    private PhoneNumber() {
    }

    /**
    * Constructor for creating a PhoneNumber destination.
    *<br>
    * At least the phone number should be supplied.
    * <br>
    * A null value countryCode or areaCode is treated as an empty String.
    * If the number length is greater than 32 it will be limited to 32 characters.
    * @param type The phone number type.
    * @param countryCode The country code.
    * @param areaCode The area code.
    * @param number The phone number.
    */
    public PhoneNumber(int type, String countryCode, String areaCode, String number) {

        // The range check relies on the type constants being the contiguous values 0 to 4.
        if (type < TYPE_PRIMARY || type > TYPE_FAX) {
            throw new IllegalArgumentException("type is not valid");
        }

        this.type = type;
        // A null country or area code becomes an empty string before normalizing, so after
        // construction these fields are never null.
        this.countryCode = StringUtils2.normalize(countryCode == null ? "" : countryCode);
        this.areaCode = StringUtils2.normalize(areaCode == null ? "" : areaCode);

        // The number must be non-null, or length() throws NullPointerException. A 40-character
        // number is cut to its first 32 characters, and only then normalized.
        if (number.length() > MAX_NUMBER_LENGTH) {
            this.number = StringUtils2.normalize(number.substring(0, MAX_NUMBER_LENGTH));
        } else {
            this.number = StringUtils2.normalize(number);
        }
    }

    /**
	* Creates a PhoneNumber from the given input stream.
	* @param is The input stream.
	* @throws java.io.IOException If an error occurred during read.
	* @return The created PhoneNumber.
	*/
    public static PhoneNumber read(DataInputStream is) throws IOException {

        PhoneNumber c = new PhoneNumber();
        int ver = is.readInt();
        if (ver != VERSION) {
            throw new IOException("Unsupported data format version.  PhoneNumber only supports version " + VERSION + ".");
        }
        // The type is taken as stored, so an out-of-range value makes getTypeName() return null.
        c.type = is.readInt();

        // The order must match write(): country code, area code, number, extension.
        c.countryCode = SerializationUtil.readOptionalString(is);
        c.areaCode = SerializationUtil.readOptionalString(is);
        c.number = SerializationUtil.readOptionalString(is);
        c.extension = SerializationUtil.readOptionalString(is);

        return c;
    }

    /**
    * Produces a copy of the type, country code, area code and number of this PhoneNumber.
    * @return a new PhoneNumber with the same type, country code, area code and number.
    */
    public synchronized PhoneNumber copy() {

        // The copy goes through the public constructor, so its values are normalized again and the
        // number is cut to 32 characters. The extension is not copied.
        return new PhoneNumber(this.type, this.countryCode, this.areaCode, this.number);
    }

    /**
     * Changes the type of the phone number.
     * @param type The phone number type.
     */
    public void setType(int type) {
        if (type < TYPE_PRIMARY || type > TYPE_FAX) {
            throw new IllegalArgumentException("invalid type value");
        }
        this.type = type;
    }

    /**
	* Updates the PhoneNumber data.
	* @param type The phone number type.
	* @param countryCode The country code.
	* @param areaCode The area code.
	* @param number The phone number.
	*/
    public void update(int type, String countryCode, String areaCode, String number) {

        if (type < TYPE_PRIMARY || type > TYPE_FAX) {
            throw new IllegalArgumentException("type is not valid");
        }
        // Unlike the constructor, update rejects a null or empty number. It does not cut the
        // number to MAX_NUMBER_LENGTH, and it leaves the extension unchanged.
        if (number == null) {
            throw new IllegalArgumentException("number is null");
        } else if (number.length() == 0) {
            throw new IllegalArgumentException("number is empty");
        }

        this.type = type;
        this.countryCode = StringUtils2.normalize(countryCode == null ? "" : countryCode);
        this.areaCode = StringUtils2.normalize(areaCode == null ? "" : areaCode);
        this.number = StringUtils2.normalize(number);
    }

    /**
	* Writes the PhoneNumber to the output stream.
	* @param os The output stream.
	* @throws java.io.IOException If an error occurred during write.
	*/
    public void write(DataOutputStream os) throws IOException {

        // The version goes first so that read() can reject other formats. The field order must
        // match read().
        os.writeInt(VERSION);
        os.writeInt(type);
        SerializationUtil.writeOptionalString(os, countryCode);
        SerializationUtil.writeOptionalString(os, areaCode);
        SerializationUtil.writeOptionalString(os, number);
        SerializationUtil.writeOptionalString(os, extension);
    }

    /**
	* Sets the extension of the number.
	* @param extension the extension to the number.
	*/
    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * @return area code
     */
    public String getAreaCode() {
        return this.areaCode;
    }

    /**
     * @return country code
     */
    public String getCountryCode() {
        return this.countryCode;
    }

    /**
     * @return number
     */
    public String getNumber() {
        return this.number;
    }

    /**
     * @return type
     */
    public int getType() {
        return this.type;
    }

    /**
     * To compare if two phone numbers are the same
     * @param obj other phone number
     * @return true if the same, otherwise false.
     */
    public boolean equals(Object obj) {
        boolean isEquals = false;

        // Equality uses exact class equality, so an instance of a subclass never equals a
        // PhoneNumber.
        if (obj != null && obj.getClass().equals(this.getClass())) {

            PhoneNumber p = (PhoneNumber) obj;
            // Each of country code, area code and number matches when both are null, or both are
            // non-null and equal. The extension is ignored, which keeps equals consistent with
            // hashCode.
            if (this.type == p.type && ((this.countryCode == null && p.countryCode == null) || (this.countryCode != null && p.countryCode != null)) && (this.countryCode == null || p.countryCode == null || this.countryCode.equals(p.countryCode)) && ((this.areaCode == null && p.areaCode == null) || (this.areaCode != null && p.areaCode != null)) && (this.areaCode == null || p.areaCode == null || this.areaCode.equals(p.areaCode)) && ((this.number == null && p.number == null) || (this.number != null && p.number != null)) && (this.number == null || p.number == null || this.number.equals(p.number))) {
                isEquals = true;
            }
        }

        return isEquals;
    }

    /**
	* Gets the name of the phone number type.
	* @return the name of the phone number type. It can be one of the following: primary, secondary, national, mobile, fax and null if the type is invalid.
	*/
    public String getTypeName() {
        // This returns null only for a type outside 0 to 4, which only read() can produce.
        String typeName = null;
        switch (type) {
            case TYPE_PRIMARY:
                typeName = TYPE_NAME_PRIMARY;
                break;

            case TYPE_SECONDARY:
                typeName = TYPE_NAME_SECONDARY;
                break;

            case TYPE_NATIONAL:
                typeName = TYPE_NAME_NATIONAL;
                break;

            case TYPE_MOBILE:
                typeName = TYPE_NAME_MOBILE;
                break;

            case TYPE_FAX:
                typeName = TYPE_NAME_FAX;
                break;

            default:
        }
        return typeName;
    }

    /**
	* Returns the extension.
	* @return the extension to the phone number.
	*/
    public String getExtension() {
        return this.extension;
    }

    /**
	  * Calculates the hash code which is a mixture of
	  * the phone number type, area code, country code and number.
	  * @return the hash code of the phone number
	  */
    public int hashCode() {
        // The hash mixes the same fields as equals. For type 0 with all three fields null it is
        // 407 * 37 * 37 * 37 = 20615771. Larger values wrap silently in int arithmetic.
        int code = type + 407;
        if (countryCode != null) {
            code = code * 37 + countryCode.hashCode();
        } else {
            code = code * 37;
        }
        if (areaCode != null) {
            code = code * 37 + areaCode.hashCode();
        } else {
            code = code * 37;
        }
        if (number != null) {
            code = code * 37 + number.hashCode();
        } else {
            code = code * 37;
        }
        return code;
    }

    /**
    * Formats the country code, area code and number, if provided.
    * @return a string representation of the phone contents
    */
    public String toString() {

        // With country "1", no area code and number "5551234567", this prints "+1 555-123-4567".
        // With area "555" and number "1234567", it also prints "+1 555-123-4567".
        StringBuffer buffer = new StringBuffer();
        if (countryCode != null && countryCode.length() > 0) {
            buffer.append('+');
            buffer.append(countryCode);
            buffer.append(' ');
        }

        if (areaCode != null && areaCode.length() > 0) {
            buffer.append(areaCode);
            buffer.append('-');
        }

        if (number != null) {
            // A number of three characters or fewer is printed unchanged, with no dash.
            if (number.length() > 3) {
                buffer.append(number.substring(0, 3));
                buffer.append('-');
                // The second dash is added only when there is no area code and the number is
                // longer than six characters.
                if (number.substring(3).length() > 3 && (areaCode == null || areaCode.equals(""))) {
                    buffer.append(number.substring(3, 6));
                    buffer.append('-');
                    buffer.append(number.substring(6));
                } else {
                    buffer.append(number.substring(3));
                }
            } else {
                buffer.append(number);
            }
        }

        return buffer.toString();
    }
}
