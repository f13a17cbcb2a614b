/*
 * Adding the two Koin modules with `+` yields a list, so they load together.
 */
package com.zalsafen.lantevex.infrastructure.di

val accountModules = accountModule + accountMapperModule
