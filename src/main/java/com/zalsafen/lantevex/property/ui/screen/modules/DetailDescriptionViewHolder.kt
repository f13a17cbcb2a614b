/*
 * Renders a property description as one RecyclerView row in Compose. The row has a section title,
 * an optional translate button with an info banner, and a collapsible body text. bind replaces the
 * Compose content of the binding's view and hands it the model and a Listener. A press on the
 * translate button goes to that listener with the model's description and the pressed button. The
 * expanded or collapsed state is held in remembered Compose state inside the description content,
 * not in the holder.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.property.databinding.ViewDetailDescriptionBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemDescriptionViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.property.R
import com.zalsafen.realestate.ui.components.ExpandableItem

/**
 * Unlike the contact row, this holder takes its listener on each bind rather than at construction.
 */
class DetailDescriptionViewHolder(private val binding: ViewDetailDescriptionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Sets new Compose content on every bind so that a recycled row shows the newly bound model.
     */
    fun bind(detailItemDescription: DetailItemDescriptionViewModel, listener: Listener) {
        binding.detailDescriptionText.setContent {
            DetailDescription(
                detailItemDescription,
                listener,
            )
        }
    }

    /**
     * Receives the model's description text together with the button model that was pressed.
     */
    interface Listener {
        fun onTranslatePressed(
            currentDescription: String, translateButton: DetailItemDescriptionViewModel.TranslateButton
        )
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the item view itself.
         */
        fun inflate(parent: ViewGroup): DetailDescriptionViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return DetailDescriptionViewHolder(ViewDetailDescriptionBinding.inflate(layoutInflater, parent, false))
        }
    }
}

/**
 * Draws the title first and the description last. The translation block appears between them only
 * when model.translateButton is non-null.
 */
@Composable
fun DetailDescription(
    model: DetailItemDescriptionViewModel,
    listener: DetailDescriptionViewHolder.Listener
) {
    RETheme {
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DetailDescriptionSectionTitle()
            // A null translateButton removes both the button and the info banner from the layout.
            model.translateButton?.let { translationButton ->
                TranslationButtonContent(
                    model = model,
                    translationButton = translationButton,
                    listener = listener
                )
            }
            AnimatedDescriptionContent(description = model.description)
        }
    }
}

@Composable
private fun DetailDescriptionSectionTitle() {
    // Uses the same divider-then-heading layout as the contact section title, with heading
    // semantics for accessibility.
    HorizontalDivider(
        thickness = 1.dp,
        color = RETheme.colors.colorOutline
    )
    Text(
        text = stringResource(id = R.string.detail_description_title),
        style = RETheme.typography.title2,
        color = RETheme.colors.colorOnBackground,
        modifier = Modifier
            .semantics { heading() }
            .padding(top = 24.dp)
    )
}

@Composable
private fun TranslationButtonContent(
    model: DetailItemDescriptionViewModel,
    translationButton: DetailItemDescriptionViewModel.TranslateButton,
    listener: DetailDescriptionViewHolder.Listener
) {
    Column(
        modifier = Modifier
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The click lambda reads model.description when pressed and passes it along with this
        // button model to the listener.
        LantevexButtons.OutlinedMediumButton(
            text = translationButton.text,
            onClick = { listener.onTranslatePressed(model.description, translationButton) },
            icon = com.zalsafen.lantevex.baseui.R.drawable.ic_translate,
            modifier = Modifier
                .fillMaxWidth()
        )
        // The info banner appears only for the Original translation variant; for any other
        // variant, only the button is shown.
        if (translationButton.translation is DetailItemDescriptionViewModel.TranslateButton.Translation.Original) {
            Surface(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                color = RETheme.colors.colorInfoContainer
            ) {
                Row(
                    modifier = Modifier
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(
                        8.dp,
                        Alignment.Start
                    )
                ) {
                    // Hidden from accessibility with no content description because the text next
                    // to it carries the message.
                    Icon(
                        modifier = Modifier
                            .semantics { hideFromAccessibility() },
                        painter = painterResource(id = com.zalsafen.lantevex.baseui.R.drawable.ic_floating),
                        contentDescription = null,
                        tint = RETheme.colors.colorOnInfoContainer
                    )

                    Text(
                        text = stringResource(id = R.string.detail_description_info_translation),
                        style = RETheme.typography.small,
                        color = RETheme.colors.colorOnInfoContainer
                    )
                }
            }
        }
    }
}

/**
 * Wraps the description in ExpandableItem with a collapsed height of 226. isExpanded starts false
 * and changes only through onStateChange, and its value picks the action label.
 */
@Composable
private fun AnimatedDescriptionContent(
    description: String
) {
    var isExpanded by remember {
        mutableStateOf(value = false)
    }

    Spacer(modifier = Modifier.height(24.dp))

    // Example: on first composition isExpanded is false, so the label is read more; after
    // ExpandableItem reports true, recomposition switches it to read less.
    val clickText = stringResource(id = if (!isExpanded) R.string.detail_item_read_more else R.string.detail_item_read_less)
    ExpandableItem(
        actionText = clickText,
        collapsedHeight = 226,
        onStateChange = {
            isExpanded = it
        }
    ) { colModifier ->
        Column(
            modifier = colModifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Bottom padding of 8dp separates the text from the expand action that ExpandableItem
            // renders.
            Text(
                text = description,
                style = RETheme.typography.body1,
                color = RETheme.colors.colorOnSurfaceDim1,
                modifier = Modifier
                    .padding(bottom = 8.dp)
            )
        }
    }
}
