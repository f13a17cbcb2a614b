// Stand-in for the Didomi consent SDK, which no registry serves.
// Only the members that com.fenlelia.spain.captaincrunch calls. No consent platform is reached:
// the notice is answered at once, as a user who agrees to every purpose would answer it.
package io.didomi.sdk

import android.app.Application
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.functionalinterfaces.DidomiEventListener

class Didomi private constructor() {

    private var ready = false
    private var consentGiven: Boolean? = null
    private val readyCallbacks = mutableListOf<() -> Unit>()
    private val listeners = mutableListOf<DidomiEventListener>()

    /**
     * Ready as soon as it is initialized: there is no remote configuration to wait for.
     */
    fun initialize(application: Application, apiKey: String, noticeId: String?) {
        ready = true
        readyCallbacks.toList().forEach { it() }
        readyCallbacks.clear()
    }

    fun isReady(): Boolean = ready

    fun onReady(callback: () -> Unit) {
        if (ready) callback() else readyCallbacks.add(callback)
    }

    @Throws(DidomiNotReadyException::class)
    fun shouldConsentBeCollected(): Boolean {
        checkReady()
        return consentGiven == null
    }

    /**
     * Shows the notice when consent is still to be collected; the stand-in answers it at once.
     */
    @Throws(DidomiNotReadyException::class)
    fun setupUI(activity: FragmentActivity) {
        checkReady()
        if (consentGiven == null) answer()
    }

    /**
     * Shows the preferences; the stand-in closes them with the answers unchanged.
     */
    @Throws(DidomiNotReadyException::class)
    fun showPreferences(activity: FragmentActivity) {
        checkReady()
        if (consentGiven == null) consentGiven = true
        listeners.toList().forEach { it.hidePreferences() }
    }

    @Throws(DidomiNotReadyException::class)
    fun getUserConsentStatusForPurpose(purposeId: String): Boolean? {
        checkReady()
        return consentGiven
    }

    @Throws(DidomiNotReadyException::class)
    fun getUserConsentStatusForVendor(vendorId: String): Boolean? {
        checkReady()
        return consentGiven
    }

    @Throws(DidomiNotReadyException::class)
    fun getJavaScriptForWebView(): String {
        checkReady()
        return ""
    }

    @Throws(DidomiNotReadyException::class)
    fun reset() {
        checkReady()
        consentGiven = null
    }

    fun addEventListener(listener: DidomiEventListener) {
        listeners.add(listener)
    }

    fun removeEventListener(listener: DidomiEventListener) {
        listeners.remove(listener)
    }

    private fun answer() {
        consentGiven = true
        listeners.toList().forEach {
            it.consentChanged()
            it.hideNotice()
        }
    }

    private fun checkReady() {
        if (!ready) throw DidomiNotReadyException()
    }

    companion object {
        private val instance by lazy { Didomi() }

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}
