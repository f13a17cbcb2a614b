/*
 * Runs RxJava observables through a SchedulersTransformer and keeps each subscription in a
 * CompositeDisposable, so that clear() can dispose of them together. Callers collect success,
 * error and completion handlers in the nested Builder. Its build() method falls back to the
 * executor's default error handler when the builder has none. Each execute call raises a shared
 * counter before it subscribes, and a doFinally hook lowers it again, invoking the caller's
 * callback when the count reaches zero.
 */
package com.oblera.domain.messaging.action

import com.oblera.domain.messaging.base.ExecutionContext
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer

/**
 * The default onError ignores errors, and it applies only to executions whose builder set no error
 * handler of its own.
 */
class ObservableExecutor constructor(private val compositeDisposable: CompositeDisposable = CompositeDisposable(),
                                     private val transformer: SchedulersTransformer = SchedulersTransformer.createIoMainThread(),
                                     private val onError: Consumer<in Throwable> = Consumer { }) {

    // The counter is changed only inside synchronized(this), and @Volatile lets hasFinished read
    // it without taking the lock.
    @Volatile
    private var numberOfExecutions = 0

    fun executionContext(): ExecutionContext = transformer.executionContext

    fun <T> execute(observable: Observable<T>): Disposable {
        return execute(Parameters.builder(observable))
    }

    fun <T> execute(parametersBuilder: Parameters.Builder<T>, callback: () -> Unit = {}): Disposable {
        val p = parametersBuilder.build(onError)
        // The count rises before subscribing, so even a source that terminates at once lowers a
        // count that already includes it.
        synchronized(this) { numberOfExecutions++ }
        val disposable = transformer.execute(p.observable
                .doFinally {
                    // the callback fires once every running execution has terminated
                    val finished = synchronized(this) {
                        // Decrementing and checking under one lock means only one execution can
                        // see zero. For example, with two running, the first to end sees 1 and
                        // skips its callback, and the second sees 0 and runs its own callback.
                        numberOfExecutions--
                        hasFinished()
                    }
                    if (finished) {
                        callback.invoke()
                    }
                })
                .subscribe(
                        p.onSuccess,
                        p.onError,
                        p.onComplete)
        // The disposable is tracked for clear() and also returned, so a caller can cancel just
        // this execution.
        compositeDisposable.add(disposable)
        return disposable
    }

    fun clear() {
        // Disposing fires each doFinally, which lowers the counter, and the container stays usable
        // for later execute calls.
        compositeDisposable.clear()
    }

    fun hasFinished(): Boolean = numberOfExecutions == 0

    data class Parameters<T>(
            val observable: Observable<T>,
            val onError: Consumer<in Throwable> = Consumer {},
            val onSuccess: Consumer<T> = Consumer {},
            val onComplete: Action = Action {}
    ) {

        companion object {

            fun <T> builder(observable: Observable<T>): Builder<T> {
                return Builder(observable)
            }
        }

        class Builder<T>(
                var observable: Observable<T>,
                var onError: Consumer<in Throwable>? = null,
                var onSuccess: Consumer<T> = Consumer { },
                var onComplete: Action = Action { }
        ) {

            fun onError(onError1: Consumer<in Throwable>): Builder<T> {
                this.onError = onError1
                return this
            }

            fun onError(onError1: (Throwable) -> Unit): Builder<T> {
                return onError(Consumer { onError1(it) })
            }

            fun onSuccess(onSuccess1: Consumer<T>): Builder<T> {
                this.onSuccess = onSuccess1
                return this
            }

            fun onSuccess(onSuccess1: (T) -> Unit): Builder<T> {
                return onSuccess(Consumer { onSuccess1(it) })
            }

            fun observable(observable1: Observable<T>): Builder<T> {
                this.observable = observable1
                return this
            }

            fun onComplete(onComplete1: Action): Builder<T> {
                this.onComplete = onComplete1
                return this
            }

            // An error handler set on the builder takes precedence over the executor default that
            // is passed in here.
            fun build(onError1: Consumer<in Throwable>): Parameters<T> =
                    Parameters(
                            observable,
                            this.onError ?: onError1,
                            onSuccess, onComplete)

            // Each item arrives as (value, null) and an error as (null, throwable). Completion
            // does not call the handler.
            fun onSuccessError(handler: BiConsumer<T?, Throwable?>): Builder<T> {
                return onSuccess{value -> handler.accept(value, null) }
                        .onError { throwable -> handler.accept(null, throwable) }
            }
        }
    }

    companion object {

        @JvmOverloads
        fun create(disposable: CompositeDisposable,
                   transformer: SchedulersTransformer,
                   onError: Consumer<in Throwable> = Consumer { }): ObservableExecutor {
            return ObservableExecutor(disposable, transformer, onError)
        }

        fun create(transformer: SchedulersTransformer,
                   onError: Consumer<in Throwable>): ObservableExecutor {
            return create(CompositeDisposable(), transformer, onError)
        }


        fun create(transformer: SchedulersTransformer): ObservableExecutor {
            return create(CompositeDisposable(), transformer, Consumer { })
        }

        fun createIO(): ObservableExecutor {
            return create(CompositeDisposable(), SchedulersTransformer.createIo(), Consumer { })
        }

        fun createIOMainThread(): ObservableExecutor {
            return create(CompositeDisposable(), SchedulersTransformer.createIoMainThread(), Consumer { })
        }

        fun <T> paramBuilder(observable: Observable<T>): Parameters.Builder<T> {
            return Parameters.builder(observable)
        }
    }

}
