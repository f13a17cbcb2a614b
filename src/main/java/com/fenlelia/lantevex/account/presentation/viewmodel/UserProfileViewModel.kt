/*
 * Backs the edit-profile screen. Showing the view sends a tracking event and moves the state to
 * Loaded. updateUserProfile runs the use case inside launch, wraps the call in Loading(true) and
 * Loading(false) side effects, and turns the Either-style result into tracking calls plus one side
 * effect.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import com.fenlelia.lantevex.account.domain.model.throwable.InternalServerErrorThrowable
import com.fenlelia.lantevex.account.domain.usecase.UpdateUserProfileUseCase
import com.fenlelia.lantevex.account.presentation.tracker.UpdateUserProfileTracker
import com.fenlelia.lantevex.account.presentation.tracker.events.MyAccountSettingsEditEvent
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable

class UserProfileViewModel(
    private val tracker: UpdateUserProfileTracker,
    private val updatePasswordUseCase: UpdateUserProfileUseCase
) : BaseViewModel<Nothing, UserProfileSideEffect, UserProfileState>() {

    /**
     * This is the only place in this class that emits a state; every other method here emits side
     * effects only.
     */
    fun onViewShown() {
        tracker.trackUpdateProfileShown()
        emitSuccess(UserProfileState.Loaded)
    }

    fun updateUserProfile(name: String) {
        launch {
            emitSideEffect(UserProfileSideEffect.Loading(true))
            val result = updatePasswordUseCase.updateUserProfile(name)
            // Loading(false) is emitted before any branching, so the loading indicator clears on
            // both the success and failure paths.
            emitSideEffect(UserProfileSideEffect.Loading(false))

            if (result.isLeft()) {
                // The failure type only picks the tracked reason. A not-logged user maps to
                // UnloggedError, an internal server error maps to ServerError, and anything else
                // maps to NetworkError.
                when (result.leftOrNull()) {
                    is UserNoLoggedThrowable -> {
                        tracker.trackMyAccountSettingsEditError(MyAccountSettingsEditEvent.Error.ErrorReason.UnloggedError)
                    }

                    is InternalServerErrorThrowable -> {
                        tracker.trackMyAccountSettingsEditError(MyAccountSettingsEditEvent.Error.ErrorReason.ServerError)
                    }

                    else -> {
                        tracker.trackMyAccountSettingsEditError(MyAccountSettingsEditEvent.Error.ErrorReason.NetworkError)
                    }
                }
                // Whatever the tracked reason, the screen receives the same ServerError side
                // effect.
                emitSideEffect(UserProfileSideEffect.ServerError)
            }
            if (result.isRight()) {
                tracker.trackUpdateProfileSuccess()
                emitSideEffect(UserProfileSideEffect.NameChangedSuccess)
            }
        }
    }
}
