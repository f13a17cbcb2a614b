/*
 * Maps adapter rows to view types by ordinal; from reverses the mapping and fails on unknown ids.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.adapter

enum class ViewType {
    ModifyAdvice,
    NotificationPermission,
    Demand;

    companion object {
        fun from(id: Int): ViewType = entries.firstOrNull { it.ordinal == id }
            ?: error("No view type with id $id")
    }
}
