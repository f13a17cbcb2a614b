/*
 * Deletes files with known cache extensions from either the app's external or internal cache
 * directory. deleteCache first reads a serialized Boolean from a private app file into the
 * file-level isSaveSD, which chooses the directory. It then tests each listed file's extension
 * against FileCacheExtension.
 */
package com.zalsafen.lantevex.infrastructure.cache.data.repository

import android.content.Context
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream

/**
 * Shared by every repository instance and rewritten on each deleteCache call. It falls back to
 * false when the flag file is missing or cannot be read.
 */
private var isSaveSD = false

class CacheApplicationRepository(private val context: Context) {

    fun deleteCache(): Boolean {
        initializeSDCardSave()
        val files: Array<File>? =
            if (isSaveSD) {
                context.externalCacheDir?.listFiles()
            } else {
                context.cacheDir.listFiles()
            }

        // A null listing, such as from a missing external cache directory, skips deletion
        // entirely.
        files?.indices?.let { fileObject ->
            for (index in fileObject) {
                val name = files[index].name

                if (name.length >= CACHE_FILE_EXTENSION_LENGHT) {
                    if (fileIsResourceToDeleted(name)) {
                        files[index].delete()
                    }
                }
            }
        }
        // Returns true even when individual delete calls fail.
        return true
    }

    private fun fileIsResourceToDeleted(fileName: String): Boolean {
        // Extension taken from the last dot, so shorter extensions such as ".fs" match too
        val fileNameExtension =
            fileName.substring(fileName.lastIndexOf('.').coerceAtLeast(0))

        return FileCacheExtension.isFileCacheExtension(fileNameExtension)
    }

    private fun initializeSDCardSave() {
        try {

            context.openFileInput(CACHE_FILE_EXTENSION_SD).use { fis ->
                ObjectInputStream(fis).use { isSaveSD = it.readObject() as Boolean }
            }
        } catch (_: ClassNotFoundException) {
            isSaveSD = false
        } catch (_: IOException) {
            isSaveSD = false
        }
    }

    private companion object {
        private const val CACHE_FILE_EXTENSION_LENGHT = 4
        private const val CACHE_FILE_EXTENSION_SD = "GuardarCacheSD.sd"
    }
}
