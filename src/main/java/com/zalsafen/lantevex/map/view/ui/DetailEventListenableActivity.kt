/*
 * Relays a favorite id back to the caller. It starts from the id in the launching intent, takes
 * the newest one on each favorite status change, and returns it as an OK result on finish.
 */
package com.zalsafen.lantevex.map.view.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * DetailEventListenableActivity allows to keep the received result of the favoriteId when
 * the Activity returns.
 */
class DetailEventListenableActivity : MapDetailActivity() {

    private var favoriteId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        favoriteId = intent.getStringExtra("EXTRA_FAVORITE_ID")
    }

    override fun finish() {
        Intent().apply {
            putExtra("EXTRA_FAVORITE_ID", favoriteId)
        }.also {
            // The result is set before super.finish(), because the result is handed back to the
            // caller while finishing.
            setResult(Activity.RESULT_OK, it)
            super.finish()
        }
    }

    override fun onChangeStatusIconFavorite(favoriteId: String?) {
        super.onChangeStatusIconFavorite(favoriteId)
        this.favoriteId = favoriteId
    }
}
