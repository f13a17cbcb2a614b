/*
 * Turns account-screen outcomes into tagging-plan events and hands them to the injected
 * TaggingPlanTracker. The outcomes are benefits page views, social sign-in and sign-up clicks,
 * successes and failures, account-linking OTP clicks and HTTP-style error categories. Every public
 * method makes exactly one tracker.track call. Only the two success methods also call
 * attributeTracker.track with the user id and email, and they do so first. Provider strings are
 * handled in two ways: the OTP methods replace the literal "googleplus" with the Google provider
 * name, while the error-throwable methods convert the provider through mapSocialProvider for
 * non-social events and pass the raw string for social ones. The class keeps no state beyond its
 * two collaborators, so calls may come in any order.
 */
package com.fenlelia.lantevex.account.presentation.tracker

import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.Screen

/**
 * Label sent with the OTP-clicked event when fromLink is true; mapLinkedAccountLabel chooses
 * between this and the label below.
 */
private const val TRACK_LINK_ACCOUNT_DIRECT_LINK_LABEL = "unify_account_link_clicked"

/**
 * Label sent with the same OTP-clicked event when fromLink is false.
 */
private const val TRACK_LINK_ACCOUNT_MANUAL_OTP_LABEL = "unify_account_code_clicked"

/**
 * Both collaborators are injected and there are no other fields, so nothing carries over from one
 * call to the next.
 */
class AccountTracker(
    private val tracker: TaggingPlanTracker,
    private val attributeTracker: AttributeTracker
) {

    /**
     * The caller builds the whole Screen value and it is forwarded unchanged, so the screen
     * identity is decided by the caller, not here.
     */
    fun trackBenefitsPageShown(screen: Screen) {
        tracker.track(screen)
    }

    /**
     * Only the provider's providerName string goes into the SignedIn social Clicked event, not the
     * enum constant itself.
     */
    fun trackSocialAuthClicked(provider: SocialLoginProvider) {
        tracker.track(EventUser.SignedIn.Social.Clicked(provider.providerName))
    }

    fun trackSocialAuthSignedUpSuccess(userId: String, userEmail: String, provider: String) {
        // User attributes are recorded before the sign-up event; if attributeTracker.track throws,
        // the sign-up event below is never sent.
        attributeTracker.track(userId, userEmail)
        tracker.track(EventUser.SignedUp.Social.Success(userId, provider))
    }

    /**
     * Same two-step order as trackSocialAuthSignedUpSuccess but with the SignedIn success event;
     * provider arrives here as a raw string, not a SocialLoginProvider, and is sent without any
     * rewrite.
     */
    fun trackSocialAuthSignedInSuccess(userId: String, userEmail: String, provider: String) {
        attributeTracker.track(userId, userEmail)
        tracker.track(EventUser.SignedIn.Social.Success(userId, provider))
    }

    /**
     * Provider and reason are passed through verbatim; unlike the OTP methods below, "googleplus"
     * is not rewritten here.
     */
    fun trackLinkAccountFailed(provider: String, reason: String) {
        tracker.track(Event.LinkAccountError(provider, reason))
    }

    @Suppress("kotlin:S6639")
    fun trackContinueWithOtpClicked(
        provider: String,
        fromLink: Boolean
    ) {
        // Only the exact, case-sensitive string "googleplus" is replaced by GOOGLE's providerName;
        // for example "facebook" or "GooglePlus" pass through unchanged.
        val providerFixed = when (provider) {
            "googleplus" -> SocialLoginProvider.GOOGLE.providerName
            else -> provider
        }
        // fromLink = true yields TRACK_LINK_ACCOUNT_DIRECT_LINK_LABEL and false yields
        // TRACK_LINK_ACCOUNT_MANUAL_OTP_LABEL.
        val label = mapLinkedAccountLabel(fromLink)
        tracker.track(Event.LinkAccountsWithOtpClicked(providerFixed, label))
    }

    /**
     * A when over a Boolean with both branches covers every input, so no else is needed and the
     * result is always one of the two file-level constants.
     */
    private fun mapLinkedAccountLabel(fromLink: Boolean): String =
        when (fromLink) {
            true -> TRACK_LINK_ACCOUNT_DIRECT_LINK_LABEL
            false -> TRACK_LINK_ACCOUNT_MANUAL_OTP_LABEL
        }

    /**
     * Same "googleplus" rewrite as trackContinueWithOtpClicked, with the form key fixed to
     * "unify_account_form".
     */
    fun trackSendOtpClicked(provider: String) {
        val providerFixed = when (provider) {
            "googleplus" -> SocialLoginProvider.GOOGLE.providerName
            else -> provider
        }
        tracker.track(Event.SendOtpLinkAccountsClicked(providerFixed, "unify_account_form"))
    }

    /**
     * Uses the same SendOtpLinkAccountsClicked event as trackSendOtpClicked, so a resend is told
     * apart from a first send only by the form key "unify_account_social_code_form".
     */
    fun trackReSendOtpClicked(provider: String) {
        val providerFixed = when (provider) {
            "googleplus" -> SocialLoginProvider.GOOGLE.providerName
            else -> provider
        }
        tracker.track(
            Event.SendOtpLinkAccountsClicked(
                providerFixed,
                "unify_account_social_code_form"
            )
        )
    }

    /**
     * This method and the next two build the same SignedIn social Error event from providerName;
     * they differ only in the reason, which is SERVER here, PROVIDER and NO_INTERNET below.
     */
    fun trackSocialAuthFailed(provider: SocialLoginProvider) {
        tracker.track(
            EventUser.SignedIn.Social.Error(
                provider.providerName,
                EventUser.SignedIn.Social.ErrorReason.SERVER
            )
        )
    }

    fun trackSocialAuthProviderFailed(provider: SocialLoginProvider) {
        tracker.track(
            EventUser.SignedIn.Social.Error(
                provider.providerName,
                EventUser.SignedIn.Social.ErrorReason.PROVIDER
            )
        )
    }

    fun trackInternetError(provider: SocialLoginProvider) {
        tracker.track(
            EventUser.SignedIn.Social.Error(
                provider.providerName,
                EventUser.SignedIn.Social.ErrorReason.NO_INTERNET
            )
        )
    }

    /**
     * For SignedIn and SignedUp the provider string is converted by mapSocialProvider to a
     * tracking value, while the two Social branches send the raw provider string as providerName.
     * Each branch uses the ErrorReason type of its own event class, so the local errorReason only
     * feeds the SignedIn branch. Each of the four EventType constants has a branch here and in the
     * six sibling methods below, so a new constant would need a branch in all seven.
     */
    @Suppress("kotlin:S6639")
    fun trackBadGatewayErrorThrowable(provider: String, eventType: EventType) {
        // Computed for every eventType even though the two Social branches ignore it.
        val providerObject = mapSocialProvider(provider)
        val errorReason = EventUser.SignedIn.ErrorReason.BAD_GATEWAY
        when (eventType) {
            EventType.SignedIn -> {
                // The only branch in this family that passes its arguments by position, in the
                // order reason then provider.
                tracker.track(
                    EventUser.SignedIn.Error(errorReason, providerObject)
                )
            }
            EventType.SocialSignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Social.Error(
                        errorReason = EventUser.SignedIn.Social.ErrorReason.BAD_GATEWAY,
                        providerName = provider
                    )
                )
            }
            EventType.SignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Error(
                        errorReason = EventUser.SignedUp.ErrorReason.BAD_GATEWAY,
                        provider = providerObject
                    )
                )
            }
            EventType.SocialSignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Social.Error(
                        errorReason = EventUser.SignedUp.Social.ErrorReason.BAD_GATEWAY,
                        providerName = provider
                    )
                )
            }
        }
    }

    /**
     * Same branch layout as trackBadGatewayErrorThrowable; only the reason changes, to
     * INTERNAL_SERVER_ERROR in each of the four event families.
     */
    @Suppress("kotlin:S6639")
    fun trackInternalServerErrorThrowable(provider: String, eventType: EventType) {
        val providerObject = mapSocialProvider(provider)
        val errorReason = EventUser.SignedIn.ErrorReason.INTERNAL_SERVER_ERROR
        when (eventType) {
            EventType.SignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Error(
                        errorReason = errorReason,
                        provider = providerObject
                    )
                )
            }
            EventType.SocialSignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Social.Error(
                        errorReason = EventUser.SignedIn.Social.ErrorReason.INTERNAL_SERVER_ERROR,
                        providerName = provider
                    )
                )
            }
            EventType.SignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Error(
                        errorReason = EventUser.SignedUp.ErrorReason.INTERNAL_SERVER_ERROR,
                        provider = providerObject
                    )
                )
            }
            EventType.SocialSignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Social.Error(
                        errorReason = EventUser.SignedUp.Social.ErrorReason.INTERNAL_SERVER_ERROR,
                        providerName = provider
                    )
                )
            }
        }
    }

    /**
     * Same layout as trackBadGatewayErrorThrowable, with METHOD_NOT_ALLOWED_ERROR as the reason in
     * every branch.
     */
    @Suppress("kotlin:S6639")
    fun trackMethodNotAllowedErrorThrowable(provider: String, eventType: EventType) {
        val providerObject = mapSocialProvider(provider)
        val errorReason = EventUser.SignedIn.ErrorReason.METHOD_NOT_ALLOWED_ERROR
        when (eventType) {
            EventType.SignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Error(
                        errorReason = errorReason,
                        provider = providerObject
                    )
                )
            }
            EventType.SocialSignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Social.Error(
                        errorReason = EventUser.SignedIn.Social.ErrorReason.METHOD_NOT_ALLOWED_ERROR,
                        providerName = provider
                    )
                )
            }
            EventType.SignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Error(
                        errorReason = EventUser.SignedUp.ErrorReason.METHOD_NOT_ALLOWED_ERROR,
                        provider = providerObject
                    )
                )
            }
            EventType.SocialSignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Social.Error(
                        errorReason = EventUser.SignedUp.Social.ErrorReason.METHOD_NOT_ALLOWED_ERROR,
                        providerName = provider
                    )
                )
            }
        }
    }

    /**
     * Same layout as trackBadGatewayErrorThrowable, with NOT_FOUND_ERROR as the reason in every
     * branch.
     */
    @Suppress("kotlin:S6639")
    fun trackNotFoundErrorThrowable(provider: String, eventType: EventType) {
        val providerObject = mapSocialProvider(provider)
        val errorReason = EventUser.SignedIn.ErrorReason.NOT_FOUND_ERROR
        when (eventType) {
            EventType.SignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Error(
                        errorReason = errorReason,
                        provider = providerObject
                    )
                )
            }
            EventType.SocialSignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Social.Error(
                        errorReason = EventUser.SignedIn.Social.ErrorReason.NOT_FOUND_ERROR,
                        providerName = provider
                    )
                )
            }
            EventType.SignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Error(
                        errorReason = EventUser.SignedUp.ErrorReason.NOT_FOUND_ERROR,
                        provider = providerObject
                    )
                )
            }
            EventType.SocialSignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Social.Error(
                        errorReason = EventUser.SignedUp.Social.ErrorReason.NOT_FOUND_ERROR,
                        providerName = provider
                    )
                )
            }
        }
    }

    /**
     * Same layout as trackBadGatewayErrorThrowable, with CONFLICT_ERROR as the reason in every
     * branch.
     */
    @Suppress("kotlin:S6639")
    fun trackConflictErrorThrowable(provider: String, eventType: EventType) {
        val providerObject = mapSocialProvider(provider)
        val errorReason = EventUser.SignedIn.ErrorReason.CONFLICT_ERROR
        when (eventType) {
            EventType.SignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Error(
                        errorReason = errorReason,
                        provider = providerObject
                    )
                )
            }
            EventType.SocialSignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Social.Error(
                        errorReason = EventUser.SignedIn.Social.ErrorReason.CONFLICT_ERROR,
                        providerName = provider
                    )
                )
            }
            EventType.SignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Error(
                        errorReason = EventUser.SignedUp.ErrorReason.CONFLICT_ERROR,
                        provider = providerObject
                    )
                )
            }
            EventType.SocialSignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Social.Error(
                        errorReason = EventUser.SignedUp.Social.ErrorReason.CONFLICT_ERROR,
                        providerName = provider
                    )
                )
            }
        }
    }

    /**
     * Same layout as trackBadGatewayErrorThrowable, with UNAUTHORIZED_ERROR as the reason in every
     * branch.
     */
    @Suppress("kotlin:S6639")
    fun trackUnauthorizedErrorThrowable(provider: String, eventType: EventType) {
        val providerObject = mapSocialProvider(provider)
        val errorReason = EventUser.SignedIn.ErrorReason.UNAUTHORIZED_ERROR
        when (eventType) {
            EventType.SignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Error(
                        errorReason = errorReason,
                        provider = providerObject
                    )
                )
            }
            EventType.SocialSignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Social.Error(
                        errorReason = EventUser.SignedIn.Social.ErrorReason.UNAUTHORIZED_ERROR,
                        providerName = provider
                    )
                )
            }
            EventType.SignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Error(
                        errorReason = EventUser.SignedUp.ErrorReason.UNAUTHORIZED_ERROR,
                        provider = providerObject
                    )
                )
            }
            EventType.SocialSignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Social.Error(
                        errorReason = EventUser.SignedUp.Social.ErrorReason.UNAUTHORIZED_ERROR,
                        providerName = provider
                    )
                )
            }
        }
    }

    /**
     * Same layout as trackBadGatewayErrorThrowable, with UNKNOWN_ERROR as the reason in every
     * branch.
     */
    @Suppress("kotlin:S6639")
    fun trackUnknownErrorThrowable(provider: String, eventType: EventType) {
        val providerObject = mapSocialProvider(provider)
        val errorReason = EventUser.SignedIn.ErrorReason.UNKNOWN_ERROR
        when (eventType) {
            EventType.SignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Error(
                        errorReason = errorReason,
                        provider = providerObject
                    )
                )
            }
            EventType.SocialSignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Social.Error(
                        errorReason = EventUser.SignedIn.Social.ErrorReason.UNKNOWN_ERROR,
                        providerName = provider
                    )
                )
            }
            EventType.SignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Error(
                        errorReason = EventUser.SignedUp.ErrorReason.UNKNOWN_ERROR,
                        provider = providerObject
                    )
                )
            }
            EventType.SocialSignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Social.Error(
                        errorReason = EventUser.SignedUp.Social.ErrorReason.UNKNOWN_ERROR,
                        providerName = provider
                    )
                )
            }
        }
    }

    /**
     * Compares provider with the providerName of four SocialLoginProvider constants and returns
     * the matching EventUser.SignedIn.Provider trackingValue. For example, FACEBOOK's providerName
     * gives Provider.Facebook.trackingValue. Any other string, including an empty one, falls to
     * the Email tracking value. The SignedIn provider values are also used for SignedUp error
     * events.
     */
    @Suppress("kotlin:S6637")
    private fun mapSocialProvider(provider: String): String {
        val trackingProvider = when (provider) {
            SocialLoginProvider.GOOGLE.providerName -> EventUser.SignedIn.Provider.Google.trackingValue
            SocialLoginProvider.FACEBOOK.providerName -> EventUser.SignedIn.Provider.Facebook.trackingValue
            SocialLoginProvider.MAGIC_LINK.providerName -> EventUser.SignedIn.Provider.MagicLink.trackingValue
            SocialLoginProvider.GOOGLE_ONE_TAP.providerName -> EventUser.SignedIn.Provider.GoogleOneTap.trackingValue
            else -> EventUser.SignedIn.Provider.Email.trackingValue
        }
        return trackingProvider
    }

    /**
     * Takes no provider argument: the event always carries the Facebook tracking value together
     * with the SignedUp reason EMAIL_NOT_PROVIDED.
     */
    fun trackEmailNotProvidedThrowable() {
        tracker.track(
            EventUser.SignedUp.Error(
                errorReason = EventUser.SignedUp.ErrorReason.EMAIL_NOT_PROVIDED,
                provider = EventUser.SignedIn.Provider.Facebook.trackingValue
            )
        )
    }
}
