/*
 * Handles a discard request in two steps: it records a click event that depends on the screen the
 * request came from, then opens a message dialog through the navigator.
 */
package com.zalsafen.lantevex.discard.add.presenter

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.discard.add.tracker.DiscardPropertyInstantTracker
import com.zalsafen.lantevex.discard.add.view.DiscardPropertyView
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconViewModel
import com.zalsafen.lantevex.navigation.discard.DiscardPropertyInstantNavigator

class DiscardPropertyInstantPresenter(
    private val discardPropertyInstantNavigator: DiscardPropertyInstantNavigator,
    private val tracker: DiscardPropertyInstantTracker
) : BasePresenter<DiscardPropertyView>(),
    DiscardPropertyPresenter {

    override fun discardProperty(
        discardIconViewModel: DiscardIconViewModel,
        applyDiscard: () -> Unit
    ) {
        // The page type picks the event. A request from the detail page records DiscardDetail, and
        // a request from any other page records Discard.
        if (discardIconViewModel.pageType.fromDetail) {
            tracker.trackClickDiscardDetail()
        } else {
            tracker.trackClickDiscard()
        }
        // Runs after either branch, so the event is always recorded before the dialog opens.
        discardPropertyInstantNavigator.goToInstantMessageDialog()
    }
}
