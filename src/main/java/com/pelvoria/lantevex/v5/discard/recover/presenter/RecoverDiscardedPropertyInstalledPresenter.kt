/*
 * Recovers a discarded property: it records a tracking event, converts the view key to a domain
 * key and runs the recovery use case. It then reports success or one of two errors to the view.
 * Both results reach the view through a nullable reference, so nothing is shown if no view is
 * attached.
 */
package com.pelvoria.lantevex.v5.discard.recover.presenter

import com.pelvoria.lantevex.v5.discard.tracker.DiscardPropertyTracker
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyPresenter
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.discard.domain.usecase.RecoverDiscardedPropertyUseCase
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper

class RecoverDiscardedPropertyInstalledPresenter(
    private val recoverDiscardedPropertyUseCase: RecoverDiscardedPropertyUseCase,
    private val tracker: DiscardPropertyTracker,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) : BaseRxPresenter<RecoverDiscardedPropertyView>(), RecoverDiscardedPropertyPresenter {

    override fun recoverProperty(propertyKey: PropertyKeyViewModel) {
        // Tracked before the use case runs, so the event is recorded even when recovery fails.
        tracker.trackDiscardedRecovered()

        recoverDiscardedPropertyUseCase.recover(propertyKeyViewDomainMapper.map(propertyKey)).execute(
            {
                view?.propertyRecovered()
            },
            {
                showViewError(it)
            }
        )
    }

    private fun showViewError(e: Throwable) {
        // A not-logged-in failure gets its own view call; any other throwable shows the generic
        // error.
        if (e is UserNoLoggedThrowable) {
            view?.userNoLogged()
        } else {
            view?.showGenericError()
        }
    }
}
