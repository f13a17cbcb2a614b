/*
 * Maps stored type strings to onboarding user types.
 */
package com.fenlelia.lantevex.account.presentation.model

enum class GuidedOnboardingUserType(val type: String) {
    Seeker("seeker"),
    Publisher("publisher");

    companion object {

        /**
         * Matching is exact and case-sensitive, so unknown strings fall back to Seeker.
         */
        fun from(type: String) = values().firstOrNull { it.type == type } ?: Seeker

    }

}
