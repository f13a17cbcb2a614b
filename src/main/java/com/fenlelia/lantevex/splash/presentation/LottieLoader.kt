/*
 * Finds a cached Lottie JSON file under filesDir/lottie, named by the URL's last path segment
 * without its query, and returns the file's text. A missing, empty or unreadable file gives null,
 * and each of these cases is logged.
 */
package com.fenlelia.lantevex.splash.presentation

import android.content.Context
import java.io.File
import timber.log.Timber

class LottieLoader {

    companion object {
        private const val TAG = "LottieLoader"
    }

    fun loadJsonFromLocal(context: Context, url: String): String? = runCatching {
        val file = localFileForUrl(context, url)
        if (file == null || !file.exists() || file.length() == 0L) {
            Timber.tag(TAG).i("No local Lottie file found for URL: $url")
            // runCatching is inline, so this return leaves loadJsonFromLocal directly and skips
            // onFailure.
            return null
        }

        val json = file.readText()
        Timber.tag(TAG).i("Loaded Lottie animation from: ${file.path}")
        return json
    }.onFailure {
        Timber.tag(TAG).w(it, "Failed to read local Lottie file for $url")
    }.getOrNull()

    fun localFileForUrl(context: Context, url: String): File? {
        // For ".../anim.json?v=2" this yields "anim.json".
        val filename = url.substringAfterLast("/").substringBefore("?")
        if (filename.isBlank()) {
            Timber.tag(TAG).w("Invalid URL or missing filename: $url")
            return null
        }
        return File(File(context.filesDir, "lottie"), filename)
    }
}
