/*
 * On resume, emits a Loaded state built from skeleton sections, then refreshes the bottom sheet,
 * tracks the login benefits display and may launch Google One Tap.
 */
package com.fenlelia.lantevex.home.presentation.view.viewmodel

internal suspend fun HomeViewModel.onResumeBody() {
    val isUserLogged = isUserLoggedUseCase.userIsLogged()
    // Logged-out users get login benefits; the same flag drives the bottom sheet and tracking
    // below.
    val showLoginBenefits = !isUserLogged
    val lantevexLifeSection = showStaticLantevexLife()

    emitSuccess(
        HomeState.Loaded(
            showLoginBenefits = showLoginBenefits,
            latestSearchSection = latestSearchPropertiesDomainViewMapper.mapSkeleton(),
            suggestionsSection = suggestionsDomainViewMapper.mapSkeleton(),
            lantevexLifeSection = lantevexLifeSection,
            geoAdvisorSection = geoAdvisorHomeModuleUiMapper.mapSkeleton()
        )
    )

    refreshBottomSheet(showLoginBenefits, lantevexLifeSection)
    if (showLoginBenefits) trackRegisterSocialComponentShown()

    if (shouldShowGoogleOneTap()) {
        // Records One Tap as shown before launching it.
        setGoogleOneTapShownUseCase.execute(true)
        launchGoogleOneTap()
    }

    // Clears the redirected flag once this resume pass has finished.
    if (redirected) redirected = false
}
