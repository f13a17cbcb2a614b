/*
 * A custom vertical layout that shows a listing's price and an optional price drop, with an
 * injected presenter deciding what to show. The host calls bind with a price actions model, and
 * the presenter takes it in onViewShown. The presenter then calls back into renderPrice or
 * renderUnknowPrice, and into renderPriceDrop. Those callbacks reach the two private bind
 * overloads, which write into the inflated binding. The presenter is attached once in init.
 * lifecycle and logout both depend on the view's context being the hosting activity.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StyleRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.base.utils.extensions.setStyleText
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.databinding.DetailPriceBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemPriceActionsViewModel
import com.zalsafen.lantevex.property.ui.model.PriceViewModel
import com.zalsafen.lantevex.property.ui.presenter.DetailPricePresenter
import com.zalsafen.lantevex.property.ui.view.DetailPriceView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DetailPriceViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), DetailPriceView, KoinComponent {

    private val presenter by inject<DetailPricePresenter>()

    private lateinit var binding: DetailPriceBinding

    init {
        // Inflating with this as the parent attaches the layout to the component. The binding has
        // to exist before the presenter is bound, because any render callback writes through it.
        binding = DetailPriceBinding.bind(View.inflate(context, R.layout.detail_price, this))
        orientation = VERTICAL
        // In the layout editor the presenter is never bound, so no render callbacks arrive there.
        if (!isInEditMode) {
            presenter.bindView(this)
        }
    }

    fun bind(viewModel: DetailItemPriceActionsViewModel) {
        presenter.onViewShown(viewModel)
    }

    override fun renderUnknowPrice(price: PriceViewModel) {
        // An unknown price uses the smaller Title3 style, while a known price gets Title1.
        bind(price, styleRes = com.zalsafen.lantevex.baseui.R.style.TextStyle_Title3)
    }

    override fun renderPrice(price: PriceViewModel) {
        bind(price, styleRes = com.zalsafen.lantevex.baseui.R.style.TextStyle_Title1)
    }

    override fun renderPriceDrop(priceDrop: DetailItemPriceActionsViewModel.PriceDrop?) {
        bind(priceDrop)
    }

    private fun bind(priceDrop: DetailItemPriceActionsViewModel.PriceDrop?) {
        // A null price drop hides the text. The text is only replaced when a drop exists, so a
        // hidden view keeps its previous text.
        binding.detailTextPriceDrop.isGone = priceDrop == null
        priceDrop?.let { binding.detailTextPriceDrop.text = it.price }
    }

    private fun bind(price: PriceViewModel, @StyleRes styleRes: Int) {
        binding.detailTextPrice.setStyleText(styleRes)
        // priceDescription is parsed as HTML, so markup in it is rendered rather than shown
        // literally.
        binding.detailTextPrice.text = price.priceDescription.fromHtmlCompat()
    }

    /**
     * Casts the context, so it throws unless the component lives in a LifecycleOwner.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    /**
     * Throws a ClassCastException if the hosting context is not a BaseActivity.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }

    /**
     * Internet and generic errors are not shown by this component.
     */
    override fun showInternetError(){}

    override fun showGenericError(){}
}
