/*
 * Joins the mortgage modules into one list to load together.
 */
package com.zalsafen.lantevex.infrastructure.di

val mortgageModules = mortgageModule + mortgageMapperModule + mortgageNavigationModule
