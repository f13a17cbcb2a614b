/*
 * Computes reconnection backoff in seconds from two counters that persist across calls and are
 * reset only by cleanCounter. retryCount is raised by getMcRetryPolicyDelay,
 * getXmppRetryPolicyDelay and executeAfterDelay, and retryLoginFailed is raised on SASL login
 * errors. reconnect waits once and then retries the given flow with delays until
 * getXmppRetryPolicyDelay rethrows.
 */
package com.fenlelia.messaging.core.rtm.utils

import java.util.Random
import kotlin.math.pow
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import org.jivesoftware.smack.sasl.SASLErrorException
import timber.log.Timber

internal class RetryPolicy(
    private val random: Random = Random(),
) {
    //
    // Used to calculate the delay between retries
    //
    private var retryCount = 0

    //
    // Used to avoid delay calculation between logins when logins fails continuously
    //
    private var retryLoginFailed = 0

    fun getMcRetryPolicyDelay(throwable: Throwable): Duration {
        retryCount += 1

        val delay = calculateDelay()
        Timber.tag("MESSAGING_TAG").e(throwable, " waiting... %s", delay)
        return delay
    }

    fun getXmppRetryPolicyDelay(throwable: Throwable): Duration {
        // A SASL failure skips the backoff entirely. While this failure count is 1 or 2,
        // calculateDelay returns zero for every caller.
        if (throwable is SASLErrorException) {
            retryLoginFailed += 1
            // when login fails we want to stop the retry strategy and call to MC
            throw throwable
        }
        // Trace from retryCount 0: the first call waits 2–11 s and the next 4–13 s. Then (2+1)%3
        // is 0 and the error is rethrown without counting, so every later call also rethrows until
        // another method raises retryCount or the counters are cleaned.
        if ((retryCount + 1) % MAX_RETRIES_IN_XMPP_SERVER_BEFORE_CALLING_MC_SERVER == 0) {
            // after N retries we want to stop the retry strategy and call to MC
            throw throwable
        } else {
            retryCount += 1
            val delay = calculateDelay()
            Timber.tag("MESSAGING_TAG").e(throwable, " waiting %s ... ", delay)
            return delay
        }
    }

    fun reconnect(withDelay: Boolean, flow: Flow<Unit>): Flow<Unit> {
        val flowWithRetry = flow.retryWhen { cause, _ ->
            delay(getXmppRetryPolicyDelay(cause))
            // Always retries; the loop ends only when the delay call throws, which propagates out
            // of retryWhen.
            true
        }

        return flow {
            // Reads the counters without raising them, and is evaluated afresh each time the
            // returned flow is collected.
            val delay =
                if (withDelay) calculateDelay() else 0.toDuration(DurationUnit.SECONDS)
            Timber.tag("MESSAGING_TAG").d("reconnecting in %s ...", delay)
            delay(delay)
            emitAll(flowWithRetry)
        }
    }

    private fun calculateDelay(): Duration {
        val delay = when {
            retryLoginFailed in 1 until MAX_RETRIES_WITHOUT_DELAY_AFTER_LOGIN_FAILED -> 0
            // Past six retries the delay is 60 to 179 seconds, since nextInt(120) yields 0..119.
            retryCount > MAX_EXPONENTIAL_RETRIES -> {
                (ONE_MINUTE_IN_SECONDS + random.nextInt(2 * ONE_MINUTE_IN_SECONDS))
            }

            else -> {
                // For example, retryCount 3 gives 8 plus 0..9, so 8–17 seconds.
                2.0.pow(retryCount).toInt() + random.nextInt(RANDOM_DELAY_SEED_AFTER_ERROR)
            }
        }
        return delay.toDuration(DurationUnit.SECONDS)
    }

    fun cleanCounter() {
        retryCount = 0
        retryLoginFailed = 0
    }

    fun executeAfterDelay(flow: Flow<Unit>): Flow<Unit> {
        return flow {
            // Counted per collection before the delay is computed, so a first run from zero waits
            // 2–11 s unless a login failure forces zero.
            retryCount += 1
            val delay = calculateDelay()
            delay(delay)
            emitAll(flow)
        }
    }

    companion object {
        const val MAX_EXPONENTIAL_RETRIES = 6
        const val MAX_RETRIES_IN_XMPP_SERVER_BEFORE_CALLING_MC_SERVER = 3
        const val ONE_MINUTE_IN_SECONDS = 60
        const val RANDOM_DELAY_SEED_AFTER_ERROR = 10
        const val MAX_RETRIES_WITHOUT_DELAY_AFTER_LOGIN_FAILED = 3
    }
}
