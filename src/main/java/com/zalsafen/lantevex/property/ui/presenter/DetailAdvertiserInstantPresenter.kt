/*
 * Both microsite taps, from the logo and from the link, show the instant message dialog over the
 * activity instead of opening a microsite.
 */
package com.zalsafen.lantevex.property.ui.presenter

import android.app.Activity
import com.zalsafen.lantevex.base.ui.view.InstantMessageDialog

class DetailAdvertiserInstantPresenter(
        private val activity: Activity,
        private val instantMessageDialog: InstantMessageDialog
) : DetailAdvertiserPresenter {

    /**
     * The clientId is not used, so every advertiser gets the same dialog.
     */
    override fun onClickLogoGoToMicrosite(clientId: String) {
        instantMessageDialog.show(activity)
    }

    override fun onClickLinkGoToMicrosite(clientId: String) {
        instantMessageDialog.show(activity)
    }
}
