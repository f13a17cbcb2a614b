/*
 * Concatenates nested lists in order into one read-only list.
 */
package com.oblera.formbuilder.extension

/**
 * For example, [[1,2],[],[3]] gives [1,2,3].
 */
fun <O> List<List<O>>.merge() = mutableListOf<O>().also { list ->
        this.forEach { list.addAll(it) }
    }.toList()
