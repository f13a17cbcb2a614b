/*
 * Applies an ExecutionContext's scheduler pair to Flowable, Observable and Single streams.
 * subscribeOn runs the subscription and upstream work on the subscribe scheduler, and observeOn
 * delivers emissions on the observe scheduler. Each stream type has one overload that uses the
 * context given at construction and one that takes a context for a single call. The companion
 * builds instances from ExecutionContext factories.
 */
package com.oblera.domain.messaging.action

import com.oblera.domain.messaging.base.ExecutionContext
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

class SchedulersTransformer(val executionContext: ExecutionContext) {

    fun <T> execute(flowable: Flowable<T>): Flowable<T> {
        return execute(flowable, this.executionContext)
    }

    fun <T> execute(flowable: Flowable<T>, executionContext: ExecutionContext): Flowable<T> {
        return flowable
                .compose { flow -> flow.subscribeOn(executionContext.subscribeScheduler)
                        .observeOn(executionContext.observeScheduler) }
    }

    fun <T> execute(observable: Observable<T>): Observable<T> {
        return execute(observable, this.executionContext)
    }

    /**
     * A context passed here applies to this stream only and leaves the instance's stored context
     * unchanged.
     */
    fun <T> execute(observable: Observable<T>, executionContext: ExecutionContext): Observable<T> {
        return observable
                .compose { flow ->
                    flow.subscribeOn(executionContext.subscribeScheduler)
                            .observeOn(executionContext.observeScheduler)
                }
    }

    fun <T> execute(single: Single<T>): Single<T> {
        return execute(single, executionContext)
    }

    fun <T> execute(single: Single<T>, executionContext: ExecutionContext): Single<T> {
        return single
                .compose { flow ->
                    flow.subscribeOn(executionContext.subscribeScheduler)
                            .observeOn(executionContext.observeScheduler)
                }
    }

    companion object {

        fun createIoMainThread(): SchedulersTransformer {
            return SchedulersTransformer(ExecutionContext.createIoMainThread())
        }

        fun createIo(): SchedulersTransformer {
            return SchedulersTransformer(ExecutionContext.createIo())
        }

    }
}
