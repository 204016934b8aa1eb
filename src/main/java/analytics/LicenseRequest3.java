package analytics;

/**
 * The LicenseRequest3 class holds the parameters of a license request.
 */
public class LicenseRequest3 {
  
  //type values, only can choose one of them
  public static final byte TYPE_1 = 1;
  public static final byte TYPE_2 = 2;
  public static final byte TYPE_3 = 3;
  public static final byte TYPE_4 = 4;
  public static final byte TYPE_5 = 5;
  public static final byte TYPE_6 = 6;
  
  //The opt-in user
  private String optinUser;
  //The opt-in code
  private String optinCode;
  //The opt-in locale
  private String optinLocale;
  //The opt-in confirmation value
  private byte optinValue;
  
  /**
   * The offset flag and value
   */
  private boolean withOffset;
  /**
   * -1 means no offset has been given; withOffset starts false.
   */
  private int offset = -1;
  private boolean limited;
  /**
   * -1 means no limit has been given; setLimit(boolean) sets 0 instead.
   */
  private int limit = -1;
  
  /**
   * The verbose flag.
   */
  private boolean verbose = false;
  
  /**
   * The tag attribute.
   */
  private String tag;
  /**
   * This attribute defines the type of request. 
   */
  private byte type;
  
  private boolean cached = false;
  private boolean deferred = false;
  private String reference = null;
  // The token attribute
  private String token = null;
  
  /** The language preference. The default is "en-US". */
  private String language = "en-US";
  
  /**
   * The feature name
   */
  private String featureName;
  
  private String licenseKey;
  
  private boolean enabledFlag = false;

  /**
   * Creates a request of the given type.
   */
  public LicenseRequest3(byte type) {
    // Accepts any type value; unlike the other constructors, nothing is checked.
    this.type = type;
  }
  
  /**
   * This constructor initializes attribute values of the instance based on the values 
   * of the given arguments. Invalid arguments raise an IllegalArgumentException. 
   * 
   * @param type - Defines the type of action to perform. Allowed values are: TYPE_3, TYPE_4.
   * @param featureName - Specifies the name of the feature.
   * 
   */
  public LicenseRequest3(final byte type, final String featureName) {
    // Only TYPE_3 and TYPE_4 are allowed with a feature name.
    if (type != LicenseRequest3.TYPE_3 && type != LicenseRequest3.TYPE_4) {
      throw new IllegalArgumentException("Invalid type, must be either" +
                                         " add/remove feature type");
    }
    // Null or empty names are rejected; a name made only of spaces is accepted.
    if (featureName == null || featureName.equals("")) {
      throw new IllegalArgumentException("Invalid feature name");
    }
    this.type = type;
    this.featureName = featureName;
  }
  
  /**
   * This constructor initializes the request as TYPE_1 with a license key.
   * 
   * @param licenseKey
   */
  public LicenseRequest3(final String licenseKey) {
    // Null or empty keys are rejected; a key made only of spaces is accepted.
    if (licenseKey == null || licenseKey.equals("")) {
      throw new IllegalArgumentException("Invalid license key");
    }
    // A key-only request is always TYPE_1.
    this.type = LicenseRequest3.TYPE_1;
    this.licenseKey = licenseKey;
  }

  /**
   * Gets the token attribute.
   * 
   * @return the token
   */
  public String getToken() {
    return this.token;
  }

  /**
   * Sets the optinValue attribute.
   * 
   * @param value - The optinValue to set
   */
  public void setOptinValue(final byte value) {
    // Bypasses the 1 to 4 range and type check done in setOptinResponse().
    this.optinValue = value;
  }

  /**
   * Sets the token attribute.
   * 
   * @param token - The token to set
   */
  public void setToken(final String token) {
    this.token = token;
  }

  /**
   * Sets the details for the optin_response type of request.
   * 
   * @param optinUser   - The opt-in user
   * @param optinCode   - The opt-in code
   * @param optinLocale - The user's locale
   * @param optinValue  - The confirmation value, from 1 to 4
   * @param licenseKey  - The license key
   * @param featureName - The feature name
   */
  public void setOptinResponse(final String optinUser, final String optinCode, final String optinLocale,  
                               final byte optinValue, final String licenseKey, final String featureName) {
    // Type is checked first, so a request of the wrong type is left unchanged.
    if (this.type != LicenseRequest3.TYPE_5) {
      throw new IllegalArgumentException("Type must be OPTIN_RESPONSE");
    }
    
    // The confirmation value is bounded by the type constants: 1 to 4 pass, while 0 and 5 are
    // rejected.
    if (optinUser == null || optinCode == null || optinLocale == null 
        || optinUser.equals("") || optinCode.equals("") || optinLocale.equals("") 
        || optinValue < LicenseRequest3.TYPE_1 || optinValue >= LicenseRequest3.TYPE_5) {
      throw new IllegalArgumentException("Invalid parameter(s)");
    }
    
    // Fields are set only after every check has passed.
    this.optinUser = optinUser;
    this.optinCode = optinCode;
    this.optinLocale = optinLocale;
    this.optinValue = optinValue;
    
    // The key and feature name are not checked, may be null and replace any earlier values.
    this.licenseKey = licenseKey;
    this.featureName = featureName;
  }
  
  /**
   * Sets the enabled flag.
   * 
   * @param enabledFlag - The enabled flag
   */
  public void setEnabledFlag(final boolean enabledFlag) {
    this.enabledFlag = enabledFlag;
  }
  
  /**
   * Sets the offset flag and value.
   * 
   * @param withOffset - Enables using the offset value
   * @param offset - The offset value to be set to. 
   */
  public void setOffset(final boolean withOffset, final int offset) {
    this.withOffset = withOffset;
    // The offset is stored even when withOffset is false; readers should check isWithOffset()
    // first.
    this.offset = offset;
  }
  
  /**
   * Sets the language attribute. This specifies the language
   * used in requests and results (Defaults to "en-US").
   * 
   * @param language - The language. 
   */
  public void setLanguage(final String language) {
    // May be set to null; "en-US" is only the initial value.
    this.language = language;
  }
  
  /**
   * Sets the limit flag, with a limit value of 0.
   * 
   * @param limit - Enables using limit for number of results fetched
   */
  public void setLimit(final boolean limit) {
    // The one-argument form always stores a limit of 0.
    setLimit(limit, 0);
  }

  /**
   * Sets the limit flag and value.
   * 
   * @param limit - Enables using limit for number of results fetched
   * @param limitvalue - The limit of the number of results to be fetched
   */
  public void setLimit(final boolean limit, final int limitvalue) {
    this.limited = limit;
    // Stored even when limit is false; readers should check isLimited() first.
    this.limit = limitvalue;
  }
  
  /**
   * Gets the enabled flag.
   * 
   * @return the enabledFlag
   */
  public boolean isEnabledFlag() {
    return this.enabledFlag;
  }
  
  /**
   * Gets the language attribute.
   * 
   * @return the language
   */
  public String getLanguage() {
    return this.language;
  }
  
  /**
   * Sets the optinLocale attribute.
   * 
   * @param locale - The locale to set
   */
  public void setOptinLocale(final String locale) {
    // Sets the locale without the checks in setOptinResponse(), and for any request type.
    this.optinLocale = locale;
  }
  
  /**
   * Sets the verbose attribute.
   * 
   * @param verbose - The verbose flag to set
   */
  public void setVerbose(final boolean verbose) {
    this.verbose = verbose;
  }
  
  /**
   * Sets the licenseKey attribute.
   * 
   * @param licenseKey - The license key to set
   */
  public void setLicenseKey(final String licenseKey) {
    // Unlike the key constructor, null and empty keys are accepted here.
    this.licenseKey = licenseKey;
  }

  /**
   * Sets the cached attribute.
   * 
   * @param cached - The caching control flag to set
   */
  public void setCached(boolean cached) {
    this.cached = cached;
  }

  /**
   * @return the withOffset
   */
  public boolean isWithOffset() {
    return withOffset;
  }

  /**
   * @return the offset
   */
  public int getOffset() {
    return offset;
  }

  /**
   * Sets the featureName attribute.
   * 
   * @param featureName - The feature name to set
   */
  public void setFeatureName(final String featureName) {
    // Unlike the feature constructor, null and empty names are accepted here.
    this.featureName = featureName;
  }
  
  /**
   * @param deferred the deferred to set
   */
  public void setDeferred(boolean deferred) {
    this.deferred = deferred;
  }
  
  /**
   * Gets the type attribute.
   * 
   * @return the type
   */
  public byte getType() {
    return this.type;
  }

  /**
   * Sets the optinCode attribute.
   * 
   * @param code - The optinCode to set
   */
  public void setOptinCode(String code) {
    // Sets the code without the checks in setOptinResponse(), and for any request type.
    this.optinCode = code;
  }
  
  /**
   * Gets the licenseKey attribute.
   * 
   * @return the licenseKey
   */
  public String getLicenseKey() {
    return this.licenseKey;
  }

  /**
   * Sets the tag attribute.
   * 
   * @param tag - The tag to set
   */
  public void setTag(String tag) {
    this.tag = tag;
  }

  /**
   * Gets the featureName attribute.
   * 
   * @return the featureName
   */
  public String getFeatureName() {
    return this.featureName;
  }
  
  public void setReference(String reference) {
    this.reference = reference;
  }
  
  /*-=============================================================-*
   * public getter methods                                         *
   *-=============================================================-*/
  
  /**
   * Gets the optinUser attribute.
   * 
   * @return the optinUser
   */
  public String getOptinUser() {
    return this.optinUser;
  }

  /**
   * Gets the optinCode attribute.
   * 
   * @return the optinCode
   */
  public String getOptinCode() {
    return this.optinCode;
  }

  /**
   * Gets the optinLocale attribute.
   * 
   * @return the optinLocale
   */
  public String getOptinLocale() {
    return this.optinLocale;
  }

  /**
   * Gets the optinValue attribute.
   * 
   * @return the optinValue
   */
  public byte getOptinValue() {
    return this.optinValue;
  }
  
  /**
   * @return the limited
   */
  public boolean isLimited() {
    return limited;
  }

  /**
   * @return the limit
   */
  public int getLimit() {
    return limit;
  }

  /**
   * Gets whether verbose is set or not.
   * 
   * @return verbose status
   */
  public boolean isVerbose() {
    return this.verbose;
  }
  
  /**
   * Gets the tag attribute.
   * 
   * @return the tag
   */
  public String getTag() {
    return this.tag;
  }

  /**
   * Gets the cached attribute.
   * 
   * @return the cached
   */
  public boolean isCached() {
    return this.cached;
  }

  /**
   * @return the deferred
   */
  public boolean isDeferred() {
    return deferred;
  }
  
  /**
   * Gets the reference attribute.
   * @return the reference
   */
  public String getReference() {
    return this.reference;
  }
  
  public boolean hasReference() {
    // False for both null and empty references.
    return reference != null && reference.length() != 0;
  }

  // The auth request's names for the fields above: the type is the action, the offset and the
  // limit are the purchase and license message timestamps, the reference is the launch region.
  public byte getAction() { return type; }

  public void setAuthParameters(String language) { setLanguage(language); }

  public String getTransactionId() { return tag; }

  public String getSubscriberKey() { return token; }

  public String getOptinType() { return optinUser; }

  public String getMessageId() { return optinCode; }

  public String getConfirmAction() { return optinLocale; }

  public byte getOptinAction() { return optinValue; }

  public void setWantPurchaseMessage(boolean want, int timestamp) { setOffset(want, timestamp); }

  public boolean isWantPurchaseMessage() { return withOffset; }

  public int getPurchaseMessageTimestamp() { return offset; }

  public void setWantLicenseMessage(boolean want, int timestamp) { setLimit(want, timestamp); }

  public boolean isWantLicenseMessage() { return limited; }

  public int getLicenseMessageTimestamp() { return limit; }

  public void setWantRegionInfo(boolean want) { setVerbose(want); }

  public boolean isWantRegionInfo() { return verbose; }

  public void setWantMarketingMessage(boolean want) { setCached(want); }

  public boolean isWantMarketingMessage() { return cached; }

  public void setWantExtendedMarketingMessage(boolean want) { setDeferred(want); }

  public boolean isWantExtendedMarketingMessage() { return deferred; }

  public void setWantProductDescription(boolean want) { setEnabledFlag(want); }

  public boolean isWantProductDescription() { return enabledFlag; }

  public boolean hasLaunchRegion() { return hasReference(); }

  public String getLaunchRegion() { return reference; }

}
