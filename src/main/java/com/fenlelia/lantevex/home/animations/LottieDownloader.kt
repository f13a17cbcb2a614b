/*
 * Downloads a Lottie JSON file over HTTP and caches it in a "lottie" folder under the app's
 * private files directory, on the IO dispatcher. The file is named after the URL's last path
 * segment, with any query string removed. A non-empty cached copy is returned without any network
 * call. Otherwise the response body is streamed to disk and that file is returned. Any failure is
 * logged and yields null.
 */
package com.fenlelia.lantevex.home.animations

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

class LottieDownloader(
    private val client: OkHttpClient = OkHttpClient()
) {

    suspend fun downloadLottieJson(context: Context, url: String): File? = withContext(Dispatchers.IO) {
        return@withContext try {
            val fileName = url.substringAfterLast("/").substringBefore("?")
            if (fileName.isBlank()) {
                Timber.tag(TAG).w("Invalid URL or missing file name: $url")
                return@withContext null
            }

            val directory = File(context.filesDir, "lottie")
            if (!directory.exists() && !directory.mkdirs()) {
                Timber.tag(TAG).w("Failed to create Lottie directory")
                return@withContext null
            }

            val filePath = File(directory, fileName)
            // A zero-length file counts as missing, so an empty leftover is downloaded again.
            if (filePath.exists() && filePath.length() > 0) {
                Timber.tag(TAG).i("Lottie animation already exists locally: ${filePath.path}")
                return@withContext filePath
            }

            val request = Request.Builder()
                .url(url)
                .get()
                .build()

            // execute() blocks the calling thread, which the IO dispatcher allows here. Network
            // errors throw and reach the outer catch.
            val response = client.newCall(request).execute()

            if (!response.isSuccessful) {
                Timber.tag(TAG).w("HTTP error ${response.code} while downloading $url")
                response.close()
                return@withContext null
            }

            val body = response.body
            if (body == null) {
                Timber.tag(TAG).w("Response body is null for $url")
                response.close()
                return@withContext null
            }

            try {
                body.byteStream().use { input ->
                    FileOutputStream(filePath).use { output ->
                        input.copyTo(output)
                    }
                }
            } catch (e: Exception) {
                // Removing the partial file keeps a truncated download from passing the length
                // check later. The exception is then rethrown to the outer catch.
                filePath.delete()
                throw e
            }

            Timber.tag(TAG).i("Lottie animation saved successfully: ${filePath.path}")
            response.close()
            filePath
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Error while downloading or saving Lottie animation")
            null
        }
    }

    companion object {
        private const val TAG = "LottieDownloader"
    }
}
