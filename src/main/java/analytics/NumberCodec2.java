package analytics;

import com.jalnetec.core.NBException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static numeric and byte-order helpers. The trigonometric and power functions delegate to one
 * MathProvider, which setMathProvider can replace for every caller.
 */
public class NumberCodec2 {	
	
	private static MathProvider mathProvider;
	
	static {
		mathProvider = new DefaultMathProvider();
	}
	
	/**
	 * 10,000,000 m per 90 degrees of arc, about 111111.11 m per degree.
	 */
	public final static double METERS_PER_DEGREE = 111111.11111111111; 
	
	public static final double HALF_PI = Math.PI / 2.0;
	
	private NumberCodec2(){
	}


    /**
     * Calculates the arc cosine.
     *
     * @param a -
     *            the cosine.
     * @return the arc cosine of a, in radians.
     */
    public final static double acos(double a) {
    	return mathProvider.acos(a);
    }

    /**
     * Calculates the arc tangent.
     *
     * @param a -
     *            the tangent.
     * @return the arc tangent of a, in radians.
     */
    public static double atan(double a) {
    	return mathProvider.atan(a);
    }

    /**
     * Calculates the arc sine
     *
     * @param a -
     *            the sine.
     * @return the arc sine of a, in radians.
     */
    public static final double asin(double a) {
    	return mathProvider.asin(a);
    }

    /**
     * Calculates the absolute value of a.
     *
     * @param a -
     *            the value to be transformed into its absolute value.
     * @return the absolute value of a.
     */
    public static double abs(double a) {
    	return mathProvider.abs(a);
    }

    /**
     * @param a -
     *            the value
     * @return cube root of a
     */
    public static double cbrt(double a) {
    	return mathProvider.cbrt(a);
    }

    /**
     * @param a -
     *            the exponent
     * @return e raised to the power of a.
     */
    public static double exp(double a) {
    	return mathProvider.exp(a);
    }

    public static double atan2(double y, double x) {
    	return mathProvider.atan2(y, x);
    }

    public static double pow(double x, double y) {
    	return mathProvider.pow(x, y);
    }

    public static double log(double ln) {
    	return mathProvider.log(ln);
    }

	/**
	 * Divides a by b, rounding up when the remainder is at least half of b.
	 */
	public static long divideRounded(long a, long b) {
		long result = a / b;
		long remainder = a % b;
		if (remainder >= b - remainder)
			result+=1;
		return result;
	}
	/**
	 * Encodes a non-negative value as a variable-length integer.
	 * 
	 * @param value
	 *            the value to encode
	 * @return a variable-length encoding of the integer
	 * @throws NBException
	 */
	public static byte[] toVarint(long value) throws NBException {
		// Rejected with code 98 before any byte is written.
		if (value < 0)
			throw new NBException(98,"com.nim.util.IntPack being asked to pack a negative: "+value);			
		/* Each byte holds a 7-bit chunk of the value, least significant
		 * chunk first; the high-order bit is set only on the last byte.
		 */
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Example: 300 is 0x12C. Its low 7 bits 0x2C are written first, then 300 >> 7 = 2 is
		// written as 0x82, giving 2C 82. Zero encodes as the single byte 0x80.
		long byteValue = value;
		long byteChunk;
		while(true){
			byteChunk = (byteValue & 0x7F);
			byteValue >>= 7;
			// The value is non-negative, so the shift reaches 0 and the loop ends within 10 bytes.
			if (byteValue > 0) {
				out.write((byte) (byteChunk));
			} else{
				// last (most significant) chunk
				out.write((byte) (byteChunk | 0x80));
				break;
			}
		}
		
		byte[] result = out.toByteArray();		
		
		return result;
	}

	/**
	 * Read a variable-length unsigned integer from the InputStream, return just
	 * that int. See toVarint for method of encoding.
	 * 
	 * @param in
	 *            InputStream from which to read
	 * @return Decoded integer
	 */
	public static long readVarint(InputStream in) throws IOException {
		return readVarintCounted(in, null);
	}

	/**
	 * Read a fixed length unsigned integer from the InputStream, return just
	 * that int.
	 * 
	 * @param in
	 *            InputStream from which to read
	 * @return Decoded integer
	 */
	public static long readFixed(InputStream in, int bytesToRead) throws IOException {
		long result = 0;
		int newByte = 0;

		for (int i = 0; i < bytesToRead; i++) {
			newByte = in.read();
			result = (result << 8) | newByte;
			if (newByte == -1)
				break;
		}
		return result;
	}	
	
	/**
	 * Read a variable-length unsigned integer from the InputStream, return int
	 * and number of bytes read. See toVarint for method of encoding.
	 * 
	 * @param in
	 *            InputStream from which to read
	 * @param bytesRead
	 *            First element of array, if not null, is incremented by number
	 *            of bytes read.
	 * @return Decoded integer
	 */
	public static long readVarintCounted(InputStream in, int[] bytesRead)
			throws IOException {
		int shift = 0;
		int newByte = 0;
		long result = 0;

		do {
			newByte = in.read();
			// The counter is raised before the end-of-stream test, so the read that returns -1 is
			// counted as well.
			if (bytesRead != null)
				bytesRead[0]++;
			if (newByte == -1)
				break;
			result |= ((long) (newByte & 0x7F) << (shift++ * 7));
		} while ((newByte & 0x80) == 0);

		return result;
	}


	/**
	 * Convert the four bytes of a single-precision float into a long,
	 * dropping the fraction.
	 */
	public static long fromFloatBytes(byte[] b) {
	     // process sign
	     long s = (b[0] >> 7) & 0x01;

	     // process exponent
	     long b0 = ((long) b[0] & (long) 0x007F) << 1;
	     long b1 = ((long) b[1] >> 7) & (long) 0x0001;
	     long exp = b0 | b1;

	     // process mantissa
	     long b1m = (long) b[1] & 0x007F;
	     long b2m = (long) b[2] & 0x00FF;
	     long b3m = (long) b[3] & 0x00FF;
	     long mantissa = (b1m << 16) | (b2m << 8) | b3m;

	     // convert from exponent
	 	 long result;
		 // An exponent below 127 means a magnitude under 1, which truncates to 0.
		 if (exp < 127)
			 	result = 0;
			else {
				// convert mantissa
				long leftover = 1L << (exp - 127);
				result = leftover + (leftover * mantissa / 8388608);
				if (s != 0)
					result *= -1;
			}
			
	        return result;
	}
	
	/**
	 * Renders the sign, the integer bits before the binary point and a fraction. The fraction sums
	 * up to 18 bits after the point, the k-th worth 10^18 / 2^k.
	 */
	public static String floatBitsToString(int bits) {
		int s = ((bits >> 31) == 0) ? 1 : -1;
		int e = ((bits >> 23) & 0xff);
		e = e - 127; // subtract from 127 to turn '1.M' into '0.1M'
		
		// a raw exponent of zero means a denormalized mantissa
		long m = (e == -127) ?
				(bits & 0x7fffff) << 1 :
				(bits & 0x7fffff) | 0x800000;
		
				StringBuffer bin = new StringBuffer();
				int counter = 0;
				for (int i = 23; i >= 0; i--) {
					bin.append(String.valueOf((m >> i) & 1).charAt(0));
					if (counter == e) {
						bin.append('.');
					}
					counter++;
				}
				String binStr = bin.toString();
				
				long left = 0;
				long power = 1;
				for (int i = binStr.indexOf('.') - 1; i >= 0; i--) {
					if (binStr.charAt(i) == '1') {
						left += power;
					}
					power = power << 1;
				}
				long right = 0;
				long power2 = 1;
				long myone = 1000000000000000000l;	 // 1 with 18 zeroes
				int myarrlen = binStr.indexOf('.') + 1;
				
				int thisval = Math.min(binStr.length() - myarrlen, 18);
				counter = 0;
				for (int i = myarrlen; i < (myarrlen + thisval); i++, counter++) {
					power2 = myone / (2 <<counter);
					if (binStr.charAt(i) == '1') {
						right += power2;
					}
				}
				return (s < 0) ? (new StringBuffer("-").append(String.valueOf(left)).append(".").append(String.valueOf(myone + right).substring(1))).toString()
						: (new StringBuffer().append(String.valueOf(left)).append(".").append(String.valueOf(myone + right).substring(1))).toString();
	}
	
	/**
	 * Big-endian. Each byte is masked with 0xFF so it does not sign-extend: FF FE reads as -2.
	 * Reading past the array end throws ArrayIndexOutOfBoundsException.
	 */
	public static short readShort(byte[] array, int offset){
		int result = 0;
		int end = offset + 2;
		for (int i = offset; i < end; i++) {
			result = (result << 8) | ((int) array[i] & 0x000000FF);
		}
		short x = (short) result;
		return x;
	}
	
	public static int readInt(byte[] array, int offset){
		int result = 0;
		int end = offset + 4;
		for (int i = offset; i < end; i++) {
			result = (result << 8) | ((int) array[i] & 0x000000FF);
		}
		return result;
	}
	
	public static long readLong(byte[] array, int offset){
		long result = 0;

		int end = offset+8;
		for (int i = offset; i < end; i++) {
			result = (result << 8) | ((long) array[i] & 0x000000FF);
		}
		return result;
	}
	/**
	 * Fills offset+1 first, then offset, so the most significant byte lands at offset.
	 */
	public static void writeShort(short value, byte[] dest, int offset) {	
		long val = value;

		
		int lastByteIndex = offset+1;
		
		for(int j = lastByteIndex; j >= offset; --j) {
			dest[j] = (byte)val;
			val >>>= 8;
		}
		
	}
	
	/**
	 * Writes value big-endian into dest starting at offset.
	 * 
	 * @param value
	 * @param dest
	 * @param offset
	 */
	public static void writeInt(int value, byte[] dest, int offset) {
		int val = value;
		
		int lastByteIndex = offset+3;

		for(int j = lastByteIndex; j >= offset; --j) {
			dest[j] = (byte)val;
			val>>>= 8;
		}
	}
	
	/**
	 * The stream is flushed even if the write fails. It is not closed, so out stays usable.
	 */
	public static void writeInt(OutputStream out, int intVal) throws IOException{
		DataOutputStream os = new DataOutputStream(out);
		try {
			os.writeInt(intVal);
		} finally {
			os.flush();
		}
		
	}
	
	public static void writeLong(long value, byte[] dest, int offset){		
		long val = value;
		int end = offset+7;
		
		for (int i = end; i >= offset; i--) {
			dest[i] =(byte)(val);			
			val >>>= 8;
		}
	}
	
	/**
	 * DataOutputStream writes the 8 bytes most significant first.
	 */
	public static byte[] toLongBytes(long lonVal) throws IOException {
		ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
		DataOutputStream os = new DataOutputStream(byteArrayOS);
		os.writeLong(lonVal);			
		byte[] result = byteArrayOS.toByteArray();
		os.close();
		return result;		
	}

	/**
	 * Nibbles 10 to 15 get 39 added so that 48 + 10 + 39 lands on 'a': 255 gives "ff". The
	 * do-while always emits one digit, so 0 gives "0". The unsigned shift gives a negative value
	 * all 16 digits.
	 */
	public static String toHexLong(long value) {
		byte[] buf = new byte[HEXLONGLENGTH];
		int charPos = HEXLONGLENGTH;
		do {
			byte temp = (byte) (value & 0x0F);
			if (temp > 0x09) {
				temp += 39;
			}
			buf[--charPos] = (byte) (temp + 48);
		} while ((value = (value >>> 4)) != 0);
		return new String(buf, charPos, (HEXLONGLENGTH - charPos));
	}
	private static final int HEXLONGLENGTH = 16;

	/**
	 * Same digit mapping as toHexLong, limited to 8 digits.
	 */
	public static String toHexInt(int value) {
		byte[] buf = new byte[HEXINTLENGTH];
		int charPos = HEXINTLENGTH;
		do {
			byte temp = (byte) (value & 0x0F);
			if (temp > 0x09) {
				temp += 39;
			}
			buf[--charPos] = (byte) (temp + 48);
		} while ((value = (value >>> 4)) != 0);
		return new String(buf, charPos, (HEXINTLENGTH - charPos));
	}
	private static final int HEXINTLENGTH = 8;	
	
	/**
	 * Nulls are settled before any index check: both null gives true, and only one null gives
	 * false. Offsets must lie inside their arrays even when searchLength is 0, so an empty array
	 * always throws.
	 */
	public static boolean rangeEquals(byte[] b, int pos1, byte[] other, int pos2, int searchLength){
		boolean result = true;
		
		if(b == null){
			result = other == null;
			return result;
		}
		
		if(other == null){
			result = false;
			return result;
		}		
		
		if(pos1 < 0 || pos1 >= b.length)
  			throw new IndexOutOfBoundsException("offset1");

		if(pos2 < 0 || pos2 >= other.length)
  			throw new IndexOutOfBoundsException("offset2");
		
		if(searchLength < 0 || searchLength > b.length-pos1 || searchLength > other.length-pos2)
			throw new IndexOutOfBoundsException("numBytes");
		
		for(int i = 0; i < searchLength; i++){
			if(b[pos1+i] != other[pos2+i])
				return false;
		}
		
		return result;
	}
	
	/**
	 * Two nulls count as equal. Arrays of different lengths are unequal without comparing content.
	 */
	public static boolean arraysEqual(byte[] b, byte[] other){
		boolean result = false;
		
		if(b == null){
			result = other == null;
			return result;
		}else{
			if(other == null){
				result = false;
				return result;
			}

			int length = b.length;
			
			if(length != other.length)
				return false;

			for(int i = 0; i < length ; i++){
				if(b[i] != other[i])
					return false;
			}
			
			result = true;
		}
		
		return result;
	}	

	/**
	 * Encodes a long as the four bytes of a single-precision float.
	 * 
	 * @param l
	 *            the value to encode
	 * @return the float bytes, most significant first
	 */
	public static byte[] toFloatBytes(long l){
		byte[] b = new byte[4];
	    // process sign
	     boolean s = false;
	     if (l < 0){
	     	s = true;
	     	l = -l;
	     }
	     int length = bitLength(l);
	     
	     long mantissaX= 0;
	      int exponentX= 0;
	      if (l != 0) {
	           long leftover = (1L << length);
	         	mantissaX = divideRounded((2*l - leftover)*8388608L, leftover);
	         
	         	long temp = mantissaX >> 23;
	         	// a mantissa rounded up to 2^23 carries into the exponent
	         	if(temp != 0) {
	         		length++;
	         		mantissaX = 0;
	         	}
	         	exponentX = (length + 126);
	      }else{
	  		exponentX =0;
	  		mantissaX= 0;
	      }

	      /* set the exponent + mantissa + sign  */
	      mantissaX |= (exponentX << 23);
	      
	 	  if(s) mantissaX |= (1 << 31);
		
		int b0 = (((int)mantissaX>>>24) & 0xFF);
		int b1 = (((int)mantissaX>>>16) & 0xFF);
		int b2 = (((int)mantissaX>>>8) & 0xFF);
		int b3 = ((int)mantissaX & 0xFF);

      b[0] = (byte) b0;
      b[1] = (byte) b1;
      b[2] = (byte) b2;
      b[3] = (byte) b3;
      
     return b;
	}	

	/**
	 * Counts how many doublings of 1 are needed to reach at least n. 0 gives 0.
	 * 
	 * @return the number of doublings
	 */
	public static int bitLength(long n) {

		int count = 0;
		long remainder = n;
		if (remainder != 0) {
			for (long leftShift = 1; leftShift < (n) && leftShift > 0; leftShift <<= 1) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * A null provider is ignored and the current one is kept.
	 */
	public static void setMathProvider(MathProvider provider){
		if(provider != null)
			mathProvider = provider;
	}
}
