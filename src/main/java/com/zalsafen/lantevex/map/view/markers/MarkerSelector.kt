/*
 * Chooses the map icon for a clickable marker in its selected or unselected state. It switches
 * first on the marker's PoiType, then on whether the model is a single property or a promotion
 * grouping several properties. MINI markers get the non-clickable normal pin in both states, so
 * selecting them changes nothing visible. NORMAL markers get a pin from
 * MarkerOptionsClickableNormal, which carries a count only for promotions of more than one
 * property. LABEL markers get a text label from MarkerOptionsClickableLabel showing a price or the
 * new-construction caption.
 */
package com.zalsafen.lantevex.map.view.markers

import android.content.Context

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.google.android.gms.maps.model.BitmapDescriptor
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.map.domain.model.PoiType
import com.zalsafen.lantevex.map.view.model.MarkerClickableUiModel

object MarkerSelector {
    fun getSelectedIcon(
        context: Context,
        markerClickableUiModel: MarkerClickableUiModel,
    ): BitmapDescriptor =
        when (markerClickableUiModel.poiType) {
            PoiType.MINI -> MarkerOptionsNoClickable.getMarkerIcon(
                context = context,
                markerNoClickableType = MarkerNoClickableType.Normal,
            )

            PoiType.NORMAL -> {
                // The count overload is used only when a promotion holds two or more properties; a
                // one-property promotion or a plain property gets the pin without a number.
                if (markerClickableUiModel is MarkerClickableUiModel.Promotion &&
                    markerClickableUiModel.properties.size > 1
                ) {
                    MarkerOptionsClickableNormal.getMarkerIcon(
                        context,
                        MarkerOptionsClickableType.Selected,
                        markerClickableUiModel.properties.size,
                    )
                } else {
                    MarkerOptionsClickableNormal.getMarkerIcon(
                        context,
                        MarkerOptionsClickableType.Selected,
                    )
                }
            }

            PoiType.LABEL -> {
                MarkerOptionsClickableLabel.getMarkerIcon(
                    context = context,
                    price = when (markerClickableUiModel) {
                        is MarkerClickableUiModel.Promotion -> {
                            // Promotions show the localised new-construction text in upper case,
                            // prefixed by the count when there are several, so three properties
                            // give "3 " followed by that text; plain properties show their price
                            // description instead.
                            if (markerClickableUiModel.properties.size > 1) {
                                "${markerClickableUiModel.properties.size} ${context.getString(R.string.new_construction).uppercase()}"
                            } else {
                                context.getString(R.string.new_construction).uppercase()
                            }
                        }

                        else -> markerClickableUiModel.property.price.priceDescription
                    },
                    markerClickableLabelType = when {
                        // In the selected state only favourite status changes the label; viewed
                        // and new-housing flags are ignored here. The flag is read from the
                        // model's property field, not from the promotion's properties list.
                        markerClickableUiModel.property.isFavorite -> {
                            MarkerClickableLabelType.FavoriteSelected
                        }

                        else -> MarkerClickableLabelType.Selected
                    },
                )
            }
        }

    fun getUnselectedIcon(
        context: Context,
        markerClickableUiModel: MarkerClickableUiModel,
    ): BitmapDescriptor =
        when (markerClickableUiModel.poiType) {
            PoiType.MINI ->
                MarkerOptionsNoClickable.getMarkerIcon(
                    context = context,
                    markerNoClickableType = MarkerNoClickableType.Normal,
                )

            PoiType.NORMAL -> {
                // Promotions check their whole list: any favourite wins over any viewed property,
                // else On, so a promotion is never Normal; properties flagged (viewed) and
                // (favourite) give Favorite.
                val type = when (markerClickableUiModel) {
                    is MarkerClickableUiModel.Promotion -> {
                        when {
                            markerClickableUiModel.properties.any { it.isFavorite } -> {
                                MarkerOptionsClickableType.Favorite
                            }

                            markerClickableUiModel.properties.any { it.isViewed } -> {
                                MarkerOptionsClickableType.Viewed
                            }

                            else -> {
                                MarkerOptionsClickableType.On
                            }
                        }
                    }

                    is MarkerClickableUiModel.Property -> {
                        // A single property uses the same favourite-then-viewed order, then On
                        // only for new-housing purchases, otherwise Normal.
                        when {
                            markerClickableUiModel.property.isFavorite -> {
                                MarkerOptionsClickableType.Favorite
                            }

                            markerClickableUiModel.property.isViewed -> {
                                MarkerOptionsClickableType.Viewed
                            }

                            markerClickableUiModel.property.purchaseType == PurchaseType.NEW_HOUSING -> {
                                MarkerOptionsClickableType.On
                            }

                            else -> {
                                MarkerOptionsClickableType.Normal
                            }
                        }
                    }
                }
                // The same count rule as in the selected icon applies, with the state type worked
                // out above.
                if (markerClickableUiModel is MarkerClickableUiModel.Promotion &&
                    markerClickableUiModel.properties.size > 1
                ) {
                    MarkerOptionsClickableNormal.getMarkerIcon(
                        context,
                        type,
                        markerClickableUiModel.properties.size,
                    )
                } else {
                    MarkerOptionsClickableNormal.getMarkerIcon(
                        context,
                        type,
                    )
                }
            }

            PoiType.LABEL -> {
                // Unlike the NORMAL branch, the label state comes from the single property field
                // even for promotions, not from any member of the properties list.
                val type = when {
                    markerClickableUiModel.property.isFavorite -> {
                        MarkerClickableLabelType.Favorite
                    }

                    markerClickableUiModel.property.isViewed -> {
                        MarkerClickableLabelType.Viewed
                    }

                    markerClickableUiModel.property.purchaseType == PurchaseType.NEW_HOUSING -> {
                        MarkerClickableLabelType.On
                    }

                    else -> {
                        MarkerClickableLabelType.Normal
                    }
                }

                // The caption follows the same promotion-or-price rule as the selected label; only
                // the label type differs.
                MarkerOptionsClickableLabel.getMarkerIcon(
                    context = context,
                    price = when (markerClickableUiModel) {
                        is MarkerClickableUiModel.Promotion -> {
                            if (markerClickableUiModel.properties.size > 1) {
                                "${markerClickableUiModel.properties.size} ${context.getString(R.string.new_construction).uppercase()}"
                            } else {
                                context.getString(R.string.new_construction).uppercase()
                            }
                        }

                        else -> markerClickableUiModel.property.price.priceDescription
                    },
                    markerClickableLabelType = type,
                )
            }
        }
}
