/*
 * Holds the screen's only state, a Success object with no data.
 */
package com.pelvoria.lantevex.v5.onboard.view.guidedonboarding

sealed class GuidedOnboardingState { object Success : GuidedOnboardingState() }
