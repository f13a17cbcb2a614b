/*
 * The contract for turning raw bytes into an encoded string.
 */
package com.fenlelia.lantevex.data.signature

interface RequestEncryption {
    fun calculate(clearData: ByteArray): String
}
