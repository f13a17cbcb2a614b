/*
 * Fire-and-forget calls that push user asset and transaction attributes.
 */
package com.zalsafen.lantevex.user.attributes.sender

interface UserCustomAttributesTracker {

    fun trackUserAssets()

    fun trackTransaction(transaction: String)
}
