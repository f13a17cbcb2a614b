/*
 * Calls the logout endpoint and returns true only if getOrThrowUnit returns normally; otherwise
 * its exception propagates to the caller.
 */
package com.zalsafen.lantevex.account.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrowUnit

class AccountApiClient(private val accountApiInterface: AccountApiInterface) {

    suspend fun logout(userId: String): Boolean {
        accountApiInterface.logout(userId).getOrThrowUnit()
        return true
    }
}
