/*
 * Inline page number; First is page 1, with a JVM getter named first.
 */
package com.zalsafen.lantevex.filter.domain.model

@JvmInline
value class PageCount(val value: Int) {
    companion object {
        val First = PageCount(1)
        @get:JvmName("first")
        val first: PageCount get() = First
    }
}
