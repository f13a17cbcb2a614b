/*
 * A RecyclerView row that uses Jetpack Compose inside a view-binding layout to show energy
 * consumption and emissions figures, plus a link that opens the energy certificate image. Tapping
 * the link goes through an injected view model rather than opening the dialog directly. The holder
 * collects that model's side effects during composition and answers ShowEnergyCertificate by
 * building a dialog with the image loader passed to its constructor. Rows are made through the
 * companion's inflate, which inflates the binding without attaching it to the parent.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.energycertificate.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.property.R as PropertyR
import com.zalsafen.lantevex.property.databinding.ViewEnergyInfoBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemEnergyInfoUiModel
import com.zalsafen.lantevex.property.ui.model.EnergyCertificateImageUiModel
import com.zalsafen.lantevex.property.ui.presenter.DetailEnergyInfoSideEffect
import com.zalsafen.lantevex.property.ui.presenter.DetailEnergyInfoViewModel
import com.zalsafen.lantevex.property.ui.screen.EnergyCertificateImageDialog
import com.zalsafen.lantevex.property.ui.screen.modules.energycertificate.component.EnergyInfoComponent
import com.zalsafen.lantevex.property.ui.screen.modules.energycertificate.component.EnergyInfoItemComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * KoinComponent is what allows the view model to be resolved with inject instead of being passed
 * in like the binding and image loader.
 */
class DetailEnergyInfoViewHolder constructor(
    private val binding: ViewEnergyInfoBinding,
    private val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Resolved lazily, on first access inside the composition set up by bind.
     */
    private val viewModel by inject<DetailEnergyInfoViewModel>()

    /**
     * Each call replaces the whole Compose content of energyInfoView, so a recycled holder redraws
     * from the new uiModel instead of keeping the previous row's figures.
     */
    fun bind(uiModel: DetailItemEnergyInfoUiModel) = with(binding) {
        energyInfoView.setContent {
            val sideEffect = viewModel.sideEffect
            val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
            val lifecycleOwner = LocalLifecycleOwner.current
            // Side effects are collected using the lifecycle owner of the hosting composition;
            // ShowEnergyCertificate is the only case handled, and its image is passed on to
            // showEnergyCertificate.
            sideEffect.handleSideEffect(lifecycleScope, lifecycleOwner) {
                when (it) {
                    is DetailEnergyInfoSideEffect.ShowEnergyCertificate -> showEnergyCertificate(
                        it.image
                    )
                }
            }
            RETheme {
                EnergyInfoComponent {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Either figure may be null. When both are present, each takes weight
                            // 1f and they split the row width equally; when only one is present,
                            // it takes the full width.
                            uiModel.consumption?.let { energyConsumptionComponent ->
                                EnergyInfoItemComponent(
                                    modifier = Modifier.weight(1f),
                                    icon = R.drawable.ic_icons_bold_ecology_leaf,
                                    labelTitle = stringResource(PropertyR.string.detail_basicfeatures_energyconsumption_title_short),
                                    value = energyConsumptionComponent.energyRawValue,
                                    unit = energyConsumptionComponent.energyUnits,
                                    energyLabel = energyConsumptionComponent.energyLevel,
                                    colorBackground = energyConsumptionComponent.energyBackground,
                                )
                            }
                            // The gap is added only when both items are shown, so a single item
                            // has no stray margin beside it.
                            if (uiModel.consumption != null && uiModel.emissions != null) {
                                Spacer(16.dp)
                            }
                            uiModel.emissions?.let { emissionsComponent ->
                                EnergyInfoItemComponent(
                                    modifier = Modifier.weight(1f),
                                    icon = R.drawable.ic_icons_bold_weather_cloud_hail,
                                    labelTitle = stringResource(PropertyR.string.detail_basicfeatures_emissions_title_short),
                                    value = emissionsComponent.energyRawValue,
                                    unit = emissionsComponent.energyUnits,
                                    energyLabel = emissionsComponent.energyLevel,
                                    colorBackground = emissionsComponent.energyBackground
                                )
                            }
                        }
                        Spacer(20.dp)
                        Text(
                            modifier = Modifier.clickable {
                                // A null certificate leaves the link visible and clickable, but
                                // the tap does nothing.
                                uiModel.certificate?.let {
                                    viewModel.onShowEnergyCertificateClick(it)
                                }
                            },
                            text = stringResource(id = R.string.detail_show_energy_label),
                            color = RETheme.colors.colorPrimary,
                            style = RETheme.typography.link1
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds a new dialog on every call, so each side effect received opens its own dialog;
     * context comes from the imported extension.
     */
    fun showEnergyCertificate(image: EnergyCertificateImageUiModel) {
        EnergyCertificateImageDialog(
            context = context,
            imageLoader = imageLoader,
        ).show(image = image.imageData)
    }

    companion object {
        fun inflate(parent: ViewGroup, imageLoader: ImageLoader): DetailEnergyInfoViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passing parent with attachToParent false gives the row the parent's layout params
            // while leaving the attaching to RecyclerView, which adds item views itself.
            val binding = ViewEnergyInfoBinding.inflate(
                inflater,
                parent,
                false
            )
            return DetailEnergyInfoViewHolder(binding, imageLoader)
        }
    }
}
