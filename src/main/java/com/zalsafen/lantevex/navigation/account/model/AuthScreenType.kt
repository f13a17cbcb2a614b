/*
 * Closed set of authentication screen kinds, so a when over AuthScreenType must handle every
 * subtype.
 */
package com.zalsafen.lantevex.navigation.account.model

/**
 * All subtypes but one are data objects, which are singletons compared by identity and printed by
 * name.
 */
sealed class AuthScreenType {
    data object LinkAccounts : AuthScreenType()
    data object BenefitsCreateAlert : AuthScreenType()
    data object BenefitsConfigAlert : AuthScreenType()
    data object BenefitsScoreNeighbourhood : AuthScreenType()
    data object BenefitsDiscard : AuthScreenType()
    data object BenefitsFavorite : AuthScreenType()
    data object BenefitsPublishAd : AuthScreenType()
    data object SingleEntryMail : AuthScreenType()
    data object SingleEntryLogin : AuthScreenType()
    data object SingleEntryRegister : AuthScreenType()
    data object RecoverPassword : AuthScreenType()
    /**
     * This is the only subtype that carries data; equality compares the token, so two instances
     * with different tokens are distinct.
     */
    data class ChangePassword(val token: String) : AuthScreenType()
    data object GuidedOnboardingBenefitsSeeker : AuthScreenType()
    data object GuidedOnboardingBenefitsPublisher : AuthScreenType()
}
