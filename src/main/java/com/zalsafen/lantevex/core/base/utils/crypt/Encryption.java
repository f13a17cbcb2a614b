/*
 * Provides AES encryption, MD5 hashing and hex conversion helpers. The password constructor builds
 * a key and sets the shared IV that encrypt later uses. encryptftcws instead derives its key from
 * the MD5 of a password and returns uppercase hex via toHex. Failures are logged and reported as
 * null (or an empty string in encryptAsBase64) instead of being thrown.
 */
package com.zalsafen.lantevex.core.base.utils.crypt;

import android.util.Log;

import net.iharder.Base64;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {

    private static final String HEX = "0123456789ABCDEF";
    /**
     * Static, so it is shared by all instances; each password constructor call replaces it for
     * every instance.
     */
    private static IvParameterSpec ivParameterSpec;
    private SecretKey secretKey;
    /**
     * Static and reassigned by every encrypt call, so all instances use the same Cipher object.
     */
    private static Cipher aesCipher;
    public static final String TAG = "smsfwd";
    private static String CIPHER_ALGORITHM = "AES";
    private static byte[] rawSecretKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0};

    /**
     * The key is the password's bytes in the platform default charset. AES needs 16, 24 or 32
     * bytes, so other lengths make init fail and encrypt return null.
     */
    public Encryption(String password) {
        byte[] passwordkey = password.getBytes();
        secretKey = new SecretKeySpec(passwordkey, CIPHER_ALGORITHM);
        ivParameterSpec = new IvParameterSpec(rawSecretKey);
    }

    /**
     * Leaves secretKey unset; encryptftcws, the MD5 methods and the static hex helpers build
     * everything they need themselves.
     */
    public Encryption() {

    }

    /**
     * Encrypts the clearData with the key set in the constructor and returns a base64 encoded encrypted byte array
     */
    public String encryptAsBase64(String clearData) {
        byte[] data = this.encrypt(clearData.getBytes());
        // A null result from encrypt becomes an empty string rather than a Base64 value.
        return data != null ? Base64.encodeBytes(data) : "";
    }

    public byte[] encrypt(byte[] clearData) {

        byte[] encryptedBytes = null;
        try {
            // Get the selected algorithm and padding chosen
            if (clearData.length % 16 == 0) {
                aesCipher = Cipher.getInstance("AES/CBC/NoPadding");
            } else {
                aesCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            }
        } // Catch exceptions
        catch (NoSuchAlgorithmException e) {
            Log.d(TAG, "No such algorithm " + CIPHER_ALGORITHM, e);
        } catch (NoSuchPaddingException e) {
            Log.d(TAG, "No such padding PKCS5", e);
        }

        try {
            aesCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
        } catch (InvalidKeyException e) {
            Log.d(TAG, "Invalid key", e);
            return encryptedBytes;
        } catch (InvalidAlgorithmParameterException e) {
            Log.d(TAG, "Invalid algorithm " + CIPHER_ALGORITHM, e);
            return encryptedBytes;
        }
        try {
            encryptedBytes = aesCipher.doFinal(clearData);
        } catch (IllegalBlockSizeException e) {
            Log.d(TAG, "Illegal block size", e);
        } catch (BadPaddingException e) {
            Log.d(TAG, "Bad padding", e);
        } catch (IllegalStateException e) {
            Log.d(TAG, "Illegal state exception", e);
        }

        // Null when cipher init or doFinal failed; the failure has already been logged.
        return encryptedBytes;
    }

    public String md5(String p_string) {
        String pass = null;
        MessageDigest md5;

        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(p_string.getBytes());

            // Create hex String
            pass = new BigInteger(1, digest).toString(16);

            // Appending 0's when needed
            while (pass.length() < 32) {
                pass = "0".concat(pass);
            }

            return pass;
        }
        catch (NoSuchAlgorithmException nsae) {
            Log.d("MD5", nsae.getMessage());
            // Still null here, since the failure happens before pass is assigned.
            return pass;
        }
    }


    /**
     * Returns the raw 16-byte digest; encryptftcws uses it directly as an AES-128 key.
     */
    public byte[] md5byte(String p_string) {
        MessageDigest md5;
        byte[] digest = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            digest = md5.digest(p_string.getBytes());
            return digest;

        } catch (NoSuchAlgorithmException nsae) {
            Log.d("MD5", nsae.getMessage());
            return digest;
        }
    }



    /**
     * Uses a local cipher, so the static aesCipher and ivParameterSpec are untouched. The MD5 key
     * is always 16 bytes and PKCS7 padding is always applied. Returns uppercase hex, or null on
     * failure.
     */
    public String encryptftcws(byte[] clearData, String password) {

        byte[] encryptedBytes = null;
        String encrypted = null;
        Cipher aesCipher = null;

        try {
            // Get the selected algorithm and padding chosen
            aesCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } // Catch exceptions
        catch (NoSuchAlgorithmException e) {
            Log.d(TAG, "No such algorithm " + CIPHER_ALGORITHM, e);
        } catch (NoSuchPaddingException e) {
            Log.d(TAG, "No such padding PKCS5", e);
        }

        try {
            byte[] passwordkey = md5byte(password);
            SecretKey secretKey = new SecretKeySpec(passwordkey, CIPHER_ALGORITHM);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(rawSecretKey);
            aesCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
        } catch (InvalidKeyException e) {
            Log.d(TAG, "Invalid key", e);
            return encrypted;
        } catch (InvalidAlgorithmParameterException e) {
            Log.d(TAG, "Invalid algorithm " + CIPHER_ALGORITHM, e);
            return encrypted;
        }
        try {
            encryptedBytes = aesCipher.doFinal(clearData);
        } catch (IllegalBlockSizeException e) {
            Log.d(TAG, "Illegal block size", e);
            return encrypted;
        } catch (BadPaddingException e) {
            Log.d(TAG, "Bad padding", e);
            return encrypted;
        }
        encrypted = toHex(encryptedBytes);
        return encrypted;
    }


    /**
     * Reads two hex characters per byte and ignores a trailing odd character, so "ABC" gives one
     * byte. "FF" parses to 255, and byteValue narrows it to -1. Non-hex text throws
     * NumberFormatException.
     */
    public static byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
                    16).byteValue();
        return result;
    }

    public static String fromHex(String hex) {
        // The bytes are decoded with the platform default charset.
        return new String(toByte(hex));
    }

    public static String toHex(String txt) {
        return toHex(txt.getBytes());
    }


    public static String toHex(byte[] buf) {
        // Null input yields an empty string.
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // Masking after the shift discards sign extension. For b = -1 (0xFF), b >> 4 is -1, and &
        // 0x0f gives 15, so both digits are 'F'.
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }
}
