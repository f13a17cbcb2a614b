package com.zalsafen.lantevex.base.ui.navigator

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalsafen.lantevex.navigation.common.UriNavigation

/**
 * Opens the url with whichever app handles it, typed with the content type when one is given.
 */
class UriNavigationImpl : UriNavigation {

    override fun startFrom(context: Context, url: String, contentType: UriNavigation.UriContentType?) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            if (contentType != null) {
                setDataAndType(Uri.parse(url), contentType.type)
            } else {
                data = Uri.parse(url)
            }
        }
        context.startActivity(intent)
    }
}
