/*
 * Shows demand rows, a modify-demand advice banner and a notification-permission banner in one
 * RecyclerView. Each model in the shared items list picks a ViewType. Its ordinal goes through
 * RecyclerView as the view type and is turned back into a holder factory on creation, and the
 * holder is then bound with the listener. The list is public and is filled and changed from
 * outside, so any code that edits it must also send the matching notify calls.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.ModifyDemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.MyDemandsUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.NotificationPermissionBannerUiModel

class DemandsAdapter(
    private val listener: DemandListener,
    private val lifecycleOwner: LifecycleCoroutineScope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<MyDemandsUiModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (ViewType.from(viewType)) {
            ViewType.ModifyAdvice -> ModifyDemandAdviceViewHolder.inflate(parent)
            ViewType.Demand -> DemandEditViewHolder.inflate(parent)
            ViewType.NotificationPermission -> NotificationPermissionBannerViewHolder.inflate(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        // The casts hold only because getItemViewType chose this holder type from the same model;
        // the banner holder ignores its model.
        when (holder) {
            is DemandEditViewHolder -> holder.bind(model as DemandUiModel, listener, lifecycleOwner)
            is ModifyDemandAdviceViewHolder -> holder.bind(model as ModifyDemandUiModel, listener)
            is NotificationPermissionBannerViewHolder -> holder.bind(listener)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Subtracts the one header slot, so 5 items give 4.
     */
    fun totalDemands(): Int = itemCount - TOTAL_HEADER_ITEMS

    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is DemandUiModel -> ViewType.Demand
            is ModifyDemandUiModel -> ViewType.ModifyAdvice
            is NotificationPermissionBannerUiModel -> ViewType.NotificationPermission
        }.ordinal

    companion object {
        const val ADVICE_MODIFY_DEMAND_INDEX = 0
        const val TOTAL_HEADER_ITEMS = ADVICE_MODIFY_DEMAND_INDEX + 1
    }
}
