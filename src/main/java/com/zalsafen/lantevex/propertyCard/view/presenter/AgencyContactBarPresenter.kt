/*
 * Forwards an agency email, after passing it through the mapper, to the navigator that opens an
 * email client, and holds no state of its own.
 */
package com.zalsafen.lantevex.propertyCard.view.presenter

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.navigation.propertycard.AgencyContactBarNavigator
import com.zalsafen.lantevex.propertyCard.view.model.mapper.AgencyContactBarMapper

class AgencyContactBarPresenter(
    private val agencyContactBarNavigator: AgencyContactBarNavigator,
    private val mapper: AgencyContactBarMapper
) : BasePresenter<BasePresenter.View>() {

    /**
     * Blank input is not filtered here; the component calls this only when its email is non-blank.
     */
    fun goToSendAgencyMessage(email: String) {
        agencyContactBarNavigator.openEmailClient(mapper.map(email))
    }

}
