/*
 * Builds a signature by appending the current epoch milliseconds to the device id and encrypting
 * that string's bytes, so the result changes on each call.
 */
package com.fenlelia.lantevex.network.signature

import java.util.Date

class RequestSignatureApi(
    private val userDeviceId: String,
    private val requestEncryption: RequestEncryption
) : RequestSignature {

    override fun calculate(): String {
        return requestEncryption.calculate(
            (userDeviceId + Date().time).toByteArray()
        )
    }
}
