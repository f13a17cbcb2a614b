/*
 * Lists three contact outcomes, each carrying an optional favorite id. Only OnContactSent exposes
 * that id publicly, and as plain classes they compare by identity.
 */
package com.zalsafen.lantevex.navigation.contact

sealed class ContactResult {
    class OnContactSent(val favoriteId: String?) : ContactResult()
    class OnDuplicatesContactsSent(private val favoriteId: String?) : ContactResult()
    class OnNoDuplicatesContactsSent(private val favoriteId: String?) : ContactResult()
}
