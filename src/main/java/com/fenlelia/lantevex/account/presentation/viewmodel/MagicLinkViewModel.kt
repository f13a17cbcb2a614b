/*
 * Tracks the magic-link screen's open-email action before delegating it to the router. All type
 * arguments are Nothing, so it keeps no state and emits no events.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import com.fenlelia.lantevex.account.presentation.tracker.MagicLinkTracker
import com.fenlelia.lantevex.account.router.MagicLinkRouter
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

class MagicLinkViewModel(
    private val magicLinkRouter: MagicLinkRouter,
    private val magicLinkTracker: MagicLinkTracker
) : BaseViewModel<Nothing, Nothing, Nothing>() {

    fun openMail() {
        magicLinkTracker.trackOpenEmailMagicLink()
        magicLinkRouter.openEmail()
    }
}
