/*
 * A shape given as x and y coordinate arrays plus width, height and scale.
 */
package analytics;

public interface Geometry 
{
    public double[] getXs();
    public double[] getYs();
    public double   getWidth();
    public double   getHeight();
    public double   getScale();
}
