/*
 * Defines the onboarding analytics events. A sealed base forwards a name and any property pairs to
 * Event, and most subclasses fix those pairs to include page_type ONBOARDING and the ads channel.
 * User choices come in through two enums: SkipSource supplies a raw label string, and
 * UserTypeTrackingModel is turned into a label by an exhaustive when. The publisher button is the
 * exception, because it extends EventPta.Insertion.OpenClicked instead of this base.
 */
package com.zalsafen.lantevex.tracking.model.onboard

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventPta
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * Properties are Pair<String, Any>, so values such as PageType.ONBOARDING are passed as the enum
 * itself, not as a string.
 */
sealed class EventOnboard(
    name: String,
    vararg extraProperties: Pair<String, Any>,
) : Event(
    name = name,
    *extraProperties
) {
    /**
     * Each constant's source string is sent as the label of OnboardSkip.
     */
    enum class SkipSource(val source: String) {
        GuidedOnboardingAccessPublisher("skip_onboarding_access_publisher"),
        GuidedOnboardingAccessSeeker("skip_onboarding_access_seeker")
    }

    /**
     * Adding a constant forces every label when below to handle it, because those whens are
     * expressions with no else branch.
     */
    enum class UserTypeTrackingModel {
        UserTypePublisher,
        UserTypeSeeker
    }

    /**
     * A singleton, because all its properties are constants.
     */
    object GuidedOnboardingStarted : EventOnboard(
        name = "Onboarding Started",
        "page_type" to PageType.ONBOARDING,
        "channel" to Channel.ADS.rawValue
    )

    /**
     * The label depends on the user type; for example, UserTypeSeeker gives cm_onboarding_seeker.
     */
    class GuidedOnboardingContinueWithEmail(
        userType: UserTypeTrackingModel
    ) : EventOnboard(
            name = "Continue Mail Button Clicked",
            "label" to when (userType) {
                UserTypeTrackingModel.UserTypeSeeker -> "cm_onboarding_seeker"
                UserTypeTrackingModel.UserTypePublisher -> "cm_onboarding_publisher"
            },
            "page_type" to PageType.ONBOARDING,
            "channel" to Channel.ADS.rawValue
        )

    /**
     * Same shape as the email event, but with cg-prefixed labels.
     */
    class GuidedOnboardingContinueWithGoogle(
        userType: UserTypeTrackingModel
    ) : EventOnboard(
            name = "Continue Google Button Clicked",
            "label" to when (userType) {
                UserTypeTrackingModel.UserTypeSeeker -> "cg_onboarding_seeker"
                UserTypeTrackingModel.UserTypePublisher -> "cg_onboarding_publisher"
            },
            "page_type" to PageType.ONBOARDING,
            "channel" to Channel.ADS.rawValue
        )

    class GuidedOnboardingContinueWithFacebook(
        userType: UserTypeTrackingModel
    ) : EventOnboard(
            name = "Continue Facebook Button Clicked",
            "label" to when (userType) {
                UserTypeTrackingModel.UserTypeSeeker -> "cg_onboarding_seeker"
                UserTypeTrackingModel.UserTypePublisher -> "cg_onboarding_publisher"
            },
            "page_type" to PageType.ONBOARDING,
            "channel" to Channel.ADS.rawValue
        )

    /**
     * Declared inside EventOnboard but not a subtype of it, so a when over EventOnboard will not
     * match it. Its label comes from EventPta.OpenClickSource.GuidedOnboarding.
     */
    object GuidedOnboardingPublisherButton : EventPta.Insertion.OpenClicked(
        label = EventPta.OpenClickSource.GuidedOnboarding,
        "page_type" to PageType.ONBOARDING,
        "channel" to Channel.ADS.rawValue
    )

    /**
     * Seeker counterpart of the publisher button, built on this base with a fixed
     * search_home_onboarding label.
     */
    object GuidedOnboardingSeekerButton : EventOnboard(
        name = "Search Home Button Clicked",
        "label" to "search_home_onboarding",
        "page_type" to PageType.ONBOARDING,
        "channel" to Channel.ADS.rawValue
    )

    /**
     * The label is the chosen SkipSource's source; for example, GuidedOnboardingAccessSeeker sends
     * skip_onboarding_access_seeker.
     */
    class OnboardSkip(
        label: SkipSource
    ) : EventOnboard(
        name = "Onboarding Skip Button Clicked",
        "label" to label.source,
        "page_type" to PageType.ONBOARDING,
        "channel" to Channel.ADS.rawValue
    )
}
