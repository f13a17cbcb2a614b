/*
 * Defines a closed set of serializable authentication destinations, where each subclass carries
 * its screen's values as constructor properties. Because the base class is sealed, a `when` over
 * it can be exhaustive, so adding a subclass forces every such branch to handle it. The two data
 * objects carry no values and exist as single instances.
 */
package com.fenlelia.lantevex.account.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
public sealed class AuthNavigationScreens {
    /**
     * showCloseButton defaults to false, so callers may omit it, and with kotlinx.serialization's
     * default settings it is false when absent on decoding.
     */
    @Serializable
    public data class AuthWall(
        val image: Int,
        val title: Int,
        val firstBenefit: Int,
        val secondBenefit: Int,
        val showCloseButton: Boolean = false,
    ) : AuthNavigationScreens()

    @Serializable
    public data class SingleEntryLogin(val email: String) : AuthNavigationScreens()

    @Serializable
    public data class SingleEntryRegister(val email: String) : AuthNavigationScreens()

    @Serializable
    public data class RememberPassword(val email: String = "") : AuthNavigationScreens()

    /**
     * Both magic-link values default to null, so this destination can be built with neither, one
     * or both of them set, and readers must handle each null.
     */
    @Serializable
    public data class SingleEntryMail(
        val magicLinkCode: String? = null,
        val magicLinkToken: String? = null
    ) : AuthNavigationScreens()

    @Serializable
    public data class ChangePassword(val token: String) : AuthNavigationScreens()

    @Serializable
    public data class AcceptRegistrationConsents(
        val uid: String,
        val regToken: String,
        val socialLoginProvider: String,
        val isNewUser: Boolean,
    ) : AuthNavigationScreens()

    @Serializable
    public data object GuidedOnboardingPublisher : AuthNavigationScreens()

    @Serializable
    public data object GuidedOnboardingSeeker : AuthNavigationScreens()

    @Serializable
    public data class MagicLinkEmailSent(val email: String) : AuthNavigationScreens()

    @Serializable
    public data class SendMagicLinkEmail(val email: String) : AuthNavigationScreens()

    /**
     * Only emailValidationToken is optional, defaulting to null, while email and loginSource must
     * always be supplied.
     */
    @Serializable
    public data class EmailValidation(
        val email: String,
        val loginSource: String,
        val emailValidationToken: String? = null,
    ) : AuthNavigationScreens()

    @Serializable
    public data class LinkAccountsSuccess(
        val email: String,
        val provider: String,
        val source: String,
    ) : AuthNavigationScreens()

    @Serializable
    public data class LinkAccountsSendEmail(
        val email: String,
        val authToken: String,
        val provider: String,
    ) : AuthNavigationScreens()

    @Serializable
    public data class LinkAccountsIntroduceCode(
        val vToken: String,
        val authToken: String,
        val provider: String,
        val email: String,
    ) : AuthNavigationScreens()
}
