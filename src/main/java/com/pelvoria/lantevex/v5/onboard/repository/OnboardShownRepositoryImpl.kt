/*
 * Forwards both calls unchanged to OnboardShownCache and adds no defaults, mapping or extra
 * caching of its own.
 */
package com.pelvoria.lantevex.v5.onboard.repository

class OnboardShownRepositoryImpl(
    private val onboardShownCache: OnboardShownCache
) : OnboardShownRepository {

    override suspend fun setOnboardShown(shown: Boolean) {
        onboardShownCache.setOnboardShown(shown)
    }

    override suspend fun wasOnboardShown(): Boolean {
        return onboardShownCache.getOnboardShown()
    }
}
