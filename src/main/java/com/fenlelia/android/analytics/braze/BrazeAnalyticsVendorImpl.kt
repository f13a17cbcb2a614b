package com.fenlelia.android.analytics.braze

import android.content.Context
import com.braze.Braze
import com.fenlelia.android.analytics.identify.IdentifyData
import com.fenlelia.spain.captaincrunch.core.ConsentStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.segment.analytics.Analytics

/**
 * Starts Braze when Segment is up and the user consented to Braze, then runs the callbacks given
 * to [onBrazeReady]; identify calls change the Braze user to the mapped user id and set the e-mail.
 */
class BrazeAnalyticsVendorImpl(
    private val context: Context,
    private val consentsManager: ConsentsManager,
    private val brazeAttributesMapper: BrazeUserIdMapper,
) : BrazeAnalyticsVendor {

    private var braze: Braze? = null
    private val readyCallbacks = mutableListOf<(Braze) -> Unit>()

    override fun isAllowed(): Boolean = consentsManager.getVendorStatus(this) == ConsentStatus.Allowed

    override fun onSegmentInitialized(segment: Analytics) {
        if (!isAllowed()) return
        val started = Braze.getInstance(context.applicationContext)
        val callbacks = synchronized(readyCallbacks) {
            braze = started
            readyCallbacks.toList().also { readyCallbacks.clear() }
        }
        callbacks.forEach { it(started) }
    }

    override fun onBrazeReady(callback: (Braze) -> Unit) {
        val ready = synchronized(readyCallbacks) {
            braze ?: null.also { readyCallbacks.add(callback) }
        }
        ready?.let(callback)
    }

    override suspend fun getBrazeInstance(): Braze? = braze

    override suspend fun onIdentify(identifyData: IdentifyData) {
        val instance = braze ?: return
        identifyData.userId?.takeIf { it.isNotEmpty() }?.let { instance.changeUser(brazeAttributesMapper(it)) }
        identifyData.email?.let { instance.currentUser?.setEmail(it) }
    }
}
