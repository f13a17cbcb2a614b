/*
 * Implements UserCustomAttributesTracker with methods that do nothing and return Unit.
 */
package com.zalsafen.lantevex.user.attributes.sender

internal class UserCustomAttributesTrackerNoop : UserCustomAttributesTracker {
    override fun trackUserAssets() = Unit

    override fun trackTransaction(transaction: String) = Unit
}
