/*
 * Renders the price-information block of a property detail list as a RecyclerView row whose
 * content is drawn with Compose. Each bind puts a fresh DetailPriceInfo composable into the row's
 * ComposeView, passing the model's offer type, price rows, button flags and click lambdas. The two
 * switch-transaction links ask the injected offer-type presenter for the same property id under
 * Rent or Sale. The presenter's results come back through the BtnRealOfferTypeView callbacks,
 * which forward them to the hosting context. That context is cast to DetailView, LifecycleOwner
 * and BaseActivity, so it must be all three.
 */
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
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.clickableSingle
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.model.PriceInfoViewModel

/**
 * Acts as the presenter's view. The presenter is bound once at construction, so one presenter
 * serves every item this holder is recycled for.
 */
class DetailPriceInfoViewHolder(
    private val binding: DetailPriceInfoBinding
) : RecyclerView.ViewHolder(binding.root), BtnRealOfferTypeView, KoinComponent {

    /**
     * Cast again on each access, so a host that is not a DetailView fails with ClassCastException
     * only when a callback fires.
     */
    private val detailBase: DetailView
        get() = context as DetailView

    /**
     * Resolved lazily by Koin with the holder's context as the parameter; the first access is the
     * bindView call in init.
     */
    private val offerTypePresenter: BtnRealOfferTypePresenter by inject { parametersOf(context) }

    init {
        // Runs at construction, so the presenter already has its view before any switch link can
        // be clicked.
        offerTypePresenter.bindView(this)
    }

    /**
     * Safe to call repeatedly on a recycled holder. setContent replaces the previous composition,
     * and the lambdas capture the model passed now, so clicks always act on the latest item.
     */
    fun bind(
        detailItemPriceInfoViewModel: DetailItemPriceInfoViewModel,
        onClickContactPriceLowered: (ContactPresentationModel) -> Unit,
        onClickContactCounterOffer: (ContactPresentationModel) -> Unit
    ) {
        // The contact callbacks receive the model's contactPresentationModel. The switch lambdas
        // build a PropertyKeyPresentationModel from the current propertyId and a fixed OfferType,
        // with Rent for the rent link and Sale for the sale link.
        binding.detailPriceInfoCompose.setContent {
            DetailPriceInfo(
                realOfferType = detailItemPriceInfoViewModel.price.relOfferType,
                priceInfo = detailItemPriceInfoViewModel.priceRows,
                showPriceLowered = detailItemPriceInfoViewModel.showNotifyLowerPriceButton,
                showCounterOffer = detailItemPriceInfoViewModel.showCounterofferButton,
                onClickContactPriceLowered = { onClickContactPriceLowered(detailItemPriceInfoViewModel.contactPresentationModel) },
                onClickContactCounterOffer = { onClickContactCounterOffer(detailItemPriceInfoViewModel.contactPresentationModel) },
                onSwitchTransactionRentClick = {
                    offerTypePresenter.getDetail(
                        PropertyKeyPresentationModel(
                            detailItemPriceInfoViewModel.propertyKey.propertyId,
                            OfferType.Rent
                        )
                    )
                },
                onSwitchTransactionSaleClick = {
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

    /**
     * Presenter results are forwarded unchanged to the host screen, which redraws the detail.
     */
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
     * Supplies the presenter with the host's lifecycle rather than one of its own, so presenter
     * work follows the screen's lifecycle.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    /**
     * Logout is delegated to the host activity; a context that is not a BaseActivity throws here.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }

    override fun showNotFoundError() {
        detailBase.showNotFoundError()
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself; parent is passed
         * only so layout params resolve.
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

/**
 * Clickability and outer spacing come entirely from the caller's modifier. This composable only
 * lays out a 24dp primary-tinted icon followed by the label.
 */
@Composable
fun PriceInfoLinkWithIcon(
    @DrawableRes iconId: Int,
    label: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The content description is a fixed string, the same for every icon passed in.
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = "price info icon",
            modifier = Modifier.size(24.dp),
            tint = RETheme.colors.colorPrimary
        )
        Text(
            text = label,
            modifier = Modifier.padding(start = 8.dp),
            color = RETheme.colors.colorPrimary,
            style = RETheme.typography.link1
        )
    }
}

/**
 * Both texts have weight 1, so title and value each get half the row width. Each is cut to one
 * line with an ellipsis.
 */
@Composable
private fun PriceInfoRowWithValue(value: PriceInfoViewModel.RowWithValue) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = value.title,
            modifier = Modifier
                .padding(bottom = 12.dp)
                .weight(1F),
            color = RETheme.colors.colorOnBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RETheme.typography.body
        )
        Text(
            text = value.value,
            modifier = Modifier
                .padding(bottom = 12.dp)
                .weight(1F),
            color = RETheme.colors.colorOnBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RETheme.typography.body
        )
    }
}

/**
 * Only Rent and Sale show a switch link. Every other OfferType falls to the else branch and shows
 * none. The two contact links are independent of the type and of each other, so zero, one or both
 * may appear.
 */
@Composable
private fun PriceInfoLinks(
    type: OfferType,
    onSwitchTransactionRentClick: () -> Unit,
    onSwitchTransactionSaleClick: () -> Unit,
    showPriceLowered: Boolean,
    showCounterOffer: Boolean,
    onClickContactPriceLowered: () -> Unit,
    onClickContactCounterOffer: () -> Unit
) {
    when (type) {
        is OfferType.Rent -> {
            // The spacer's top padding gives 12dp of space between the last price row and the
            // link.
            Spacer(modifier = Modifier.padding(top = 12.dp))
            // clickableSingle wraps the callback; the switch request goes back through the lambda
            // built in bind.
            Text(
                text = stringResource(R.string.property_priceInformation_switchTransaction_rent),
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .clickableSingle(onClick = { onSwitchTransactionRentClick() }),
                color = RETheme.colors.colorOnBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RETheme.typography.body1
            )
        }

        is OfferType.Sale -> {
            Spacer(modifier = Modifier.padding(top = 12.dp))
            Text(
                text = stringResource(R.string.property_priceInformation_switchTransaction_sale),
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .clickableSingle(onClick = { onSwitchTransactionSaleClick() }),
                color = RETheme.colors.colorOnBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RETheme.typography.body1
            )
        }

        else -> Unit
    }

    // Shown only when the model enables the lower-price notification. The click passes the contact
    // model captured in bind.
    if (showPriceLowered) {
        PriceInfoLinkWithIcon(
            iconId = R.drawable.ic_icons_bold_saving_piggy_coins,
            label = stringResource(R.string.property_priceInformation_notify_price_Lowered),
            modifier = Modifier
                .padding(top = 12.dp)
                .clickableSingle(onClick = { onClickContactPriceLowered() })
        )
    }
    // The counter-offer link is placed under the price-lowered link when both flags are true.
    if (showCounterOffer) {
        PriceInfoLinkWithIcon(
            iconId = R.drawable.ic_icons_bold_deal,
            label = stringResource(R.string.property_priceInformation_make_counteroffer),
            modifier = Modifier
                .padding(top = 12.dp)
                .clickableSingle(onClick = { onClickContactCounterOffer() })
        )
    }
}

/**
 * Used for rows carrying only a title, drawn in body1 like the links rather than in the body style
 * of value rows.
 */
@Composable
private fun PriceInfoRowWithoutValue(model: PriceInfoViewModel) {
    Text(
        text = model.title,
        modifier = Modifier
            .padding(bottom = 12.dp),
        color = RETheme.colors.colorOnBackground,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = RETheme.typography.body1
    )
}

/**
 * Stateless: everything comes from parameters, and the function wraps itself in RETheme. Order is
 * the title, a 24dp gap, the price rows in list order, then the links. With an empty priceInfo
 * list the links follow the gap directly.
 */
@Composable
fun DetailPriceInfo(
    realOfferType: OfferType,
    priceInfo: List<PriceInfoViewModel>,
    showPriceLowered: Boolean,
    showCounterOffer: Boolean,
    onClickContactPriceLowered: () -> Unit,
    onClickContactCounterOffer: () -> Unit,
    onSwitchTransactionRentClick: () -> Unit,
    onSwitchTransactionSaleClick: () -> Unit
) {
    RETheme {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.property_priceInformation_title),
                modifier = Modifier
                    .semantics {
                        // Marks the title as a heading so accessibility services can jump to this
                        // section.
                        heading()
                    },
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.title2
            )
            Spacer(modifier = Modifier.padding(top = 24.dp))
            // Each entry is drawn by its subtype: a two-column row for RowWithValue, a single
            // title line for RowWithoutValue.
            priceInfo.forEach { model ->
                when (model) {
                    is PriceInfoViewModel.RowWithValue -> PriceInfoRowWithValue(model)
                    is PriceInfoViewModel.RowWithoutValue -> PriceInfoRowWithoutValue(model)
                }
            }
            PriceInfoLinks(
                type = realOfferType,
                onSwitchTransactionRentClick = onSwitchTransactionRentClick,
                onSwitchTransactionSaleClick = onSwitchTransactionSaleClick,
                showPriceLowered = showPriceLowered,
                showCounterOffer = showCounterOffer,
                onClickContactPriceLowered = onClickContactPriceLowered,
                onClickContactCounterOffer = onClickContactCounterOffer,
            )
        }
    }
}
