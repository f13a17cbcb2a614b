@file:JvmName("SegmentTrackerKt")

package com.zalsafen.lantevex.segment

// Keeps only the pairs whose value is not null.
internal fun Array<out Pair<String, Any?>>.toMapNotNull(): Map<String, Any?> =
    this.filter { it.second != null }.toMap()
