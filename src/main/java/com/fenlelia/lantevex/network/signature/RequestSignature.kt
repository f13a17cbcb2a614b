/*
 * Contract for producing a request signature string without any input.
 */
package com.fenlelia.lantevex.network.signature

interface RequestSignature {
    fun calculate(): String
}
