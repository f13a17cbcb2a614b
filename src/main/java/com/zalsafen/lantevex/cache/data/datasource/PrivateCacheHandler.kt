/*
 * Reads, writes, lists and deletes files in the app's private internal storage, moving each call
 * to the IO dispatcher so that callers can suspend without blocking their own thread.
 */
package com.zalsafen.lantevex.cache.data.datasource

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrivateCacheHandler(
    private val context: Context,
) {
    suspend fun getFileList(prefix: String): List<String> = withContext(Dispatchers.IO) {
        context.fileList().filter { it.startsWith(prefix) }
    }

    suspend fun getFileContent(fileName: String): String = withContext(Dispatchers.IO) {
        // This throws if the file does not exist, and the text is decoded as UTF-8, the same
        // charset saveFile writes.
        context.openFileInput(fileName).bufferedReader().use { it.readText() }
    }

    suspend fun saveFile(fileName: String, fileContent: String) = withContext(Dispatchers.IO) {
        // MODE_PRIVATE replaces any existing content instead of appending.
        context.openFileOutput(fileName, Context.MODE_PRIVATE).use {
            it.write(fileContent.toByteArray())
        }
    }

    suspend fun removeFile(fileName: String) = withContext(Dispatchers.IO) {
        // Returns the Boolean from deleteFile, which is false when nothing was deleted.
        context.deleteFile(fileName)
    }
}
