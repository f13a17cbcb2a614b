/*
 * Handles advertiser clicks on a property detail. A click on the link and a click on the logo both
 * lead to the same microsite navigation for the given client id.
 */
package com.pelvoria.lantevex.v5.property.presenter

import com.zalsafen.lantevex.navigation.microsite.AgencyPropertiesNavigator
import com.zalsafen.lantevex.property.ui.presenter.DetailAdvertiserPresenter

class DetailAdvertiserInstalledPresenter(
    private val agencyPropertiesNavigator: AgencyPropertiesNavigator
) : DetailAdvertiserPresenter {

    override fun onClickLinkGoToMicrosite(clientId: String) {
        agencyPropertiesNavigator.goToMicrosite(clientId)
    }

    override fun onClickLogoGoToMicrosite(clientId: String) {
        agencyPropertiesNavigator.goToMicrosite(clientId)
    }

}
