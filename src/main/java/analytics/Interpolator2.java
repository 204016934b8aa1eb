/*
 * Holds two coordinate arrays of at least four entries each, plus a type that must be TYPE_FIRST
 * or TYPE_SECOND; the constructor checks both. evaluate does no interpolation: it copies the
 * entries at the given index into slot 0 of the output arrays. The index is not range-checked, and
 * evaluate does not read the type or the cache.
 */
package analytics;

import java.util.Hashtable;

public class Interpolator2 {
	final public static int TYPE_FIRST  = 1;
	final public static int TYPE_SECOND = 2;

	private double[] mx = null;
	private double[] my = null;

	private int type = TYPE_FIRST;
	private Hashtable cache = new Hashtable();

	
	public Interpolator2(double[] mx, double[] my, int type) {
		if( mx == null || my == null || mx.length < 4 || my.length < 4) {
			throw new IllegalArgumentException("Mx or My is wrong.");
		}
		
		if( type != TYPE_FIRST && type != TYPE_SECOND ) {
			throw new IllegalArgumentException("Type is unsupportive.");
		}
		
		this.type = type;
		this.mx = mx;
		this.my = my;
	}
	
	
	public Hashtable getCache() {
		return cache;
	}

	public void evaluate( int timestamp, double[] x, double[] y) {
		
		if( x == null || y == null || x.length < 1 || y.length < 1) {
			throw new IllegalArgumentException();
		}

		x[0] = mx[timestamp];
		y[0] = my[timestamp];
	}
	
	public int getType() {
		return this.type;
	}
}
