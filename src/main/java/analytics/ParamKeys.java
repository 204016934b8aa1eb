/*
 * String keys for parameters: six PARA_KEY_-prefixed names and the three short keys tx, ty and tz,
 * all visible unqualified in any implementing class.
 */
package analytics;

/**
 * Parameter key names.
 */
public interface ParamKeys {

    public static final String LAYER_ID  = "PARA_KEY_LAYERID";

    public static final String DOWNLOAD_MANAGER  = "PARA_KEY_DOWNLOAD_MANAGER";

    public static final String DOWNLOAD_LEVEL  = "PARA_KEY_DOWNLOAD_LEVEL";
    
    public static final String STORE_ROOT = "PARA_KEY_STORE_ROOT";

    public static final String STORE_CAPACITY = "PARA_KEY_STORE_CAPACITY";
    
    public static final String DS_GEN_ID = "PARA_KEY_DS_GEN_ID";

  public static final String TX_KEY = "tx";
  
  public static final String TY_KEY = "ty";
  
  public static final String TZ_KEY = "tz";  
}
