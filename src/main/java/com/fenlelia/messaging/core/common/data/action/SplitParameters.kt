/*
 * Decodes an '&'-separated, URL-encoded query string into key/value pairs and returns the pageHash
 * value, or null when the input is null or empty or that key is absent.
 */
package com.fenlelia.messaging.core.common.data.action

import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

private const val UTF_8 = "UTF-8"

class SplitParameters {
    fun extractPageHash(previousParams: String?): String? {
        if (previousParams.isNullOrEmpty()) {
            return null
        }
        val hashMap = LinkedHashMap<String, String>()
        val parameters: Array<String> = previousParams.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        for (param in parameters) {
            val pos = param.indexOf('=')
            try {
                // The split is at the first '=', so in 'k=a=b' the value is 'a=b'.
                val paramKey = URLDecoder.decode(param.substring(0, pos), UTF_8)
                val paramValue = URLDecoder.decode(param.substring(pos + 1), UTF_8)
                // A repeated key keeps its last value, so 'pageHash=a&pageHash=b' gives 'b'.
                hashMap[paramKey] = paramValue
            } catch (e: UnsupportedEncodingException) {
                Timber.tag("MESSAGING_TAG").e(e, "UnsupportedEncodingException")
            }
        }
        return hashMap["pageHash"]
    }

}
