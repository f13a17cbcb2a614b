/*
 * Lists, reads, writes and deletes files in the app's private internal storage. Each blocking call
 * runs on the IO dispatcher, so callers can suspend from any thread.
 */
package com.zalsafen.lantevex.base.data.datasource.cache

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrivateCacheHandler(private val context: Context) {

    suspend fun getFileList(prefix: String): List<String> = withContext(Dispatchers.IO) {
        // An empty prefix matches every file.
        context.fileList().filter { it.startsWith(prefix) }
    }

    suspend fun getFileContent(fileName: String): String = withContext(Dispatchers.IO) {
        context.openFileInput(fileName).bufferedReader().use { it.readText() }
    }

    suspend fun saveFile(fileName: String, fileContent: String) = withContext(Dispatchers.IO) {
        // MODE_PRIVATE overwrites an existing file with the same name instead of appending to it.
        context.openFileOutput(fileName, Context.MODE_PRIVATE)
            .use {
                it.write(fileContent.toByteArray())
            }
    }

    suspend fun removeFile(fileName: String): Boolean = withContext(Dispatchers.IO) {
        // Returns false when nothing was deleted, for example when the file does not exist.
        context.deleteFile(fileName)
    }
}
