/*
 * Stand-in for the Saitama advertising SDK's SaitamaClientFenleliaAdvertisingAppUserProvider (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.domain.usersync.userid

interface SaitamaClientFenleliaAdvertisingAppUserProvider {
    suspend fun get(): FenleliaAdvertisingAppUser

    data class FenleliaAdvertisingAppUser(
        val siteUserId: String?,
        val globalUserId: String?,
        val analyticsInstanceId: String?,
    )
}
