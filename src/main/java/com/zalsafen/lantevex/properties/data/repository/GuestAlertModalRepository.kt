/*
 * Loads a stored flag and records that the guest modal was shown.
 */
package com.zalsafen.lantevex.properties.data.repository

interface GuestAlertModalRepository {
    fun load(): Boolean

    fun saveModalShown()
}
