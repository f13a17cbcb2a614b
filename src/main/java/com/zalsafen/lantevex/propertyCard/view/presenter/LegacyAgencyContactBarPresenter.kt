/*
 * Presenter for the agency contact bar. It turns an agency email address into a prepared message
 * and passes it to the navigator, which opens an email client.
 */
package com.zalsafen.lantevex.propertyCard.view.presenter

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.navigation.propertycard.AgencyContactBarNavigator
import com.zalsafen.lantevex.propertyCard.view.model.mapper.AgencyContactBarMapper

@Deprecated("")
class LegacyAgencyContactBarPresenter(
    private val agencyContactBarNavigator: AgencyContactBarNavigator,
    private val mapper: AgencyContactBarMapper
) : BasePresenter<BasePresenter.View>() {

    /**
     * Mapping runs first, so the navigator gets the subject, body and title along with the
     * address. The view is never called.
     */
    fun goToSendAgencyMessage(email: String) {
        agencyContactBarNavigator.openEmailClient(mapper.map(email))
    }

}
