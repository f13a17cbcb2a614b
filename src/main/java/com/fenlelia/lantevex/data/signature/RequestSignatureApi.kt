/*
 * Signs a request by encrypting the device id joined with the current epoch milliseconds.
 */
package com.fenlelia.lantevex.data.signature

import java.util.Date

internal class RequestSignatureApi(
    private val userDeviceId: String,
    private val requestEncryption: RequestEncryption
) : RequestSignature {

    override fun calculate(): String {
        val clearData = userDeviceId + Date().time
        // Kotlin's toByteArray encodes the string as UTF-8.
        val clearDataFinal = clearData.toByteArray()
        return requestEncryption.calculate(clearDataFinal)
    }
}
