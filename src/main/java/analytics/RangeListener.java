/*
 * Declares five byte event codes, 2 through 6, and two callbacks that receive a minimum and a
 * maximum integer.
 */
package analytics;

public interface RangeListener
{
    static final byte EVENT_CODE_2 = 2;
    
    static final byte EVENT_CODE_3 = 3;
    
    static final byte EVENT_CODE_4 = 4;
    
    static final byte EVENT_CODE_5 = 5;
    
    static final byte EVENT_CODE_6 = 6;
    
    void onMin(int value);
    
    void onMax(int value);
}
