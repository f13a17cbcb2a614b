/*
 * Drives the prompt offered after a property is favorited. When the view is shown, it reads a
 * stored show-again flag and renders only if the flag is true. Sharing or closing saves the
 * inverse of the do-not-show checkbox, and it acts only after that save completes.
 */
package com.zalsafen.lantevex.share.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.navigation.share.ShareAfterFavoriteNavigator
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyIconShareViewModel
import com.zalsafen.lantevex.share.domain.usecase.GetShowSharedAfterFavoriteUseCase
import com.zalsafen.lantevex.share.domain.usecase.SaveShowSharedAfterFavoriteUseCase
import com.zalsafen.lantevex.share.view.ShareAfterFavoriteView
import com.zalsafen.lantevex.share.view.tracker.ShareAfterFavoriteTracker

class ShareAfterFavoritePresenter(
    private val getShowSharedAfterFavoriteUseCase: GetShowSharedAfterFavoriteUseCase,
    private val saveShowSharedAfterFavoriteUseCase: SaveShowSharedAfterFavoriteUseCase,
    private val navigator: ShareAfterFavoriteNavigator,
    private val tracker: ShareAfterFavoriteTracker
) : BaseRxPresenter<ShareAfterFavoriteView>() {

    fun onViewShown() {
        // When the flag is false, nothing is tracked or rendered. The view may be detached when
        // the result arrives, which is why it is a nullable call.
        getShowSharedAfterFavoriteUseCase.getShowAgainRx().execute(
            onSuccess = { showAgain ->
                if (showAgain) {
                    tracker.trackViewShown()
                    view?.render()
                }
            }
        )
    }

    fun onShared(isCheckedDoNotShow: Boolean, iconShare: PropertyIconShareViewModel) {
        // A checked box saves false, so a later onViewShown skips rendering. Tracking, navigation
        // and dismissal wait until the save completes.
        saveShowSharedAfterFavoriteUseCase.saveShowAgainRx(!isCheckedDoNotShow).execute(
            onComplete = {
                tracker.trackClickShare(iconShare.iconShareTrackModel)
                with(iconShare.genericSharing) {
                    navigator.goToShare(ShareArgument(text, iconShare.title))
                }
                view?.dismiss()
            }
        )
    }

    fun onClosed(isCheckedDoNotShow: Boolean) {
        // Saves the same flag as onShared, then only dismisses.
        saveShowSharedAfterFavoriteUseCase.saveShowAgainRx(!isCheckedDoNotShow).execute(
            onComplete = {
                view?.dismiss()
            }
        )
    }
}
