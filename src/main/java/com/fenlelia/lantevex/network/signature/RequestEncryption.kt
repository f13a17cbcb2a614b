/*
 * Contract for turning raw bytes into an encrypted string form.
 */
package com.fenlelia.lantevex.network.signature

interface RequestEncryption {
    fun calculate(clearData: ByteArray) : String
}
