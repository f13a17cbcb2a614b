/*
 * Pairs a loginId with a regToken as one immutable value.
 */
package com.fenlelia.lantevex.account.presentation.model

data class LinkAccountsRequestPresentationModel(
    val loginId: String,
    val regToken: String
)
