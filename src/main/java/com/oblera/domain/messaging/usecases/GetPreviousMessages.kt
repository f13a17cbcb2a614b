package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.agent.ConversationAgent
import com.oblera.domain.messaging.agent.MessagingAgent
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.utils.Mockable
import io.reactivex.Maybe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import timber.log.Timber
import java.util.concurrent.ConcurrentLinkedQueue

@Mockable
class GetPreviousMessages(
    private val conversationAgent: ConversationAgent,
    private val messagingAgent: MessagingAgent,
    val executionContext: ExecutionContext,
    scope: CoroutineScope
) {
    /**
     * Channel() is unbuffered, so every send suspends until the other side receives; that is why
     * sends from callbacks and from sendWork are wrapped in launch.
     */
    private val requestChannel = Channel<Pair<Long, ConversationRequest>>()

    private val sendToWorkerChannel = Channel<Pair<String, Long>>()

    private val idleWorkerChannel = Channel<Unit>()

    internal val testingChannel = Channel<Unit>()

    init {
        scope.launchWorker()
        scope.launchActor()
    }

    /**
     * The job will listen to [requestChannel] and resolve the conversation id of each request, either from the
     * request itself or from the database. It then populates a queue [requestQueue] which it sends requests from
     * to the worker, in the right order, waiting for the worker to become idle before sending the next request.
     */
    private fun CoroutineScope.launchActor(): Job = launch {
        // Filled from the Rx subscribe callback, which runs on the observe scheduler.
        val requestQueue = ConcurrentLinkedQueue<Pair<String, Long>>()
        var workerIdle = true
        fun sendWork() {
            if (workerIdle && !requestQueue.isEmpty()) {
                // Cleared before handing work over, so at most one request reaches the worker
                // until idleWorkerChannel reports back.
                workerIdle = false
                launch { sendToWorkerChannel.send(requestQueue.poll()) }
            }
            if (workerIdle && requestQueue.isEmpty()) {
                //For testing, this signals that we're idle
                launch { testingChannel.send(Unit) }
            }
        }
        while (true) {
            select<Unit> {
                requestChannel.onReceive { (messageId, request) ->
                    (request.conversationId?.let {
                        Maybe.just(it)
                    } ?: conversationAgent.getConversationSingleFromDatabase(request)
                        .filter { it.getOrNull()?.hasConversationId() ?: false }
                        .map { it.get().getConversationServerId()!! }.subscribeOn(executionContext.subscribeScheduler)
                        .observeOn(executionContext.observeScheduler).doOnError { e ->
                            Timber.tag("MESSAGING_TAG").e(e)
                        }.onErrorComplete()).subscribe { conversationId ->
                            if (!conversationId.isBlank()) {
                                Timber.tag("MESSAGING_TAG").d("Adding ${conversationId to messageId} to queue1").also {
                                    requestQueue.add(conversationId to messageId)
                                }
                            }
                            // Runs even for a blank id so a waiting idle worker is still fed.
                            sendWork()
                        }
                }
                idleWorkerChannel.onReceive {
                    workerIdle = true
                    sendWork()
                }
            }
        }
    }

    /**
     * The job will listen to [sendToWorkerChannel] and will execute [MessagingAgent.getPreviousMessages] in order and notify [idleWorkerChannel]
     * once the usecase finishes.
     */
    private fun CoroutineScope.launchWorker(): Job = launch {
        // The loop does not wait for the Rx call to finish; ordering comes from the actor sending
        // only while the worker is idle.
        for ((conversationServerId, messageId) in sendToWorkerChannel) {
            messagingAgent.getPreviousMessages(conversationServerId, messageId)
                .subscribeOn(executionContext.subscribeScheduler)
                .observeOn(executionContext.observeScheduler)
                .subscribe { _, e ->
                    e?.let { Timber.tag("MESSAGING_TAG").d(it) }
                    // The subscribe callback cannot suspend, so the send runs in its own
                    // coroutine.
                    launch { idleWorkerChannel.send(Unit) }
                }
        }
    }

    /**
     * Simply send the message id and [ConversationRequest] to [requestChannel] to be added to a request queue
     */
    suspend fun execute(messageId: Long, request: ConversationRequest): Job = coroutineScope {
        // coroutineScope returns only once this send has been received by the actor.
        launch { requestChannel.send(messageId to request) }
    }
}
