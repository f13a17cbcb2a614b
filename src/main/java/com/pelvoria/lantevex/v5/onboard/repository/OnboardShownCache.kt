/*
 * Declares suspend read and write of the persisted onboard-shown flag.
 */
package com.pelvoria.lantevex.v5.onboard.repository

interface OnboardShownCache {

    suspend fun setOnboardShown(shown: Boolean)

    suspend fun getOnboardShown(): Boolean
}
