/*
 * String constants and helpers: blank checks that treat whitespace-only text as empty, null-safe
 * equality where two nulls are equal, and an MD5 hex digest.
 */
package com.evridor.search.ui.internal.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

  public static final String EMPTY = "",
          QUOTATION_MARK = "\"",
          DOLLAR = "$",
          LEFT_BRACKET = "(",
          RIGHT_BRACKET = ")",
          COMMA = ",",
          COMMA_SPACE = ", ",
          ENTER = "\n",
          SPACE = " ";

  public static final String MD5 = "MD5";

  private StringUtils() {
  }

  public static boolean isEmpty(String str) {
    return (str == null) ? true : str.trim().equals("");
  }

  public static boolean equals(String string1, String string2) {

    if (string1 == null && string2 == null) {
      return true;
    } else if (string1 == null && string2 != null || string2 == null && string1 != null) {
      return false;
    } else {
      return string1.equals(string2);
    }
  }

  public static String MD5(String data) {
    try {
      MessageDigest messageDigest = MessageDigest.getInstance(MD5);
      // Text bytes use the platform default charset.
      byte[] bytes = messageDigest.digest(data.getBytes());
      StringBuffer buffer = new StringBuffer();
      for (int i = 0; i < bytes.length; i++) {
        // Adding 0x100 forces three hex digits and substring keeps the last two, so byte 0x0A
        // becomes "10a" and then "0a", keeping leading zeros.
        buffer.append(Integer.toHexString(0x0100 + (bytes[i] & 0x00FF)).substring(1,
                                                                                  3));
      }
      return buffer.toString();
    } catch (NoSuchAlgorithmException e) {
    }
    // Reached only when the MD5 algorithm is unavailable.
    return null;
  }
}
