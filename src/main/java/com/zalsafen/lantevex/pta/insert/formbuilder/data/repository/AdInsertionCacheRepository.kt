/*
 * Invalidates the form cache by setting the lastFormUpdate value in SharedPreferences to zero,
 * doing the write on the io dispatcher.
 */
package com.zalsafen.lantevex.pta.insert.formbuilder.data.repository

import android.content.SharedPreferences

import com.zalsafen.lantevex.cache.data.repository.FormCacheRepository
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider

import kotlinx.coroutines.withContext

class AdInsertionCacheRepository (private val sharedPreferences: SharedPreferences) : FormCacheRepository {

    override suspend fun invalidate() {
        withContext(DispatchersProvider.io) {
            val editor = sharedPreferences.edit()
            editor.putLong("lastFormUpdate", 0L)
            // commit writes synchronously and blocks until done, which the io dispatcher context
            // above keeps off the caller's thread.
            editor.commit()
        }
    }

}
