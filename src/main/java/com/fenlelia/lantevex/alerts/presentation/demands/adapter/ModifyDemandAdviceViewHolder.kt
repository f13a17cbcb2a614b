/*
 * Holds the advice banner row. inflate creates the binding without attaching it to the parent, and
 * bind draws a themed DemandBanner with Compose inside the binding's view.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.alerts.presentation.databinding.ModifyAdviceDemandItemBinding
import com.fenlelia.lantevex.alerts.presentation.demands.model.ModifyDemandUiModel
import com.fenlelia.lantevex.alerts.ui.components.demands.DemandBanner
import com.fenlelia.realestate.theme.RETheme

class ModifyDemandAdviceViewHolder(
    val binding: ModifyAdviceDemandItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ModifyDemandUiModel, listener: DemandListener?) {
        // setContent runs on every bind, so a recycled holder replaces its old composition with
        // the new item's title, subtitle and button text.
        binding.modifyAlertAdvice.setContent {
            RETheme {
                DemandBanner(
                    title = item.title,
                    subtitle = item.subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    textAction = item.buttonText,
                    onActionClick = {
                        listener?.onModifyDemandAdviceButtonClicked()
                    }
                )
            }
        }
    }

    companion object {
        fun inflate(parent: ViewGroup): ModifyDemandAdviceViewHolder =
            LayoutInflater.from(parent.context).let {
                // attachToParent is false because RecyclerView adds the view itself.
                ModifyDemandAdviceViewHolder(ModifyAdviceDemandItemBinding.inflate(it, parent, false))
            }
    }
}
