/*
 * Custom LinearLayout that inflates the energy-certificate layout into itself and fills it from a
 * FeaturesEnergyCertificateViewModel: the level text and background are always set, and the
 * numeric value only when it is present.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zalsafen.lantevex.property.databinding.DetailBasicfeaturesEnergyBinding
import com.zalsafen.lantevex.property.detail.ui.model.FeaturesEnergyCertificateViewModel

class DetailBasicFeaturesEnergyUiKitItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view when
     * it is constructed.
     */
    private val binding = DetailBasicfeaturesEnergyBinding.inflate(LayoutInflater.from(context), this, true)

    fun loadData(featuresEnergyCertificateViewModel: FeaturesEnergyCertificateViewModel) {
        binding.detailBasicfeaturesEnergyLabel.text = featuresEnergyCertificateViewModel.energyLevel
        binding.detailBasicfeaturesEnergyLabel.setBackgroundResource(featuresEnergyCertificateViewModel.energyBackground)
        // A blank value hides the value view with GONE, which keeps no space for it; its text is
        // set only when visible, so a hidden view keeps its older text.
        val isEnergyValueVisible = featuresEnergyCertificateViewModel.energyValue.isNotBlank()
        binding.detailBasicfeaturesEnergy.visibility = if (isEnergyValueVisible) View.VISIBLE else View.GONE
        if (isEnergyValueVisible) {
            binding.detailBasicfeaturesEnergy.text = featuresEnergyCertificateViewModel.energyValue
        }
    }
}
