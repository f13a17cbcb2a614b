/*
 * Reports the Play install referrer once the app connects to the referrer service. init opens a
 * connection with this object as the listener, and the setup callback reads the referrer string
 * only on an OK code, then hands it with the code and readiness flag to a private dispatcher. The
 * connection is closed after that callback whatever happens. The dispatcher sends a deep-link
 * event the first time a referrer with the STC campaign key arrives and writes every other outcome
 * to Crashlytics as a log line, while disconnects trigger at most three reconnects counted in
 * attemps.
 */
package com.zalsafen.lantevex.tracking.common.referrer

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
    private val referrerSendStorage: ReferrerSendStorage,
    private val referrerDataBuilder: ReferrerDataBuilder
) : InstallReferrerStateListener {

    /**
     * Shared by all disconnect callbacks and never reset in this class, so three reconnects are
     * allowed over the whole life of the object.
     */
    private var attemps: Int = 0

    fun init() {
        // Must run before any callback can arrive; the wrapper ends an earlier client before
        // starting a new one.
        installReferrerClientWrapper.startConnection(this)
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        try {
            val referrerUri = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                // A null details object and a null referrer both become an empty string; if
                // reading throws, the catch below turns it into an error log.
                installReferrerClientWrapper.getInstallReferrer()?.installReferrer.orEmpty()
            } else ""
            onInstallReferrerSetupFinished(
                responseCode,
                referrerUri,
                installReferrerClientWrapper.isReady()
            )
        } catch (throwable: Throwable) {
            trackReferrerError(throwable.message.orEmpty())
        } finally {
            // Runs on success and on failure alike, so the connection is released after one setup
            // result.
            installReferrerClientWrapper.endConnection()
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        // With attemps starting at 0, the first three disconnects each reconnect and raise the
        // count to 1, 2 and 3; the fourth only ends the connection.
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
        // Every code other than the five handled ones ends in an error log that carries the raw
        // code.
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    // The referrer is decoded and turned into a map using & and = as delimiters;
                    // the event below still gets the raw, undecoded string.
                    val attributes = referrerUri
                        .decodeUrl()
                        .toHashMapOrEmpty("&", "=")

                    val data = referrerDataBuilder.build(referrerUri)

                    // containsKey is checked first, so the one-shot flag in referrerSendStorage is
                    // consumed only when the STC key is present; once it is set, later referrers
                    // fall to the NOT_FOUND branch even if they carry the key.
                    if (attributes.containsKey(CampaignParameter.STC.key) && !referrerSendStorage.isReferrerSend()) {
                        attributes[CampaignParameter.STC.key]?.let {
                            // Logs the STC value after the cause, e.g. value abc gives
                            // REFERRER_OKREFERRER_ADOBEabc.
                            trackReferrer(it, "REFERRER_ADOBE")
                            val marketplaceTrack = MarketplaceTrack(CampaignParameter.STC, it)
                            tracker.track(Event.DeepLinkOpened(referrerUri, data, marketplaceTrack))
                        }
                    } else {
                        trackReferrer(referrerUri, "REFERRER_ADOBE_NOT_FOUND")
                    }
                } catch (exception: RemoteException) {
                    trackReferrer("InstallReferrerSetupFinished. exception: ", exception.message.orEmpty())
                }
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                trackReferrer(
                    "Install Referrer API not supported by the installed Play Store app. isReady == $isReady",
                    "FEATURE_NOT_SUPPORTED"
                )
            }
            InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> {
                trackReferrerError("REFERRER General errors caused by incorrect usage. isReady == $isReady")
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
            else -> trackReferrerError("REFERRER responseCode not found. code = $responseCode isReady == $isReady")
        }
    }

    private fun trackReferrerError(subtitle: String) {
        // No separator is added, so a subtitle x is logged as REFERRER_ERRORErrorCausex.
        crashlyticsWrapper.log("REFERRER_ERRORErrorCause$subtitle")
    }

    private fun trackReferrer(subtitle: String, cause: String) {
        // The cause comes before the subtitle in the text even though it is the second parameter.
        crashlyticsWrapper.log("REFERRER_OK$cause$subtitle")
    }
}
