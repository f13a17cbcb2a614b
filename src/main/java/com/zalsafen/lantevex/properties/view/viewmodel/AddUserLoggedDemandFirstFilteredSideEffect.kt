/*
 * Defines the two one-off outcomes of creating a demand: a failure and a success, each a singleton
 * object.
 */
package com.zalsafen.lantevex.properties.view.viewmodel

sealed class AddUserLoggedDemandFirstFilteredSideEffect {

    object AddUserLoggedDemandFirstFilteredError :
        AddUserLoggedDemandFirstFilteredSideEffect()

    object AddUserLoggedDemandFirstFilteredSuccess :
        AddUserLoggedDemandFirstFilteredSideEffect()

}
