/*
 * Lists the file extensions whose files count as deletable cache entries.
 */
package com.zalsafen.lantevex.infrastructure.cache.data.repository

enum class FileCacheExtension(val extension: String) {

    SER(".ser"),
    JPG(".jpg"),
    RSS(".rss"),
    FS(".fs"),
    PNG(".png"),
    SUG(".sug"),
    SRV(".srv");

    companion object {
        /**
         * The match is exact and case-sensitive and includes the dot, so ".JPG" and "jpg" both
         * return false.
         */
        fun isFileCacheExtension(fileExtension: String): Boolean {
            return FileCacheExtension.values().any { it.extension == fileExtension }
        }
    }
}
