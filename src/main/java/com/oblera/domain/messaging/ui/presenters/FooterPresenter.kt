/*
 * Sets the conversation footer's avatar. When avatars are active, render loads the partner for the
 * model's request and hands the single to executeUseCase with an error callback and a success
 * callback. Each callback ends in one setAvatarUrl call. When avatars are inactive, nothing is
 * loaded and the Ui is not touched.
 */
package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.actions.LoadPartnerFromDatabase
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.PartnerModel
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.ui.model.ConversationFooterModel
import com.oblera.domain.messaging.utils.Mockable

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

@Mockable
open class FooterPresenter(
    private val isAvatarActive: Boolean,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    override val ui: Ui,
    override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
    override val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : Presenter<FooterPresenter.Ui> {
    fun render(model: ConversationFooterModel) {
        if (isAvatarActive) {
            val single = loadPartnerFromDatabase.executeSingle(model.request)
            executeUseCase(this, SingleExecutor.Parameters(single, { ignored: Throwable ->
                Timber.tag("MESSAGING_TAG").e(ignored)
                // A failed load is logged and then treated like a missing partner, so the avatar
                // is cleared instead of left stale.
                ui.setAvatarUrl(null)
            }, { optional: Optional<PartnerModel> ->
                when {
                    // An absent partner and a present one with a null picture URL both reach the
                    // Ui as null.
                    optional.isPresent -> ui.setAvatarUrl(optional.get().profilePictureUrl)
                    else -> ui.setAvatarUrl(null)
                }
            }))
        }
    }

    interface Ui : Presenter.Ui {
        fun setAvatarUrl(url: String?)
    }
}
