/*
 * Wires phone validation so that each request for ValidatePhonePresenter builds a new presenter
 * from injected use cases, a fresh tracker and a PhoneNumberUtil.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import com.zalsafen.lantevex.phoneValidation.view.presenter.ValidatePhonePresenter
import com.zalsafen.lantevex.phoneValidation.view.tracker.ValidatePhoneTracker
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val phoneValidationModule = module {

    // A factory, so each resolution builds a new PhoneNumberUtil from the application context.
    factory<PhoneNumberUtil> { PhoneNumberUtil.createInstance(androidContext()) }
    // Callers must pass a Context as parameter; it is forwarded to the PhoneNumberUtil lookup,
    // whose definition ignores it and uses androidContext() instead.
    factory<ValidatePhonePresenter> { (context: Context) ->
        ValidatePhonePresenter(
            getUserLoggedUseCase = get(),
            savePhoneNumbertUseCase = get(),
            requestPhoneValidationCodeUseCase = get(),
            validatePhoneValidationCodeUseCase = get(),
            validateFormatPhoneUseCase = get(),
            phoneNumberUtil = get(parameters = { parametersOf(context) }),
            tracker = get()
        )
    }
    // Factory, so every presenter receives its own tracker instance.
    factory<ValidatePhoneTracker> { ValidatePhoneTracker(taggingPlanTracker = get()) }
}
