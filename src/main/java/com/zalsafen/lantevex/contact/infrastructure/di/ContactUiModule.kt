/*
 * Declares the Koin module that builds the contact screens' trackers and the call-me-back view
 * model, with each get() filled by type from the graph on first request.
 */
package com.zalsafen.lantevex.contact.infrastructure.di

import com.zalsafen.lantevex.contact.view.tracker.CallMeBackTracker
import com.zalsafen.lantevex.contact.view.tracker.ContactBarTracker
import com.zalsafen.lantevex.contact.view.tracker.ContactFormTracker
import com.zalsafen.lantevex.contact.view.tracker.ContactTracker
import com.zalsafen.lantevex.contact.view.viewmodel.CallMeBackViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val contactPresentationModule = module {
    single {
        ContactFormTracker(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // A factory, so every injection gets a new bar tracker, unlike the single trackers shared
    // across the app.
    factory {
        ContactBarTracker(
            get(),
            get(),
            get()
        )
    }
    single {
        ContactTracker(
            get(),
            get(),
            get()
        )
    }
    // Koin's viewModel DSL ties this instance to the requesting Android owner; its seven arguments
    // are resolved by type in constructor order.
    viewModel {
        CallMeBackViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    single {
        CallMeBackTracker(get())
    }
}
