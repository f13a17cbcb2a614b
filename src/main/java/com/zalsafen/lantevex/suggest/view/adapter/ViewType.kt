/*
 * Numbers the two row layouts by ordinal, and from maps an ordinal back, throwing
 * IllegalStateException for an unknown id.
 */
package com.zalsafen.lantevex.suggest.view.adapter

internal enum class ViewType {
    Location,
    LocationAllLevel;

    companion object {
        fun from(id: Int): ViewType {
            return values().find { it.ordinal == id } ?: error("No view type with id $id")
        }
    }
}
