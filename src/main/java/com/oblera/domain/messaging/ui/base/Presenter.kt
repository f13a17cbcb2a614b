/*
 * Extension functions let any Presenter subscribe RxJava Observable, Maybe, Single, Completable
 * and Flowable sources on its executionContext schedulers. Each resulting Disposable is registered
 * in compositeDisposable, so clearPendingSubscriptions can cancel them together. Overloads without
 * an error handler send failures through notifyError, which logs the throwable, turns it into a
 * UiError and passes it to the ui. Overloads that take onError hand failures only to the caller.
 * Single overloads, and some Observable overloads, delegate to a SingleExecutor or
 * ObservableExecutor. These executors are built fresh on each call around the same
 * compositeDisposable and error path.
 */
package com.oblera.domain.messaging.ui.base

import com.oblera.domain.messaging.action.ObservableExecutor
import com.oblera.domain.messaging.action.SchedulersTransformer
import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.ui.base.error.DefaultErrorFactory
import com.oblera.domain.messaging.ui.base.error.ErrorFactory
import com.oblera.domain.messaging.ui.base.error.UiError

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import timber.log.Timber

/**
 * A new DefaultErrorFactory is created on every call, so no factory state carries over from one
 * error to the next.
 */
private fun Presenter<*>.errorFactory(): ErrorFactory = DefaultErrorFactory.create()

/**
 * Once disposed, an RxJava CompositeDisposable immediately disposes anything added to it later, so
 * use cases started after this call are cancelled at once.
 */
fun Presenter<*>.clearPendingSubscriptions() {
    compositeDisposable.dispose()
}

/**
 * This is the shared error path: log under a fixed tag, map to a UiError, then show the generic
 * error unless consumeError claims it.
 */
private fun Presenter<*>.notifyError(): Consumer<Throwable> =
    io.reactivex.functions.Consumer {
        Timber.tag("MESSAGING_TAG").e(it, "showErrorInternal: ")
        val uiError = errorFactory().create(it)
        if (!consumeError(uiError)) {
            ui.showGenericError(uiError)
        }
    }

/**
 * Add @param subscription to the composite disposable list
 * @return result boolean of the operation
 */
fun Presenter<*>.addToCompositeDisposable(subscription: Disposable?) =
    subscription?.let { compositeDisposable.add(subscription) }

/**
 * The error lambda forwards to notifyError, so failing Single use cases reach the same logging and
 * UI path.
 */
private fun Presenter<*>.singleExecutor() =
    SingleExecutor(
        SchedulersTransformer(executionContext),
        { notifyError().accept(it) },
        compositeDisposable
    )

/**
 * Same wiring as singleExecutor, with notifyError passed directly as the error consumer.
 */
private fun Presenter<*>.observableExecutor() =
    ObservableExecutor.create(
        compositeDisposable,
        SchedulersTransformer(executionContext),
        notifyError()
    )

// Observable Execute
fun <O> Presenter<*>.executeUseCase(
    useCase: Observable<O>,
    onNext: Consumer<O>
): Disposable {
    // In RxJava, subscribeOn applies to the upstream subscription wherever it sits in the chain.
    // The source therefore runs on subscribeScheduler and onNext runs on observeScheduler,
    // whatever the order here.
    val disposable = useCase.observeOn(executionContext.observeScheduler)
        .subscribeOn(executionContext.subscribeScheduler)
        .subscribe(onNext, notifyError())
    // Registering here lets clearPendingSubscriptions cancel the stream; returning the same
    // Disposable also lets the caller cancel just this one.
    addToCompositeDisposable(disposable)
    return disposable
}

fun <O> Presenter<*>.executeUseCase(
    useCase: Observable<O>,
    onNext: (O) -> Unit
): Disposable {
    // Wrapping the lambda as a Consumer selects the overload above, so errors go through
    // notifyError.
    return executeUseCase(useCase, Consumer {
        onNext(it)
    })
}

// Observable Maybe Execute
fun <O> Presenter<*>.executeUseCase(
    useCase: Maybe<O>,
    onNext: Consumer<O>
): Disposable {
    val disposable = useCase.observeOn(executionContext.observeScheduler)
        .subscribeOn(executionContext.subscribeScheduler)
        .subscribe(onNext, notifyError())
    addToCompositeDisposable(disposable)
    return disposable
}

fun <O> Presenter<*>.executeUseCase(
    useCase: Maybe<O>,
    onNext: (O) -> Unit,
    onError: (Throwable) -> Unit
): Disposable {
    // The caller's onError replaces notifyError here, so a failure is neither logged nor shown as
    // a UiError.
    val disposable = useCase.observeOn(executionContext.observeScheduler)
        .subscribeOn(executionContext.subscribeScheduler)
        .subscribe({ onNext(it) }, { onError(it) })
    addToCompositeDisposable(disposable)
    return disposable
}

// Observable Maybe Helpers
fun <O> Presenter<*>.executeUseCase(
    useCase: Maybe<O>,
    onNext: (O) -> Unit
): Disposable {
    // Resolves to the Consumer overload, so errors use notifyError, and a Maybe that completes
    // empty triggers no callback.
    return executeUseCase(useCase, Consumer {
        onNext(it)
    })
}

// Single Executor Execute
fun <O> Presenter<*>.executeUseCase(
    parameters: SingleExecutor.Parameters<O>
): Disposable {
    return singleExecutor().execute(parameters)
}

// Single Executor Helpers
fun <O> Presenter<*>.executeUseCase(
    single: Single<O>
): Disposable {
    return singleExecutor().execute(single)
}

fun <O> Presenter<*>.executeUseCase(
    single: Single<O>,
    onNext: (O) -> Unit
): Disposable {
    return singleExecutor().execute(SingleExecutor.paramBuilderK(single, onNext))
}

fun <O> Presenter<*>.executeUseCase(
    single: Single<O>,
    onNext: (O) -> Unit,
    onError: (Throwable) -> Unit
): Disposable {
    return singleExecutor().execute(SingleExecutor.paramBuilderK(single, onNext, onError))
}

// Observable Executor Execute
fun <O> Presenter<*>.executeUseCase(
    parameters: ObservableExecutor.Parameters.Builder<O>
): Disposable {
    return observableExecutor().execute(parameters)
}

// Observable Executor Helpers
fun <O> Presenter<*>.executeUseCase(
    useCase: Observable<O>
): Disposable {
    return observableExecutor().execute(useCase)
}

fun <O> Presenter<*>.executeUseCase(
    useCase: Observable<O>,
    onNext: (O) -> Unit,
    onError: (Throwable) -> Unit
): Disposable {
    // Wrapping both lambdas as Consumers selects the three-argument Observable overload below.
    return executeUseCase(useCase, Consumer {
        onNext(it)
    }, Consumer {
        onError(it)
    })
}

// Observable Subscriber
fun <O> Presenter<*>.executeUseCase(
    useCase: Observable<O>,
    onNext: Consumer<O>,
    onError: Consumer<Throwable>
): Disposable {
    val disposable = useCase.observeOn(executionContext.observeScheduler)
        .subscribeOn(executionContext.subscribeScheduler)
        .subscribe(onNext, onError)
    addToCompositeDisposable(disposable)
    return disposable
}

fun <O> Presenter<*>.executeUseCase(
    useCase: Observable<O>,
    onNext: Consumer<O>,
    onError: Consumer<Throwable>,
    onComplete: Action
): Disposable {
    // Only this Observable overload reacts to completion; the others ignore it.
    val disposable = useCase.observeOn(executionContext.observeScheduler)
        .subscribeOn(executionContext.subscribeScheduler)
        .subscribe(onNext, onError, onComplete)
    addToCompositeDisposable(disposable)
    return disposable
}

// Completable Executor Helpers
fun Presenter<*>.executeUseCase(
    useCase: Completable,
    onComplete: Action,
    onError: Consumer<Throwable>
): Disposable {
    // Completable subscribe takes onComplete first and onError second, matching this parameter
    // order.
    val disposable = useCase.observeOn(executionContext.observeScheduler)
        .subscribeOn(executionContext.subscribeScheduler)
        .subscribe(onComplete, onError)
    addToCompositeDisposable(disposable)
    return disposable
}

fun Presenter<*>.executeUseCase(
    useCase: Completable,
    onComplete: () -> Unit,
    onError: (Throwable) -> Unit
): Disposable {
    return executeUseCase(useCase, Action { onComplete() }, Consumer { onError(it) })

}

// Flowable Executor Helpers
fun <O> Presenter<*>.executeUseCase(
    useCase: Flowable<O>,
    onNext: Consumer<O>
): Disposable {
    return executeUseCase(useCase, onNext, notifyError())
}

/**
 * Takes a Kotlin lambda but keeps notifyError for failures, unlike the Flowable overload that also
 * takes an onError lambda.
 */
fun <O> Presenter<*>.executeUseCaseK(
    useCase: Flowable<O>,
    onNext: (O) -> Unit
): Disposable {
    return executeUseCase(useCase, Consumer {
        onNext(it)
    }, notifyError())
}

fun <O> Presenter<*>.executeUseCase(
    useCase: Flowable<O>,
    onNext: Consumer<O>,
    onError: Consumer<Throwable>
): Disposable {
    val disposable = useCase.observeOn(executionContext.observeScheduler)
        .subscribeOn(executionContext.subscribeScheduler)
        .subscribe(onNext, onError)
    addToCompositeDisposable(disposable)
    return disposable
}

fun <O> Presenter<*>.executeUseCase(
    useCase: Flowable<O>,
    onNext: (O) -> Unit,
    onError: (Throwable) -> Unit
): Disposable {
    return executeUseCase(
        useCase,
        Consumer {
            onNext(it)
        },
        Consumer {
            onError(it)
        }
    )
}

/**
 * This returns false for every error, so notifyError always falls through to ui.showGenericError.
 */
private fun Presenter<*>.consumeError(error: UiError): Boolean {
    return false
}
