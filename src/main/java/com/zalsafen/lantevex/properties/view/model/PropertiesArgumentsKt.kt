/*
 * Maps an Index to a PropertiesIndex: a value of 3 gives Item(3), while 0 or any negative value
 * gives First.
 */
@file:JvmName("PropertiesArgumentsKt")

package com.zalsafen.lantevex.properties.view.model

import com.zalsafen.lantevex.properties.domain.model.PropertiesIndex

fun Index.toPropertiesIndex(): PropertiesIndex {
    return if (this.value > 0) {
        PropertiesIndex.Item(this.value)
    } else {
        PropertiesIndex.First
    }
}
