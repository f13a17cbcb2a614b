/*
 * Serialises sell types by declaration index (NEW_CONSTRUCTION 0, SECOND_HAND 1); other integers
 * decode to null.
 */
package com.zalsafen.lantevex.tracking.model

enum class SellType {
    NEW_CONSTRUCTION, SECOND_HAND;

    fun toSerializableValue(): Int = this.ordinal

    companion object {
        fun fromSerializableValue(value: Int): SellType? {
            return entries.find { it.ordinal == value }
        }
    }
}
