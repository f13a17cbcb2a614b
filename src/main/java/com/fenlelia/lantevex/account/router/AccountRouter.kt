/*
 * Navigation actions for account screens: a help link, an alternative login, and the two legal
 * documents.
 */
package com.fenlelia.lantevex.account.router

interface AccountRouter {
    fun goToHelpLink()
    fun goToAlternativeLogin()

    fun openPrivacyTerms()
    fun openLegalConditions()
}
