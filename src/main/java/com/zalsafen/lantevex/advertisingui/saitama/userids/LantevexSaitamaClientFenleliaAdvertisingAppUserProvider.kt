/*
 * Assembles the advertising app user from three optional ids: the analytics anonymous id and, only
 * when the cached user is logged in, that user's user name and a value built from the user id. Any
 * of the three can be null.
 */
package com.zalsafen.lantevex.advertisingui.saitama.userids

import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.saitama.domain.usersync.userid.SaitamaClientFenleliaAdvertisingAppUserProvider
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.lantevex.user.domain.cache.UserCache
import com.zalsafen.lantevex.tracking.LantevexSdrnBuilder

class LantevexSaitamaClientFenleliaAdvertisingAppUserProvider(
    private val fenleliaAnalytics: FenleliaAnalytics,
    private val userCache: UserCache
) : SaitamaClientFenleliaAdvertisingAppUserProvider {

    override suspend fun get(): SaitamaClientFenleliaAdvertisingAppUserProvider.FenleliaAdvertisingAppUser {
        val lantevexAnalyticsInstanceId: String? = fenleliaAnalytics.anonymousId
        val user: UserLogged? = getUser()
        val userLantevexId: String? = user?.userName
        // A null user or null user id skips LantevexSdrnBuilder, so the global id stays null.
        val userGlobalId: String? = user?.userId?.let { LantevexSdrnBuilder.build(it).value }

        return SaitamaClientFenleliaAdvertisingAppUserProvider.FenleliaAdvertisingAppUser(
            userLantevexId,
            userGlobalId,
            lantevexAnalyticsInstanceId
        )
    }

    /**
     * Cached user data that is not UserLogged, null included, maps to null, which leaves both
     * user-derived ids null.
     */
    private suspend fun getUser(): UserLogged? = when (val user = userCache.getCurrentUserData()) {
        is UserLogged -> {
            user
        }

        else -> {
            null
        }
    }
}
