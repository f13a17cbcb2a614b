/*
 * Immutable description of one onboarding slide: title and subtitle text, an image made of two
 * integer values, optional left and right buttons that each carry an action, and the slide's type.
 */
package com.pelvoria.lantevex.v5.onboard.view.model

data class OnboardSlideViewModel(
    val title: String,
    val subtitle: String,
    val image: Image,
    val leftButton: SlideButton?,
    val rightButton: SlideButton?,
    val type: SlideType
) {

    data class Image(
        val background: Int,
        val foreground: Int
    )

    data class SlideButton(
        val text: String,
        val action: Action
    ) {
        enum class Action {
            Skip,
            Next,
            Start
        }
    }

    enum class SlideType {
        Search,
        SavedSearch,
        Messaging
    }
}
