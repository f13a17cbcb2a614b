/*
 * Success has one state with no data, Loaded; sealing keeps a when over it exhaustive.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

sealed class AcceptConsentsSuccess {

    data object Loaded : AcceptConsentsSuccess()
}
