/*
 * Joins the base valuation Koin modules and the UI module into one list for startup loading.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.infrastructure.di

import com.zalsafen.lantevex.propertyvaluationbase.infrastructure.di.valuationToolBaseModule
import org.koin.core.module.Module

val valuationToolModules: List<Module> = valuationToolBaseModule + valuationToolUIModule
