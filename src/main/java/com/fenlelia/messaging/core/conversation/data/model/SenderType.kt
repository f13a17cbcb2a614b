/*
 * Defines two sender roles with string values; fromString maps "buyer" to Buyer and any other
 * string to Seller.
 */
package com.fenlelia.messaging.core.conversation.data.model

sealed class SenderType(
    val value: String
) {
    object Seller : SenderType("seller")
    object Buyer : SenderType("buyer")

    companion object {
        fun fromString(value: String) = when (value) {
            Buyer.value -> Buyer
            else -> Seller
        }
    }
}
