/*
 * Binds one advertiser view model onto a recycled list row: logo, name, reference, tourist code,
 * Andalucia note and microsite link. Each load step sets its view's visibility from the data, so a
 * reused row never keeps state from an earlier binding. Taps on the logo or link go to the
 * injected presenter with the client id.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.databinding.DetailAdvertiserBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemAdvertiserViewModel
import com.zalsafen.lantevex.property.ui.presenter.DetailAdvertiserPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DetailAdvertiserViewHolder(
    private val binding: DetailAdvertiserBinding,
    private val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Resolved lazily through Koin on first access, which happens inside a click listener, with
     * the row's context passed as an Activity. That context must therefore be an Activity.
     */
    private val detailAdvertiserPresenter: DetailAdvertiserPresenter by inject { parametersOf(context as Activity) }

    fun bind(detailItemAdvertiserViewModel: DetailItemAdvertiserViewModel) {
        loadLogoAdvertiser(
            detailItemAdvertiserViewModel.agencyLogo,
            detailItemAdvertiserViewModel.clientId,
            detailItemAdvertiserViewModel.isMicrositeEnabled
        )

        loadAdvertiserNameText(detailItemAdvertiserViewModel.advertiserName)

        loadAdvertiserReferenceText(detailItemAdvertiserViewModel.advertiserReference)

        loadTouristCode(detailItemAdvertiserViewModel.touristOfficeCode)

        loadTextAndalucia(detailItemAdvertiserViewModel.isAndalucia)

        loadMicrositeLink(
            detailItemAdvertiserViewModel.clientType,
            detailItemAdvertiserViewModel.agencyLogo,
            detailItemAdvertiserViewModel.clientId,
            detailItemAdvertiserViewModel.isMicrositeEnabled
        )
    }

    private fun loadLogoAdvertiser(agencyLogo: String, clientId: String, isMicrositeEnabled: Boolean) {
        binding.detailAdvertiserImage.apply {
            // Setting a listener makes the view clickable, so the else branch clears both the
            // listener and clickability. Without that, a recycled row would still open the
            // previous advertiser's microsite.
            if (isMicrositeEnabled) {
                setOnClickListener { detailAdvertiserPresenter.onClickLogoGoToMicrosite(clientId) }
            } else {
                setOnClickListener(null)
                isClickable = false
            }
            visibility = if (agencyLogo.isBlank()) View.GONE else View.VISIBLE

            // The image is fetched only when a logo URL exists; a blank logo hides the view and
            // skips loading.
            if (visibility == View.VISIBLE) {
                imageLoader.loadRemoteImage(agencyLogo, this)
            }
        }
    }

    private fun loadTextAndalucia(isAndalucia: Boolean) {
        binding.detailAdvertiserAdvertiserAndalucia.visibility =
            if (isAndalucia) View.VISIBLE else View.GONE
    }

    private fun loadAdvertiserNameText(name: String) {
        binding.detailAdvertiserName.text = name
    }

    private fun loadAdvertiserReferenceText(reference: String) {
        binding.detailAdvertiserReference.apply {
            text = reference
            visibility = if (reference.isBlank()) View.GONE else View.VISIBLE
        }
    }

    private fun loadTouristCode(touristOfficeCode: String) {
        binding.detailAdvertiserTouristCode.apply {
            visibility = if (touristOfficeCode.isBlank()) View.GONE else View.VISIBLE
            if (visibility == View.VISIBLE) {
                // Text is set only when the code is shown. A hidden row may keep stale text, but
                // it stays invisible.
                text = String.format(itemView.context.getString(R.string.tourist_register), touristOfficeCode)
            }
        }
    }

    private fun loadMicrositeLink(clientType: ClientType, logoAdvertiser: String, clientId: String, showMicrosite: Boolean) {
        // The link shows only for professional clients that have a non-blank logo and microsite
        // enabled. For example, a professional with an empty logo gets no link.
        if (clientType == ClientType.PROFESSIONAL) {
            binding.detailAdvertiserLinkMicrosite.apply {
                setOnClickListener { detailAdvertiserPresenter.onClickLinkGoToMicrosite(clientId) }
                visibility = if (logoAdvertiser.isBlank() || !showMicrosite) View.GONE else View.VISIBLE
            }
        } else {
            binding.detailAdvertiserLinkMicrosite.visibility = View.GONE
        }
    }

    companion object {
        fun inflate(
            parent: ViewGroup,
            imageLoader: ImageLoader
        ): DetailAdvertiserViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val itemBinding =
                DetailAdvertiserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DetailAdvertiserViewHolder(itemBinding, imageLoader)
        }
    }
}
