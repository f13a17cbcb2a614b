/*
 * A read-only list of consecutive chunks of customSize elements, each built on access with
 * subList; only the last chunk may be shorter.
 */
package com.oblera.domain.messaging.utils

import java.util.AbstractList

internal class Partition<T>(private val list: List<T>, private val customSize: Int) : AbstractList<List<T>>() {

    override val size: Int
        get() = Math.ceil(list.size.toDouble() / customSize).toInt()

    override fun get(index: Int): List<T> {
        val from = index * customSize
        // Clamps the last chunk: index 3 gives from 9 and to min(12, 10) = 10.
        val to = Math.min(from + customSize, list.size)
        return list.subList(from, to)
    }

    override fun isEmpty() = list.isEmpty()
}
