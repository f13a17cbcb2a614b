/*
 * Waits briefly for the chat client to have a current user, then builds the inbox's channel query
 * for that user. initialize runs retryForUser under an 8-second timeout. retryForUser checks
 * currentUser between growing, jittered sleeps, then returns a Query.Request limited to that
 * user's messaging channels, or Query.Error if no user appeared. Failures become Either.Left,
 * except cancellation, which is rethrown so that a timeout reaches the branch returning
 * Query.Error.
 */
package com.fenlelia.lantevex.inbox.viewmodel.initializers

import arrow.core.Either
import com.fenlelia.lantevex.inbox.viewmodel.Query
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.querysort.QuerySortByField
import io.getstream.chat.android.models.querysort.QuerySorter
import kotlin.coroutines.cancellation.CancellationException
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class StreamClientInitializer {

    private val maxRetries = 3
    private val initialDelayMs = 1000L
    private val maxDelayMs = 3000L

    suspend fun initialize(): Either<Throwable, StreamClientInitializerResult> {
        Timber.tag(TAG).d("initialize() — starting")
        return withTimeoutOrNull(TIMEOUT_MS) {
            runCatching { retryForUser() }.fold(
                onSuccess = {
                    Timber.tag(TAG).d("initialize() — success (${it.query::class.simpleName})")
                    Either.Right(it)
                },
                onFailure = {
                    // Let the timeout (and other cancellation) through so the fallback below applies
                    if (it is CancellationException) throw it
                    Timber.tag(TAG).d("initialize() — unexpected failure: ${it.javaClass.simpleName}")
                    Either.Left(it)
                }
            )
        } ?: run {
            Timber.tag(TAG).w("initialize() — timed out after ${TIMEOUT_MS}ms, returning Query.Error")
            // Reached only on timeout; the client is fetched again here, and if
            // ChatClient.instance() throws, the result is Left rather than Right with Query.Error.
            runCatching { StreamClientInitializerResult(chatClient = ChatClient.instance(), query = Query.Error) }.fold(
                onSuccess = { Either.Right(it) },
                onFailure = { Either.Left(it) }
            )
        }
    }

    private suspend fun retryForUser(): StreamClientInitializerResult {
        val client = ChatClient.instance()
        var delayMs = initialDelayMs
        for (attempt in 0 until maxRetries) {
            // Checked before each sleep, so a user who is already connected skips all waiting.
            if (client.currentUser != null) break
            // nextLong's upper bound is exclusive, so jitter runs from 0 to delayMs/2: the sleeps
            // fall in 1000–1500, 2000–3000 and 3000–4500 ms, up to 9000 ms in total, so the 8 s
            // timeout can end this loop first.
            val jitter = (delayMs / 2 + 1).let { Random.nextLong(0, it) }
            val delay = delayMs + jitter
            Timber.tag(TAG).d("initialize() — no currentUser yet, retry #$attempt (delay=${delay}ms, base=$delayMs, jitter=$jitter)")
            delay(delay)
            // Goes from 1000 to 2000, then is capped at 3000.
            delayMs = minOf(delayMs * 2, maxDelayMs)
        }
        // Read again so that a user set during the last sleep still produces a request.
        val currentUser = client.currentUser
        val query = if (currentUser != null) {
            Timber.tag(TAG).d("initialize() — currentUser available, building Query.Request")
            val filterChannelsRequest = Filters.and(
                Filters.eq("type", "messaging"),
                Filters.`in`("members", listOf(currentUser.id))
            )
            // Sorts the most recently updated channels first; the request takes the first 30, with
            // up to 10 members each.
            val querySort: QuerySorter<Channel> = QuerySortByField.descByName("last_updated")
            val queryChannelsRequest = QueryChannelsRequest(
                filter = filterChannelsRequest,
                offset = 0,
                limit = 30,
                querySort = querySort,
                memberLimit = 10
            )
            queryChannelsRequest.messageLimit = 1
            queryChannelsRequest.watch = true
            queryChannelsRequest.state = true
            queryChannelsRequest.presence = true
            Query.Request(queryChannelsRequest)
        } else {
            Timber.tag(TAG).d("initialize() — exhausted retries, returning Query.Error")
            Query.Error
        }
        return StreamClientInitializerResult(chatClient = client, query = query)
    }

    data class StreamClientInitializerResult(val chatClient: ChatClient, val query: Query)

    private companion object {
        private const val TAG = "StreamClientInitializer"
        private const val TIMEOUT_MS = 8_000L
    }
}
