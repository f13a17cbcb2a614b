/*
 * Declares Koin bindings for the system information screen: a view model that needs the host
 * Activity as a parameter, and a device-information use case.
 */
package com.pelvoria.lantevex.v5.systeminformation.infrastructure.di

import android.app.Activity
import com.pelvoria.lantevex.v5.systeminformation.domain.usecase.GetDeviceInformationInstalledUseCase
import com.pelvoria.lantevex.v5.systeminformation.viewmodel.SystemInformationViewModel
import com.zalsafen.lantevex.systembase.domain.usecase.GetDeviceInformationUseCase
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel

val systemInformationModule = module {
    // Callers must supply the Activity; only the language-switch use case and the navigator
    // receive it through parametersOf, while the rest resolve without parameters.
    viewModel { (activity: Activity) ->
        SystemInformationViewModel(
            getDeviceInformationUseCase = get(),
            getLanguageUseCase = get(),
            switchLanguageUserCase = get { parametersOf(activity) },
            deleteApplicationCacheUseCase = get(),
            systemInformationNavigator = get { parametersOf(activity) }
        )
    }
    // As a factory, this builds a fresh installed-information instance each time this interface is
    // requested.
    factory<GetDeviceInformationUseCase> {
        GetDeviceInformationInstalledUseCase(
            userDataRepository = get(),
            systemRepository = get(),
        )
    }
}
