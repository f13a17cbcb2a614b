/*
 * Marker exception that Encryption logs when encrypting fails.
 */
package com.fenlelia.realestate.core.utils.crypt;

class EncryptionException extends Exception {

}
