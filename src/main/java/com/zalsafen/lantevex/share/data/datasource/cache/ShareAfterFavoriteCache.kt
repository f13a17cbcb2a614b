/*
 * Stores one boolean, the show-again flag for sharing after a favorite, in an injected
 * SharedPreferences. Both the read and the write run on the IO dispatcher.
 */
package com.zalsafen.lantevex.share.data.datasource.cache

import android.content.SharedPreferences
import com.zalsafen.lantevex.base.coroutines.DispatchersProvider
import kotlinx.coroutines.withContext

class ShareAfterFavoriteCache(private val shareAfterFavoriteSharedPreferences: SharedPreferences) {

    suspend fun saveShowAgain(showAgain: Boolean) {
        withContext(DispatchersProvider.io) {
            val editor = shareAfterFavoriteSharedPreferences.edit()
            editor.putBoolean(KeyShareAfterFavorite, showAgain)
            // apply() saves asynchronously, so this returns once the in-memory value is updated,
            // possibly before it reaches disk.
            editor.apply()
        }
    }

    suspend fun getShowAgain(): Boolean = withContext(DispatchersProvider.io) {
        // Returns true when nothing has been saved yet, so the flag starts enabled until false is
        // saved.
        shareAfterFavoriteSharedPreferences.getBoolean(KeyShareAfterFavorite, true)
    }

    companion object {
        private const val KeyShareAfterFavorite = "KeyShareAfterFavorite"
    }
}
