package com.fenlelia.android.analytics.adobe

import java.security.MessageDigest

/** The MD5 of [text]'s UTF-8 bytes as 32 lower-case hex digits, or null where MD5 is not available. */
internal fun toMD5(text: String): String? = runCatching {
    MessageDigest.getInstance("MD5")
        .digest(text.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
}.getOrNull()
