/*
 * Keeps the demands list, its RecyclerView and the header title in step. bind replaces the whole
 * adapter list and refreshes the title. removeDemand finds a demand by id, may swap the advice
 * item at position 0, then removes the row and recounts the title.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.adapter

import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.ModifyDemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.MyDemandsUiModel
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.ui.adapter.HeaderDecoration

class ListDemandsManagement(
    private val recyclerView: RecyclerView,
    private val adapter: DemandsAdapter,
    private val headerDecoration: HeaderDecoration
) {
    private fun getList(): MutableList<MyDemandsUiModel> = adapter.items

    fun getItemCount(): Int = getList().filterIsInstance<DemandUiModel>().size

    fun bind(items: List<MyDemandsUiModel>) {
        bindItems(items)
        headerDecoration.updateTitle(adapter.totalDemands())
    }

    private fun bindItems(
        listDemand: List<MyDemandsUiModel>
    ) {
        adapter.items.clear()
        adapter.items.addAll(listDemand)
        adapter.notifyDataSetChanged()
        // Scrolls to the top only when the list, header included, holds exactly the default page
        // size.
        if (adapter.items.size == PageSize.defaultList.value) {
            recyclerView.scrollToPosition(0)
        }
    }

    fun removeDemand(demandId: String, modifyDemandViewModel: ModifyDemandUiModel?) {
        val demandIndex = getDemandIndexOfId(demandId)

        if (demandIndex == -1) {
            return
        }

        // Runs before the deletion, so index 0 is still the advice slot; replacing an item in
        // place does not shift demandIndex.
        updateAdviceModifyDemandItem(modifyDemandViewModel)
        deleteDemandByIndex(demandIndex)
    }

    private fun updateAdviceModifyDemandItem(modifyDemandViewModel: ModifyDemandUiModel?) {
        if (modifyDemandViewModel == null) return

        adapter.items[0] = modifyDemandViewModel
        adapter.notifyItemChanged(0)
    }

    private fun deleteDemandByIndex(index: Int) {
        // The item leaves the list before the notify calls, so RecyclerView sees the new size; the
        // range change rebinds the rows that moved up.
        getList().removeAt(index)
        headerDecoration.updateTitle(adapter.totalDemands())
        adapter.notifyItemRemoved(index)
        adapter.notifyItemRangeChanged(index, getList().size)
    }

    // Position in the adapter list (after the header item), or -1 when the demand is not present
    private fun getDemandIndexOfId(demandId: String): Int =
        getList().filterIsInstance<DemandUiModel>().indexOfFirst { it.id == demandId }
            .let { if (it == -1) -1 else it + 1 }
}
