/*
 * Converts the UI link-accounts request into its domain model by copying both fields.
 */
package com.fenlelia.lantevex.account.presentation.mapper

import com.fenlelia.lantevex.account.presentation.model.LinkAccountsRequestUiModel
import com.zalsafen.lantevex.account.linkaccounts.domain.model.LinkAccountsRequestDomainModel

class LinkAccountsRequestUiDomainMapper {

    /**
     * Arguments are positional, loginId then regToken, matching the domain constructor's order.
     */
    fun map(linkAccountsRequestUiModel: LinkAccountsRequestUiModel): LinkAccountsRequestDomainModel =
        LinkAccountsRequestDomainModel(
            linkAccountsRequestUiModel.loginId,
            linkAccountsRequestUiModel.regToken
        )
}
