package com.evridor.app2app.util;

import java.util.Vector;

public class StringUtil
{
	/**
	 * Decodes each %XY escape to one char, e.g. "%41" is 4*16+1 = 65, 'A'. Other chars are copied
	 * as they are, so '+' stays a plus.
	 */
	public static String decodeUrlEncoding(String value)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length();)
		{
			if (value.charAt(i) == '%')
			{
				int b1 = value.charAt(i + 1);
				int b2 = value.charAt(i + 2);

				// The first hex digit must be 0-7, so only values up to 0x7F decode and "%E4"
				// throws IllegalArgumentException. A '%' in the last two positions throws
				// StringIndexOutOfBoundsException from charAt.
				if (b1 - '0' < 0 || b1 - '0' > 7)
				{
					throw new IllegalArgumentException();
				}

				int b = 16 * (b1 - '0');

				if (b2 >= '0' && b2 <= '9')
				{
					b += b2 - '0';
				}
				else if (b2 >= 'a' && b2 <= 'f')
				{
					b += 10 + (b2 - 'a');
				}
				else if (b2 >= 'A' && b2 <= 'F')
				{
					b += 10 + (b2 - 'A');
				}
				else
				{
					throw new IllegalArgumentException();
				}

				sb.append((char) b);

				i += 3;
			}
			else
			{
				sb.append(value.charAt(i));
				i++;
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns the new chain replaced the old one.
	 * 
	 * @param chain --
	 *            a string which may has old String
	 * @param old --
	 *            a string which would be replaced.
	 * @param newStr --
	 *            a string which will replace the old string.
	 * @return a string which has new string.
	 */
	public static String replace(String chain, String old, int newStr)
	{
		return replace(chain, old, String.valueOf(newStr));
	}

	/**
	 * Returns the new chain replaced the old one.
	 * @param chain --a string which may has old String
	 * @param old --a string which would be replaced.
	 * @param newStr --a string which will replace the old string.
	 * @return a string which has new string.
	 */
	public static String replace(String chain, String old, String newStr)
	{
		// Replaces non-overlapping matches left to right: replace("aaa", "aa", "b") gives "ba".
		// old must not be empty, since a zero-length match never moves offset forward.
		StringBuffer buffer = new StringBuffer();
		int offset = 0;
		int start;
		int len = old.length();
		while( (start = chain.indexOf( old, offset )) != -1 )
		{
			buffer.append( chain.substring( offset, start ) );
			buffer.append( newStr );
			offset = start + len;
		}
		// Nothing is appended when the last match ends the string.
		if( offset != chain.length() )
		{
			buffer.append( chain.substring( offset ) );
		}
		return buffer.toString();
	}

	
	/**
	 * Splits a string into different parts separated by a delimiter with removing white space.
	 * Empty parts are removed when bRemoveEmpty is set, eg. with ',' as delimiter:
	 *		",,,"  will return String[0]
	 *		",ab,,c" --> [ab][c]
	 *		",,ab,c," --> [ab][c]
	 * @param str the string
	 * @param delim the delimiter
	 * @param bRemoveEmpty whether remove empty string or not
	 */
	public static String[] split(String str, char delim, boolean bRemoveEmpty) {
        // the loop bound is the length of the untrimmed input
        int length = str.length();
        str = str.trim();
		String [] result = new String[0];
        if(str.length() == 0)
            return result;
        Vector tokens = new Vector();
        int offset = 0;
        for(int i=0;i<length;)
        {
            offset = str.indexOf( delim, i );
            if( offset != -1  )
            {
                // Tokens are trimmed, so spaces around the delimiter are dropped; with
                // bRemoveEmpty false, ",ab" gives ["", "ab"].
                String value = str.substring(i, offset).trim();
                if( !bRemoveEmpty || value.length() != 0)
                	tokens.addElement(value);
                i = offset + 1;
            }
            else
            {
            	String value = str.substring(i).trim();
            	if(!bRemoveEmpty || value.length() != 0){
            		tokens.addElement(value);
            	}
                break;
            }
        }
        
        
        result = new String[tokens.size()];
        for(int i=0; i<result.length; i++)
            result[i] = (String) tokens.elementAt(i);
        return result;
    }
}
