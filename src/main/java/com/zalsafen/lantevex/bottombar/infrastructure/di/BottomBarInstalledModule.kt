/*
 * Registers a Koin factory that builds a new InstalledBottomBarComponent on every request, using
 * an activity and a ComposeView supplied by the caller and a presenter resolved from Koin.
 */
package com.zalsafen.lantevex.bottombar.infrastructure.di

import androidx.compose.ui.platform.ComposeView
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.bottombar.BottomBarComponent
import com.zalsafen.lantevex.bottombar.view.presenter.BottomBarPresenter
import com.zalsafen.lantevex.bottombar.view.ui.InstalledBottomBarComponent
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val bottomBarInstalledModule = module {
    // Callers must pass parametersOf(activity, composeView) in this order, because the lambda
    // destructures the parameters by position.
    factory<BottomBarComponent> { (activity: BaseActivity, composeView: ComposeView) ->
        val presenter: BottomBarPresenter = get { parametersOf(activity) }
        InstalledBottomBarComponent(
            activity,
            composeView,
            presenter
        )
    }
}
