/*
 * Row holder for the advice entry in the demands list. bind copies the model's button text, title
 * and subtitle into the modifyAlertAdvice view, hides its top badge and forwards button taps to
 * the listener. The companion's inflate creates the binding from the parent's context.
 */
package com.zalsafen.lantevex.demands.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.demands.view.model.ModifyDemandUiModel
import com.zalsafen.lantevex.savedsearchui.databinding.ModifyAdviceDemandItemBinding

class ModifyDemandAdviceViewHolder(
    private val binding: ModifyAdviceDemandItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: ModifyDemandUiModel,
        listener: DemandListener?,
    ) {
        with(binding) {
            with(modifyAlertAdvice) {
                setShowTopBadge(false)
                setButtonText(item.buttonText)
                setTitle(item.title)
                setSubtitle(item.subtitle)
                // The listener is nullable; with null, button taps do nothing.
                setOnButtonClick { listener?.onModifyDemandAdviceButtonClicked() }
            }
        }
    }

    companion object {
        fun inflate(parent: ViewGroup): ModifyDemandAdviceViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Not attached to the parent, since RecyclerView attaches item views itself.
            val binding = ModifyAdviceDemandItemBinding.inflate(inflater, parent, false)
            return ModifyDemandAdviceViewHolder(binding)
        }
    }
}
