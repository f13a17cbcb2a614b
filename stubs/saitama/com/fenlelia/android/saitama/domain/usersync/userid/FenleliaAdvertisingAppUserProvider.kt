/*
 * Stand-in for the Saitama advertising SDK's FenleliaAdvertisingAppUserProvider (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.domain.usersync.userid

/** Hands over the client's user ids; the client gives no e-mail, so none is passed on. */
class FenleliaAdvertisingAppUserProvider(
    private val clientUserProvider: SaitamaClientFenleliaAdvertisingAppUserProvider?,
) {
    data class FenleliaAdvertisingUser(
        val siteUserId: String?,
        val globalUserId: String?,
        val analyticsInstanceId: String?,
        val email: String?,
    )

    suspend fun getFenleliaAdvertisingUser(): FenleliaAdvertisingUser {
        val user = clientUserProvider?.get()
        return FenleliaAdvertisingUser(user?.siteUserId, user?.globalUserId, user?.analyticsInstanceId, null)
    }
}
