/*
 * Binds the agency header row: two address lines, an optional quality seal, a contact bar and a
 * remote logo. Seal and address clicks reach the card delegate only when it is an
 * AgencyCardBaseDelegate; with any other delegate the clicks do nothing.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.lantevex.propertycard.uicomponents.LantevexQualitySeal
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.propertyCard.view.AgencyCardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.AgencyInfoPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertycard_ui.databinding.RowAgencyHeaderBinding

import org.koin.core.component.KoinComponent

class HeaderAgencyHolder(
    private val binding: RowAgencyHeaderBinding,
    private val imageLoader: ImageLoader,
) : RecyclerView.ViewHolder(binding.root),
    KoinComponent, PropertyEntryViewHolder {

    override fun bind(
        propertyViewModel: PropertyEntryViewModel,
        cardBaseDelegate: CardBaseDelegate
    ) {
        // This is a hard cast, so an entry of any other type throws ClassCastException instead of
        // being skipped.
        val model = propertyViewModel as AgencyInfoPresentationModel

        with(model) {
            binding.rowAgencyAddress.text = addressHighlighted
            binding.rowAgencyAddress2.text = addressExtra

            // The separator and seal are made visible here, and hidden when hasQualitySeal
            // is false.
            if (hasQualitySeal) {
                binding.qualitySealSeparator.visibility = View.VISIBLE
                binding.qualitySeal.visibility = View.VISIBLE
                binding.qualitySeal.setContent {
                    LantevexQualitySeal(
                        agencyName = this.name,
                        true,
                    ) {
                        (cardBaseDelegate as? AgencyCardBaseDelegate)?.onQualitySealClicked()
                    }
                }
            } else {
                // Both views are reset here because a recycled holder may still show the seal from
                // an earlier agency.
                binding.qualitySealSeparator.visibility = View.GONE
                binding.qualitySeal.visibility = View.GONE
            }

            // The two address parts are joined with a comma and a space, so parts "A" and "B" are
            // sent as "A, B".
            binding.rowAgencyAddress.setOnClickListener {
                (cardBaseDelegate as? AgencyCardBaseDelegate)?.onAgencyAddressPressed(
                    "$addressHighlighted, $addressExtra"
                )
            }

            binding.rowAgencyContactBar.loadData(contactBar)

            // The logo is requested again on every bind, so a reused row asks the loader for the
            // current agency's URL.
            imageLoader.loadRemoteImage(urlLogo, binding.rowAgencyLogo)
        }
    }
}
