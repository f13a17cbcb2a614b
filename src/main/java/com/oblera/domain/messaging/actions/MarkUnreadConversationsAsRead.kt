package com.oblera.domain.messaging.actions

import com.oblera.domain.messaging.agent.InboxAgent
import com.oblera.domain.messaging.agent.MessagingAgent
import io.reactivex.Single

internal class MarkUnreadConversationsAsRead(
    private val messageAgent: MessagingAgent,
    private val inboxAgent: InboxAgent
) {

    /**
     * Emits true only when every unread conversation was marked as read, and false whenever the
     * conversation list is empty or absent.
     */
    fun invoke(): Single<Boolean> =
        inboxAgent.getConversationListFromDatabaseSingle().flatMap { optional ->
            optional.doIf(
                {
                    // Each unread conversation becomes one request; single(false) makes a request
                    // that finishes without a value count as a failure.
                    val singles: List<Single<Boolean>?> =
                        it.filter { conversation -> conversation.hasUnreadMessages }
                            .map { conversation ->
                                conversation.conversationServerId?.let { conversationId ->
                                    messageAgent.markConversationAsRead(conversationId)
                                        .single(false)
                                }
                            }

                    // Having no unread conversations gives false, not true.
                    if (singles.isNotEmpty()) {
                        Single.zip(
                            singles
                        ) { results ->
                            results.contains(false).not()
                        }
                    } else {
                        null
                    }
                        ?: Single.just(false)
                },
                { Single.just(false) }
            )
        }
}
