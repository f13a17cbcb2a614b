/*
 * Builds an ACTION_VIEW Intent for a URI string from extras collected through chained addExtra
 * calls. The extras are copied into a Bundle each time intent is read. Each read builds a new
 * Intent from the current state, so extras added after one read appear in the next.
 */
package com.zalsafen.lantevex.navigation.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.util.HashMap

class NavigatorIntent(
        private val context: Context,
        private var uriString: String? = null,
        private var intentExtras: MutableMap<String, Any>? = null
) {

    fun addExtra(extraKey: String, value: Any?): NavigatorIntent {
        if (intentExtras == null) intentExtras = HashMap()
        // Null values are dropped instead of stored, and a repeated key replaces the earlier
        // value.
        value?.let { intentExtras!!.put(extraKey, it) }
        return this
    }

    val intent: Intent
        get() {
            val uri = Uri.parse(uriString)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.data = uri
            intent.putExtras(getExtrasBundle(intentExtras))
            return intent
        }

    private fun getExtrasBundle(extras: Map<String, Any>?): Bundle {
        val bundle = Bundle()
        // The URI string is always stored under "uri", but it is written before the extras, so an
        // extra named "uri" overrides it.
        bundle.putString("uri", uriString)
        extras?.let {
            for (key in it.keys) {
                // Only the listed types are copied; any other value, such as a Long, hits the
                // empty else branch and is silently left out of the Bundle.
                when (val value = it[key]) {
                    is String -> bundle.putString(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    else -> {
                    }
                }
            }
        }
        return bundle
    }

}
