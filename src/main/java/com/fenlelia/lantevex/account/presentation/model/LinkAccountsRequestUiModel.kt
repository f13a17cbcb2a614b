/*
 * Holds loginId and regToken as the UI-side input of a link-accounts request.
 */
package com.fenlelia.lantevex.account.presentation.model

data class LinkAccountsRequestUiModel(
    val loginId: String,
    val regToken: String
)
