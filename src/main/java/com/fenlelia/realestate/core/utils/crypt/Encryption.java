/*
 * Provides AES/CBC encryption with a key set at construction, plus MD5 digests and hex helpers.
 * encrypt builds a new cipher on each call into a shared field, hence synchronized. Failures are
 * logged via Timber and surface as null, or as an empty string from encryptAsBase64.
 */
package com.fenlelia.realestate.core.utils.crypt;

import android.util.Base64;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public class Encryption {

  private static String CIPHER_ALGORITHM = "AES";
  public static final String TAG = "smsfwd";

  private SecretKey secretKey;
  private static byte[] rawSecretKey = {
      0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00,
      0x00, 0x00, 0x00, 0x00
  };
  private IvParameterSpec ivParameterSpec;
  private Cipher aesCipher;

  public Encryption(String key) {
    // The key's default-charset bytes set the AES key size. If that length is not 16, 24 or 32
    // bytes, init rejects the key and encrypt returns null.
    secretKey = new SecretKeySpec(key.getBytes(), CIPHER_ALGORITHM);
    ivParameterSpec = new IvParameterSpec(rawSecretKey);
  }

  public Encryption() {
  }

  private static final String HEX = "0123456789ABCDEF";

  public static byte[] toByte(String hexString) {
    int len = hexString.length() / 2;
    byte[] result = new byte[len];
    for (int i = 0; i < len; i++) {
      // Each pair of hex digits becomes one byte. For example, "0A1F" gives {0x0A, 0x1F} and "FF"
      // gives -1. An odd trailing digit is ignored.
      result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
    }
    return result;
  }

  public static String fromHex(String hexString) {
    return new String(toByte(hexString));
  }

  private static void appendHex(StringBuffer sb, byte b) {
    // Masking after the shift handles negative bytes: -1 shifts to -1, masks to 15, and prints as
    // "FF".
    sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
  }

  public String toHex(String txt) {
    return toHex(txt.getBytes());
  }

  public String toHex(byte[] bytes) {
    if (bytes == null) {
      return "";
    }

    StringBuffer result = new StringBuffer(2 * bytes.length);
    for (int i = 0; i < bytes.length; i++) {
      appendHex(result, bytes[i]);
    }
    return result.toString();
  }

  public String encryptAsBase64(String what) {
    byte[] b = encrypt(what.getBytes());
    if (b != null) {
      return Base64.encodeToString(b, Base64.NO_WRAP);
    } else {
      return "";
    }
  }

  public synchronized byte[] encrypt(byte[] what) {
    try {
      // Input that is already a multiple of the 16-byte block is encrypted unpadded, so 32 bytes
      // yield 32. Input of 20 bytes gets PKCS7 padding to 32.
      if (what.length % 16 == 0) {
        aesCipher = Cipher.getInstance("AES/CBC/NoPadding");
      } else {
        aesCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
      }
    } catch (NoSuchAlgorithmException e) {
      Timber.d(e, "No such algorithm %s", CIPHER_ALGORITHM);
    } catch (NoSuchPaddingException e) {
      Timber.d(e, "No such padding PKCS5");
    }

    try {
      aesCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
    } catch (InvalidKeyException e) {
      Timber.d(e, "Invalid key");
      return null;
    } catch (InvalidAlgorithmParameterException e) {
      Timber.d(e, "Invalid algorithm %s", CIPHER_ALGORITHM);
      return null;
    }

    byte[] byteCipherText = null;
    try {
      byteCipherText = aesCipher.doFinal(what);
    } catch (Throwable e) {
      // Any doFinal failure is logged and reported as null, like the init failures above.
      Timber.e(new EncryptionException(), "Error encrypting");
      return null;
    }

    return byteCipherText;
  }

  public String md5(String what) {
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.update(what.getBytes());
      byte messageDigest[] = digest.digest();

      // Create Hex String
      StringBuilder hexString = new StringBuilder(
          new BigInteger(1, messageDigest).toString(16));
      // BigInteger drops leading zero digits. A digest starting with byte 0x0A prints 31
      // characters and gets one 0 prepended to reach 32.
      while (hexString.length() < 32) {
        hexString.insert(0, "0");
      }
      return hexString.toString();

    } catch (NoSuchAlgorithmException e) {
      Timber.d(e);
      return null;
    }
  }

  public byte[] md5byte(String what) {
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      return md.digest(what.getBytes());
    } catch (NoSuchAlgorithmException e) {
      Timber.d(e);
      return null;
    }
  }
}
