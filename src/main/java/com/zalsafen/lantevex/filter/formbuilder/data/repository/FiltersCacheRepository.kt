/*
 * Invalidates the cached form by resetting the stored lastFormUpdate value to 0 in
 * SharedPreferences on the IO dispatcher.
 */
package com.zalsafen.lantevex.filter.formbuilder.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.zalsafen.lantevex.cache.data.repository.FormCacheRepository
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import kotlinx.coroutines.withContext

internal class FiltersCacheRepository(
    private val sharedPreferences: SharedPreferences
) : FormCacheRepository {

    override suspend fun invalidate() = withContext(DispatchersProvider.io) {
        // commit = true writes synchronously, so the reset is stored when invalidate returns.
        sharedPreferences.edit(commit = true) {
            putLong("lastFormUpdate", 0L)
        }
    }
}
