/*
 * Lists the authentication screens and binds each one to a fixed string kept in fragmentTag.
 * Callers get that string from the property, not from the constant's name.
 */
package com.zalsafen.lantevex.navigation.account.model

enum class AuthFragmentType(val fragmentTag: String) {

    BenefitsFavorite("BENEFITS_FAVORITE_FRAGMENT"),
    BenefitsDiscard("BENEFITS_DISCARD_FRAGMENT"),
    BenefitsCreateAlert("BENEFITS_CREATE_ALERT_FRAGMENT"),
    BenefitsConfigAlert("BENEFITS_CONFIG_ALERT_FRAGMENT"),
    BenefitsPublishAd("BENEFITS_PUBLISH_AD_FRAGMENT"),
    /**
     * Tags do not all end in _FRAGMENT; this one and the MagicLinkSend and SingleEntry ones do
     * not, so matching on that suffix would miss them.
     */
    GuidedOnboardingBenefits("GUIDED_ONBOARDING_BENEFITS"),
    CompleteRegister("COMPLETE_REGISTER_FRAGMENT"),
    LinkAccounts("LINK_ACCOUNTS_FRAGMENT"),
    AcceptConsents("ACCEPT_CONSENTS_FRAGMENT"),
    RecoverPassword("RECOVER_PASSWORD_FRAGMENT"),
    RecoverPasswordConfirmation("RECOVER_PASSWORD_CONFIRMATION_FRAGMENT"),
    ChangePassword("CHANGE_PASSWORD_FRAGMENT"),
    MagicLinkSend("MAGIC_LINK_SEND"),
    SingleEntryMail("SINGLE_ENTRY_MAIL"),
    SingleEntryLogin("SINGLE_ENTRY_LOGIN"),
    SingleEntryRegister("SINGLE_ENTRY_REGISTER"),
    BenefitsScoreNeighbourhood("BENEFITS_PUBLISH_AD_FRAGMENT"),
    EmailValidation("EMAIL_VALIDATION_FRAGMENT");

}
