/*
 * An in-process event bus built on an RxJava PublishSubject that delivers each posted RtmMessage
 * to the subscribers whose requested class matches it. When debug() is true, register counts
 * subscriptions per requested class in map. post then sums the counts of every registered class
 * the event matches and increments busIdling and marks realTimeConversation working once per
 * expected receiver. Each delivery decrements busIdling, so increments and decrements only pair up
 * when every register call happens before the matching post.
 */
package com.oblera.domain.messaging.repositories.source.rtm

import androidx.test.espresso.idling.CountingIdlingResource
import com.oblera.domain.messaging.model.rtm.RtmMessage
import com.oblera.domain.messaging.utils.BooleanIdlingResource
import com.oblera.domain.messaging.utils.IdlingResourcesManager
import com.oblera.domain.messaging.utils.Mockable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

@Mockable
class RtmMessageBus(
    private val debug: () -> Boolean = { true },
    private val bus: PublishSubject<RtmMessage> = PublishSubject.create(),
    private val map: HashMap<Class<out RtmMessage>, AtomicInteger> = HashMap(),
    private val busIdling: CountingIdlingResource = IdlingResourcesManager.bus,
    private val realTimeConversation: BooleanIdlingResource = IdlingResourcesManager.realTimeConversation
) {

    fun <T : RtmMessage> registerK(
        eventClass: Class<T>,
        scheduler: Scheduler,
        onNext: (T) -> Unit
    ): Disposable {
        return register<T>(eventClass, Consumer { m: T -> onNext(m) }, scheduler)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : RtmMessage> register(
        eventClass: Class<T>,
        onNext: Consumer<T>,
        scheduler: Scheduler
    ): Disposable {
        if (debug()) {
            // getOrPut creates a zero counter the first time a class is registered; counts are
            // keyed by the exact class requested so post can sum them per matching class.
            val count = map.getOrPut(eventClass){AtomicInteger()}
            count.incrementAndGet()
        }
        // Every subscriber sees every posted message; the filter passes only instances of
        // eventClass or its subclasses, which is why the unchecked cast to T holds.
        return bus.filter { event: RtmMessage ->
            isClassOrSubclass(event, eventClass)
        }.map { obj: RtmMessage ->
            obj as T
        }.retry().observeOn(scheduler).subscribe({ v: T ->
            try {
                // Exceptions from the handler are logged and not rethrown, so one failing handler
                // does not end this subscription.
                onNext.accept(v)
            } catch (e: Throwable) {
                Timber.tag("MESSAGING_TAG").e(e, "onSubscribe.call: ")
            } finally {
                // The decrement runs whether or not the handler threw, pairing with one increment
                // made in post for this receiver.
                Timber.tag("MESSAGING_TAG").d("onEvent: decrementing bus")
                try {
                    busIdling.decrement()
                } catch (e: Throwable) {
                    Timber.tag("MESSAGING_TAG").e(e, "idling.decrement: ")
                }
            }
        }, { e: Throwable -> Timber.tag("MESSAGING_TAG").e(e, "onSubscribe.call: ") }
        ) { Timber.tag("MESSAGING_TAG").d("onCompleted called.") }
    }

    private fun isClassOrSubclass(targetClass: Any, filterClass: Class<*>): Boolean {
        // For an event of class B that extends A, registrations for B, A and RtmMessage all return
        // true.
        return targetClass.javaClass == filterClass || filterClass.isAssignableFrom(targetClass.javaClass)
    }

    fun post(event: RtmMessage) {
        if (debug()) {
            var receiver = 0
            val set = map.keys
            for (c in set.asSequence().filter { it: Class<out RtmMessage> ->
                isClassOrSubclass(
                    event,
                    it
                )
            }) {
                val integer = map[c]
                receiver += integer?.get() ?: 0
            }
            // Example: with two registrations for RtmMessage and one for the event's own class,
            // receiver is 3, so busIdling rises by 3 before delivery.
            for (i in 0 until receiver) {
                busIdling.increment()
                realTimeConversation.working()
            }
        }
        // Emitting after the increments keeps any delivery's decrement from running before its
        // matching increment.
        bus.onNext(event)
    }
}
