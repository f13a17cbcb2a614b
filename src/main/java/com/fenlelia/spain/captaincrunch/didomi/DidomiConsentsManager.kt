package com.fenlelia.spain.captaincrunch.didomi

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.fenlelia.spain.captaincrunch.core.ConsentCategory
import com.fenlelia.spain.captaincrunch.core.ConsentStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsCollectionStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.debug.Logger
import io.didomi.sdk.Didomi
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.functionalinterfaces.DidomiEventListener
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

/**
 * Consents through the Didomi consent platform: the notice, the preferences and each vendor's
 * answer, read from the purposes the vendor needs.
 */
class DidomiConsentsManager(
    private val application: Application,
    private val applicationKey: String,
    private val logger: Logger,
    private val noticeId: String? = null,
) : ConsentsManager {

    private val didomi: Didomi get() = Didomi.getInstance()

    private var onNoticeHidden: (() -> Unit)? = null

    // The last status handed out per vendor, so getChangedConsent answers only changes.
    private val lastStatuses = mutableMapOf<CookieVendor, ConsentStatus>()

    override var isInitialized: Boolean = false
        private set

    override var isError: Boolean = false
        private set

    override val isReady: Boolean
        get() = didomi.isReady()

    override fun init() {
        try {
            didomi.initialize(application, applicationKey, noticeId)
            isInitialized = true
            didomi.onReady { logger.d("Consents ready") }
            didomi.addEventListener(object : DidomiEventListener {
                override fun hideNotice() {
                    onNoticeHidden?.invoke()
                }
            })
        } catch (e: Exception) {
            isError = true
            logger.e(e, "Consents could not be initialized")
        }
    }

    @Throws(DidomiNotReadyException::class)
    override suspend fun showConsentsNoticeIfNeeded(activity: Activity, timeoutMillis: Long) {
        waitForReady(timeoutMillis)
        if (!didomi.shouldConsentBeCollected()) return
        awaitEvent(hidesOn = { listener, resume -> listener.onHideNotice = resume }) {
            didomi.setupUI(activity as FragmentActivity)
        }
    }

    override suspend fun showEditConsents(activity: Activity): List<Purpose> {
        waitForReady(DEFAULT_TIMEOUT_MILLIS)
        awaitEvent(hidesOn = { listener, resume -> listener.onHidePreferences = resume }) {
            didomi.showPreferences(activity as FragmentActivity)
        }
        return Purpose.entries.filter { didomi.getUserConsentStatusForPurpose(it.name) == true }
    }

    override fun getVendorStatus(vendor: CookieVendor): ConsentStatus {
        val status = if (isReady && vendor.vendorPurposes.all { didomi.getUserConsentStatusForPurpose(it.name) == true }) {
            ConsentStatus.Allowed
        } else {
            ConsentStatus.Denied
        }
        lastStatuses[vendor] = status
        return status
    }

    override fun getChangedConsent(vendor: CookieVendor): ConsentStatus? {
        val previous = lastStatuses[vendor]
        val current = getVendorStatus(vendor)
        return current.takeIf { it != previous }
    }

    override fun isVendorEnabled(vendorId: String): ConsentStatus =
        if (isReady && didomi.getUserConsentStatusForVendor(vendorId) == true) {
            ConsentStatus.Allowed
        } else {
            ConsentStatus.Denied
        }

    override fun setOnNoticeHiddenListener(onNoticeHidden: () -> Unit) {
        this.onNoticeHidden = onNoticeHidden
    }

    override suspend fun waitForConsents() {
        waitForReady(DEFAULT_TIMEOUT_MILLIS)
        if (!didomi.shouldConsentBeCollected()) return
        awaitEvent(hidesOn = { listener, resume -> listener.onHideNotice = resume }) {}
    }

    @get:Throws(DidomiNotReadyException::class)
    override val consentsCollectionStatus: ConsentsCollectionStatus
        get() = if (didomi.shouldConsentBeCollected()) {
            ConsentsCollectionStatus.CollectionRequired
        } else {
            ConsentsCollectionStatus.Collected
        }

    @get:Throws(DidomiNotReadyException::class)
    override val javaScriptForWebView: String
        get() = didomi.getJavaScriptForWebView()

    @Throws(DidomiNotReadyException::class)
    override fun reset() {
        didomi.reset()
        lastStatuses.clear()
    }

    // No category grouping of the purposes is configured, so there is no map to give.
    override val consentCategories: Map<ConsentCategory, ConsentStatus>? = null

    /**
     * Suspends until the platform is ready; past the timeout the notice can't be shown.
     */
    private suspend fun waitForReady(timeoutMillis: Long) {
        if (didomi.isReady()) return
        try {
            withTimeout(timeoutMillis) {
                suspendCancellableCoroutine { continuation ->
                    didomi.onReady { if (continuation.isActive) continuation.resume(Unit) }
                }
            }
        } catch (e: TimeoutCancellationException) {
            throw DidomiNotReadyException()
        }
    }

    /**
     * Runs show and suspends until the listener reports the event that closes what it showed.
     */
    private suspend fun awaitEvent(
        hidesOn: (OneShotListener, () -> Unit) -> Unit,
        show: () -> Unit,
    ) {
        val handleListeners = HandleListeners(didomi)
        try {
            suspendCancellableCoroutine { continuation ->
                val listener = OneShotListener()
                hidesOn(listener) { if (continuation.isActive) continuation.resume(Unit) }
                handleListeners.addListener(listener)
                show()
            }
        } finally {
            handleListeners.dispose()
        }
    }

    private class OneShotListener : DidomiEventListener {
        var onHideNotice: () -> Unit = {}
        var onHidePreferences: () -> Unit = {}

        override fun hideNotice() = onHideNotice()

        override fun hidePreferences() = onHidePreferences()
    }

    private companion object {
        const val DEFAULT_TIMEOUT_MILLIS = 7000L
    }
}
