/*
 * Encrypts data with AES in CBC mode, hashes text with MD5 and converts between bytes and
 * hexadecimal text. The passphrase constructor fixes a key and an IV that encrypt and
 * encryptAsBase64 then reuse. encryptftcws instead builds its own cipher with an MD5-derived key
 * on every call and returns upper-case hex.
 */
package com.pelvoria.lantevex.ws;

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

    public static final String TAG = "smsfwd";
    private static String CIPHER_ALGORITHM = "AES";
    /**
     * Serves only as the IV for both encryption paths; AES in CBC mode needs a 16-byte IV.
     */
    private static byte[] rawSecretKey = {0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
            0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};

    private SecretKey secretKey;
    private IvParameterSpec ivParameterSpec;
    private Cipher aesCipher;

    public Encryption(String passphrase) {
    	
        // AES accepts only 16, 24 or 32 byte keys, so a passphrase of another byte length makes
        // init in encrypt throw InvalidKeyException, and encrypt then returns null.
        byte[] passwordKey = passphrase.getBytes();
        secretKey = new SecretKeySpec(passwordKey, CIPHER_ALGORITHM);

        ivParameterSpec = new IvParameterSpec(rawSecretKey);
    }

    /**
     * Sets no key or IV; encryptftcws and the hash and hex helpers do not use them.
     */
    public Encryption() {
    
    }


    public String encryptAsBase64(String clearData) 
    {
        byte[] encryptedData = encrypt(clearData.getBytes());
        return Base64.encodeBytes(encryptedData);
    }

    /**
     * Synchronized because each call replaces the shared aesCipher field and then uses it through
     * init and doFinal.
     */
    public synchronized byte[] encrypt(byte[] clearData) 
    {    	    			    	    			    	        		 
        try 
        {        	
        	int tamaņo = clearData.length;        	
        	// Picks padding by length. 32 input bytes go unpadded and give 32 output bytes, while
        	// 20 bytes get PKCS7 padding and also give 32.
        	if (tamaņo % 16 == 0) aesCipher = Cipher.getInstance("AES/CBC/NoPadding");        	
        	else aesCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } 
        catch (NoSuchAlgorithmException e) 
        {
        } 
        catch (NoSuchPaddingException e) 
        {
        }
        
        try 
        {
            aesCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
        } 
        catch (InvalidKeyException e) 
        {
            return null;
        } 
        catch (InvalidAlgorithmParameterException e) 
        {
            return null;            
        }

        byte[] byteResult = null;
        try 
        {
            byteResult = aesCipher.doFinal(clearData);
        }
        catch (IllegalBlockSizeException e) 
        {
        } 
        catch (BadPaddingException e) 
        {
        }

        return byteResult;
    }
    
    public String md5(String strToConvert)
    {
    	try 
    	{
		    MessageDigest md = MessageDigest.getInstance("MD5");
		    byte[] messageDigest = md.digest(strToConvert.getBytes());
		    BigInteger number = new BigInteger(1, messageDigest);
		    // BigInteger drops leading zeros. A digest starting with byte 0x0A yields 31
		    // lower-case digits, and the loop prepends "0" to restore 32.
		    String md5 = number.toString(16);
		
		    while (md5.length() < 32)
		        md5 = "0" + md5;
		
		    return md5;
	    } catch (NoSuchAlgorithmException e) 
	    {
	      
	    }
		
		return null;
    }
    
    public byte[] md5byte(String strToConvert)
    {
    	try 
    	{
		    MessageDigest md = MessageDigest.getInstance("MD5");
		    
		    byte[] messageDigest = md.digest(strToConvert.getBytes());
		    return messageDigest;
	    } 
    	catch (NoSuchAlgorithmException e) 
	    {
	      
	    }
		
		return null;
    }

    public String encryptftcws(byte[] clearData, String key) 
    {    	    	    
        byte[] byteResult = null;
        String encriptadoStr = null;
        Cipher aesCipher2 = null;
        
        try 
        {        	
        	aesCipher2 = Cipher.getInstance("AES/CBC/PKCS7Padding");        	
        } 
        catch (NoSuchAlgorithmException e) 
        {
        } 
        catch (NoSuchPaddingException e) 
        {
        }
        
        try 
        {        	
        	// An MD5 digest is always 16 bytes, so any key string gives a valid AES-128 key.
        	byte[] passwordKey = md5byte(key);
        	
            SecretKey secretKey2 = new SecretKeySpec(passwordKey, CIPHER_ALGORITHM);
        	
            IvParameterSpec ivParameterSpec2 = new IvParameterSpec(rawSecretKey);
        	
        	aesCipher2.init(Cipher.ENCRYPT_MODE, secretKey2, ivParameterSpec2);
        } 
        catch (InvalidKeyException e) 
        {
            return null;
        } 
        catch (InvalidAlgorithmParameterException e) 
        {
            return null;
        }
        
        try 
        {
            byteResult = aesCipher2.doFinal(clearData);
        }
        catch (IllegalBlockSizeException e) 
        {
            return null;
        } 
        catch (BadPaddingException e) 
        {
            return null;
        }
                     
        // Two hex characters per byte: 5 clear bytes pad to one 16-byte block and return as 32
        // characters.
        encriptadoStr = toHex(byteResult);
        
        return encriptadoStr;
    }

    
    private static final String HEX = "0123456789ABCDEF";

    public static String toHex(String txt) 
    {
        return toHex(txt.getBytes());
    }
    public static String fromHex(String hex) 
    {
        return new String(toByte(hex));
    }

    public static byte[] toByte(String hexString) 
    {
        // Reads two characters per byte and ignores a trailing odd character. "1F" gives 31; "FF"
        // gives -1, since byteValue keeps only the low 8 bits.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer
                    .valueOf(hexString.substring(2 * i, 2 * i + 2), 16)
                    .byteValue();
        return result;
    }

    public static String toHex(byte[] buf) 
    {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) 
        {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) 
    {
        // The mask after the shift removes sign-extended bits. Byte -1 shifts to -1, masks to 15
        // and prints as "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

   
}
