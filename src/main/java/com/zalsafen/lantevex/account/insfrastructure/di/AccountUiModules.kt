/*
 * Groups the account UI Koin modules so they can be loaded together as one list.
 */
package com.zalsafen.lantevex.account.insfrastructure.di

val accountUiModules = listOf(
    accountUiModule,
    accountUiMapperModule,
    completeRegisterPresentationModule,
    linkAccountsUiModule
)
