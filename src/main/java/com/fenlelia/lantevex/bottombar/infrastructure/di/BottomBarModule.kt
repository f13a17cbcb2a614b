/*
 * Registers a Koin factory that builds a new BottomBarComponent on each request from an activity
 * and compose view the caller passes in.
 */
package com.fenlelia.lantevex.bottombar.infrastructure.di

import androidx.compose.ui.platform.ComposeView
import com.fenlelia.lantevex.bottombar.view.ui.BottomBarComponent
import com.zalsafen.lantevex.base.BaseActivity
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val bottomBarModule = module {
    factory { (activity: BaseActivity, composeView: ComposeView) ->
        BottomBarComponent(
            activity,
            composeView,
            get { parametersOf(activity) },
            get()
        )
    }
}
