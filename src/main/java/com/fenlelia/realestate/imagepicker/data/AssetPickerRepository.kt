/*
 * getAssets turns the request type into a media-type filter and runs one query on the external
 * Files collection. It maps each row to an AssetInfo whose URI, date in milliseconds, resource
 * type and duration depend on whether the row is a video. insertImage is independent of getAssets
 * and only adds a JPEG entry named after the current time.
 */
package com.fenlelia.realestate.imagepicker.data

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.fenlelia.realestate.imagepicker.domain.model.AssetInfo
import com.fenlelia.realestate.imagepicker.domain.model.AssetResourceType
import com.fenlelia.realestate.imagepicker.domain.model.RequestType

/**
 * Reads the device's images (and videos for a COMMON request) from the media store, newest first,
 * and makes the entry a camera capture is written to.
 */
class AssetPickerRepository(private val context: Context) {

    fun getAssets(requestType: RequestType): List<AssetInfo> {
        val mediaTypes = when (requestType) {
            RequestType.COMMON -> listOf(
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
            )
            RequestType.IMAGE -> listOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
        }
        // Joins one placeholder per media type with OR, e.g. for COMMON "media_type = ? OR
        // media_type = ?". The arguments come from the same list in the same order.
        val selection = mediaTypes.joinToString(separator = " OR ") {
            "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ?"
        }
        // Only these columns are read; each is looked up below with getColumnIndexOrThrow, so a
        // column dropped here throws there.
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_TAKEN,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DURATION,
        )
        val assets = mutableListOf<AssetInfo>()
        // The newest added rows come first. A null cursor leaves the list empty, and use closes
        // the cursor even when mapping throws.
        context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            projection,
            selection,
            mediaTypes.map { it.toString() }.toTypedArray(),
            "${MediaStore.MediaColumns.DATE_ADDED} DESC",
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val mediaTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
            val mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
            val directoryColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
            val dateTakenColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_TAKEN)
            val dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)
            val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                // Any media type other than video is treated as an image here.
                val isVideo = cursor.getInt(mediaTypeColumn) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                // A null MIME type becomes an empty string, which then maps to IMAGE.
                val mimeType = cursor.getString(mimeTypeColumn).orEmpty()
                // Rows come from the Files table, but the URI is built on the Images or Video
                // collection with the row's id. For example, id 42 as a video gives the video
                // collection URI ending in /42.
                val contentUri = if (isVideo) {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                // Items without a date taken fall back to the date added, which is in seconds.
                val dateTaken = cursor.getLong(dateTakenColumn)
                    .takeIf { it > 0 } ?: (cursor.getLong(dateAddedColumn) * 1000)
                // Duration is read only for videos and stays 0 for images and GIFs.
                assets.add(
                    AssetInfo(
                        id = id,
                        uriString = ContentUris.withAppendedId(contentUri, id).toString(),
                        directory = cursor.getString(directoryColumn).orEmpty(),
                        mimeType = mimeType,
                        dateTaken = dateTaken,
                        resourceType = when {
                            // Video is checked first; among images, only the exact MIME type
                            // image/gif gives GIF.
                            isVideo -> AssetResourceType.VIDEO
                            mimeType == "image/gif" -> AssetResourceType.GIF
                            else -> AssetResourceType.IMAGE
                        },
                        duration = if (isVideo) cursor.getLong(durationColumn) else 0L,
                    )
                )
            }
        }
        // Empty when the query finds nothing or returns no cursor.
        return assets
    }

    /**
     * A new, empty image entry for the camera to write to; null when the media store refuses it.
     */
    fun insertImage(): Uri? {
        val values = ContentValues().apply {
            // The name carries the current time in milliseconds, with a .jpg extension to match
            // the image/jpeg MIME type.
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }
}
