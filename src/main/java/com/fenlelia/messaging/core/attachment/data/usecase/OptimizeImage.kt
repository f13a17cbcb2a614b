/*
 * Re-encodes an image file in place as JPEG, scaled down to a maximum resolution, on the IO
 * dispatcher, and marks the result in its EXIF image description so later calls can return early.
 * The bitmap is written to a sibling ".tmp" file first, and that file then replaces the original
 * by rename. The original orientation tag is copied onto the new file. Any exception is logged,
 * and the same File object is returned in every case.
 */
package com.fenlelia.messaging.core.attachment.data.usecase

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.exifinterface.media.ExifInterface

import com.fenlelia.messaging.core.common.data.utils.ImageOperations

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

private const val TAG_MESSAGING_OPTIMIZED_IMAGE_DESCRIPTION = "fenlelia_messaging_optimized"

class OptimizeImage {
    suspend fun execute(
        file: File,
        imageMaxResolution: Float,
        imageCompressionQuality: Int
    ) = withContext(Dispatchers.IO) {
        try {
            val bitmap = ImageOperations.scaleDownIfNeeded(
                BitmapFactory.decodeFile(file.path),
                imageMaxResolution
            )

            // Orientation is read before the file is overwritten, because Bitmap.compress writes
            // no EXIF data and the tag would otherwise be lost.
            val exifOrientationTag = ExifInterface(file.path)
                .getAttribute(ExifInterface.TAG_ORIENTATION)
            val exifDescriptionTag = ExifInterface(file.path)
                .getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION)
            val isImageAlreadyOptimized =
                TAG_MESSAGING_OPTIMIZED_IMAGE_DESCRIPTION == exifDescriptionTag

            // A file that already carries the marker is returned as is and is not re-encoded.
            if (isImageAlreadyOptimized) return@withContext file

            val tempFile = File(file.path + ".tmp")
            val isCompressed = try {
                FileOutputStream(tempFile).use {
                    bitmap
                        .compress(Bitmap.CompressFormat.JPEG, imageCompressionQuality,
                            it
                        )
                }
            } catch (e: Exception) {
                // Deletes a partial temp file before rethrowing to the outer handler, which only
                // logs the error.
                tempFile.delete()
                throw e
            }
            // If compress returns false or the rename fails, the original file stays unchanged and
            // the temp file is removed.
            if (!isCompressed || !tempFile.renameTo(file)) {
                tempFile.delete()
                return@withContext file
            }

            // The marker is written only when an orientation tag existed. An image with no
            // orientation tag stays unmarked and is re-encoded on each call.
            exifOrientationTag?.let {
                ExifInterface(file.path).apply {
                    setAttribute(ExifInterface.TAG_ORIENTATION, it)
                    setAttribute(
                        ExifInterface.TAG_IMAGE_DESCRIPTION,
                        TAG_MESSAGING_OPTIMIZED_IMAGE_DESCRIPTION
                    )
                    saveAttributes()
                }
            }
        } catch (e: Exception) {
            Timber.tag("MESSAGING_TAG").e(e, "Error optimizing image")
        }

        file
    }
}
