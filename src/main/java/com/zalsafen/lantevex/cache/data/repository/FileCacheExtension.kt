/*
 * Lists the dot-prefixed extensions that mark cache files and matches a given extension against
 * them exactly, case included.
 */
package com.zalsafen.lantevex.cache.data.repository

enum class FileCacheExtension(val extension: String) {
    SER(".ser"), JPG(".jpg"), RSS(".rss"), FS(".fs"), PNG(".png"),
    SUG(".sug"), SRV(".srv");

    companion object {
        fun isFileCacheExtension(fileExtension: String): Boolean {
            return values().any { it.extension == fileExtension }
        }
    }
}
