/*
 * Turns a presentation link-accounts request into its domain model by copying loginId and regToken
 * unchanged.
 */
package com.fenlelia.lantevex.account.presentation.mapper

import com.fenlelia.lantevex.account.presentation.model.LinkAccountsRequestPresentationModel
import com.zalsafen.lantevex.account.linkaccounts.domain.model.LinkAccountsRequestDomainModel

class LinkAccountsRequestPresentationDomainMapper {
    /**
     * Arguments are passed by position, so their order must match the domain model's constructor
     * parameters.
     */
    fun map(linkAccountsRequestPresentationModel: LinkAccountsRequestPresentationModel) = LinkAccountsRequestDomainModel(
        linkAccountsRequestPresentationModel.loginId,
        linkAccountsRequestPresentationModel.regToken,
    )
}
