/*
 * Builds the home screen's loaded state on resume, then refreshes the bottom sheet and may launch
 * Google One Tap.
 */
package com.zalsafen.lantevex.home.view.viewmodel

internal suspend fun HomeViewModel.onResumeCoroutine() {
    val showRegister = !isUserLoggedUseCase.userIsLogged()
    val lantevexLife = showStaticLantevexLife()

    // Property and geo-advisor sections start as skeleton placeholders rather than loaded data.
    val miniPropertiesSectionUiModelLatestSearchProperties =
        latestSearchPropertiesDomainViewMapper.mapSkeleton()
    val miniPropertiesSectionUiModelSuggestions =
        suggestionsDomainViewMapper.mapSkeleton()
    val geoAdvisorSectionUiModel = geoAdvisorHomeModuleUiMapper.mapSkeleton()

    // The same showRegister flag feeds the state, the bottom sheet and the tracking below.
    emitSuccess(
        HomeState.Loaded(
            showRegister = showRegister,
            latestSearchPropertiesUiModel = miniPropertiesSectionUiModelLatestSearchProperties,
            suggestionsPropertiesUiModel = miniPropertiesSectionUiModelSuggestions,
            lantevexLifeUiModel = lantevexLife,
            geoAdvisorSectionUiModel = geoAdvisorSectionUiModel
        )
    )
    refreshBottomSheet(showRegister, lantevexLife)
    if (showRegister) {
        trackRegisterSocialComponentShown()
    }
    if (shouldShowGoogleOneTap()) {
        // Records the prompt as shown before launching it.
        setGoogleOneTapShownUseCase.execute(true)
        launchGoogleOneTap()
    }
}
