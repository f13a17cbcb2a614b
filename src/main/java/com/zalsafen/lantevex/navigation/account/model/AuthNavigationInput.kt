/*
 * Describes where an auth flow starts. Every field except initialFragmentType is optional and
 * defaults to null when omitted.
 */
package com.zalsafen.lantevex.navigation.account.model

data class AuthNavigationInput(
    val initialFragmentType: InitialFragmentType,
    val email: String? = null,
    val linkAccountsArguments: LinkAccountsArguments? = null,
    val acceptConsentsArguments: AcceptConsentsArguments? = null,
    val flags: Int? = null,
    val sourceScreen: String? = null
)
