package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.conversation.data.datasource.unreadcounter.UnreadCounterApiClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * The user's unread messages over all conversations, asked of the API while someone collects
 * [unreadMessagesFlow] (the inbox, an open conversation): at most once per refresh interval,
 * emitting each new count. A failed request keeps the last count.
 */
class CountUnreadMessagesUseCase(
    private val getUserIdUseCase: GetUserIdUseCase,
    private val unreadCounterApiClient: UnreadCounterApiClient,
    private val ioDispatcher: CoroutineContext,
    private val timeProvider: TimeProvider,
) {
    @Volatile
    private var lastCount: Int? = null

    @Volatile
    private var lastFetchTime: Long = 0L

    val unreadMessagesFlow: Flow<Int> = flow {
        while (true) {
            currentCount()?.let { emit(it) }
            delay(REFRESH_INTERVAL_MS)
        }
    }.distinctUntilChanged().flowOn(ioDispatcher)

    private suspend fun currentCount(): Int? {
        val now = timeProvider.time
        val cached = lastCount
        if (cached != null && now - lastFetchTime < REFRESH_INTERVAL_MS) return cached
        return try {
            unreadCounterApiClient.getUnreadMessages(getUserIdUseCase()).also {
                lastCount = it
                lastFetchTime = now
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Timber.tag("MESSAGING_TAG").d(e, "Unread messages count failed")
            cached
        }
    }

    /** Forgets the count (on logout), so the next collector asks the API again. */
    fun clear() {
        lastCount = null
        lastFetchTime = 0L
    }

    private companion object {
        const val REFRESH_INTERVAL_MS = 30_000L
    }
}
