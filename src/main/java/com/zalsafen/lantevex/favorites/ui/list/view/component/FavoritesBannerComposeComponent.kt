package com.zalsafen.lantevex.favorites.ui.list.view.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleCoroutineScope
import com.lantevex.lists.collaborative.presentation.R
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerComposeComponent.Button
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType

/**
 * Shows a warning banner used within the Collaborative Favorites.
 * If [body] is null, then the banner will not be shown.
 *
 * @param body the text for the body of the banner.
 * @param bannerVisibility whether the banner is shown or not.
 */
@Composable
fun FavoritesWarningBannerComposeComponent(
  body: String?,
  bannerVisibility: MutableState<Boolean>
) {
  // With a null body nothing is composed and bannerVisibility is left untouched; the button only
  // hides the banner.
  if (body != null) {
    BannerComposeComponent(
      bannerType = BannerViewType.error,
      state = bannerVisibility,
      content = body,
      firstButton = Button(
        text = stringResource(id = R.string.collaborative_list_understood_text),
        onClick = {
          bannerVisibility.value = false
        }
      )
    )
  }
}

/**
 * Shows a success banner used within the Collaborative Favorites with an auto-dismiss feature.
 * Touching the banner hides it.
 * If [body] is null, then the banner will not be shown.
 *
 * @param title the title of the banner. Can be null.
 * @param body the text for the body of the banner.
 * @param bannerVisibility whether the banner is shown or not.
 * @param lifecycleScope the [LifecycleCoroutineScope] used for the auto-dismiss feature.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FavoritesSuccessBannerComposeComponent(
  title: String? = null,
  body: String?,
  bannerVisibility: MutableState<Boolean>,
  lifecycleScope: LifecycleCoroutineScope
) {
  // Any pointer event, including the first press, hides the banner before any auto-dismiss.
  FavoritesBannerComposeComponent(
    modifier = Modifier.pointerInteropFilter {
      bannerVisibility.value = false
      // Returning true consumes every pointer event here, so the banner's own children receive
      // none.
      true
    },
    title = title,
    body = body,
    bannerType = BannerViewType.success,
    bannerVisibility = bannerVisibility,
    lifecycleScope = lifecycleScope
  )
}

/**
 * Shows an error banner used within the Collaborative Favorites.
 * If [body] is null, then the banner will not be shown.
 *
 * @param title the title of the banner. Can be null.
 * @param body the text for the body of the banner.
 * @param bannerVisibility whether the banner is shown or not.
 */
@Composable
fun FavoritesErrorBannerComposeComponent(
  title: String? = null,
  body: String?,
  bannerVisibility: MutableState<Boolean>
) {
  if (body != null) {
    // A null title is passed on as an empty string rather than being omitted.
    BannerComposeComponent(
      title = title ?: "",
      bannerType = BannerViewType.error,
      state = bannerVisibility,
      content = body,
      firstButton = Button(
        text = stringResource(id = R.string.collaborative_list_understood_text),
        onClick = {
          bannerVisibility.value = false
        }
      )
    )
  }
}

@Composable
private fun FavoritesBannerComposeComponent(
  modifier: Modifier = Modifier,
  title: String?,
  body: String?,
  bannerType: BannerViewType?,
  bannerVisibility: MutableState<Boolean>,
  lifecycleScope: LifecycleCoroutineScope
) {
  // A null bannerType suppresses the banner just as a null body does.
  if (body != null && bannerType != null) {
    // onDismiss only clears bannerVisibility; lifecycleScope is handed on for the timed dismissal.
    AutoDismissBannerComposeComponent(
      bannerType = bannerType,
      bannerVisibility = bannerVisibility,
      lifecycleScope = lifecycleScope,
      modifier = modifier,
      title = title ?: "",
      content = body,
      onAutoHideDelay = {
        bannerVisibility.value = false
      }
    )
  }
}
