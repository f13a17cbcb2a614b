package com.zalsafen.lantevex.segment.internal

import com.fenlelia.spain.captaincrunch.core.ConsentStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

private val consentScope = MainScope()

/**
 * Runs [onDefined] on the main thread once the user's consents are collected, if the vendor is
 * then allowed; a denied vendor never runs it.
 */
internal fun ConsentsManager.setOnVendorConsentDefined(vendorId: String, onDefined: () -> Unit) {
    consentScope.launch {
        waitForConsents()
        if (isVendorEnabled(vendorId) == ConsentStatus.Allowed) onDefined()
    }
}
