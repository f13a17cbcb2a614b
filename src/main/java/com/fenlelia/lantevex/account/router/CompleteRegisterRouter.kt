/*
 * Navigation actions for registration completion: legal pages, alternative login and help.
 */
package com.fenlelia.lantevex.account.router

interface CompleteRegisterRouter {
    fun openPrivacyTerms()
    fun openLegalConditions()
    fun goToAlternativeLogin()
    fun goToHelpLink()
}
