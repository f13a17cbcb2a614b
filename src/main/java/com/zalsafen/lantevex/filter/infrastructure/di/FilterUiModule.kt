/*
 * Declares a Koin module that currently registers no definitions.
 */
package com.zalsafen.lantevex.filter.infrastructure.di

import org.koin.dsl.module

val filterUiModule = module {

}
