/*
 * Flattens a field tree into its leaf fields by recursing into each FieldSet and merging the
 * results in order.
 */
package com.oblera.formbuilder.extension

import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FieldSet

/**
 * FieldSets themselves are dropped, so [a, FieldSet[b, FieldSet[c]]] yields [a, b, c], and an
 * empty list yields an empty list.
 */
fun List<Field>.allChildren(): List<Field> = mutableListOf<List<Field>>().apply {
    this@allChildren.forEach {
        add(
            when (it) {
                is FieldSet -> it.fields.allChildren()
                else -> listOf(it)
            }
        )
    }
}.merge()
