/*
 * On resume, this reloads a bottom sheet still in Loading, tracks the register component for
 * logged-out users, and may then launch Google One Tap.
 */
package com.zalsafen.lantevex.home.view.presenter

import com.zalsafen.lantevex.home.view.BottomSheetUiModel

suspend fun NewHomePresenter.handleOnResume() {
    if (view?.bottomSheet is BottomSheetUiModel.Loading) {
        view?.let { refreshBottomSheet(it) }
    }
    val isLogged = isUserLoggedUseCase.userIsLogged()

    if (isLogged.not() && newLoginHomePageFeature.isEnabled()) {
        trackRegisterSocialComponentShown()
    }

    // The shown flag is set only when One Tap will launch.
    if (shouldShowGoogleOneTap().not()) return

    setGoogleOneTapShownUseCase.execute(true)
    launchGoogleOneTap()
}
