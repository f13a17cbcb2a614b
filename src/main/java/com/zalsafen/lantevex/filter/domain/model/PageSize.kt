/*
 * Inline page size; the list default is 36, with a JVM getter named defaultList.
 */
package com.zalsafen.lantevex.filter.domain.model

@JvmInline
value class PageSize(val value: Int) {
    companion object {
        val DefaultList = PageSize(36)
        @get:JvmName("defaultList")
        val defaultList: PageSize get() = DefaultList
    }
}
