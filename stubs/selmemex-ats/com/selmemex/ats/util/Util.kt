// Stand-in for the renamed ATS identity SDK (com.selmemex.ats), which no registry serves; ad SDK: no country is enabled and no consent
// is found, so no envelope is ever made. The members are the ones the SDK's files in the tree call.
package com.selmemex.ats.util

import android.util.Log
import java.io.File
import java.io.InputStream

private fun tag(source: Any): String = "ATS/" + source.javaClass.simpleName

fun logD(source: Any, message: String?) {
    Log.d(tag(source), message.orEmpty())
}

fun logW(source: Any, message: String?) {
    Log.w(tag(source), message.orEmpty())
}

fun logE(source: Any, message: String?) {
    Log.e(tag(source), message.orEmpty())
}

/** Writes the stream into this file; a null stream writes nothing. */
fun File.copyTo(input: InputStream?) {
    input?.use { stream -> outputStream().use { stream.copyTo(it) } }
}
