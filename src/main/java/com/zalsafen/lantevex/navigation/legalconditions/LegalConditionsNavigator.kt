/*
 * Declares navigation actions for security information, legal conditions and privacy terms.
 */
package com.zalsafen.lantevex.navigation.legalconditions

interface LegalConditionsNavigator {
    fun openSecurityInformation()
    fun openLegalConditions()
    fun openPrivacyTerms()
}
