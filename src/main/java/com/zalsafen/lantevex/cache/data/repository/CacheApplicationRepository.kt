package com.zalsafen.lantevex.cache.data.repository

import android.content.Context
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream

// Shared flag telling whether the cache is kept on external storage.
private var isSaveSD: Boolean = false

class CacheApplicationRepository constructor(private val context: Context) {

    fun deleteCache(): Boolean {
        // The flag is reread on every call, so the choice of cache directory follows the currently
        // stored setting.
        initializeSDCardSave()

        val files = if (isSaveSD) context.externalCacheDir?.listFiles() else context.cacheDir.listFiles()
        // Names under four characters are skipped. A null listing deletes nothing.
        files?.indices
            ?.filter { files[it].name.length >= 4 }
            ?.filter { fileIsResourceToDeleted(files[it].name) }
            ?.forEach { files[it].delete() }

        return true
    }

    private fun fileIsResourceToDeleted(fileName: String): Boolean {
        // Taken from the last dot, so the three-character ".fs" matches too.
        val extension = fileName.substring(fileName.lastIndexOf('.').coerceAtLeast(0))
        return FileCacheExtension.isFileCacheExtension(extension)
    }

    /**
     * A missing or unreadable settings file means internal cache.
     */
    private fun initializeSDCardSave() {
        try {
            context.openFileInput("GuardarCacheSD.sd").use { input ->
                ObjectInputStream(input).use { isSaveSD = it.readObject() as Boolean }
            }
        } catch (e: ClassNotFoundException) {
            isSaveSD = false
        } catch (e: IOException) {
            isSaveSD = false
        }
    }
}
