/*
 * Bridges the core's unread-count flow to an RxJava 1 Observable. Each subscription starts its own
 * IO coroutine that forwards every count as a Long, and unsubscribing cancels it.
 */
package com.oblera.domain.messaging.usecases

import com.fenlelia.messaging.core.conversation.data.usecase.CountUnreadMessagesUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import rx.Observable
import rx.subscriptions.Subscriptions

/**
 * The user's unread message count, asked again at the core's interval while subscribed.
 */
class CountUnreadMessages(private val countUnreadMessagesUseCase: CountUnreadMessagesUseCase) {

    fun getScheduledPendingMessages(): Observable<Long> = Observable.create { subscriber ->
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                countUnreadMessagesUseCase.unreadMessagesFlow.collect { subscriber.onNext(it.toLong()) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                subscriber.onError(e)
            }
        }
        // Ties the scope to the subscription, so unsubscribing stops the collection.
        subscriber.add(Subscriptions.create { scope.cancel() })
    }
}
