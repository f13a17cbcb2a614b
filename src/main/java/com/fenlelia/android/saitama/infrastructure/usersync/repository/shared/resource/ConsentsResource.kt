/*
 * Serializable set of three consent flags that converts one-to-one into the domain AauidConsent.
 */
package com.fenlelia.android.saitama.infrastructure.usersync.repository.shared.resource

import com.fenlelia.android.saitama.domain.consent.AauidConsent
import kotlinx.serialization.Serializable

/**
 * Each flag defaults to false, so a missing key decodes as "not consented".
 */
@Serializable
internal data class ConsentsResource(
    val storeCookies: Boolean = false,
    val createAdvertisingProfile: Boolean = false,
    val googleAdvertisingProducts: Boolean = false,
) {
    /**
     * Copies each flag across by name, unchanged.
     */
    fun toAuuidConsent() = AauidConsent(
        storeCookies = storeCookies,
        createAdvertisingProfile = createAdvertisingProfile,
        googleAdvertisingProducts = googleAdvertisingProducts
    )
}
