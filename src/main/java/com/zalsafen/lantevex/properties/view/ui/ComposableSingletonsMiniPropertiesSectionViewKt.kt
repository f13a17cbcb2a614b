/*
 * Provides preview and placeholder composables for the mini properties section as single shared
 * lambda instances. The preview renders MiniPropertiesSectionView with a loaded model built from
 * literal sample values, and it passes no-op callbacks so nothing reacts to input.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.home.view.model.MiniPropertiesSectionUiModel
import com.zalsafen.lantevex.home.view.model.MiniPropertyItemUiModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.PackType
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.SellType
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

/**
 * Each field is created once with the object and then reused, so passing one of them does not
 * allocate a new lambda.
 */
object `ComposableSingletons$MiniPropertiesSectionViewKt` {
  /**
   * Builds a Loaded section with a title, a subtitle, a true flag, two items, and two trailing
   * flags (true, false). Both items are Old entries marked as favorites (Selected), with any()
   * placeholders and tracking data made of empty strings, zero and nulls. The items differ only in
   * image URL, price and details, and they share one location text. The five trailing arguments
   * are a modifier-free set of callbacks that do nothing, plus an empty string.
   */
  private val preview: @Composable () -> Unit = {
    MiniPropertiesSectionView(
      Modifier,
      MiniPropertiesSectionUiModel.Loaded(
        "Última búsqueda",
        "Viviendas de venta en Sabadell Centre, Barcelona",
        true,
        listOf(
          MiniPropertyItemUiModel.Old(
            "https://picsum.photos/300/200",
            "1.400 €",
            "/mes",
            "2 baths · 3 rooms · 120 m2",
            "Eixample - Sant Oleguer, Sabadell",
            FavoriteIconButtonUiModel.Selected(
              PropertyKeyPresentationModel.any(),
              FavoriteIconTrackModel.any(),
              ""
            ),
            FavoriteIconPresentationModel.Selected(
              PropertyKeyPresentationModel.any(),
              FavoriteEventTrackingModel(
                Merchan.Favorite("", "", PackType.NoPack),
                "",
                "",
                "",
                "",
                "",
                SellType.SECOND_HAND,
                FormName.FAVOURITE_AFTER_LEAD,
                PageType.FAVORITES_PAGE,
                0,
                "",
                null,
                "",
                Channel.ADS,
                null
              ),
              false,
              "",
              ""
            ),
            ContactBarPresentationModel.any(),
            PropertyKeyPresentationModel.any()
          ),
          MiniPropertyItemUiModel.Old(
            "https://picsum.photos/301/200",
            "800 €",
            "/mes",
            "1 bath · 2 rooms · 70 m²",
            "Eixample - Sant Oleguer, Sabadell",
            FavoriteIconButtonUiModel.Selected(
              PropertyKeyPresentationModel.any(),
              FavoriteIconTrackModel.any(),
              ""
            ),
            FavoriteIconPresentationModel.Selected(
              PropertyKeyPresentationModel.any(),
              FavoriteEventTrackingModel(
                Merchan.Favorite("", "", PackType.NoPack),
                "",
                "",
                "",
                "",
                "",
                SellType.SECOND_HAND,
                FormName.FAVOURITE_AFTER_LEAD,
                PageType.FAVORITES_PAGE,
                0,
                "",
                null,
                "",
                Channel.ADS,
                null
              ),
              false,
              "",
              ""
            ),
            ContactBarPresentationModel.any(),
            PropertyKeyPresentationModel.any()
          )
        ),
        true,
        false
      ),
      {},
      { _, _ -> },
      {},
      "",
      {}
    )
  }

  /**
   * An empty lambda that takes no parameters and draws nothing.
   */
  internal val `lambda$1365806987`: @Composable () -> Unit = {}
}
