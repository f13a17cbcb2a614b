/*
 * Implements UnLockerService with empty methods; logout never invokes afterLogoutAction.
 */
package com.zalsafen.lantevex.account.domain.service

class UnLockerServiceInstant : UnLockerService {

    override fun showLogin() {
    }

    override suspend fun logout(afterLogoutAction: () -> Unit) {
    }
}
