/*
 * Converts paths and File objects into Uri values, with null input giving null. provideUriForFile
 * prefers a FileProvider content URI and falls back to a plain file URI on older API levels or
 * when FileProvider rejects the file.
 */
package com.fenlelia.messaging.core.common.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import timber.log.Timber
import java.io.File

internal class MessagingUriProvider : UriProvider {
    override fun fromFile(path: String?) = if (path == null) null else fromFile(File(path))

    override fun fromFile(file: File?): Uri? {
        return if (file == null) {
            null
        } else {
            Uri.fromFile(file)
        }
    }

    override fun provideUriForFile(context: Context, authority: String, file: File): Uri {
        // The check is strictly greater than M, so API 23 itself also gets a plain file URI.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                FileProvider.getUriForFile(context, authority, file)
            } catch (e: IllegalArgumentException) {
                Timber.tag("MESSAGING_TAG")
                    .e(e, "Failed to get URI for file using FileProvider")
                Uri.fromFile(file)
            }
        } else {
            Uri.fromFile(file)
        }
    }
}
