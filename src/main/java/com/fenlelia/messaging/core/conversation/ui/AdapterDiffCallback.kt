package com.fenlelia.messaging.core.conversation.ui

import androidx.recyclerview.widget.DiffUtil
import com.fenlelia.messaging.core.common.ui.utils.Diff

/**
 * Compares the list an adapter shows with the new one through the items' own [Diff].
 */
class AdapterDiffCallback<T : Diff<T>>(
    private val oldList: List<T>,
    private val newList: List<T>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].areItemsTheSame(newList[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].areContentsTheSame(newList[newItemPosition])
}
