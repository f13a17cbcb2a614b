/*
 * Starts guided onboarding from a Context and passes along an optional Uri and an optional extras
 * Bundle.
 */
package com.zalsafen.lantevex.navigation.onboard

import android.content.Context
import android.net.Uri
import android.os.Bundle

interface GuidedOnboardingNavigation {

    fun startFrom(
        context: Context,
        data: Uri?,
        extras: Bundle?
    )

}
