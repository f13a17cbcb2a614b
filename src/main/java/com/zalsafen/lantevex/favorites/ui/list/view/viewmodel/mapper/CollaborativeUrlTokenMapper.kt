/*
 * Returns the path after "/collaborate/". For example, "/collaborate/ab" gives "ab", and null,
 * empty or unmatched input gives "".
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.mapper

import android.net.Uri

class CollaborativeUrlTokenMapper {

    fun map(url: String?): String {
        return if (url.isNullOrEmpty() || !url.contains("/collaborate/")) {
            ""
        } else {
            Uri.parse(url)?.path?.substringAfter("/collaborate/", "").orEmpty()
        }
    }
}
