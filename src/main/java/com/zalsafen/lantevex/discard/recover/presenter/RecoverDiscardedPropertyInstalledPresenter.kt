/*
 * Recovers a discarded property and reports the outcome to an attached view. recoverProperty
 * starts a coroutine through the base presenter's launch, then tracks the recovery, maps the
 * presentation key to its domain form and runs the recover use case. The view is told only after
 * the use case returns. Throwables that reach onUnhandledThrowable go to the base handling first,
 * then are turned into a view message by showViewError.
 */
package com.zalsafen.lantevex.discard.recover.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyPresenter
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.discard.domain.usecase.RecoverDiscardedPropertyUseCase
import com.zalsafen.lantevex.discard.tracker.DiscardPropertyTracker
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper

class RecoverDiscardedPropertyInstalledPresenter(
    private val recoverDiscardedPropertyUseCase: RecoverDiscardedPropertyUseCase,
    private val tracker: DiscardPropertyTracker,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) : BaseCoroutinesPresenter<RecoverDiscardedPropertyView>(),
    RecoverDiscardedPropertyPresenter {

    override fun recoverProperty(propertyKey: PropertyKeyPresentationModel) {
        launch {
            // The recovery is tracked before the use case runs, so it is recorded even when
            // recover then throws.
            tracker.trackDiscardedRecovered()
            recoverDiscardedPropertyUseCase.recover(propertyKeyViewDomainMapper.map(propertyKey))
            // If no view is attached by now, the success notice is skipped.
            view?.propertyRecovered(propertyKey)
        }
    }

    private fun showViewError(throwable: Throwable) {
        // A not-logged-in failure gets its own view path and is not tracked as a generic error.
        if (throwable is UserNoLoggedThrowable) {
            view?.userNoLogged()
        } else {
            view?.showGenericError()
            tracker.trackGenericError()
        }
    }

    override fun onUnhandledThrowable(throwable: Throwable) {
        // Base handling runs first, then the view is told of the error.
        super.onUnhandledThrowable(throwable)
        showViewError(throwable)
    }
}
