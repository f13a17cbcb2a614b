/*
 * Runs suspend blocks in an implementer-supplied scope on the main dispatcher. Every throwable a
 * block raises is caught and routed by type to overridable hooks, which do nothing by default. The
 * scope is cancelled on destroy.
 */
package com.zalsafen.lantevex.base.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

interface CoroutinesPresenter : LifecycleObserver {

    val scope: CoroutineScope

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unbindView() {
        scope.cancel("Cancelled because onDestroy")
    }

    fun launch(block: suspend CoroutineScope.() -> Unit) {
        idlingListener
        scope.launch(DispatchersProvider.main) {
            try {
                block()
            } catch (throwable: Throwable) {
                handleThrowable(throwable)
            }
        }.invokeOnCompletion {
            idlingListener
        }
    }

    private fun handleThrowable(throwable: Throwable) {
        // Branches are tried top to bottom, so a throwable matching an earlier type never reaches
        // the plain ApiError branch. Any non-ApiError is wrapped with both class names before it
        // reaches onUnhandledThrowable.
        when (throwable) {
            is ApiError.ErrorNetworkConnectionThrowable -> onNetworkConnectionThrowable(throwable)
            is ApiError.ClientError4XX.UnauthorizedError -> onUnauthorizedThrowable(throwable)
            is ApiError -> onGenericApiErrorThrowable(throwable)
            else -> onUnhandledThrowable(
                UnexpectedErrorInPresenter(
                    "Crashing because unhandled ${throwable::class.java.simpleName} is not allowed at ${this::class.java.simpleName}",
                    throwable
                )
            )
        }
        // Logs the original throwable after whichever hook ran. A hook that throws skips this
        // line.
        Timber.w(throwable, "Unhandled exception in ${this::class.java.name} has been automatically handled")
    }

    fun onNetworkConnectionThrowable(throwable: ApiError.ErrorNetworkConnectionThrowable) {}

    fun onUnauthorizedThrowable(throwable: ApiError.ClientError4XX.UnauthorizedError) {}

    fun onGenericApiErrorThrowable(throwable: ApiError) {}

    fun onUnhandledThrowable(throwable: Throwable) {}

    companion object {
        val idlingListener: IdlingPresenterListener?
            get() = null
    }

}
