/*
 * Turns a list of events into an array of their tracking maps, in the same order.
 */
@file:JvmName("MerchanKt")

package com.zalsafen.lantevex.tracking.model

fun List<Merchan>.toArray(): Array<Map<String, Any>> =
    map {
        it.toMap()
    }.toTypedArray()
