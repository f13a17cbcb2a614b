/*
 * Routes both the advertiser link click and the logo click to the same microsite navigation with
 * the given client id, so the two actions behave identically.
 */
package com.zalsafen.lantevex.property.view.presenter

import com.zalsafen.lantevex.navigation.microsite.AgencyPropertiesNavigator
import com.zalsafen.lantevex.property.ui.presenter.DetailAdvertiserPresenter

class DetailAdvertiserInstalledPresenter(private val agencyPropertiesNavigator: AgencyPropertiesNavigator) :
    DetailAdvertiserPresenter {

    override fun onClickLinkGoToMicrosite(clientId: String) {
        agencyPropertiesNavigator.goToMicrosite(clientId)
    }

    override fun onClickLogoGoToMicrosite(clientId: String) {
        agencyPropertiesNavigator.goToMicrosite(clientId)
    }
}
