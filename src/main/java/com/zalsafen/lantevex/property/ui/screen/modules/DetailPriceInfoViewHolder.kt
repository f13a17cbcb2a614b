package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.presenter.BtnRealOfferTypePresenter
import com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.view.BtnRealOfferTypeView
import com.zalsafen.lantevex.property.databinding.DetailPriceInfoBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemPriceInfoViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.view.DetailView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Forwards presenter results to the host, so its context must be a DetailView, a LifecycleOwner
 * and a BaseActivity.
 */
class DetailPriceInfoViewHolder(
    private val binding: DetailPriceInfoBinding
) : RecyclerView.ViewHolder(binding.root), BtnRealOfferTypeView, KoinComponent {

    /**
     * Cast again on every access; a host that is not a DetailView fails with ClassCastException at
     * the first forwarded call.
     */
    private val detailBase: DetailView
        get() = context as DetailView

    /**
     * Koin resolves this lazily with the holder's context as parameter; the init block below
     * forces resolution at construction.
     */
    private val offerTypePresenter: BtnRealOfferTypePresenter by inject { parametersOf(context) }

    /**
     * Bound once per holder, not per bind, so a recycled holder keeps the same presenter.
     */
    init {
        offerTypePresenter.bindView(this)
    }

    fun bind(
        detailItemPriceInfoViewModel: DetailItemPriceInfoViewModel,
        onClickContactPriceLowered: (ContactPresentationModel) -> Unit,
        onClickContactCounterOffer: (ContactPresentationModel) -> Unit
    ) {
        // Each bind replaces the composition, so callbacks capture the current model, never an
        // earlier item of a recycled holder.
        binding.detailPriceInfoCompose.setContent {
            // Both tabs reload the same property id with the chosen offer type; the result comes
            // back through updateDetailData.
            DetailPriceInfo(
                adType = detailItemPriceInfoViewModel.price.relOfferType,
                priceRows = detailItemPriceInfoViewModel.priceRows,
                showNotifyLowerPriceButton = detailItemPriceInfoViewModel.showNotifyLowerPriceButton,
                showCounterofferButton = detailItemPriceInfoViewModel.showCounterofferButton,
                onLoweredActionClicked = { onClickContactPriceLowered(detailItemPriceInfoViewModel.contactPresentationModel) },
                onCounterOfferClicked = { onClickContactCounterOffer(detailItemPriceInfoViewModel.contactPresentationModel) },
                onRentTabClicked = {
                    offerTypePresenter.getDetail(
                        PropertyKeyPresentationModel(
                            detailItemPriceInfoViewModel.propertyKey.propertyId,
                            OfferType.Rent
                        )
                    )
                },
                onSaleTabClicked = {
                    offerTypePresenter.getDetail(
                        PropertyKeyPresentationModel(
                            detailItemPriceInfoViewModel.propertyKey.propertyId,
                            OfferType.Sale
                        )
                    )
                },
            )
        }
    }

    override fun updateDetailData(propertyDetail: PropertyDetailViewModel) {
        detailBase.updateDetailData(propertyDetail)
    }

    override fun showGenericError() {
        detailBase.showGenericError()
    }

    override fun showDetailError() {
        detailBase.showDetailError()
    }

    override fun showInternetError() {
        detailBase.showInternetError()
    }

    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    override fun logout() {
        (context as BaseActivity).logout()
    }

    override fun showNotFoundError() {
        detailBase.showNotFoundError()
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches item views itself.
         */
        fun inflate(parent: ViewGroup): DetailPriceInfoViewHolder {
            val binding = DetailPriceInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DetailPriceInfoViewHolder(binding)
        }
    }
}
