package com.selmemex.ats

import com.selmemex.ats.model.Envelope
import com.selmemex.ats.model.LRCustomIdentifier
import com.selmemex.ats.model.LREmailIdentifier
import com.selmemex.ats.model.LREnvelopeIdentifier
import com.selmemex.ats.model.LRIdentifierData
import com.selmemex.ats.model.LRPhoneIdentifier
import com.selmemex.ats.util.logD
import com.selmemex.ats.util.logE

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.checkConsentAndGetEnvelope(id: LRIdentifierData) {
    // Catch order matters: cancellation is caught before the general handler, so a cancelled job
    // is only logged and dispatches no error result.
    try {
        // Check if the user country is ATS enabled (SelmeMex ATS configured enabled country and the user device has one of those)
        if (!LRAtsManagerHelper.checkIfCountryIsAtsEnabled()) {
            // Country and consent failures are thrown as IllegalArgumentException so the handler
            // below reports them as an error result for this identifier.
            throw IllegalArgumentException("Device country is not enabled in ATS placement.")
        }

        // Get the legal rule
        val legalRule = LRAtsManagerHelper.checkWhichLegalRulesApply()
        // Stored on the helper because the envelope refresh branch reads it from there.
        LRAtsManagerHelper.legalRule = legalRule

        // Check if there is consent from the user
        val hasConsent = LRAtsManagerHelper.hasConsent(legalRule)

        logD(this, "Consent present: $hasConsent")

        if (hasConsent) {
            // Identifier types not matched here dispatch nothing, not even an error.
            when (id) {
                is LREmailIdentifier -> {
                    // User consent granted, let's proceed with identifier hash based envelope
                    val hashedMap =
                        hashMapOf(
                            "SHA-1" to id.sha1?.let { it.ifEmpty { null } },
                            "SHA-256" to id.sha256?.let { it.ifEmpty { null } },
                            "MD5" to id.md5?.let { it.ifEmpty { null } }
                        )

                    // Empty hash strings were turned into null above, so blank hashes are sent the
                    // same as missing ones.
                    LRAtsManagerHelper.getEnvelopeForIdentifier(
                        hashedMap = hashedMap,
                        identifierTypes = 4,
                        conceptShareId = id
                    )
                }
                is LRPhoneIdentifier -> {
                    LRAtsManagerHelper.getEnvelopeForIdentifier(
                        hashedMap = hashMapOf("SHA-1" to id.sha1),
                        identifierTypes = 11,
                        conceptShareId = id
                    )
                }
                is LRCustomIdentifier -> {
                    LRAtsManagerHelper.getEnvelopeForIdentifier(
                        hashedMap = hashMapOf("CustomId" to id.customId),
                        identifierTypes = 15,
                        conceptShareId = id
                    )
                }
                is LREnvelopeIdentifier -> {
                    val envelopeProvider = LRAtsManagerHelper.envelopeProvider
                    // Null when no envelope provider is set, which leads to the error result
                    // below.
                    val envelope = envelopeProvider?.refreshEnvelope(
                        // Wrap the given envelope string
                        envelope = Envelope(id.envelope),
                        // Legal rule that applies to the user
                        legalRule = LRAtsManagerHelper.legalRule,
                        // Get the geolocation of the user
                        geoLocation = LRAtsManagerHelper.geolocationProvider?.getLastKnownGeoLocation(),
                        // Get the host app identifier in the format of "//com.example.customerapp"
                        appIdentifier = "//${LRAtsManagerHelper.context?.packageName.orEmpty()}"
                    )

                    if (envelope != null) {
                        LRAtsManagerHelper.dispatchGetEnvelopeResult(
                            envelope = envelope,
                            error = null,
                            promptId = id // Pass the original identifier to correlate the envelope in the UI layer
                        )
                    } else {
                        LRAtsManagerHelper.dispatchGetEnvelopeResult(
                            envelope = null,
                            error = LRError("Unable to get the envelope for identifier."),
                            promptId = id // Pass the original identifier to correlate the envelope in the UI layer
                        )
                    }
                }
                else -> {
                    // Other identifier types are ignored
                }
            }
        } else {
            // No user consent; return with an error
            throw IllegalArgumentException("No consent provided by user!")
        }
    } catch (e: CancellationException) {
        // This part of the code is called when coroutine job is cancelled
        logD(this, "Consent check has been canceled.")
    } catch (e: IllegalArgumentException) {
        // localizedMessage may be null; the dispatched error falls back to a fixed text.
        logE(this, e.localizedMessage)
        LRAtsManagerHelper.dispatchGetEnvelopeResult(
            envelope = null,
            error = LRError(e.localizedMessage ?: "Unknown error occurred!"),
            promptId = id // Pass the original identifier to correlate the envelope in the UI layer
        )
    } catch (e: Exception) {
        // Handle unexpected errors during envelope generation
        logE(this, e.localizedMessage)
        // Unexpected failures still dispatch a result tagged with the identifier, so the request
        // is answered.
        LRAtsManagerHelper.dispatchGetEnvelopeResult(
            envelope = null,
            error = LRError(e.localizedMessage ?: "Unknown error occurred!"),
            promptId = id
        )
    }
}
