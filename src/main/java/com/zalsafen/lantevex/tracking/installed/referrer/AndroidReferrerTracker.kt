/*
 * Reads the Play install referrer and reports it. `init` opens a connection with this object as
 * the listener. The setup callback fetches the referrer string only on OK, hands it to the private
 * overload for parsing and tracking, and then always ends the connection. Every outcome goes to
 * the crash log, and only a first-seen STC campaign value becomes a `DeepLinkOpened` event.
 */
package com.zalsafen.lantevex.tracking.installed.referrer

import android.os.RemoteException
import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.zalsafen.lantevex.base.sdk.crashlytics.CrashlyticsWrapper
import com.zalsafen.lantevex.base.utils.extensions.decodeUrl
import com.zalsafen.lantevex.base.utils.extensions.toHashMapOrEmpty
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.CampaignParameter
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.MarketplaceTrack

@OpenClassOnDebug
class AndroidReferrerTracker(
    private val crashlyticsWrapper: CrashlyticsWrapper,
    private val installReferrerClientWrapper: InstallReferrerClientWrapper,
    private val tracker: TaggingPlanTracker,
    private val installReferrerSendStorage: InstallReferrerSendStorage,
    private val referrerDataBuilder: ReferrerDataBuilder
) : InstallReferrerStateListener {

    /**
     * Counts reconnects made after a disconnect. It is never reset, so the limit covers the whole
     * life of this instance.
     */
    private var attemps = 0

    fun init() {
        installReferrerClientWrapper.startConnection(this)
    }

    override fun onInstallReferrerSetupFinished(
        responseCode: Int
    ) {
        try {
            onInstallReferrerSetupFinished(
                responseCode,
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    // A throw here, such as the `RemoteException` the wrapper declares, is caught
                    // below and logged as an error.
                    installReferrerClientWrapper.getInstallReferrer()?.installReferrer.orEmpty()
                } else "",
                installReferrerClientWrapper.isReady()
            )
        } catch (exception: Throwable) {
            trackReferrerError(exception.message.orEmpty())
        } finally {
            // Runs whether the read succeeded or threw, so the connection is released after every
            // setup result.
            installReferrerClientWrapper.endConnection()
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        // With `MAX_ATTEMPS` = 3, the first three disconnects each start a new connection
        // (`attemps` goes 1, 2, 3), and the fourth ends it instead.
        if (attemps < MAX_ATTEMPS) {
            attemps++
            installReferrerClientWrapper.startConnection(this)
        } else {
            installReferrerClientWrapper.endConnection()
        }
    }

    /**
     * Takes the code, referrer and readiness as plain values and calls the client no further. The
     * referrer is empty for any code other than OK.
     */
    private fun onInstallReferrerSetupFinished(
        responseCode: Int,
        referrerUri: String,
        isReady: Boolean
    ) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val referrerProperties =
                        referrerUri.decodeUrl().toHashMapOrEmpty("&", "=")

                    val referrerData = referrerDataBuilder.build(referrerUri)
                    // The `&&` short-circuits, so the sent flag is read, and set, only when the
                    // STC key is present. The first such referrer is tracked, and later ones fall
                    // to the else branch.
                    if (referrerProperties.containsKey(CampaignParameter.STC.key)
                        && !installReferrerSendStorage.isReferrerSend()
                    ) {
                        // A null value for the key tracks nothing, though the check above has
                        // already set the sent flag.
                        referrerProperties[CampaignParameter.STC.key]?.let { referrer ->
                            trackReferrer(referrer, "REFERRER_ADOBE")
                            val campaignParameter =
                                MarketplaceTrack(CampaignParameter.STC, referrer)
                            tracker.track(Event.DeepLinkOpened(referrerUri, referrerData, campaignParameter))
                        }
                    } else {
                        // Reached both when there is no STC key and when the referrer was already
                        // sent. The whole referrer string is logged.
                        trackReferrer(referrerUri, "REFERRER_ADOBE_NOT_FOUND")
                    }
                } catch (exception: RemoteException) {
                    trackReferrer(
                        "InstallReferrerSetupFinished. exception: ",
                        exception.message.orEmpty()
                    )
                }
            }

            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                trackReferrer(
                    "Install Referrer API not supported by the installed Play Store app. isReady == $isReady",
                    "FEATURE_NOT_SUPPORTED"
                )
            }

            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                trackReferrer(
                    "Install Could not initiate connection to the Install Referrer service.i sReady  == $isReady",
                    "SERVICE_UNAVAILABLE"
                )
            }

            InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> {
                trackReferrer(
                    "Play Store service is not connected now - potentially transient state. isReady == $isReady",
                    "SERVICE_DISCONNECTED"
                )
            }
            // Developer errors and unknown codes use the error log. The three failure codes above
            // use the OK log, with the code name as the cause.
            InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> {
                trackReferrerError(
                    "REFERRER General errors caused by incorrect usage. isReady == $isReady"
                )
            }

            else -> {
                trackReferrerError(
                    "REFERRER responseCode not found. code = $responseCode isReady == $isReady"
                )
            }
        }
    }

    private fun trackReferrerError(subtitle: String) {
        crashlyticsWrapper.log(
            "REFERRER_ERROR" +
                    "ErrorCause" + subtitle
        )
    }

    /**
     * The log line is the fixed tag, then the cause, then the subtitle.
     */
    private fun trackReferrer(subtitle: String, cause: String) {
        crashlyticsWrapper.log(
            "REFERRER_OK" +
                    cause + subtitle
        )
    }

    companion object {
        private const val MAX_ATTEMPS = 3
    }
}
