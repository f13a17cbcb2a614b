/*
 * Sends the advertising user's email to an LRAtsWrapper through identify, gated by a feature flag
 * and an expiry window. initialize() calls configure() with blocking retries and, only when the
 * wrapper then reports INITIALIZED, starts an identify pass. refreshClientEmailAndSetIdentifier()
 * reruns that pass once the last successful identify is older than the environment's expiration
 * period. It does not check the wrapper status itself. Both paths go through
 * internalRefreshClientEmailAndSetIdentifier, which launches on the service's own scope and shares
 * the cached email and lastRefreshDate with the expiry check.
 */
package com.fenlelia.android.saitama.domain.selmemex

import android.os.Build
import android.util.Log
import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.experimentation.ExperimentationProvider
import com.fenlelia.android.saitama.domain.experimentation.LibFeatureFlag
import com.fenlelia.android.saitama.domain.usersync.userid.FenleliaAdvertisingAppUserProvider
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TWO_MINUTES_MILLISECONDS = 120000L
private const val ONE_DAY_MILLISECONDS = 86400000L

internal class SelmemexService(
    private val fenleliaAdvertisingAppUserProvider: FenleliaAdvertisingAppUserProvider,
    private val experimentationProvider: ExperimentationProvider,
    private val lRAtsWrapper: LRAtsWrapper,
    environment: Environment,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Null means no identify has completed yet, and hasExpired treats that as expired.
     */
    private var lastRefreshDate: Date? = null
    /**
     * Once a non-empty email is cached, it is reused for the life of this service and the provider
     * is not asked again.
     */
    private var email: String? = null

    /**
     * Production waits one day between identify passes, and every other environment waits two
     * minutes.
     */
    private val expirationPeriod = if (environment == Environment.PRODUCTION) {
        ONE_DAY_MILLISECONDS
    } else {
        TWO_MINUTES_MILLISECONDS
    }

    private val selmemexServiceCoroutineScope = CoroutineScope(dispatcher)

    /**
     * Returns before any email is fetched, because the identify work is launched asynchronously,
     * and any exception from the checks is swallowed.
     */
    fun refreshClientEmailAndSetIdentifier() {
        runCatching {
            if (isValidOsVersion()) {
                if (isFeatureFlagEnabled()) {
                    if (hasExpired()) {
                        internalRefreshClientEmailAndSetIdentifier()
                    } else {
                        Log.d("Saitama", "SelmemexService:refreshClientEmailAndSetIdentifier has not expired")
                    }
                } else {
                    Log.d("Saitama", "SelmemexService:refreshClientEmailAndSetIdentifier disabled via FF")
                }
            } else {
                Log.d("Saitama", "SelmemexService:refreshClientEmailAndSetIdentifier disabled via OS VERSION ${Build.VERSION.SDK_INT}")
            }
        }
    }

    /**
     * Blocks the caller for up to four attempts with 1 s, 2 s and 4 s sleeps between them. It
     * returns true once configure leaves the wrapper INITIALIZED, even though the launched
     * identify may still fail.
     */
    fun initialize(): Boolean {
        return if (isValidOsVersion()) {
            // A false result counts as success and ends retry at once. Only a thrown configure or
            // getStatus produces a failed Result that is retried.
            retry {
                runCatching {
                    Log.d("Saitama", "SelmemexService:initializing")
                    if (isFeatureFlagEnabled()) {
                        lRAtsWrapper.configure()
                        Log.d("Saitama", "SelmemexService:initialized ")
                        if (lRAtsWrapper.getStatus() == LRAtsWrapper.Status.INITIALIZED) {
                            Log.d("Saitama", "SelmemexService:initialized and identify")
                            internalRefreshClientEmailAndSetIdentifier()
                            true
                        } else {
                            Log.d("Saitama", "SelmemexService:initialized not initialized")
                            false
                        }
                    } else {
                        false
                    }
                }.also {
                    // The failure is logged and still returned, so retry sleeps and tries again.
                    it.onFailure { error ->
                        Log.e("Saitama", "Failure:SelmemexService:Not initialized $error")
                    }
                }
            }
        } else {
            Log.d("Saitama", "SelmemexService:initialize disabled via OS VERSION ${Build.VERSION.SDK_INT}")
            false
        }
    }

    private fun hasExpired(): Boolean {
        return lastRefreshDate?.let {
            // Example for production: with the last identify at 0 ms, a call at 86,400,000 ms is
            // not expired (strict less-than), while one at 86,400,001 ms is.
            it.time + expirationPeriod < System.currentTimeMillis()
        } ?: true
    }

    private fun internalRefreshClientEmailAndSetIdentifier() {
        selmemexServiceCoroutineScope.launch {
            runCatching {
                // Empty counts as missing, so an empty email from the provider is fetched again on
                // the next pass.
                if (email.isNullOrEmpty()) {
                    email = fenleliaAdvertisingAppUserProvider.getFenleliaAdvertisingUser().email
                }

                email?.let {
                    if (it.isNotEmpty()) {
                        Log.d("Saitama", "SelmeMexService::internalRefreshIdentifier $it")
                        lRAtsWrapper.identify(it)
                        // Stamped only after identify returns normally. A throw leaves the old
                        // date, so the next refresh tries again at once.
                        lastRefreshDate = Date()
                    } else {
                        Log.d("Saitama", "SelmeMexService::internalRefreshIdentifier Empty email")
                    }
                }
            }.onFailure { error ->
                Log.e("Saitama", "Failure:internalRefreshIdentifier $error")
            }
        }
    }

    private fun isFeatureFlagEnabled(): Boolean {
        return experimentationProvider.isFeatureEnabled(LibFeatureFlag.ENABLE_SELMEMEX_FEATURE_FLAG)
    }

    /**
     * Returns the first successful value. Both thrown exceptions and failed Results cause a sleep,
     * and the delay is multiplied by factor and capped at maxDelay.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun retry(
        times: Int = MAX_RETRIES,
        initialDelay: Long = INITIAL_DELAY,
        maxDelay: Long = MAX_DELAY,
        factor: Double = 2.0,
        block: () -> Result<Boolean>
    ): Boolean {
        var currentDelay = initialDelay
        // The final attempt sits outside the loop, so no sleep follows it and anything it throws
        // is not caught.
        repeat(times - 1) {
            try {
                val result = block()
                if (result.isSuccess) {
                    return result.getOrNull() ?: false
                }
            } catch (e: Exception) {
                Log.d("Saitama", "Exception retrying $e")
            }
            Log.d("Saitama", "Sleeping while retrying $currentDelay")
            // Blocks the calling thread itself, not a coroutine.
            Thread.sleep(currentDelay)
            Log.d("Saitama", "Wake up Sleeping while retrying $currentDelay")
            // With the defaults the delays are 1000, 2000 and 4000 ms, so the 10000 ms cap is
            // never reached.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        return block().getOrNull() ?: false
    }

    private fun isValidOsVersion(): Boolean {
        return true
    }

    companion object {
        /**
         * Counts every attempt, including the final one, which gives three sleeps.
         */
        private const val MAX_RETRIES = 4
        private const val INITIAL_DELAY = 1000L
        private const val MAX_DELAY = 10000L
    }
}
