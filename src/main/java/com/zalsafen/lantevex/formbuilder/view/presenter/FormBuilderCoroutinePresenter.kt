/*
 * Joins the Rx-based form-builder presenter with the coroutine presenter contract. Every
 * constructor argument goes unchanged to FormBuilderPresenter, while the error callbacks, launch
 * and unbindView are overridden to call the CoroutinesPresenter implementation through a qualified
 * super call. The coroutine scope is created with the instance. unbindView is bound to the
 * ON_DESTROY lifecycle event, so the end of an observed lifecycle is what triggers it.
 */
package com.zalsafen.lantevex.formbuilder.view.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.oblera.formbuilder.presenters.FormBuilderPresenter
import com.oblera.formbuilder.usecases.DoGetFormPage
import com.oblera.formbuilder.usecases.DoLoad
import com.oblera.formbuilder.usecases.DoSaveFormStatus
import com.oblera.formbuilder.usecases.DoSetFieldValue
import com.oblera.formbuilder.usecases.DoSubmit
import com.oblera.formbuilder.usecases.ImagesUseCases
import com.zalsafen.lantevex.base.presenter.CoroutinesPresenter
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

abstract class FormBuilderCoroutinePresenter<T>(
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler,
    doLoad: DoLoad,
    doSubmit: DoSubmit<T>,
    doSetFieldValue: DoSetFieldValue,
    doGetFormPage: DoGetFormPage,
    imagesUseCases: ImagesUseCases?,
    doSaveFormStatus: DoSaveFormStatus
) : FormBuilderPresenter<T>(
    observeOnScheduler,
    subscribeOnScheduler,
    doLoad,
    doSubmit,
    doSetFieldValue,
    doGetFormPage,
    imagesUseCases,
    doSaveFormStatus
), CoroutinesPresenter {

    /**
     * MainScope runs its coroutines on the main dispatcher under a supervisor job, so one failed
     * child does not cancel the others; each presenter instance gets its own scope.
     */
    override val scope: CoroutineScope = MainScope()

    override fun onGenericApiErrorThrowable(e: ApiError) = super<CoroutinesPresenter>.onGenericApiErrorThrowable(e)

    override fun onNetworkConnectionThrowable(throwable: ApiError.ErrorNetworkConnectionThrowable) =
        super<CoroutinesPresenter>.onNetworkConnectionThrowable(throwable)

    override fun onUnauthorizedThrowable(e: ApiError.ClientError4XX.UnauthorizedError) =
        super<CoroutinesPresenter>.onUnauthorizedThrowable(e)

    override fun onUnhandledThrowable(e: Throwable) = super<CoroutinesPresenter>.onUnhandledThrowable(e)

    override fun launch(function: suspend CoroutineScope.() -> Unit) = super<CoroutinesPresenter>.launch(function)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun unbindView() = super<CoroutinesPresenter>.unbindView()
}
