/*
 * Combines lifecycle-bound view handling with coroutine launching, running work on a MainScope.
 * Caught errors become view reactions: a network error shows the internet error, and an
 * unauthorized error logs out and ends the tracked session. Any other ApiError shows a generic
 * error, and anything else is rethrown.
 */
package com.zalsafen.lantevex.base.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseCoroutinesPresenter<V : BasePresenter.View> :
    BasePresenter<V>(), CoroutinesPresenter, KoinComponent {

    private val tracker : TaggingPlanTracker by inject()
    override val scope: CoroutineScope = MainScope()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun unbindView() {
        // Delegates to the interface default, which cancels scope, so blocks still running are
        // cancelled when the view is destroyed.
        super<CoroutinesPresenter>.unbindView()
    }

    override fun onNetworkConnectionThrowable(throwable: ApiError.ErrorNetworkConnectionThrowable) {
        view?.showInternetError()
    }

    override fun onUnauthorizedThrowable(throwable: ApiError.ClientError4XX.UnauthorizedError) {
        view?.logout()
        // Runs even when no view is bound, because only the view calls are null-safe.
        tracker.sessionEnded()
    }

    override fun onGenericApiErrorThrowable(throwable: ApiError) {
        view?.showGenericError()
    }

    override fun onUnhandledThrowable(throwable: Throwable) {
        // Rethrowing escapes the catch inside launch, so the coroutine fails and the log line in
        // handleThrowable is never reached.
        throw throwable
    }

    companion object {
        private var idlingListener: IdlingPresenterListener? = null
    }
}
