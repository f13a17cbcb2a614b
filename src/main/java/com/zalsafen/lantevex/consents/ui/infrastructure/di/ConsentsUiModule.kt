/*
 * Koin definitions for the consent UI; both are factories, so each request builds new objects
 * bound to the activity the caller passes as a parameter.
 */
package com.zalsafen.lantevex.consents.ui.infrastructure.di

import androidx.appcompat.app.AppCompatActivity
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.zalsafen.lantevex.consents.ui.ConsentsActivityDelegate
import com.zalsafen.lantevex.consents.ui.presenter.ConsentsPresenterDelegate
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val consentsUiModule = module {
    factory { (activity: AppCompatActivity) ->
        ConsentsActivityDelegate(get<ConsentsManager>(), activity)
    }

    factory { (activity: AppCompatActivity) ->
        val consentsResultDelegate: ConsentsActivityDelegate = get {
            // Forwards the same activity so the nested delegate is bound to it.
            parametersOf(activity)
        }
        ConsentsPresenterDelegate(consentsResultDelegate)
    }
}
