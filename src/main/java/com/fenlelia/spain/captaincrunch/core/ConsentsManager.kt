/*
 * Describes consent handling: starting up, showing the notice and edit screens, querying vendor
 * and category statuses, and producing script for web views. The companion NoOp is itself an
 * implementation, so callers can pass ConsentsManager wherever a manager is needed and get fixed
 * answers. Members marked with DidomiNotReadyException are declared to throw it, so callers must
 * be ready to catch it.
 */
package com.fenlelia.spain.captaincrunch.core

import android.app.Activity
import io.didomi.sdk.exceptions.DidomiNotReadyException

interface ConsentsManager {
    fun init()

    @Throws(DidomiNotReadyException::class)
    suspend fun showConsentsNoticeIfNeeded(activity: Activity, timeoutMillis: Long = 7000)
    suspend fun showEditConsents(activity: Activity): List<Purpose>
    fun getVendorStatus(vendor: CookieVendor): ConsentStatus
    fun getChangedConsent(vendor: CookieVendor): ConsentStatus?
    fun isVendorEnabled(vendorId: String): ConsentStatus
    /**
     * The body is empty by default, so implementations need not override it, and the listener is
     * then dropped.
     */
    fun setOnNoticeHiddenListener(onNoticeHidden: (() -> Unit)) {
    }

    suspend fun waitForConsents()
    val isReady: Boolean
    val isInitialized: Boolean
    val isError: Boolean

    @get:Throws(DidomiNotReadyException::class)
    val consentsCollectionStatus: ConsentsCollectionStatus

    @get:Throws(DidomiNotReadyException::class)
    val javaScriptForWebView: String

    @Throws(DidomiNotReadyException::class)
    fun reset()

    /**
     * The map is nullable, so callers must handle its absence; NoOp returns null.
     */
    val consentCategories: Map<ConsentCategory, ConsentStatus>?

    companion object NoOp : ConsentsManager {
        override fun init() {}
        override suspend fun showConsentsNoticeIfNeeded(activity: Activity, timeoutMillis: Long) {
        }

        override suspend fun showEditConsents(activity: Activity): List<Purpose> = emptyList()
        // NoOp allows every vendor and reports consents as collected, yet it also reports not
        // ready and not initialised.
        override fun getVendorStatus(vendor: CookieVendor): ConsentStatus = ConsentStatus.Allowed
        override fun getChangedConsent(vendor: CookieVendor): ConsentStatus? = null
        override fun isVendorEnabled(vendorId: String) = ConsentStatus.Allowed

        override val consentCategories: Map<ConsentCategory, ConsentStatus>? = null


        override suspend fun waitForConsents() {}

        override val isReady: Boolean
            get() = false
        override val isInitialized: Boolean
            get() = false
        override val isError: Boolean
            get() = false
        override val consentsCollectionStatus: ConsentsCollectionStatus
            get() = ConsentsCollectionStatus.Collected
        override val javaScriptForWebView: String
            get() = ""

        override fun reset() {
        }
    }
}
