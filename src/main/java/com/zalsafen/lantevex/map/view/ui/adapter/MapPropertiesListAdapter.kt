/*
 * Backs a RecyclerView of compact property cards on the map from a mutable list of
 * PropertyItemMapViewModel items, drawing each row with Compose inside the inflated binding. The
 * owner fills items directly, sets the three callbacks, and reads positions, ids or items back by
 * property id. Only clear() here notifies the adapter of data changes. A favorite click in a row
 * first overwrites the matching entry in items and then calls onPropertyFavorite, so later lookups
 * see the clicked version. Each row's description joins the formatted rooms, bathrooms and surface
 * with a middle dot and skips empty parts.
 */
package com.zalsafen.lantevex.map.view.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.card.ui.components.LantevexCompactCard
import com.fenlelia.lantevex.card.ui.components.model.CompactCardUiModel
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexFavoriteIcon
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.contact.view.ui.components.ContactBarComposeComponent
import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel
import com.zalsafen.lantevex.map.view.ui.utilities.PropertyItemMapFieldFormatter
import com.zalsafen.lantevex.property.view.model.PropertyDevelopmentState
import com.zalsafen.lantevex.propertyCard.view.components.BadgeDevelopmentFinished
import com.zalsafen.lantevex.propertyCard.view.components.BadgeDevelopmentInProgress
import com.zalsafen.lantevex.propertyCard.view.components.BadgeNewConstruction
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCompactItemBinding

class MapPropertiesListAdapter(
    private val propertyItemMapFieldFormatter: PropertyItemMapFieldFormatter
) :
    RecyclerView.Adapter<MapPropertiesListAdapter.MapCompactPropertyViewHolder>() {

    /**
     * Positions passed to onBindViewHolder index straight into this list, so it and the adapter's
     * row count always come from the same source.
     */
    val items = mutableListOf<PropertyItemMapViewModel>()
    var onPropertySelected: (PropertyItemMapViewModel) -> Unit = {}
    var onPropertyFavorite: (PropertyItemMapViewModel) -> Unit = {}
    var onPropertyDiscarded: (PropertyItemMapViewModel) -> Unit = {}

    /**
     * -1 is the value that both resetPositionForSetAsSelected and clear restore.
     */
    var positionForSetAsSelected = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapCompactPropertyViewHolder {
        val itemsBinding = PropertyCompactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MapCompactPropertyViewHolder(itemsBinding, propertyItemMapFieldFormatter)
    }

    override fun onBindViewHolder(
        holder: MapCompactPropertyViewHolder,
        position: Int
    ) {
        holder.bind(items[position], onPropertySelected)
        // Holders are reused, so the handlers are set again on every bind. A contact-bar favorite
        // arrives here as a copy whose icon is already selected, and that copy is what replaces
        // the stored item.
        holder.onPropertyFavoriteClicked = { property ->
            // Store the clicked version of the property before notifying
            updateProperty(property.propertyKey.propertyId) { property }
            onPropertyFavorite(property)
        }
        holder.onPropertyDiscardClicked = { onPropertyDiscarded(it) }
    }

    override fun getItemCount() = items.size

    /**
     * Linear scan that returns the first index whose property id matches. It returns -1 when
     * nothing matches or the list is empty, so with ids [a, b, c] the id "b" gives 1.
     */
    fun getPosition(propertyId: String): Int {
        items.forEachIndexed { index, property ->
            if (property.propertyKey.propertyId == propertyId) {
                return index
            }
        }
        return -1
    }

    /**
     * With 3 items, position 2 gives the third id and position 3 or more gives "0".
     */
    fun getPropertyId(newPosition: Int): String {
        return if (newPosition < items.size) {
            items[newPosition].propertyKey.propertyId
        } else {
            "0"
        }
    }

    /**
     * Returns the first item with this id, or null if there is none.
     */
    fun getProperty(propertyId: String): PropertyItemMapViewModel? {
        return items.firstOrNull { it.propertyKey.propertyId == propertyId }
    }

    /**
     * Does nothing if the id is not found or the update lambda returns null. Otherwise every entry
     * with that id is swapped for the result. The list changes without any notify call.
     */
    fun updateProperty(propertyId: String, update: PropertyItemMapViewModel.() -> PropertyItemMapViewModel?) {
        val updatingProperty = getProperty(propertyId) ?: return
        val updatedProperty = update(updatingProperty) ?: return
        items.replaceAll {
            if (it.propertyKey.propertyId == propertyId) {
                updatedProperty
            } else {
                it
            }
        }
    }

    fun resetPositionForSetAsSelected() {
        positionForSetAsSelected = -1
    }

    /**
     * Also drops the stored position so it cannot point past the new, empty list, then redraws all
     * rows.
     */
    fun clear() {
        items.clear()
        positionForSetAsSelected = -1
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Separator placed between description parts by formatAttributeDescription.
         */
        private const val MIDDLE_DOT = "\u00b7"
    }

    class MapCompactPropertyViewHolder(
        private val binding: PropertyCompactItemBinding,
        private val propertyItemMapFieldFormatter: PropertyItemMapFieldFormatter
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * No-ops until onBindViewHolder installs the adapter's handlers.
         */
        var onPropertyFavoriteClicked: (PropertyItemMapViewModel) -> Unit = {}
        var onPropertyDiscardClicked: (PropertyItemMapViewModel) -> Unit = {}

        fun bind(
            item: PropertyItemMapViewModel,
            onClick: (PropertyItemMapViewModel) -> Unit
        ) {
            // The composition is disposed when the card view leaves the window, and setContent on
            // the next bind builds it again for the new item.
            binding.compactPropertyCardItem.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )
            binding.compactPropertyCardItem.setContent {
                RETheme {
                    LantevexCompactCard(
                        uiModel = CompactCardUiModel(
                            photoUrl = item.mainImageUrl,
                            price = item.price,
                            info = buildDescription(item),
                            null
                        ),
                        contactBar = {
                            ContactBarComposeComponent(
                                contactBarPresentationModel = item.contactBar,
                                onFavoriteClick = { favoriteId ->
                                    onFavoriteAddedAfterContact(item, favoriteId)
                                }
                            )
                        },
                        actions = {
                            LantevexButtons.CompactOnlyIconButton(
                                icon = com.zalsafen.lantevex.baseui.R.drawable.ic_icons_bold_bin,
                                onClick = { onPropertyDiscardClicked(item) }
                            )
                            LantevexCompactCard.ActionDivider()
                            LantevexFavoriteIcon(
                                isChecked = item.favoriteIcon.isSelected,
                                onClick = { onPropertyFavoriteClicked(item) }
                            )
                        },
                        carouselTop = {
                            if (item.isNewHousing) {
                                // The new-construction badge depends only on isNewHousing.
                                BadgeNewConstruction(
                                    text = stringResource(id = com.zalsafen.lantevex.baseui.R.string.new_construction)
                                )
                            }
                            if (item.isNewHousing) {
                                // The development badge also needs isNewHousing, and is shown only
                                // when a state is present; each of the two states picks its own
                                // badge and text.
                                item.propertyDevelopmentState?.let {
                                    when (it) {
                                        PropertyDevelopmentState.Completed -> {
                                            BadgeDevelopmentFinished(
                                                text = stringResource(id = it.textRes)
                                            )
                                        }

                                        PropertyDevelopmentState.InProgress -> {
                                            BadgeDevelopmentInProgress(
                                                text = stringResource(id = it.textRes)
                                            )
                                        }
                                    }
                                }
                            }
                        },
                        onClick = {
                            onClick(item)
                        }
                    )
                }
            }
        }

        /**
         * Copies the item with its favorite icon marked selected under the given id. The copy then
         * goes down the same path as the heart icon, so the adapter stores it before notifying.
         */
        private fun onFavoriteAddedAfterContact(item: PropertyItemMapViewModel, favoriteId: String) {
            onPropertyFavoriteClicked(item.copy(favoriteIcon = item.favoriteIcon.toSelected(favoriteId)))
        }

        /**
         * Builds the text from left to right. If the formatter gives "3 rooms", "" and "90 m²",
         * the steps are "3 rooms", then nothing, then " · 90 m²", for "3 rooms · 90 m²".
         */
        private fun buildDescription(item: PropertyItemMapViewModel): String {
            var description = ""

            description += formatAttributeDescription(
                description,
                propertyItemMapFieldFormatter.getFormattedRooms(item.rooms)
            )
            description += formatAttributeDescription(
                description,
                propertyItemMapFieldFormatter.getFormattedBathrooms(item.bathrooms)
            )
            description += formatAttributeDescription(
                description,
                propertyItemMapFieldFormatter.getFormattedSurface(item.surface)
            )

            return description
        }

        /**
         * Returns only the piece to append. The current description just decides whether the piece
         * needs a leading separator, and an empty attribute adds nothing.
         */
        private fun formatAttributeDescription(description: String, attribute: String) =
            when {
                attribute.isEmpty() -> ""
                description.isEmpty() -> attribute
                else -> " $MIDDLE_DOT $attribute"
            }
    }
}
