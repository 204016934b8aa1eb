/*
 * Integer codes for the three type values zero, one and two.
 */
package analytics;

public interface PlaceType
{
    int TYPE_ZERO =   0;
    int TYPE_ONE =    1;
    int TYPE_TWO =   2;
}
