package com.oblera.ui.gallerypicker.image.repository

import android.content.ContentUris.withAppendedId
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.provider.BaseColumns._ID
import android.provider.MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
import android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
import android.provider.MediaStore.MediaColumns.DATA
import android.provider.MediaStore.MediaColumns.DATE_ADDED
import android.provider.MediaStore.MediaColumns.SIZE
import com.oblera.ui.gallerypicker.models.Picture
import io.reactivex.rxjava3.core.Single

internal class MediastoreImagesRepository(
    private val context: Context
) : ImagesRepository {

    override fun getImages(bucket: String): Single<List<Picture>> =
        Single.fromCallable {
            // LIKE with %bucket% is a substring match passed as a bound argument, so "Cam" also
            // matches "Camera". Before Q the text is tested against the whole file path. An empty
            // bucket matches every image whose size is above zero.
            context.contentResolver.query(
                EXTERNAL_CONTENT_URI,
                arrayOf(getMediaColumnProjection()),
                "$SIZE > 0 AND ${getMediaColumnSelection()} LIKE ?",
                arrayOf("%$bucket%"),
                "$DATE_ADDED DESC"
            )?.use { cursor ->
                cursor.getPicturesFromCursor()
            } ?: emptyList()
        }

    private fun Cursor.getPicturesFromCursor(): List<Picture> {
        val column = getColumnIndex(getMediaColumnProjection())
        return generateSequence {
            if (moveToNext()) {
                if (VERSION.SDK_INT >= VERSION_CODES.Q) {
                    getPictureFromCursorNewApi(column)
                } else {
                    getPictureFromCursor(column)
                }
            } else null
        }.toList()
    }

    private fun Cursor.getPictureFromCursorNewApi(column: Int): Picture {
        val id = getLong(column)
        val uri = withAppendedId(EXTERNAL_CONTENT_URI, id)
        // Example: id 42 gives EXTERNAL_CONTENT_URI with /42 appended.
        return Picture(uri)
    }

    private fun Cursor.getPictureFromCursor(column: Int): Picture {
        return Picture(Uri.parse("$FILE_PREFIX${getString(column)}"))
    }

    // From Android Q on, images are read by id instead of by file path
    private fun getMediaColumnProjection(): String {
        return if (VERSION.SDK_INT >= VERSION_CODES.Q) {
            _ID
        } else {
            DATA
        }
    }

    private fun getMediaColumnSelection(): String {
        return if (VERSION.SDK_INT >= VERSION_CODES.Q) {
            BUCKET_DISPLAY_NAME
        } else {
            DATA
        }
    }

    companion object {
        const val FILE_PREFIX = "file://"
    }
}
