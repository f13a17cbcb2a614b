/*
 * Registers the rental index tracker and view model with Koin, which fills their constructor
 * parameters from its graph.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.rental.view.tracker.RentalIndexInsertionTracker
import com.zalsafen.lantevex.rental.view.viewmodel.RentalIndexInsertionViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val rentalIndexModule = module {
    // A factory builds a fresh tracker on every lookup.
    factoryOf(::RentalIndexInsertionTracker)
    viewModelOf(::RentalIndexInsertionViewModel)
}
