package com.oblera.domain.messaging.usecases

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.exifinterface.media.ExifInterface

import com.oblera.domain.messaging.utils.ImageOperations

import java.io.File
import java.io.FileOutputStream

import timber.log.Timber

class OptimizeImage {
    /**
     * Returns the same file, recompressed in place as JPEG unless it is already marked. On any
     * exception it logs and returns the file.
     */
    fun execute(file: File, imageMaxResolution: Float, imageCompressionQuality: Int): File =
        try {
            var selectedBmp = ImageOperations.scaleDownIfNeeded(BitmapFactory.decodeFile(file.path), imageMaxResolution)

            // Getting this value because it gets lost in the process
            val orientation: String? =
                ExifInterface(file.path).getAttribute(ExifInterface.TAG_ORIENTATION)

            val exifInterface = ExifInterface(file.path)
            val hasAlreadyBeenOptimized = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION)
            // The marker in the image description keeps an already-optimized file from being
            // recompressed and losing quality on every pass.
            if (hasAlreadyBeenOptimized != "fenlelia_messaging_optimized") {
                // The JPEG is written to a temporary file that replaces the file only once it is
                // complete, so a failed write leaves the file as it was. compress writes no EXIF.
                // That is why orientation is read before this point.
                val tempFile = File(file.path + ".tmp")
                val isCompressed = try {
                    FileOutputStream(tempFile).use {
                        selectedBmp.compress(Bitmap.CompressFormat.JPEG, imageCompressionQuality, it)
                    }
                } catch (e: Exception) {
                    tempFile.delete()
                    throw e
                }
                if (!isCompressed || !tempFile.renameTo(file)) {
                    tempFile.delete()
                    return file
                }

                // The orientation and the marker are both written only when the source had an
                // orientation tag.
                orientation?.let { orientationValue: String ->
                    ExifInterface(file.path).run {
                        setAttribute(ExifInterface.TAG_ORIENTATION, orientationValue)
                        setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, "fenlelia_messaging_optimized")
                        saveAttributes()
                    }
                }
            }
            file
        } catch (e: Exception) {
            Timber.tag("MESSAGING_TAG").e(e, "Error optimizing image")
            file
        }
}
