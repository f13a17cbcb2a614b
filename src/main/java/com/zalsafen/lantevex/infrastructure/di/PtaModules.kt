/*
 * Joins the ad-insertion modules into one list so Koin loads them together.
 */
package com.zalsafen.lantevex.infrastructure.di

val ptaModules = ptaBaseModule + ptaUiModule + ptaProductsModule + rentalIndexModule + addressValidationModule
