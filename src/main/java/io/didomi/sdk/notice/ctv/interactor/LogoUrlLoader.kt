/*
 * Turns a URL into a Bitmap when the use case runs: execute rejects a blank URL, opens the stream
 * with load and decodes it with decode, and each failing step becomes a failed Completion carrying
 * a message.
 */
package io.didomi.sdk.notice.ctv.interactor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.didomi.sdk.core.base.BaseUseCase
import io.didomi.sdk.core.io.Completion
import java.io.InputStream
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.text.isBlank

internal class LogoUrlLoader @Inject constructor(
    coroutineDispatcher: CoroutineDispatcher
) :
    BaseUseCase<LogoUrlLoader.Param, Bitmap>(coroutineDispatcher) {

    data class Param(val url: String)

    fun decode(inputStream: InputStream): Bitmap? {
        return BitmapFactory.decodeStream(inputStream)
    }

    fun load(url: String): InputStream? {
        return try {
            // Any exception here, including a malformed URL, yields null, which execute reports as
            // a load failure.
            URL(url).openStream()
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun execute(param: Param): Completion<Bitmap> {
        if (param.url.isBlank()) return Completion.fail("Url is empty")

        val inputStream = load(param.url)
            ?: return Completion.fail("Unable to load ${param.url}")

        // use closes the stream whether or not decoding succeeds.
        val bitmap = inputStream.use { decode(it) }
            ?: return Completion.fail("Unable to decode ${param.url}")

        return Completion.success(bitmap)
    }
}
