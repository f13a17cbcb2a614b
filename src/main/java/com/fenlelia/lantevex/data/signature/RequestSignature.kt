/*
 * The contract for producing a request signature string.
 */
package com.fenlelia.lantevex.data.signature

interface RequestSignature {
    fun calculate() : String
}
