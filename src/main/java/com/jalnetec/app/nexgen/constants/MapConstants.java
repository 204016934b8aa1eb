package com.jalnetec.app.nexgen.constants;

/**
 * Map settings grouped as constants: three mode values 0 to 2, float tuning values, a timeout and
 * a list limit, and width and height pairs. In the medium pair the height is larger than the width
 * (300 against 150), while the small and large pairs are wider than they are tall.
 */
public class MapConstants {
    
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    
    public static final float SCALE_FACTOR = 0.003f;
    public static final float EPSILON = 0.00006f;
    
    public static final float MAX_DISTANCE = 500;
    
    public static final int TIMEOUT_MS = 5000;
   
    public static final int WIDTH_SMALL = 250;
    public static final int HEIGHT_SMALL = 185;
    
    public static final int WIDTH_LARGE = 300;
    public static final int HEIGHT_LARGE = 212;
    
    public static final int HEIGHT_MEDIUM = 300;
    public static final int WIDTH_MEDIUM = 150;
    
    public static final float DENSITY_SCALE = 2.5f;
    
    public static final int LIST_LIMIT = 300;
    

}
