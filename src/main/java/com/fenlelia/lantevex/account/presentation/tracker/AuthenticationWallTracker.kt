/*
 * Turns outcomes from the authentication wall (screens shown, social login clicks, results,
 * account-linking OTP steps and HTTP-style failures) into analytics events for TaggingPlanTracker.
 * The successful social sign-in and sign-up methods also send the user id and email to
 * AttributeTracker before the event. Each error method takes a raw provider string and an
 * EventType, and picks one of four event shapes. Non-social shapes get a provider string
 * normalised by mapSocialProvider, while social shapes get the raw string. Apart from its two
 * injected trackers the class holds no state, so calls may come in any order and each sends its
 * events independently.
 */
package com.fenlelia.lantevex.account.presentation.tracker

import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.Screen

/**
 * Label sent by trackContinueWithOtpClicked when fromLink is true.
 */
private const val TRACK_LINK_ACCOUNT_DIRECT_LINK_LABEL = "unify_account_link_clicked"

/**
 * Label sent by trackContinueWithOtpClicked when fromLink is false.
 */
private const val TRACK_LINK_ACCOUNT_MANUAL_OTP_LABEL = "unify_account_code_clicked"

/**
 * Stateless facade over the two trackers; both are used only to forward events, and the class does
 * no buffering or deduplication of its own, so repeated calls send repeated events.
 */
class AuthenticationWallTracker(
    private val tracker: TaggingPlanTracker,
    private val attributeTracker: AttributeTracker
) {

    /**
     * The screen object goes to the tracker unchanged; this class does not choose or alter which
     * screen is reported.
     */
    fun trackBenefitsPageShown(screen: Screen) = tracker.track(screen)

    /**
     * Reports the provider's providerName, not the trackingValue produced by mapSocialProvider, so
     * this event and the non-social error events can carry different strings for the same
     * provider.
     */
    fun trackSocialAuthClicked(provider: SocialLoginProvider) =
        tracker.track(
            EventUser.SignedIn.Social.Clicked(
                providerName = provider.providerName
            )
        )

    /**
     * The attribute call comes first; if it throws, the exception propagates and the SignedUp
     * success event is not sent. The provider string is forwarded as given, without normalisation.
     */
    fun trackSocialAuthSignedUpSuccess(userId: String, userEmail: String, provider: String) {
        attributeTracker.track(userId, userEmail)
        tracker.track(EventUser.SignedUp.Social.Success(userId = userId, providerName = provider))
    }

    /**
     * Same order and behaviour as the sign-up variant, but it emits a SignedIn success event
     * instead.
     */
    fun trackSocialAuthSignedInSuccess(userId: String, userEmail: String, provider: String) {
        attributeTracker.track(userId, userEmail)
        tracker.track(EventUser.SignedIn.Social.Success(userId = userId, providerName = provider))
    }

    /**
     * Provider and reason are forwarded verbatim, with none of the "googleplus" rewriting the OTP
     * methods apply.
     */
    fun trackLinkAccountFailed(provider: String, reason: String) =
        tracker.track(
            Event.LinkAccountError(provider = provider, reason = reason)
        )

    /**
     * Only the exact string "googleplus" is replaced by GOOGLE.providerName; any other value,
     * including an empty string, passes through. Example: ("googleplus", true) sends provider =
     * GOOGLE.providerName with label "unify_account_link_clicked", and ("facebook", false) keeps
     * "facebook" with label "unify_account_code_clicked".
     */
    fun trackContinueWithOtpClicked(provider: String, fromLink: Boolean) =
        tracker.track(
            Event.LinkAccountsWithOtpClicked(
                provider = provider.takeIf { it != "googleplus" } ?: SocialLoginProvider.GOOGLE.providerName,
                label = mapLinkedAccountLabel(fromLink)
            )
        )

    /**
     * Maps the Boolean to one of the two file-level labels; both values are covered, so every call
     * yields a label.
     */
    private fun mapLinkedAccountLabel(fromLink: Boolean): String =
        when (fromLink) {
            true -> TRACK_LINK_ACCOUNT_DIRECT_LINK_LABEL
            false -> TRACK_LINK_ACCOUNT_MANUAL_OTP_LABEL
        }

    /**
     * Shares the event type and provider rewrite with trackReSendOtpClicked; only the position
     * string tells the first send apart from a resend in the data.
     */
    fun trackSendOtpClicked(provider: String) =
        tracker.track(
            Event.SendOtpLinkAccountsClicked(
                provider = provider.takeIf { it != "googleplus" } ?: SocialLoginProvider.GOOGLE.providerName,
                position = "unify_account_form"
            )
        )

    /**
     * Identical to trackSendOtpClicked except for the position value, so a change to the provider
     * handling must be made in both places.
     */
    fun trackReSendOtpClicked(provider: String) =
        tracker.track(
            Event.SendOtpLinkAccountsClicked(
                provider = provider.takeIf { it != "googleplus" } ?: SocialLoginProvider.GOOGLE.providerName,
                position = "unify_account_social_code_form"
            )
        )

    /**
     * This method and the two after it build the same social sign-in error and differ only in
     * errorReason: SERVER here, then PROVIDER, then NO_INTERNET.
     */
    fun trackSocialAuthFailed(provider: SocialLoginProvider) =
        tracker.track(
            EventUser.SignedIn.Social.Error(
                providerName = provider.providerName,
                errorReason = EventUser.SignedIn.Social.ErrorReason.SERVER
            )
        )

    /**
     * Uses PROVIDER as the reason; the provider is reported by providerName, as in
     * trackSocialAuthFailed.
     */
    fun trackSocialAuthProviderFailed(provider: SocialLoginProvider) =
        tracker.track(
            EventUser.SignedIn.Social.Error(
                providerName = provider.providerName,
                errorReason = EventUser.SignedIn.Social.ErrorReason.PROVIDER
            )
        )

    /**
     * Uses NO_INTERNET as the reason; it is still filed as a SignedIn social error even if the
     * flow was a sign-up.
     */
    fun trackInternetError(provider: SocialLoginProvider) =
        tracker.track(
            EventUser.SignedIn.Social.Error(
                providerName = provider.providerName,
                errorReason = EventUser.SignedIn.Social.ErrorReason.NO_INTERNET
            )
        )

    /**
     * Takes no provider argument: the provider is fixed to the Facebook tracking value, and the
     * event is always a SignedUp error with EMAIL_NOT_PROVIDED.
     */
    fun trackEmailNotProvidedThrowable() = tracker.track(
        EventUser.SignedUp.Error(
            errorReason = EventUser.SignedUp.ErrorReason.EMAIL_NOT_PROVIDED,
            provider = EventUser.SignedIn.Provider.Facebook.trackingValue
        )
    )

    /**
     * Template for the seven error methods that follow: socialProvider is computed up front even
     * though the two social branches ignore it, because they pass the raw provider. Example: with
     * provider = GOOGLE.providerName, SignedIn sends Google.trackingValue while SocialSignedIn
     * sends GOOGLE.providerName itself. Adding an EventType value means adding a branch to all
     * seven methods.
     */
    fun trackBadGatewayErrorThrowable(provider: String, eventType: EventType) {
        val socialProvider = provider.mapSocialProvider()
        when (eventType) {
            EventType.SignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Error(
                        errorReason = EventUser.SignedIn.ErrorReason.BAD_GATEWAY,
                        provider = socialProvider
                    )
                )
            }

            // Social events take the provider string as received, so values that mapSocialProvider
            // would fold into Email keep their own name here.
            EventType.SocialSignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Social.Error(
                        providerName = provider,
                        errorReason = EventUser.SignedIn.Social.ErrorReason.BAD_GATEWAY
                    )
                )
            }

            EventType.SignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Error(
                        errorReason = EventUser.SignedUp.ErrorReason.BAD_GATEWAY,
                        provider = socialProvider
                    )
                )
            }

            EventType.SocialSignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Social.Error(
                        providerName = provider,
                        errorReason = EventUser.SignedUp.Social.ErrorReason.BAD_GATEWAY
                    )
                )
            }
        }
    }

    /**
     * Same branching as trackBadGatewayErrorThrowable, with INTERNAL_SERVER_ERROR chosen from the
     * matching ErrorReason enum for each of the four event shapes.
     */
    fun trackInternalServerErrorThrowable(provider: String, eventType: EventType) {
        val socialProvider = provider.mapSocialProvider()
        when (eventType) {
            EventType.SignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Error(
                        errorReason = EventUser.SignedIn.ErrorReason.INTERNAL_SERVER_ERROR,
                        provider = socialProvider
                    )
                )
            }

            EventType.SocialSignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Social.Error(
                        providerName = provider,
                        errorReason = EventUser.SignedIn.Social.ErrorReason.INTERNAL_SERVER_ERROR
                    )
                )
            }

            EventType.SignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Error(
                        errorReason = EventUser.SignedUp.ErrorReason.INTERNAL_SERVER_ERROR,
                        provider = socialProvider
                    )
                )
            }

            EventType.SocialSignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Social.Error(
                        providerName = provider,
                        errorReason = EventUser.SignedUp.Social.ErrorReason.INTERNAL_SERVER_ERROR
                    )
                )
            }
        }
    }

    /**
     * Same four-way branching; the reason is METHOD_NOT_ALLOWED_ERROR in every shape.
     */
    fun trackMethodNotAllowedErrorThrowable(provider: String, eventType: EventType) {
        val socialProvider = provider.mapSocialProvider()
        when (eventType) {
            EventType.SignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Error(
                        errorReason = EventUser.SignedIn.ErrorReason.METHOD_NOT_ALLOWED_ERROR,
                        provider = socialProvider
                    )
                )
            }

            EventType.SocialSignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Social.Error(
                        providerName = provider,
                        errorReason = EventUser.SignedIn.Social.ErrorReason.METHOD_NOT_ALLOWED_ERROR
                    )
                )
            }

            EventType.SignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Error(
                        errorReason = EventUser.SignedUp.ErrorReason.METHOD_NOT_ALLOWED_ERROR,
                        provider = socialProvider
                    )
                )
            }

            EventType.SocialSignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Social.Error(
                        providerName = provider,
                        errorReason = EventUser.SignedUp.Social.ErrorReason.METHOD_NOT_ALLOWED_ERROR
                    )
                )
            }
        }
    }

    /**
     * Same four-way branching; the reason is NOT_FOUND_ERROR in every shape.
     */
    fun trackNotFoundErrorThrowable(provider: String, eventType: EventType) {
        val socialProvider = provider.mapSocialProvider()
        when (eventType) {
            EventType.SignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Error(
                        errorReason = EventUser.SignedIn.ErrorReason.NOT_FOUND_ERROR,
                        provider = socialProvider
                    )
                )
            }

            EventType.SocialSignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Social.Error(
                        providerName = provider,
                        errorReason = EventUser.SignedIn.Social.ErrorReason.NOT_FOUND_ERROR
                    )
                )
            }

            EventType.SignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Error(
                        errorReason = EventUser.SignedUp.ErrorReason.NOT_FOUND_ERROR,
                        provider = socialProvider
                    )
                )
            }

            EventType.SocialSignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Social.Error(
                        providerName = provider,
                        errorReason = EventUser.SignedUp.Social.ErrorReason.NOT_FOUND_ERROR
                    )
                )
            }
        }
    }

    /**
     * Same four-way branching; the reason is CONFLICT_ERROR in every shape.
     */
    fun trackConflictErrorThrowable(provider: String, eventType: EventType) {
        val socialProvider = provider.mapSocialProvider()
        when (eventType) {
            EventType.SignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Error(
                        errorReason = EventUser.SignedIn.ErrorReason.CONFLICT_ERROR,
                        provider = socialProvider
                    )
                )
            }

            EventType.SocialSignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Social.Error(
                        providerName = provider,
                        errorReason = EventUser.SignedIn.Social.ErrorReason.CONFLICT_ERROR
                    )
                )
            }

            EventType.SignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Error(
                        errorReason = EventUser.SignedUp.ErrorReason.CONFLICT_ERROR,
                        provider = socialProvider
                    )
                )
            }

            EventType.SocialSignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Social.Error(
                        providerName = provider,
                        errorReason = EventUser.SignedUp.Social.ErrorReason.CONFLICT_ERROR
                    )
                )
            }
        }
    }

    /**
     * Same four-way branching; the reason is UNAUTHORIZED_ERROR in every shape.
     */
    fun trackUnauthorizedErrorThrowable(provider: String, eventType: EventType) {
        val socialProvider = provider.mapSocialProvider()
        when (eventType) {
            EventType.SignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Error(
                        errorReason = EventUser.SignedIn.ErrorReason.UNAUTHORIZED_ERROR,
                        provider = socialProvider
                    )
                )
            }

            EventType.SocialSignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Social.Error(
                        providerName = provider,
                        errorReason = EventUser.SignedIn.Social.ErrorReason.UNAUTHORIZED_ERROR
                    )
                )
            }

            EventType.SignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Error(
                        errorReason = EventUser.SignedUp.ErrorReason.UNAUTHORIZED_ERROR,
                        provider = socialProvider
                    )
                )
            }

            EventType.SocialSignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Social.Error(
                        providerName = provider,
                        errorReason = EventUser.SignedUp.Social.ErrorReason.UNAUTHORIZED_ERROR
                    )
                )
            }
        }
    }

    /**
     * Same four-way branching with UNKNOWN_ERROR. The caller picks which of these seven methods to
     * call, so the mapping from an error to a reason lives outside this class.
     */
    fun trackUnknownErrorThrowable(provider: String, eventType: EventType) {
        val socialProvider = provider.mapSocialProvider()
        when (eventType) {
            EventType.SignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Error(
                        errorReason = EventUser.SignedIn.ErrorReason.UNKNOWN_ERROR,
                        provider = socialProvider
                    )
                )
            }

            EventType.SocialSignedIn -> {
                tracker.track(
                    EventUser.SignedIn.Social.Error(
                        providerName = provider,
                        errorReason = EventUser.SignedIn.Social.ErrorReason.UNKNOWN_ERROR
                    )
                )
            }

            EventType.SignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Error(
                        errorReason = EventUser.SignedUp.ErrorReason.UNKNOWN_ERROR,
                        provider = socialProvider
                    )
                )
            }

            EventType.SocialSignedUp -> {
                tracker.track(
                    EventUser.SignedUp.Social.Error(
                        providerName = provider,
                        errorReason = EventUser.SignedUp.Social.ErrorReason.UNKNOWN_ERROR
                    )
                )
            }
        }
    }

    /**
     * Compares the string exactly against four providerName values and returns the matching
     * SignedIn.Provider trackingValue. Any other string, including an empty one or one that
     * differs only in case, falls to the Email tracking value, so an unrecognised provider is
     * reported as Email in non-social error events.
     */
    private fun String.mapSocialProvider(): String {
        return when (this) {
            SocialLoginProvider.GOOGLE.providerName -> EventUser.SignedIn.Provider.Google.trackingValue
            SocialLoginProvider.FACEBOOK.providerName -> EventUser.SignedIn.Provider.Facebook.trackingValue
            SocialLoginProvider.MAGIC_LINK.providerName -> EventUser.SignedIn.Provider.MagicLink.trackingValue
            SocialLoginProvider.GOOGLE_ONE_TAP.providerName -> EventUser.SignedIn.Provider.GoogleOneTap.trackingValue
            else -> EventUser.SignedIn.Provider.Email.trackingValue
        }
    }
}
