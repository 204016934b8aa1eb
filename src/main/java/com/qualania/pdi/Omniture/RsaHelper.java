/*
 * Encrypts and decrypts short strings with RSA. Encryption appends the marker "PADDING_SECRET"
 * plus a number from a Random seeded with the day of the month, encrypts with a DER X.509 public
 * key and returns Base64 text. Decryption takes Base64 text and a DER PKCS#8 private key,
 * decrypts, and strips a trailing marker and number. Failures are printed, then handled
 * differently: decryption returns null and encryption throws IllegalStateException.
 */
package com.qualania.pdi.Omniture;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;
import java.util.Random;

import javax.crypto.Cipher;

public class RsaHelper
{
  /**
   * The plainText argument is Base64-decoded and then decrypted. If the key fails to parse, pk
   * stays null, cipher.init fails, and the method returns null.
   */
  public static String decryptWithPrivateKey(String plainText, byte[] privateKeyDer)
  {
    byte[] cipherText = null;
    PrivateKey pk = null;

    try {
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      pk = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(privateKeyDer));
    }
    catch (Exception e) {
      System.out.println("Exception privateKey:::::::::::::::::  " + e.getMessage());
    }
    try {
      Cipher cipher = Cipher.getInstance("RSA");
      // Mode 2 is Cipher.DECRYPT_MODE. "RSA" alone leaves mode and padding to the provider's
      // defaults.
      cipher.init(2, pk);
      plainText.getBytes();

      byte[] data1 = Base64.decode(plainText, 16);
      cipherText = cipher.doFinal(data1);
    } catch (Exception e) {
      System.out.println("Exception privateKey:::::::::::::::::  " + e.getMessage());
    }

    String str = null;
    if (cipherText != null) {
      // Bytes are decoded with the platform default charset, as getBytes() in encryptWithPublicKey
      // encodes them. The optional minus and the one or two digits in the pattern cover every
      // value of nextInt() % 100, which ranges from -99 to 99.
      str = new String(cipherText);
      // strips the day-of-month suffix that encryption appended, whichever day that was
      return str.replaceFirst("PADDING_SECRET-?\\d{1,2}$", "");
    }

    // Reached only when decryption failed, so null is returned.
    return str;
  }

  public static String encryptWithPublicKey(String plainText, byte[] publicKeyDer)
  {
    Calendar cal = Calendar.getInstance();
    // Field 5 is Calendar.DAY_OF_MONTH, so the seed is 1 to 31 and every call on a given day gets
    // the same suffix.
    int day = cal.get(5);

    String content = plainText;
    PublicKey pk = null;
    try {
      // nextInt() can be negative, so % 100 gives -99 to 99, producing for example
      // "PADDING_SECRET-42" or "PADDING_SECRET7".
      String paddingContent = "PADDING_SECRET" + new Random(day).nextInt() % 100;
      content = plainText + paddingContent;
    } catch (Exception e) {
      System.out.println("Exception rsaEncrypt:::::::::::::::::  " + e.getMessage());
    }
    try {
      X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyDer);
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      pk = keyFactory.generatePublic(publicKeySpec);
    } catch (Exception e) {
      System.out.println("Exception rsaEncrypt:::::::::::::::::  " + e.getMessage());
    }

    String encryValue = "";
    try {
      Cipher cipher = Cipher.getInstance("RSA");
      // Mode 1 is Cipher.ENCRYPT_MODE. A null pk from a failed key parse makes init throw, which
      // ends in the IllegalStateException below.
      cipher.init(1, pk);
      // doFinal encrypts the whole content in one RSA block, so content too long for the key size
      // throws here and also surfaces as IllegalStateException.
      byte[] cipherText = cipher.doFinal(content.getBytes());

      encryValue = Base64.encodeToString(cipherText, 16);
    } catch (Exception e) {
      System.out.println("Exception rsaEncrypt:::::::::::::::::  " + e.getMessage());
      throw new IllegalStateException("rsaEncrypt failed", e);
    }

    return encryValue;
  }
}
