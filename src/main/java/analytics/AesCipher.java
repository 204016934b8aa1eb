/*
 * AES encryption and Base64 helpers behind CryptoCodec. setKey fills a 32-byte key field that
 * encrypt and decrypt read on every call, so setKey has to come before them. Both cipher methods
 * use the "BC" provider with PKCS7 padding. They return null for null or empty input, and they log
 * and return null on the checked cipher exceptions they catch. The other methods wrap
 * android.util.Base64 with NO_WRAP, so encoded output has no line breaks.
 */
package analytics;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher implements CryptoCodec {

  // placeholder key; the real 32-byte key is supplied via setKey
  private byte[] aesKey = new byte[32];


  public AesCipher() {
  }

  @Override
  public void setKey(String key) {

    // A null or empty key leaves the current key as it is. Bytes come from the platform default
    // charset and at most 32 are copied. A longer key is cut at 32 bytes, and a 10-byte key
    // overwrites only bytes 0 to 9, leaving bytes 10 to 31 as they were.
    if (key != null && key.length() > 0) {
      byte[] bb = key.getBytes();
      for (int i=0; i< bb.length && i < aesKey.length ; i++) {
        aesKey[i] = key.getBytes()[i];
      }
    }
  }

  @Override
  public byte[] encrypt(byte[] bytes) {
    byte[] ret=null;
    if (bytes != null && bytes.length > 0) {
      SecretKeySpec k = new SecretKeySpec(aesKey, "AES");
      Cipher cipher;
      try {
        cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
        cipher.init(Cipher.ENCRYPT_MODE, k);

        // getOutputSize counts the padding, so a 20-byte input needs 32 bytes, two 16-byte AES
        // blocks. update writes the whole blocks it can, then doFinal writes the padded tail at
        // offset ctLength.
        byte[] dataRet = new byte[cipher.getOutputSize(bytes.length)];
        int ctLength = cipher.update(bytes, 0, bytes.length, dataRet, 0);
        ret = dataRet;
        cipher.doFinal(ret, ctLength);
        return ret;

      } catch (NoSuchAlgorithmException e) {
        Log2.logThrowable(e, 35184372088832L);
      } catch (InvalidKeyException e) {
        Log2.logThrowable(e, 35184372088832L);
      } catch (ShortBufferException e) {
        Log2.logThrowable(e, 35184372088832L);
      } catch (IllegalBlockSizeException e) {
        Log2.logThrowable(e, 35184372088832L);
      } catch (BadPaddingException e) {
        Log2.logThrowable(e, 35184372088832L);
      } catch (NoSuchProviderException e) {
        Log2.logThrowable(e, 35184372088832L);
      } catch (NoSuchPaddingException e) {
        Log2.logThrowable(e, 35184372088832L);
      }
      ret = null;
    }
    return ret;
  }

  @Override
  public byte[] decodeKey(String s) {
    return Base64.decode(s, Base64.NO_WRAP);
  }

  @Override
  public byte[] decrypt(byte[] bytes) {
    byte[] ret = null;
    if (bytes != null && bytes.length > 0) {
      SecretKeySpec k = new SecretKeySpec(aesKey, "AES");
      Cipher cipher;
      try {
        cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
        cipher.init(Cipher.DECRYPT_MODE, k);

        // When decrypting, getOutputSize is an upper bound that still counts padding. The true
        // length is therefore summed from update and doFinal, and the result is trimmed to it: 32
        // bytes of ciphertext for a 20-byte message give a 32-byte buffer but a 20-byte result.
        byte[] dataRet = new byte[cipher.getOutputSize(bytes.length)];
        int ctLength = cipher.update(bytes, 0, bytes.length, dataRet, 0);
        ctLength += cipher.doFinal(dataRet, ctLength);
        ret = new byte[ctLength];
        System.arraycopy(dataRet, 0, ret, 0, ret.length);
        return ret;

      } catch (NoSuchAlgorithmException e) {
        Log2.logThrowable(e, 35184372088832L);
      } catch (NoSuchProviderException e) {
        Log2.logThrowable(e, 35184372088832L);
      } catch (InvalidKeyException e) {
        Log2.logThrowable(e, 35184372088832L);
      } catch (ShortBufferException e) {
        Log2.logThrowable(e, 35184372088832L);
      } catch (IllegalBlockSizeException e) {
        Log2.logThrowable(e, 35184372088832L);
      } catch (BadPaddingException e) {
        Log2.logThrowable(e, 35184372088832L);
      } catch (NoSuchPaddingException e) {
        Log2.logThrowable(e, 35184372088832L);
      }
    }
    return ret;
  }

  @Override
  public byte[] hash(byte[] bytes) {
    // Produces the Base64 encoding of the input as bytes; no digest is computed.
    return Base64.encode(bytes, Base64.NO_WRAP);
  }

  @Override
  public String encode(byte[] bytes) {
    return Base64.encodeToString(bytes, Base64.NO_WRAP);
  }

  @Override
  public byte[] unwrap(byte[] bytes) {
    return Base64.decode(bytes, Base64.NO_WRAP);

  }

}
