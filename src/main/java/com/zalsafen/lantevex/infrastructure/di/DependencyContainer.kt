/*
 * Keeps one process-wide mutable list of Koin modules for other code to fill.
 */
package com.zalsafen.lantevex.infrastructure.di

import org.koin.core.module.Module

object DependencyContainer {
    val modules = mutableListOf<Module>()
}
