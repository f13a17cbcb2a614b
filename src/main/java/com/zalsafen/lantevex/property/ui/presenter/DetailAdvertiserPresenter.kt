/*
 * Handles microsite clicks from the advertiser link or logo, keyed by client id.
 */
package com.zalsafen.lantevex.property.ui.presenter

interface DetailAdvertiserPresenter {
    fun onClickLinkGoToMicrosite(clientId: String)
    fun onClickLogoGoToMicrosite(clientId: String)
}
