/*
 * Gives presenters one way to subscribe to RxJava Single, Maybe, Observable and Completable
 * sources. Each execute extension applies the shared schedulers, wraps the callbacks, and adds the
 * subscription to one CompositeDisposable. Every error first passes through the unauthorized
 * interceptor, which logs the view out and ends the tracking session on an UnauthorizedError, then
 * reaches the caller's handler. When no error handler is given, the default shows an internet or
 * generic error and logs it. All subscriptions are cleared together at ON_DESTROY, or earlier when
 * a call passes freshRun.
 */
package com.zalsafen.lantevex.base.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.zalsafen.lantevex.base.rx.applySchedulers
import com.zalsafen.lantevex.base.utils.extensions.addTo
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

open class BaseRxPresenter<V : BasePresenter.View> : BasePresenter<V>(), KoinComponent {

    /**
     * Resolved lazily through Koin and used only when an UnauthorizedError arrives.
     */
    private val tracker: TaggingPlanTracker by inject()
    /**
     * Holds every subscription started by any execute call. Clear disposes them all but leaves the
     * container usable, so later calls still subscribe.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Default error handler when a caller passes none: it shows the error on the view, then logs
     * it.
     */
    private val onErrorStub: (Throwable) -> Unit = {
        showError(it)
        Timber.e(it, "Error executing")
    }

    private val onNextStub: (Any) -> Unit = { }
    private val onCompleteStub: () -> Unit = { }

    /**
     * Runs at ON_DESTROY and disposes every pending subscription, so results stop arriving once
     * the screen is gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun unbindView() {
        compositeDisposable.clear()
    }

    protected open fun showError(throwable: Throwable, customError: (() -> Unit)? = null) {
        // A network connection error always shows the internet error, even when customError is
        // given.
        if (throwable is ApiError.ErrorNetworkConnectionThrowable) {
            view?.showInternetError()
        } else {
            // invoke returns Unit, never null, so the generic error shows only when customError is
            // null.
            customError?.invoke()
                ?: view?.showGenericError()
        }
    }


    protected fun <T : Any> Single<T>.execute(
        onSuccess: (T) -> Unit = createResultCallback(onNextStub),
        onError: (Throwable) -> Unit = createResultCallback(onErrorStub),
        freshRun: Boolean = false
    ) {
        // freshRun clears every subscription this presenter holds, not only those from the same
        // source.
        if (freshRun) compositeDisposable.clear()

        val onSuccessCallback = createResultCallback(onSuccess)
        // The interceptor runs before onError, so a 401 logs out even when the caller handles the
        // error itself.
        val onErrorCallback = createResultCallback(onUnauthorizedErrorInterceptor(onError))

        this.applySchedulers()
            .subscribe(
                { onSuccessCallback(it) },
                { onErrorCallback(it) }
            ).addTo(compositeDisposable)
    }

    /**
     * Non-extension form for callers that hold the Single as a value; freshRun stays false.
     */
    protected fun <T : Any> execute(useCase: Single<T>, onComplete: (T) -> Unit, onError: (Throwable) -> Unit) =
        useCase.execute(onComplete, onError)

    protected fun <T : Any> Maybe<T>.execute(
        onSuccess: (T) -> Unit = createResultCallback(onNextStub),
        onError: (Throwable) -> Unit = createResultCallback(onErrorStub),
        onComplete: () -> Unit = createResultCallback(onCompleteStub),
        freshRun: Boolean = false
    ) {
        if (freshRun) compositeDisposable.clear()

        val onSuccessCallback = createResultCallback(onSuccess)
        val onErrorCallback = createResultCallback(onUnauthorizedErrorInterceptor(onError))
        val onCompleteCallback = createResultCallback(onComplete)

        this.applySchedulers()
            .subscribe(
                { onSuccessCallback(it) },
                { onErrorCallback(it) },
                { onCompleteCallback() }
            ).addTo(compositeDisposable)
    }

    protected fun <T : Any> Observable<T>.execute(
        onNext: (T) -> Unit = createResultCallback(onNextStub),
        onError: (Throwable) -> Unit = createResultCallback(onErrorStub),
        onComplete: () -> Unit = createResultCallback(onCompleteStub),
        freshRun: Boolean = false
    ) {
        if (freshRun) compositeDisposable.clear()

        val onNextCallback = createResultCallback(onNext)
        val onErrorCallback = createResultCallback(onUnauthorizedErrorInterceptor(onError))
        val onCompleteCallback = createResultCallback(onComplete)

        this.applySchedulers()
            .subscribe(
                { onNextCallback(it) },
                { onErrorCallback(it) },
                { onCompleteCallback() }
            ).addTo(compositeDisposable)
    }

    protected fun Completable.execute(
        onComplete: () -> Unit = createResultCallback(onCompleteStub),
        onError: (Throwable) -> Unit = createResultCallback(onErrorStub),
        freshRun: Boolean = false
    ) {
        if (freshRun) compositeDisposable.clear()

        val onSuccessCallback = createResultCallback(onComplete)
        val onErrorCallback = createResultCallback(onUnauthorizedErrorInterceptor(onError))

        this.applySchedulers()
            .subscribe(
                { onSuccessCallback() },
                { onErrorCallback(it) }
            ).addTo(compositeDisposable)
    }

    /**
     * Callbacks still run when the view is detached; the null view is only logged, so func must
     * cope with view returning null.
     */
    private fun <T> createResultCallback(func: (T) -> Unit): (T) -> Unit = {
        if (view == null) Timber.w("View is detached!")
        func(it)
    }

    /**
     * No-argument variant, used for completion callbacks that receive no value.
     */
    private fun createResultCallback(func: () -> Unit): () -> Unit = {
        if (view == null) Timber.w("View is detached!")
        func()
    }

    // Logs the user out and ends the tracking session on 401 before forwarding the error
    private fun onUnauthorizedErrorInterceptor(onError: (Throwable) -> Unit): (Throwable) -> Unit = {
        if (it is ApiError.ClientError4XX.UnauthorizedError) {
            // If the view is detached, this call does nothing, but the tracking session still
            // ends.
            view?.logout()

            tracker.sessionEnded()
        }

        onError(it)
    }

}
