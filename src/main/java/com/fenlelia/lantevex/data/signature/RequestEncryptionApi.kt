/*
 * Encrypts bytes with AES in CBC mode with PKCS7 padding, then hex-encodes the result through
 * Encryption.toHex. The key comes from Encryption.md5byte applied to a fixed passphrase. Each
 * failing step logs through Timber and returns an empty string instead of throwing, so callers
 * must treat "" as failure.
 */
package com.fenlelia.lantevex.data.signature

import com.fenlelia.realestate.core.utils.crypt.Encryption
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import timber.log.Timber

class RequestEncryptionApi(private val encryption: Encryption) : RequestEncryption {

    private val cipherAlgorithm = "AES"
    /**
     * This array is used as the CBC initialisation vector, not as the key. It must stay 16 bytes,
     * the AES block size, or init throws InvalidAlgorithmParameterException and the result is "".
     */
    private val rawSecretKey = byteArrayOf(
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00
    )
    private val stringEmpty = ""

    /**
     * The passphrase is fixed, so every call derives the same key.
     */
    override fun calculate(clearData: ByteArray): String = encryptFtcWs(clearData, "YOUR_PASSPHRASE")

    private fun encryptFtcWs(clearData: ByteArray, passphrase: String): String {

        // A lookup failure becomes null here and is handled by the branch below.
        val aesCipher2 = try {
            Cipher.getInstance("AES/CBC/PKCS7Padding")
        } catch (ex: NoSuchAlgorithmException) {
            Timber.d(ex, "No such algorithm %s", cipherAlgorithm)
            null
        } catch (ex: NoSuchPaddingException) {
            Timber.d(ex, "No such padding PKCS5")
            null
        }

        if (aesCipher2 == null) {
            Timber.d("No created aesCipher2")
            return stringEmpty
        } else {
            try {
                // The key from md5byte must be 16, 24 or 32 bytes long, or init throws
                // InvalidKeyException.
                aesCipher2.init(
                    Cipher.ENCRYPT_MODE,
                    SecretKeySpec(encryption.md5byte(passphrase), cipherAlgorithm),
                    IvParameterSpec(rawSecretKey)
                )
            } catch (ex: InvalidKeyException) {
                Timber.d(ex, "Invalid key")
                return stringEmpty
            } catch (ex: InvalidAlgorithmParameterException) {
                Timber.d(ex, "Invalid algorithm %s", cipherAlgorithm)
                return stringEmpty
            }

            var result: ByteArray? = null
            try {
                // Padding lets any input length pass; a 20-byte input pads to 32 bytes of
                // ciphertext.
                result = aesCipher2.doFinal(clearData)
            } catch (ex: IllegalBlockSizeException) {
                Timber.d(ex, "Illegal block size")
                return stringEmpty
            } catch (ex: BadPaddingException) {
                Timber.d(ex, "Bad padding")
                return stringEmpty
            }

            return encryption.toHex(result)
        }
    }
}
