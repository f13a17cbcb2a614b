/*
 * A contract for a suspending logout that takes a callback, and for showing login.
 */
package com.zalsafen.lantevex.account.domain.service

interface UnLockerService {
    suspend fun logout(afterLogoutAction: (() -> Unit))
    fun showLogin()
}
