/*
 * Encrypts bytes with AES in CBC mode under a key taken from a constructor string, returning raw
 * bytes or a Base64 string, and computes MD5 digests as hex text or raw bytes. The key and IV are
 * fixed per instance by the one-argument constructor; the no-argument constructor leaves them
 * null, and toHex and the MD5 methods do not use them. Errors are logged with Timber and turned
 * into null or empty results.
 */
package com.zalsafen.lantevex.base.utils.crypt;

import android.annotation.SuppressLint;
import android.util.Base64;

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

import timber.log.Timber;

public class Encryption {

    private static String CIPHER_ALGORITHM = "AES";

    /**
     * Used as the initialization vector bytes for every encryption; its 16 bytes match the AES
     * block size that CBC needs.
     */
    private static final byte[] rawSecretKey = {
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
    };
    private SecretKey secretKey;
    private IvParameterSpec ivParameterSpec;
    private Cipher aesCipher;

    /**
     * Writes one byte as two uppercase hex digits; the 0x0f masks undo sign extension, so
     * (byte)0xF3, which is -13, gives -13 >> 4 = -1, masked to 15 for F, and -13 & 0x0f = 3,
     * giving F3.
     */
    private static void appendHex(final StringBuffer sb, final byte b) {
        final String HEX = "0123456789ABCDEF";
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    public String toHex(final byte[] b) {
        if (b == null) {
            return "";
        }
        final StringBuffer sb = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            appendHex(sb, b[i]);
        }
        return sb.toString();
    }

    public Encryption() {
    }

    /**
     * The key bytes are the string's default-charset encoding; AES accepts only 16, 24 or 32
     * bytes, so any other length makes cipher init throw InvalidKeyException and encrypt return
     * null.
     */
    public Encryption(String codeEntry) {

        byte[] key = codeEntry.getBytes();
        secretKey = new SecretKeySpec(key, CIPHER_ALGORITHM);
        ivParameterSpec = new IvParameterSpec(rawSecretKey);

    }

    /**
     * Returns an empty string rather than null when encrypt fails; NO_WRAP keeps the Base64 output
     * on one line.
     */
    public String encryptAsBase64(String data) {
        byte[] encryptedBytes = encrypt(data.getBytes());
        if (encryptedBytes != null)
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        else
            return "";
    }

    /**
     * Synchronized because each call replaces and reuses the shared aesCipher field. Input whose
     * length is a multiple of 16 is encrypted without padding, so 32 bytes give 32; other lengths
     * get PKCS7 padding up to the next multiple of 16, so 20 bytes give 32. Any init or doFinal
     * failure returns null.
     */
    @SuppressLint("TrulyRandom")
    public synchronized byte[] encrypt(byte[] data) {

        try {
            //Boolean for AES ( block size 16  number )
            if (data.length % 16 == 0) {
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
        byte[] byteCipherText;
        try {
            byteCipherText = aesCipher.doFinal(data);
        } catch (IllegalBlockSizeException e) {
            Timber.d(e, "Illegal block size");
            return null;
        } catch (BadPaddingException e) {
            Timber.d(e, "Bad padding");
            return null;
        } catch (IllegalStateException e) {
            Timber.d(e, "Illegal state exception");
            return null;
        }

        return byteCipherText;
    }

    /**
     * Returns the digest as lowercase hex; BigInteger drops leading zero digits, so a digest
     * starting with byte 0x0A would print from a, and the loop restores the leading 0 to keep 32
     * characters.
     */
    public String md5(String text) {
        try {
            MessageDigest messageDigester = MessageDigest.getInstance("MD5");

            byte byteBuffer[] = messageDigester.digest(text.getBytes());

            String md5Hash = new BigInteger(1, byteBuffer).toString(16);

            while (md5Hash.length() < 32) {
                md5Hash = "0" + md5Hash;
            }
            return md5Hash;

        } catch (NoSuchAlgorithmException e) {
            Timber.d(e);
        }

        return null;
    }

    /**
     * Returns the raw 16-byte digest, or null if MD5 is unavailable.
     */
    public byte[] md5byte(String text) {
        try {
            MessageDigest messageDigester = MessageDigest.getInstance("MD5");
            return messageDigester.digest(text.getBytes());

        } catch (NoSuchAlgorithmException e) {
            Timber.d(e);
        }
        return null;
    }
}
