/*
 * Reads the Play install referrer after the app calls init, and reports what it finds. The client
 * wrapper delivers the listener callbacks. When setup finishes, the referrer string is fetched
 * only for an OK code and passed, along with the ready state, to the private overload, and the
 * connection is ended afterwards even if that throws. On a disconnect it reconnects up to three
 * times. An OK referrer whose parameters contain the XTOR key is sent as a DeepLinkOpened event
 * once per install, guarded by the send storage; every other outcome is only logged through the
 * crashlytics wrapper.
 */
package com.pelvoria.lantevex.v5.tracker.installreferrer

import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.zalsafen.lantevex.base.sdk.crashlytics.CrashlyticsWrapper
import com.zalsafen.lantevex.base.tracker.trackAdditionalParameters.CampaignParameter
import com.zalsafen.lantevex.base.utils.extensions.decodeUrl
import com.zalsafen.lantevex.base.utils.extensions.toHashMapOrEmpty
import com.zalsafen.lantevex.tracking.ReferrerDataBuilder
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.MarketplaceTrack
import com.zalsafen.lantevex.tracking.model.CampaignParameter as TrackingCampaignParameter

class AndroidReferrerTracker(
    private val crashlyticsWrapper: CrashlyticsWrapper,
    private val installReferrerClientWrapper: InstallReferrerClientWrapper,
    private val tracker: TaggingPlanTracker,
    private val installReferrerSendStorage: InstallReferrerSendStorage,
    private val referrerDataBuilder: ReferrerDataBuilder
) : InstallReferrerStateListener {

    /**
     * Counts reconnects after disconnects. It is never reset, so the limit of three applies for
     * the whole life of this object.
     */
    private var attemps = 0

    fun init() {
        installReferrerClientWrapper.startConnection(this)
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        try {
            onInstallReferrerSetupFinished(
                responseCode,
                referrerUri = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    // A null details object or a null referrer string becomes empty, so the
                    // overload always receives a non-null value.
                    installReferrerClientWrapper.getInstallReferrer()?.installReferrer ?: ""
                } else "",
                isReady = installReferrerClientWrapper.isReady()
            )
        } catch (exception: Throwable) {
            // Any throwable from fetching or tracking is logged and not rethrown, and the finally
            // block still ends the connection.
            trackReferrerError(exception.message ?: "")
        } finally {
            installReferrerClientWrapper.endConnection()
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        // A new connection starts when attemps is 0, 1 or 2, so at most three reconnects happen;
        // the fourth disconnect ends the connection instead.
        if (attemps < 3) {
            attemps++
            installReferrerClientWrapper.startConnection(this)
        } else {
            installReferrerClientWrapper.endConnection()
        }
    }

    private fun onInstallReferrerSetupFinished(
        responseCode: Int,
        referrerUri: String,
        isReady: Boolean
    ) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val referralParams =
                        referrerUri.decodeUrl()
                            .toHashMapOrEmpty("&", "=")
                    val referrerData = referrerDataBuilder.build(referrerUri)

                    // containsKey is checked first, so isReferrerSend, which marks the referrer as
                    // sent, runs only when the XTOR key is present. Any later check finds the flag
                    // already set and takes the else branch, so the event is sent only once.
                    if (referralParams.containsKey(CampaignParameter.XTOR.key) && !installReferrerSendStorage.isReferrerSend()) {
                        val cookieValue = referralParams[CampaignParameter.XTOR.key]
                        if (cookieValue != null) {
                            val xtorParam = MarketplaceTrack(TrackingCampaignParameter.XTOR, cookieValue)
                            trackReferrer(cookieValue, "REFERRER_ADOBE")
                            tracker.track(
                                Event.DeepLinkOpened(
                                    url = referrerUri,
                                    referrerData = referrerData,
                                    marketplaceTrack = xtorParam
                                )
                            )
                        }
                    } else
                        trackReferrer(referrerUri, "REFERRER_ADOBE_NOT_FOUND")
                } catch (exception: RemoteException) {
                    trackReferrer("InstallReferrerSetupFinished. exception: ", exception.message ?: "")
                }
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                trackReferrer(
                    cause = "FEATURE_NOT_SUPPORTED",
                    subtitle = "Install Referrer API not supported by the installed Play Store app. isReady == $isReady"
                )
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE ->
                trackReferrer(
                    cause = "SERVICE_UNAVAILABLE",
                    subtitle = "Install Could not initiate connection to the Install Referrer service.i sReady  == $isReady"
                )
            -1 -> trackReferrer(
                cause = "SERVICE_DISCONNECTED",
                subtitle = "Play Store service is not connected now - potentially transient state. isReady == $isReady"
            )
            InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR ->
                trackReferrerError("REFERRER General errors caused by incorrect usage. isReady == $isReady")
            else ->
                trackReferrerError("REFERRER " + "responseCode not found. code = $responseCode isReady == $isReady")
        }
    }

    private fun trackReferrerError(subtitle: String) {
        // The parts are joined with no separators, so the logged text runs the prefix, the marker
        // and the subtitle together.
        crashlyticsWrapper.log("REFERRER_" + "ERROR" + "ErrorCause" + "$subtitle")
    }

    private fun trackReferrer(subtitle: String, cause: String) {
        crashlyticsWrapper.log("REFERRER_" + "OK" + "$cause" + subtitle)
    }
}
