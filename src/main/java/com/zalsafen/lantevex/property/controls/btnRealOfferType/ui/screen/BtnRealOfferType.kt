/*
 * Shows a text button that switches a property's detail screen to its rent or sale listing, or
 * hides itself when the offer type is neither. A click hands the presenter a key with the same
 * property id and the button's own offer type. The presenter reports back through the
 * BtnRealOfferTypeView callbacks, and this view forwards each one to the hosting activity, cast to
 * DetailView. The presenter is injected by Koin with this view's context as its parameter. bind()
 * attaches this view to the presenter and must be called before it can report back. The host must
 * implement DetailView and BaseActivity, and its context must be a LifecycleOwner.
 */
package com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.screen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.getActivity
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.presenter.BtnRealOfferTypePresenter
import com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.view.BtnRealOfferTypeView
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.view.DetailView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class BtnRealOfferType @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttribute: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttribute),
    BtnRealOfferTypeView, KoinComponent {

    /**
     * Resolved again on every access rather than cached, so each forwarded callback reaches
     * whichever activity holds the view at that moment.
     */
    private val detailBase: DetailView
        get() = getActivity() as DetailView

    /**
     * Lazy Koin injection, so the presenter is created on first use, either by bind() or by a
     * click.
     */
    private val presenter: BtnRealOfferTypePresenter by inject {
        parametersOf(context)
    }

    /**
     * The offer type in the request comes from realOfferType, not from propertyKey.offerType. For
     * example, a key for a Sale listing with realOfferType Rent produces a click that requests the
     * Rent detail of the same property id. Any OfferType other than Rent or Sale hides the button.
     */
    fun initializeButton(propertyKey: PropertyKeyPresentationModel, realOfferType: OfferType) {
        if (realOfferType == OfferType.Rent) {
            setOnClickListener {
                presenter.getDetail(
                    PropertyKeyPresentationModel(
                        propertyId = propertyKey.propertyId,
                        offerType = OfferType.Rent
                    )
                )
            }
            text = resources.getString(R.string.property_priceInformation_switchTransaction_rent)
            visibility = View.VISIBLE
        } else if (realOfferType == OfferType.Sale) {
            setOnClickListener {
                presenter.getDetail(
                    PropertyKeyPresentationModel(
                        propertyId = propertyKey.propertyId,
                        offerType = OfferType.Sale
                    )
                )
            }
            text = resources.getString(R.string.property_priceInformation_switchTransaction_sale)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Registers this view with the presenter so that results of getDetail reach the callbacks
     * below.
     */
    fun bind() {
        presenter.bindView(this)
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

    /**
     * Uses the context's lifecycle rather than one of its own, so the presenter follows the host's
     * lifecycle state.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    override fun logout() {
        (context as BaseActivity).logout()
    }

    override fun showNotFoundError() {
        detailBase.showNotFoundError()
    }
}
