/*
 * Pairs a new list with an optional DiffUtil result; hasDiffResult is fixed at construction.
 */
package com.fenlelia.messaging.core.common.ui.base.adapters

import androidx.recyclerview.widget.DiffUtil

import com.fenlelia.messaging.core.common.data.utils.isNotNull

class UpdatedValues<ITEM_TYPE>(val items: List<ITEM_TYPE>, val diffResult: DiffUtil.DiffResult? = null) {
    val hasDiffResult: Boolean = isNotNull(diffResult)
}
