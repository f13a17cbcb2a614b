/*
 * RecyclerView adapter over a mixed list of demand cards and modify-advice entries.
 * getItemViewType maps each model class to a ViewType ordinal, onCreateViewHolder turns that
 * ordinal back into a holder, and onBindViewHolder casts the item to the model that holder
 * expects.
 */
package com.zalsafen.lantevex.demands.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.demands.view.model.DemandUiModel
import com.zalsafen.lantevex.demands.view.model.ModifyDemandUiModel
import com.zalsafen.lantevex.demands.view.model.MyDemandsUiModel

class DemandsAdapter(private val listener: DemandListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled and edited by ListDemandsManagement; whoever changes it must send the matching notify
     * call.
     */
    val items = mutableListOf<MyDemandsUiModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ViewType.from(viewType)) {
            ViewType.Demand -> DemandEditViewHolder.inflate(parent)
            ViewType.ModifyAdvice -> ModifyDemandAdviceViewHolder.inflate(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is DemandEditViewHolder -> holder.bind(item as DemandUiModel, listener)
            is ModifyDemandAdviceViewHolder -> holder.bind(item as ModifyDemandUiModel, listener)
            else -> Unit
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is DemandUiModel -> ViewType.Demand
            is ModifyDemandUiModel -> ViewType.ModifyAdvice
        }.ordinal
    }
    /**
     * Counts demands by leaving out one item, the advice entry: advice plus three demands gives 4
     * - 1 = 3.
     */
    fun totalDemands() = itemCount - 1

    companion object
}
