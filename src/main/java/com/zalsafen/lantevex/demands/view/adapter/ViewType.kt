/*
 * Adapter item kinds keyed by ordinal; from throws IllegalStateException on unknown ids.
 */
package com.zalsafen.lantevex.demands.view.adapter

enum class ViewType {
    ModifyAdvice,
    Demand,
    ;

    companion object {
        fun from(id: Int): ViewType = values().firstOrNull { it.ordinal == id }
            ?: error("No view type with id $id")
    }
}
