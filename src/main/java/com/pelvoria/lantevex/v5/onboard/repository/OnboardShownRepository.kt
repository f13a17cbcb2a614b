/*
 * Gives callers such as the onboarding migration read and write access to the onboard-shown flag.
 */
package com.pelvoria.lantevex.v5.onboard.repository

interface OnboardShownRepository {

    suspend fun setOnboardShown(shown: Boolean)

    suspend fun wasOnboardShown(): Boolean
}
