/*
 * Reads images from MediaStore and groups them into buckets, each with its image count and one
 * image's content URI. getBuckets runs the query inside a Single. getBucketsFromCursor turns each
 * row into a (bucket id, name, image id) triple and groups the triples by bucket id.
 */
package com.oblera.ui.gallerypicker.bucket.repository

import android.content.ContentUris.withAppendedId
import android.content.Context
import android.database.Cursor
import android.provider.BaseColumns._ID
import android.provider.MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
import android.provider.MediaStore.Images.ImageColumns.BUCKET_ID
import android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
import android.provider.MediaStore.MediaColumns.DATE_ADDED
import android.provider.MediaStore.MediaColumns.SIZE
import com.oblera.ui.gallerypicker.models.Bucket
import io.reactivex.rxjava3.core.Single

internal class MediastoreBucketsRepository(
    private val context: Context
) : BucketsRepository {

    override fun getBuckets(): Single<List<Bucket>> =
        Single.fromCallable {
            // A null cursor gives an empty list, and use closes the cursor after reading. Buckets
            // with no display name are dropped only after grouping.
            context.contentResolver.query(
                EXTERNAL_CONTENT_URI,
                arrayOf(BUCKET_ID, BUCKET_DISPLAY_NAME, _ID),
                "$SIZE > 0",
                null,
                " $DATE_ADDED DESC"
            )?.use { cursor ->
                cursor.getBucketsFromCursor()
                    .filter { it.name != null }
            } ?: emptyList()
        }

    private fun Cursor.getBucketsFromCursor(): List<Bucket> {
        val bucketIdColumn = getColumnIndex(BUCKET_ID)
        val bucketNameColumn = getColumnIndex(BUCKET_DISPLAY_NAME)
        val imageIdColumn = getColumnIndex(_ID)

        // Rows arrive newest first and groupBy keeps that order, so the first triple in each group
        // is that bucket's newest image. Example: rows (b1,10), (b2,9), (b1,7) give b1 with count
        // 2 and cover 10, then b2 with count 1 and cover 9.
        return generateSequence {
            if (moveToNext()) {
                Triple(
                    getString(bucketIdColumn),
                    if (isNull(bucketNameColumn)) null else getString(bucketNameColumn),
                    getLong(imageIdColumn)
                )
            } else null
        }.groupBy { it.first }
            .map { entry ->
                val firstValues = entry.value.first()
                Bucket(
                    entry.key,
                    firstValues.second,
                    entry.value.size,
                    withAppendedId(EXTERNAL_CONTENT_URI, firstValues.third)
                )
            }
    }
}
