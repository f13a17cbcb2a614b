/*
 * Turns the presentation registration consents request into the domain request, field by field.
 */
package com.fenlelia.lantevex.account.presentation.mapper

import com.fenlelia.lantevex.account.domain.model.AcceptRegistrationConsentsRequestDomainModel
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel

/**
 * Holds no state, so one instance can map any number of requests;
 * AcceptRegistrationConsentsViewModelDefinition resolves it from the Koin scope and hands it to
 * the view model.
 */
class AcceptRegistrationConsentsRequestPresentationDomainMapper {
    /**
     * Copies values unchanged. socialLoginProvider is
     * dropped and never reaches the domain request.
     */
    fun map(acceptRegistrationConsentsRequestPresentationModel: AcceptRegistrationConsentsRequestPresentationModel) = AcceptRegistrationConsentsRequestDomainModel(
        uid = acceptRegistrationConsentsRequestPresentationModel.uid,
        regToken = acceptRegistrationConsentsRequestPresentationModel.regToken,
        isNewUser = acceptRegistrationConsentsRequestPresentationModel.isNewUser,
    )
}
