/*
 * Converts the UI request for accepting registration consents into its domain model, carrying uid
 * and regToken across.
 */
package com.fenlelia.lantevex.account.presentation.mapper

import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestUiModel
import com.zalsafen.lantevex.account.completeregister.domain.model.AcceptRegistrationConsentsRequestDomainModel

class AcceptRegistrationConsentsRequestUiDomainMapper {

    /**
     * Arguments are positional, uid then regToken, so they must follow the domain constructor's
     * order; socialLoginProvider is not passed on.
     */
    fun map(
        acceptRegistrationConsentsRequestUiModel: AcceptRegistrationConsentsRequestUiModel
    ): AcceptRegistrationConsentsRequestDomainModel =
        AcceptRegistrationConsentsRequestDomainModel(
            acceptRegistrationConsentsRequestUiModel.uid,
            acceptRegistrationConsentsRequestUiModel.regToken
        )
}
