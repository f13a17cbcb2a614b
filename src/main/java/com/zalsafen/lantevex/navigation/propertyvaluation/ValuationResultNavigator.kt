/*
 * Declares four exits from a valuation result, and goToPrivacyPolicy accepts a null agencyUrl.
 */
package com.zalsafen.lantevex.navigation.propertyvaluation

interface ValuationResultNavigator {

    fun goToMoreInfo()
    fun goToPta()
    fun goToSearchPropertyForValuation()
    fun goToPrivacyPolicy(agencyUrl: String?)
}
