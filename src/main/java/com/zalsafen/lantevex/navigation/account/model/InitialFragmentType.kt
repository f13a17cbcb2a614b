/*
 * Maps each starting point of the authentication flow to the AuthFragmentType screen that it opens
 * first.
 */
package com.zalsafen.lantevex.navigation.account.model

/**
 * Entries can share a screen: Login and SingleEntryLogin both open SingleEntryLogin, and Register
 * and SingleEntryRegister both open SingleEntryRegister.
 */
enum class InitialFragmentType(val authFragmentType: AuthFragmentType) {
    BenefitsFavorite(AuthFragmentType.BenefitsFavorite),
    BenefitsDiscard(AuthFragmentType.BenefitsDiscard),
    BenefitsCreateAlert(AuthFragmentType.BenefitsCreateAlert),
    BenefitsConfigAlert(AuthFragmentType.BenefitsConfigAlert),
    BenefitsPublishAd(AuthFragmentType.BenefitsPublishAd),
    Login(AuthFragmentType.SingleEntryLogin),
    Register(AuthFragmentType.SingleEntryRegister),
    BenefitsScoreNeighbourhood(AuthFragmentType.BenefitsScoreNeighbourhood),
    /**
     * The seeker and publisher entries both open GuidedOnboardingBenefits, so only the enum
     * constant, not authFragmentType, tells them apart.
     */
    GuidedOnboardingBenefitsSeeker(AuthFragmentType.GuidedOnboardingBenefits),
    GuidedOnboardingBenefitsPublisher(AuthFragmentType.GuidedOnboardingBenefits),
    LinkAccounts(AuthFragmentType.LinkAccounts),
    AcceptConsents(AuthFragmentType.AcceptConsents),
    RecoverPassword(AuthFragmentType.RecoverPassword),
    ChangePassword(AuthFragmentType.ChangePassword),
    EmailValidation(AuthFragmentType.EmailValidation),
    SingleEntryMail(AuthFragmentType.SingleEntryMail),
    SingleEntryLogin(AuthFragmentType.SingleEntryLogin),
    SingleEntryRegister(AuthFragmentType.SingleEntryRegister)
}
