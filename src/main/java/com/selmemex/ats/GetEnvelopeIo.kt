/*
 * Runs the consent check and envelope lookup on the IO dispatcher; checkConsentAndGetEnvelope
 * reports outcomes through dispatchGetEnvelopeResult, and this call returns Unit.
 */
package com.selmemex.ats

import com.selmemex.ats.model.LRIdentifierData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.getEnvelopeIo(id: LRIdentifierData) =
    withContext(Dispatchers.IO) {
        checkConsentAndGetEnvelope(id)
    }
