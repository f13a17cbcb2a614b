package com.fenlelia.lantevex.alerts.presentation.push.infrastructure.di

import com.fenlelia.lantevex.alerts.presentation.push.AlertPushDispatcher
import com.fenlelia.lantevex.alerts.presentation.push.AlertPushHandler
import com.fenlelia.lantevex.alerts.presentation.push.AlertsPushView
import com.fenlelia.lantevex.alerts.presentation.push.AlertsPushViewImpl
import com.fenlelia.lantevex.alerts.presentation.push.presenter.SavedSearchesPushPresenter
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Registers the alert push presentation classes as factories; a new instance is built on each
 * resolution.
 */
val alertsPushPresentationModule = module {
    factoryOf(::AlertPushDispatcher)
    factoryOf(::AlertPushHandler)
    // bind adds AlertsPushView as a second type for this definition, so get<AlertsPushView>()
    // returns a new AlertsPushViewImpl.
    factoryOf(::AlertsPushViewImpl) { bind<AlertsPushView>() }
    factoryOf(::SavedSearchesPushPresenter)
}
