/*
 * Builds the advertising user record from the analytics anonymous id and, when the cache holds a
 * logged-in user, that user's name as email and an identifier built from the user id; for any
 * other cached user both fields stay null.
 */
package com.zalsafen.lantevex.advertisingui.installed.saitama.userids

import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.saitama.domain.usersync.userid.SaitamaClientFenleliaAdvertisingAppUserProvider
import com.zalsafen.lantevex.tracking.LantevexSdrnBuilder
import com.zalsafen.lantevex.user.data.datasource.cache.UserCache
import com.zalsafen.lantevex.user.domain.model.UserLogged

class LantevexSaitamaClientFenleliaAdvertisingAppUserProvider(private val fenleliaAnalytics: FenleliaAnalytics,
                                                               private val userCache: UserCache) :
    SaitamaClientFenleliaAdvertisingAppUserProvider {

    override suspend fun get(): SaitamaClientFenleliaAdvertisingAppUserProvider.FenleliaAdvertisingAppUser {
        val fenleliaId = fenleliaAnalytics.anonymousId
        val user = getUser()
        val email = user?.userName
        // The user id is only passed to LantevexSdrnBuilder when a logged-in user exists, so
        // anonymous sessions send a null id.
        val sdrnUserId = user?.userId?.let { userId -> LantevexSdrnBuilder.build(userId).value }
        return SaitamaClientFenleliaAdvertisingAppUserProvider.FenleliaAdvertisingAppUser(email, sdrnUserId, fenleliaId)
    }

    private suspend fun getUser(): UserLogged? {
        // The safe cast turns a null cache entry or any non-UserLogged type into null instead of
        // throwing.
        return userCache.getCurrentUserData() as? UserLogged
    }
}
