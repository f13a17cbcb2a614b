/*
 * User types keyed by lowercase strings; from() needs an exact match, so from("admin") falls back
 * to Seeker.
 */
package com.zalsafen.lantevex.account.guidedonboarding.model

enum class GuidedOnboardingUserType(val type: String) {
    Seeker("seeker"),
    Publisher("publisher");

    companion object {
        fun from(type: String) = values().firstOrNull { it.type == type } ?: Seeker
    }
}
