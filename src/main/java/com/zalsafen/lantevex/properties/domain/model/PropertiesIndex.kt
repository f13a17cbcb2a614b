/*
 * Models where a properties search starts, and converts that position to a plain Int offset or to
 * a 1-based page number.
 */
package com.zalsafen.lantevex.properties.domain.model

import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize

/**
 * Where a search starts: the first result, or the result at a given position.
 */
sealed class PropertiesIndex {
    object First : PropertiesIndex()
    data class Item(val value: Int) : PropertiesIndex()
}

fun PropertiesIndex.toIntValue(): Int =
    when (this) {
        is PropertiesIndex.First -> 0
        is PropertiesIndex.Item -> this.value
    }

/**
 * Zero and negative numbers both become First, so -3 comes back from toIntValue as 0.
 */
fun Int.toPropertiesIndex(): PropertiesIndex {
    return if (this > 0) {
        PropertiesIndex.Item(this)
    } else {
        PropertiesIndex.First
    }
}

fun PropertiesIndex.getCurrentPage(): PageCount {
    return PageCount(
        when (this) {
            is PropertiesIndex.First -> {
                1
            }
            is PropertiesIndex.Item -> {
                // Integer division sets the page. If PageSize.DefaultList.value were 20, index 45
                // would give 1 + 2 = page 3.
                1 + this.value / PageSize.DefaultList.value
            }
        }
    )
}
