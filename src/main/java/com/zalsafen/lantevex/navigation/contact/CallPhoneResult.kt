/*
 * Sealed result type with a single object case, OnContactSent.
 */
package com.zalsafen.lantevex.navigation.contact

sealed class CallPhoneResult {
    data object OnContactSent : CallPhoneResult()
}
