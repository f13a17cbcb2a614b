/*
 * Renders the promotion typologies table in Compose and hosts it inside a RecyclerView row. The
 * view holder inflates a binding whose ComposeView, on each bind, gets a themed column with a
 * divider followed by DetailPromotionTypologies. That composable titles the section and hands the
 * rows to PromotionTypologiesTableContent. Clicks leave through OnPromotionTypologyListener: a
 * property id for a typology click, or a URL plus a contact bar model for a description plan
 * click.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.promotion.viewholder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.model.DetailPromotionTypologiesTableUiModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.remember
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.property.databinding.ViewDetailPromotionTypologiesBinding

/**
 * Holds no state: the title is marked as a heading for accessibility, and both callbacks go
 * unchanged to the table content, which receives only the typologies list of the model.
 */
@Composable
fun DetailPromotionTypologies(
    uiModel: DetailPromotionTypologiesTableUiModel,
    onClick: (String) -> Unit,
    onDescriptionPlanClick: (String, ContactBarPresentationModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.property_more_promotion_typologies),
            modifier = Modifier.semantics { heading() },
            style = RETheme.typography.title2
        )
        Spacer(24.dp)

        PromotionTypologiesTableContent(
            model = uiModel.typologies,
            onClick = onClick,
            onDescriptionPlanClick = onDescriptionPlanClick
        )
    }
}

class DetailPromotionTypologiesTableViewHolder(
    private val binding: ViewDetailPromotionTypologiesBinding,
    private val onPromotionTypologyListener: OnPromotionTypologyListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each call replaces the ComposeView content, so a recycled holder shows only the latest
     * model.
     */
    fun bind(uiModel: DetailPromotionTypologiesTableUiModel) {
        with(binding) {
            typologiesComposeView.setContent {
                RETheme {
                    Column(
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = RETheme.colors.colorOutline
                        )
                        DetailPromotionTypologies(
                            uiModel = uiModel,
                            onClick = remember(onPromotionTypologyListener) { onPromotionTypologyListener::onPromotionTypologyClick },
                            onDescriptionPlanClick = remember(onPromotionTypologyListener) { onPromotionTypologyListener::onPromotionTypologyDescriptionPlanClick },
                            modifier = Modifier.padding(top = 24.dp)
                        )
                    }
                }
            }
        }
    }

    /**
     * The holder keeps the one listener it receives through inflate for its whole lifetime.
     */
    interface OnPromotionTypologyListener {
        fun onPromotionTypologyClick(propertyId: String)
        fun onPromotionTypologyDescriptionPlanClick(url: String, contactBarPresentationModel: ContactBarPresentationModel)
    }

    companion object {

        fun inflate(
            parent: ViewGroup,
            onPromotionTypologyListener: OnPromotionTypologyListener
        ): DetailPromotionTypologiesTableViewHolder {
            // attachToParent is false because RecyclerView attaches the item view itself; the
            // parent is still used to resolve layout params.
            val binding = ViewDetailPromotionTypologiesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DetailPromotionTypologiesTableViewHolder(binding, onPromotionTypologyListener)
        }
    }
}
