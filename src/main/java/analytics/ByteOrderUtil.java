/*
 * Reverses the byte order of primitive values, switching between big-endian and little-endian
 * layouts. The float and double versions take the raw IEEE bit pattern, reverse it through the int
 * or long version, and rebuild the floating value.
 */
package analytics;

public class ByteOrderUtil {

	private ByteOrderUtil(){}

	public static final double reverseBytes(double d){
		long bits = Double.doubleToLongBits(d);
		return Double.longBitsToDouble(reverseBytes(bits));
	}

	public static final float reverseBytes(float f){
		int bits = Float.floatToIntBits(f);
		return Float.intBitsToFloat(reverseBytes(bits));
	}

	/**
	 * Example: 0x11223344 becomes 0x44332211. The unsigned shift on the top byte keeps sign bits
	 * out of the low byte.
	 */
	public static final int reverseBytes(int i){
		return (
				(i << 24) |
				((i << 8) & 0x00FF0000) |
				((i >> 8) & 0x0000FF00) |
				(i >>> 24)
				);
	}
	
	public static final long reverseBytes(long l){
		return (
				(l << 56) |
				((l << 40) & 0x00FF000000000000L) |
				((l << 24) & 0x0000FF0000000000L) |
				((l << 8) & 0x000000FF00000000L) |
				((l >> 8) & 0x00000000FF000000L) |
				((l >> 24) & 0x0000000000FF0000L) |
				((l >> 40) & 0x000000000000FF00L) |
				(l >>> 56) 
				);
	}

	/**
	 * The 0x00FF mask drops the sign-extended high bits that >> copies in, so 0x1234 becomes
	 * 0x3412.
	 */
	public static short reverseBytes(short value){
		return (short)(((value << 8) & 0xFF00) |
				((value >> 8) & 0x00FF));
	}
}
