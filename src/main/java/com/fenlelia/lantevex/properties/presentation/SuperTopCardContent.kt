/*
 * Renders a super-top property card and wires its card, favorite, more-actions and contact slots
 * to callbacks supplied by the caller. The constructor holds the entry, its list position and the
 * callbacks, and invoke casts the entry to the super-top model and feeds its fields into
 * LantevexSuperTopCard. Most callbacks receive index so the caller can tell which card fired,
 * while the phone callback receives only the contact bar model. isFavoriteState is handed to the
 * card unchanged, so the caller and the card read the same state object.
 */
package com.fenlelia.lantevex.properties.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.LantevexSuperTopCard
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardSuperTopUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.CardContactButtons
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.CardActionsButtonUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardSuperTopPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.ui.MoreActionsIconButtonCardComponent

internal class SuperTopCardContent(
    private val item: PropertyEntryViewModel,
    private val isFavoriteState: MutableState<Boolean>,
    private val onPropertyClick: (Int, ItemPresentationModel) -> Unit,
    private val index: Int,
    private val onFavoriteClicked: (Int, FavoriteIconPresentationModel) -> Unit,
    private val context: Context,
    private val onCallPhoneButtonClick: (ContactBarPresentationModel) -> Unit,
    private val onMessageButtonClick: (Int, ContactBarPresentationModel) -> Unit,
    private val onDiscardClicked: (Int) -> Unit,
    private val onShareClicked: (Int, PropertyIconSharePresentationModel) -> Unit
) {
    /**
     * Must be called from inside a composition, and it emits the card each time it runs.
     */
    @Composable
    operator fun invoke() {
        // The cast throws ClassCastException for any other entry type. Once it succeeds, Kotlin
        // smart-casts the stable private item, which is why the contact bar lambda below reads
        // propertyCardSuperTopUiModel without casting again.
        val supperTopCardUiModel: PropertyCardSuperTopUiModel =
            (item as PropertyCardSuperTopPresentationModel).propertyCardSuperTopUiModel

        // The call button is read out with the phone description filled with the property
        // location, with a Button role.
        LantevexSuperTopCard(
            uiModel = supperTopCardUiModel,
            isFavorite = isFavoriteState,
            onCardClick = { onPropertyClick(index, item) },
            onFavoriteClick = {
                onFavoriteClicked(
                    index,
                    item.favoriteIconPresentationModel,
                )
            },
            actionButtons = {
                val actionButtonsUiModel: CardActionsButtonUiModel? =
                    item.actionButtonsUiModel

                if (actionButtonsUiModel != null) {
                    // Emitted only when the entry has action buttons, so the slot stays empty for
                    // null. The share lambda reads the captured non-null local rather than reading
                    // item.actionButtonsUiModel again, which keeps the shareActionUiModel access
                    // valid without another null check.
                    MoreActionsIconButtonCardComponent(
                        uiModel = actionButtonsUiModel,
                        onDiscardClick = { onDiscardClicked(index) },
                        onShareClick = {
                            onShareClicked(
                                index,
                                actionButtonsUiModel.shareActionUiModel.shareIcon
                            )
                        }
                    )
                }
            },
            contactBar = {
                CardContactButtons(
                    contactBarPresentationModel = item.contactBarPresentationModel,
                    phoneSemantics = {
                        text = AnnotatedString(
                            context.getString(
                                R.string.phone_button_accessibility_description,
                                item.propertyCardSuperTopUiModel.location
                            )
                        )
                        role = Role.Button
                        onClick { true }
                    },
                    onClickPhone = { onCallPhoneButtonClick(item.contactBarPresentationModel) },
                    onClickMessage = { onMessageButtonClick(index, item.contactBarPresentationModel) }
                )
            }
        )
    }
}
