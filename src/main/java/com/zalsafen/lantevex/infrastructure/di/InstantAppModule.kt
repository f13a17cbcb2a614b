/*
 * Koin module that wires this build's implementations and fixed values into the dependency graph.
 * Each definition calls a top-level lambda. The Scope-receiver lambdas are passed the definition's
 * own scope as `this`, so their get() calls resolve from the container that is handling the
 * request. Definitions declared with single build one shared instance when first requested.
 * Definitions declared with factory build a new instance on every request and read a Context or
 * Activity that the caller must pass with parametersOf.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import android.app.Application
import android.content.Context
import com.zalsafen.lantevex.account.domain.service.UnLockerService
import com.zalsafen.lantevex.account.domain.service.UnLockerServiceInstant
import com.zalsafen.lantevex.app.OnMainActivityNewIntent
import com.zalsafen.lantevex.app.infrastructure.monitoring.DatadogMonitoringInitializer
import com.zalsafen.lantevex.app.infrastructure.monitoring.DatadogMonitoringNoOpInitializer
import com.zalsafen.lantevex.base.ui.navigator.InstantMessageListener
import com.zalsafen.lantevex.base.utils.LeakCanaryWrapper
import com.zalsafen.lantevex.base.utils.LeakCanaryWrapperNoop
import com.zalsafen.lantevex.cache.data.repository.FormCacheRepositoryStub
import com.zalsafen.lantevex.contact.data.repository.ContactRepository
import com.zalsafen.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.contact.ui.ContactSentSuccessfullyInstantDialog
import com.zalsafen.lantevex.debugdrawer.themeswitcher.ReleaseThemeSwitcher
import com.zalsafen.lantevex.debugdrawer.themeswitcher.ThemeSwitcher
import com.zalsafen.lantevex.environmentbase.domain.model.Environment
import com.zalsafen.lantevex.infrastructure.application.LantevexInstantAppSdkInitializator
import com.zalsafen.lantevex.infrastructure.application.OnMainActivityNewIntentInstant
import com.zalsafen.lantevex.infrastructure.application.SdkInitializator
import com.zalsafen.lantevex.language.domain.usecase.ChangeDeviceLanguageUseCase
import com.zalsafen.lantevex.language.infraestructure.ChangeDeviceLanguage
import com.zalsafen.lantevex.legalconditions.base.LegalConditionsTracker
import com.zalsafen.lantevex.legalconditions.base.ui.navigator.LegalConditionsInstantNavigator
import com.zalsafen.lantevex.navigation.common.UriNavigation
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.notifications.domain.usecase.SubscribeUserToKnockerInstantUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SubscribeUserToKnockerUseCase
import com.zalsafen.lantevex.systembase.data.repository.HttpClientRepository
import com.zalsafen.lantevex.user.domain.usecase.GetContactUserDataInstantUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.onOptions
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Fixed environment value that the Environment singleton below returns.
 */
private val environment = Environment.PRO

/**
 * Takes the Application as an argument, so the definition supplies it through
 * androidApplication(); that call needs the container to have been started with an Android
 * context.
 */
private val sdkInitializator = { androidApplication: Application ->
    LantevexInstantAppSdkInitializator(androidApplication)
}

/**
 * The cast gives the lambda the return type UnLockerService rather than the concrete class.
 */
private val unLockerService = {
    UnLockerServiceInstant() as UnLockerService
}

// Providers that resolve their dependencies from the Koin scope they are invoked in
private val legalConditionsNavigatorFactory: Scope.(Context) -> LegalConditionsNavigator = { context ->
    LegalConditionsInstantNavigator(
        context,
        get<UriNavigation>(),
        get<LegalConditionsTracker>()
    )
}

/**
 * Registered as a single, so the ContactRepository it resolves is captured once and kept for the
 * life of that singleton.
 */
private val getContactUserDataUseCase: Scope.() -> GetContactUserDataUseCase = {
    GetContactUserDataInstantUseCase(get<ContactRepository>())
}

/**
 * The Activity comes from the caller, while InstantMessageListener is resolved from the scope.
 */
private val contactSentSuccessfullyInstantDialogFactory: Scope.(Activity) -> ContactSentSuccessfullyInstantDialog = { activity ->
    ContactSentSuccessfullyInstantDialog(
        activity,
        get<InstantMessageListener>()
    )
}

/**
 * The caller's context is forwarded as a parameter to resolve ChangeDeviceLanguage. Each call
 * creates two separate FormCacheRepositoryStub instances, so no cache is shared between use cases.
 */
private val changeDeviceLanguageUseCaseFactory: Scope.(Context) -> ChangeDeviceLanguageUseCase = { context ->
    ChangeDeviceLanguageUseCase(
        get<ChangeDeviceLanguage> { parametersOf(context) },
        get<HttpClientRepository>(),
        FormCacheRepositoryStub(),
        FormCacheRepositoryStub()
    )
}

private val userIdProvider = { "" }

private val themeSwitcherProvider = { ReleaseThemeSwitcher() as ThemeSwitcher }

private val onMainActivityNewIntentProvider = {
    OnMainActivityNewIntentInstant() as OnMainActivityNewIntent
}

/**
 * Returns the object itself, so every resolution yields the same instance.
 */
private val datadogNoOpProvider = { DatadogMonitoringNoOpInitializer }

private val leakCanaryWrapperProvider = {
    LeakCanaryWrapperNoop()
}

private val subscribeUserToKnockerInstantUseCaseProvider = {
    SubscribeUserToKnockerInstantUseCase()
}

private val optimizelyKeyProvider = { "YOUR_OPTIMIZELY_SDK_KEY" }

val instantAppModule = module {

    single<Environment> { environment }

    single<SdkInitializator> { sdkInitializator(androidApplication()) }

    single<OnMainActivityNewIntent> { onMainActivityNewIntentProvider() }

    single<UnLockerService> { unLockerService() }

    // The destructured (context: Context) reads the first injected parameter, so resolving this
    // without parametersOf(context) fails.
    factory<LegalConditionsNavigator> { (context: Context) -> legalConditionsNavigatorFactory(this, context) }

    single<GetContactUserDataUseCase> {
        getContactUserDataUseCase(this)
    }

    factory<ContactSentSuccessfullyInstantDialog> { (activity: Activity) ->
        contactSentSuccessfullyInstantDialogFactory(this, activity)
    }

    // Both String singletons in this module are told apart only by their qualifiers, so callers
    // must request them with the matching named(...) qualifier.
    single<String>(qualifier = named("userId")) { userIdProvider() }

    factory<ChangeDeviceLanguageUseCase> { (context: Context) ->
        changeDeviceLanguageUseCaseFactory(this, context)
    }

    single<ThemeSwitcher> { themeSwitcherProvider() }

    single<LeakCanaryWrapper> { leakCanaryWrapperProvider() }

    // onOptions adds SubscribeUserToKnockerUseCase as a secondary type, so requests for that type
    // return this same singleton.
    single<SubscribeUserToKnockerInstantUseCase> { subscribeUserToKnockerInstantUseCaseProvider() }.onOptions {
        secondaryTypes = secondaryTypes + SubscribeUserToKnockerUseCase::class
    }

    // The primary type is inferred from the provider's result, and bind also registers the same
    // instance under DatadogMonitoringInitializer.
    single { datadogNoOpProvider() } bind DatadogMonitoringInitializer::class

    single<String>(qualifier = named("optimizelyKey")) { optimizelyKeyProvider() }
}
