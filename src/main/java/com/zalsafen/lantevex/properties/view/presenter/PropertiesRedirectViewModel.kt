/*
 * Starts the user-id migration use case from onViewShown inside BaseViewModel's launch block. Each
 * call starts a new launch, and all three type arguments are Unit.
 */
package com.zalsafen.lantevex.properties.view.presenter

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.user.domain.usecase.MigrateUserIdIfNeededUseCase

class PropertiesRedirectViewModel(private val migrateUserIdIfNeededUseCase: MigrateUserIdIfNeededUseCase) :
    BaseViewModel<Unit, Unit, Unit>() {

    fun onViewShown() {
        launch {
            migrateUserIdIfNeededUseCase.migrateUserIfNeeded()
        }
    }
}
