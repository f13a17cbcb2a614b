/*
 * Fetches the list of active bloom filters from a network service and downloads a filter file
 * through the Android DownloadManager. getActiveBloomFiltersData stores a successful response body
 * in activeBloomFilters. downloadFile enqueues a download request and polls its status until the
 * download ends. On success it calls copyFile, which copies the file into fileDir and then calls
 * deleteFile to remove the DownloadManager's copy. Every download outcome is reported through the
 * callback.
 */
package com.selmemex.ats.bloomfilters

import android.app.DownloadManager
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri

import com.selmemex.ats.ConfigurationProvider
import com.selmemex.ats.LRAtsManagerHelper
import com.selmemex.ats.model.BloomFilterResponse
import com.selmemex.ats.model.LRAtsConfiguration
import com.selmemex.ats.communication.RetrofitClient
import com.selmemex.ats.util.copyTo
import com.selmemex.ats.util.logD
import com.selmemex.ats.util.logW

import java.io.File

import kotlinx.coroutines.delay

/**
 * @suppress
 */
class BloomFilterNetworkProvider(
    private val configurationProvider: ConfigurationProvider?,
    private val lrAtsConfiguration: LRAtsConfiguration?,
    private val retrofitClient: RetrofitClient?,
    private val downloadManager: DownloadManager?,
    private val lrContentResolver: ContentResolver?,
    val fileDir: File?
) {

    /**
     * Only a successful fetch sets this, so a failed fetch leaves the previous list in place even
     * though the call returns null.
     */
    var activeBloomFilters: List<BloomFilterResponse>? = null
        private set

    /**
     * Returns the response body on HTTP success. It returns null on a non-success response, a
     * missing client or service, or any exception. A missing configID is sent as an empty string.
     */
    suspend fun getActiveBloomFiltersData(): List<BloomFilterResponse>? {
        logD(this, "Active deals fetching started...")
        return try {
            val response = retrofitClient?.bloomFilterService?.getActiveDeals(
                lrAtsConfiguration?.apiKey,
                lrAtsConfiguration?.configID ?: ""
            )
            // A null response means retrofitClient or its bloomFilterService was null, and it is
            // handled like an HTTP failure.
            if (response != null && response.isSuccessful) {
                activeBloomFilters = response.body()
                logD(this, "Active deals fetched: $activeBloomFilters")
                activeBloomFilters
            } else {
                logW(this, "Error while fetching active bloom filters. ${response?.message()}")
                null
            }
        } catch (e: Exception) {
            logW(this, "Error while fetching active bloom filters. ${e.message}")
            null
        }
    }

    suspend fun downloadFile(url: String, callback: BloomFilterFileDownloadCallback) {
        logD(this, "Download started for: $url")
        val syncConfiguration = configurationProvider?.configuration?.syncConfiguration
        // The name is the text after the last '/', so ".../filters/bf1.bin" gives "bf1.bin". A URL
        // with no slash gives lastIndexOf -1, which becomes index 0, so the whole URL is used.
        val fileName = url.substring(url.lastIndexOf('/') + 1)
        logD(this, "App in foreground: ${LRAtsManagerHelper.appInForeground}")
        /*
         * Create request for android download manager
         */
        var downloadId: Long = -1
        // Metered networks are allowed only when useMobileNetwork is true, and device idle is
        // required only when background sync is enabled. A null sync configuration makes both
        // false.
        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            .setTitle(fileName)
            .setDescription("Downloading")
            .setAllowedOverMetered(syncConfiguration?.useMobileNetwork == true)
            .setAllowedOverRoaming(true)
            .addRequestHeader("sdk-access-key", lrAtsConfiguration?.apiKey)
            .addRequestHeader("sdkConfigId", lrAtsConfiguration?.configID)
            .setRequiresDeviceIdle(syncConfiguration?.isBackgroundSyncEnabled == true)
            .setRequiresCharging(false)

        downloadId = downloadManager?.enqueue(request) ?: -1L
        var query: DownloadManager.Query

        var prevProgress = 0
        // Set after the first pause or pending wait; a later wait ends the polling
        var waitedBefore = false

        // Polls until a terminal status. Running states loop again with no delay. Any second wait
        // ends the loop and reports failure to the callback, and waitedBefore is never reset, so the
        // two waits need not be back to back.
        while (true) {
            val c: Cursor?

            query = DownloadManager.Query().setFilterById(downloadId)
            c = downloadManager?.query(query)
            try {
                // When the query returns no row for this id, no branch runs and the loop polls
                // again.
                if (c != null && c.moveToFirst()) {
                    when (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            logD(this, "Download finished for: $url")
                            // The file is copied before the callback reports its path. If the copy
                            // throws, the catch block reports failure instead of success.
                            copyFile(c, fileName)
                            callback.onDownloadFinished(true, File(fileDir, fileName).path)
                            break
                        }
                        DownloadManager.STATUS_FAILED -> {
                            logD(this, "Download failed.")
                            callback.onDownloadFinished(false, null)
                            break
                        }
                        DownloadManager.STATUS_PAUSED -> {
                            logD(this, "Download paused")
                            delay(500)
                            if (waitedBefore) {
                                callback.onDownloadFinished(false, null)
                                break
                            }
                            waitedBefore = true
                        }
                        DownloadManager.STATUS_PENDING -> {
                            logD(this, "Download pending")
                            delay(500)
                            if (waitedBefore) {
                                callback.onDownloadFinished(false, null)
                                break
                            }
                            waitedBefore = true
                        }
                        DownloadManager.STATUS_RUNNING -> {
                            // The total size can be unknown (not positive) early in a download, so
                            // progress is computed only when it is positive. For example, 512 of
                            // 2048 bytes gives 512*100/2048 = 25%.
                            val total = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                            if (total > 0) {

                                val downloaded = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                                val curProgress = (downloaded * 100 / total).toInt()

                                // The progress is logged only when the whole percent rises, so
                                // repeated polls at the same value stay silent.
                                if (prevProgress < curProgress) {
                                    logD(this, "Downloaded: $curProgress%")
                                    logD(this, "File size: $total B")
                                }

                                prevProgress = curProgress

                            }
                        }
                    }
                }
            } catch (e: Exception) {
                logW(this, "Bloom filter download failed. ${e.message}")
                callback.onDownloadFinished(false, null)
                break
            } finally {
                // The finally block runs on every break as well, so each iteration's cursor is
                // closed before the next query or the exit.
                c?.close()
            }
        }
    }

    private fun copyFile(c: Cursor?, fileName: String) {
        c?.let {
            // This reads the same cursor again, moving it back to its first row before reading the
            // status and local URI.
            if (it.moveToFirst()) {
                val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                if (DownloadManager.STATUS_SUCCESSFUL == status) {

                    // The local URI is opened through the content resolver rather than as a plain
                    // path.
                    val uri = Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)))

                    fileDir?.let { dir ->
                        if (!dir.exists())
                            // mkdir creates only the last directory, so the parent of fileDir must
                            // already exist.
                            dir.mkdir()
                    }

                    val file = File(fileDir, fileName)
                    file.copyTo(lrContentResolver?.openInputStream(uri))

                    // The DownloadManager's copy is removed only after the copy into fileDir has
                    // finished.
                    deleteFile(uri)
                }
            }
        }
    }

    private fun deleteFile(file: Uri) {
        try {
            // Delete errors are only logged, so a failed delete does not turn a finished download
            // into a reported failure.
            val deletedRows = lrContentResolver?.delete(file, null, null)
            logD(this, "Rows deleted: $deletedRows, $file")
        } catch (e: Exception) {
            logW(this, "BF file delete failed. ${e.message}")
        }
    }
}
