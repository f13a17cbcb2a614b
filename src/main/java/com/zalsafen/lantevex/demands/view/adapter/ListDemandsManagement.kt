/*
 * Keeps the demands list, its adapter and a header decoration in step. bind replaces every item
 * and refreshes the header count; removeDemand looks a demand up by id, may swap in a new advice
 * item at index 0, then removes the demand and updates the header. All edits go straight to the
 * adapter's items list, followed by the matching notify call.
 */
package com.zalsafen.lantevex.demands.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.demands.view.model.DemandUiModel
import com.zalsafen.lantevex.demands.view.model.ModifyDemandUiModel
import com.zalsafen.lantevex.demands.view.model.MyDemandsUiModel
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.ui.adapter.HeaderDecoration

class ListDemandsManagement(
    private val recyclerView: RecyclerView,
    private val adapter: DemandsAdapter,
    private val headerDecoration: HeaderDecoration,
) {

    private val list: MutableList<MyDemandsUiModel>
        get() = adapter.items

    fun bind(
        items: List<MyDemandsUiModel>,
    ) {
        bindItems(items)
        headerDecoration.updateTitle(adapter.totalDemands())
    }

    private fun bindItems(listDemand: List<MyDemandsUiModel>) {
        with(adapter) {
            items.clear()
            items.addAll(listDemand)
            notifyDataSetChanged()
        }
        // Only a list holding exactly PageSize.defaultList items is scrolled back to the top;
        // otherwise the scroll position stays.
        if (adapter.items.size == PageSize.defaultList) {
            recyclerView.scrollToPosition(0)
        }
    }

    fun removeDemand(
        demandId: String,
        modifyDemandViewModel: ModifyDemandUiModel?,
    ) {
        val index = getDemandIndexOfId(demandId = demandId)
        // An unknown id returns early, so the advice item is not swapped either.
        if (index == -1) return

        updateAdviceModifyDemandItem(modifyDemandViewModel)
        deleteDemandByIndex(index)
    }

    private fun updateAdviceModifyDemandItem(modifyDemandViewModel: ModifyDemandUiModel?) {
        if (modifyDemandViewModel != null) {
            // Always position 0 because is loading into Advice Component
            adapter.items[0] = modifyDemandViewModel
            adapter.notifyItemChanged(0)
        }
    }

    private fun deleteDemandByIndex(index: Int) {
        list.removeAt(index)
        headerDecoration.updateTitle(adapter.totalDemands())
        adapter.notifyItemRemoved(index)
        // Refreshing the range from index onward rebinds the rows that shifted up, so their
        // callbacks report the new positions.
        adapter.notifyItemRangeChanged(index, list.size)
    }

    private fun getDemandIndexOfId(demandId: String): Int {
        // Searches only demand items, then adds one to step past the advice item at 0: the second
        // demand (index 1) becomes adapter index 2.
        val index = list.filterIsInstance<DemandUiModel>().indexOfFirst { it.id == demandId }
        return if (index == -1) -1 else index + 1
    }
}
