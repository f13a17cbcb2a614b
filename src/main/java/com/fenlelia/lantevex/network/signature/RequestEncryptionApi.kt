/*
 * Encrypts a byte array with AES in CBC mode and returns the ciphertext in hex, using a key that
 * the injected Encryption helper derives from a fixed passphrase literal. calculate is the only
 * public entry point and passes its input straight to encryptFtcWs. Each call builds its own
 * Cipher, so no cipher state is shared between calls or threads. Each cipher exception it catches
 * is logged through Timber and ends the call early instead of propagating. Exceptions it does not
 * catch, such as any thrown by md5byte or toHex, still reach the caller.
 */
package com.fenlelia.lantevex.network.signature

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

class RequestEncryptionApi(
    private val encryption: Encryption
) : RequestEncryption {

    /**
     * CIPHER_ALGORITHM names the key type for SecretKeySpec and appears in log messages, but it
     * does not choose the mode or padding.
     */
    companion object {
        private val CIPHER_ALGORITHM = "AES"
        private val STRING_EMPTY = ""
        /**
         * Fixed initialisation vector reused on every call; it must stay the AES block length of
         * 16 bytes, or init throws.
         */
        private val IV_GENERAL = byteArrayOf(
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte()
        )
        private val TAG = "smsfwd"
    }

    override fun calculate(clearData: ByteArray): String {
        // Every call and every instance uses the same passphrase, so they all get the same derived
        // key.
        return encryptFtcWs(clearData, "REPLACE_WITH_PASSPHRASE")
    }

    /**
     * Encrypts the data with AES/CBC, keyed by the MD5 of the passphrase, and returns it hex encoded,
     * or an empty string when encryption fails.
     */
    private fun encryptFtcWs(clearData: ByteArray, password: String): String {
        // Nullable so that both catch branches can fall through to the single null check below.
        var aesCipher2: Cipher?
        try {
            // This transformation string alone picks the CBC mode and the padding.
            aesCipher2 = Cipher.getInstance("AES/CBC/PKCS7Padding")
        } catch (e: NoSuchAlgorithmException) {
            Timber.d(e, "No such algorithm %s", CIPHER_ALGORITHM)
            aesCipher2 = null
        } catch (e: NoSuchPaddingException) {
            Timber.d(e, "No such padding PKCS5")
            aesCipher2 = null
        }

        if (aesCipher2 == null) {
            Timber.d("No created aesCipher2")
            return STRING_EMPTY
        }

        try {
            // The returned bytes are used directly as the raw AES key, so their length must be a
            // valid AES key size or init throws InvalidKeyException, which is caught below.
            val password2 = encryption.md5byte(password)
            // init must run before doFinal, and it binds both the key and IV_GENERAL.
            aesCipher2.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(password2, CIPHER_ALGORITHM),
                IvParameterSpec(IV_GENERAL)
            )
        } catch (e: InvalidKeyException) {
            Timber.d(e, "Invalid key")
            return STRING_EMPTY
        } catch (e: InvalidAlgorithmParameterException) {
            Timber.d(e, "Invalid algorithm %s", CIPHER_ALGORITHM)
            return STRING_EMPTY
        }

        var encryptedBytes: ByteArray

        try {
            // Padding always adds at least one byte and rounds up to whole 16-byte blocks, so 20
            // input bytes give 32 bytes, and 32 input bytes give 48.
            encryptedBytes = aesCipher2.doFinal(clearData)
        } catch (e: IllegalBlockSizeException) {
            Timber.d(e, "Illegal block size")
            return STRING_EMPTY
        } catch (e: BadPaddingException) {
            Timber.d(e, "Bad padding")
            return STRING_EMPTY
        }

        return encryption.toHex(encryptedBytes)
    }
}
