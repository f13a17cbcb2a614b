/*
 * Header title, content, show-more text, icon and date, stored under column names with a header
 * prefix. Every field except updatedAt may be null, and updatedAt defaults to the time of
 * construction.
 */
package com.oblera.domain.messaging.database.model

import androidx.room.ColumnInfo

import java.util.Date

data class HeaderEmbeddedModel(
    @ColumnInfo(name = "headerTitle")
    val title: String? = null,

    @ColumnInfo(name = "headerContent")
    val content: String? = null,

    @ColumnInfo(name = "headerShowMoreText")
    val showMoreText: String? = null,

    @ColumnInfo(name = "headerIcon")
    val icon: Int? = null,

    @ColumnInfo(name = "headerDate")
    val updatedAt : Date = Date()
)
