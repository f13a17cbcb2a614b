// Stand-in for the renamed ATS identity SDK (com.selmemex.ats), which no registry serves; ad SDK: no country is enabled and no consent
// is found, so no envelope is ever made. The members are the ones the SDK's files in the tree call.
package com.selmemex.ats

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.selmemex.ats.model.Envelope
import com.selmemex.ats.model.LRIdentifierData

object LRAtsManagerHelper {
    enum class LegalRule { GDPR, CCPA, OTHER }

    data class GeoLocation(val countryCode: String?)

    interface DatabaseManager {
        suspend fun deleteAllIdentifiers()
    }

    interface SdkEventsCallback

    interface EnvelopeProvider {
        suspend fun refreshEnvelope(envelope: Envelope, legalRule: LegalRule?, geoLocation: GeoLocation?, appIdentifier: String): Envelope?
    }

    interface GeolocationProvider {
        fun getLastKnownGeoLocation(): GeoLocation?
    }

    var context: Context? = null
    var databaseManager: DatabaseManager? = null
    var sdkEventsCallback: SdkEventsCallback? = null
    var envelopeProvider: EnvelopeProvider? = null
    var geolocationProvider: GeolocationProvider? = null
    var legalRule: LegalRule? = null

    @Volatile
    var appInForeground: Boolean = false
        private set

    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            appInForeground = true
        }

        override fun onStop(owner: LifecycleOwner) {
            appInForeground = false
        }
    }

    /** No country is enabled for ATS here. */
    fun checkIfCountryIsAtsEnabled(): Boolean = false

    fun checkWhichLegalRulesApply(): LegalRule? = null

    fun hasConsent(legalRule: LegalRule?): Boolean = false

    /** No ATS service: the answer is an error for the identifier. */
    fun getEnvelopeForIdentifier(hashedMap: Map<String, String?>, identifierTypes: Int, conceptShareId: LRIdentifierData) {
        dispatchGetEnvelopeResult(null, LRError("No ATS service available."), conceptShareId)
    }

    /** Nobody waits for envelopes here, so the answer goes nowhere. */
    fun dispatchGetEnvelopeResult(envelope: Envelope?, error: LRError?, promptId: LRIdentifierData) {}
}
