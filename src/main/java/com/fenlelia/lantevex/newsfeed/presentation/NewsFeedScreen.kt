/*
 * Renders the news feed screen in Compose from a view-model UI state. NewsFeedScreen picks what to
 * draw: feed data goes to NewsFeedSearches, an empty success goes to NewsFeedEmpty, and a state
 * with no data shows either a loader or a generic error with a retry button. NewsFeedSearches
 * builds one vertical lazy list: a header, a subtitle, a horizontal row of past searches, and then
 * either the matching properties or, when there are none, a titled list of recommendations. Clicks
 * are forwarded to caller-supplied callbacks along with the model of the tapped card or search.
 * The screen's only state is the scroll position of its two lazy lists.
 */
package com.fenlelia.lantevex.newsfeed.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.newsfeed.presentation.model.NewsFeedLastSearchPresentationModel
import com.fenlelia.lantevex.newsfeed.presentation.model.NewsFeedPresentationModel
import com.fenlelia.lantevex.newsfeed.presentation.viewmodel.NewsFeedError
import com.fenlelia.lantevex.newsfeed.presentation.viewmodel.NewsFeedSuccess
import com.fenlelia.lantevex.newsfeed.ui.components.LastSearch
import com.fenlelia.lantevex.properties.ui.components.LantevexNewsFeedCard
import com.fenlelia.lantevex.properties.ui.components.LantevexRecommendationCard
import com.fenlelia.lantevex.properties.ui.components.RecommendationCardDisplayMode
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.lantevex.ui.components.ErrorUiModel
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexEmptyView
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.model.LantevexEmptyViewUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.RecommendationCardContactButtons

/**
 * Top-level entry that maps the UI state to one layout. The caller's modifier reaches only the
 * feed and empty layouts; the loader and error view are drawn without it.
 */
@Composable
fun NewsFeedScreen(
    modifier: Modifier = Modifier,
    uiState: BaseViewModel.UiState<NewsFeedError, NewsFeedSuccess>,
    onNewSearchButtonClicked: () -> Unit,
    onSearchSeeAdsClicked: (NewsFeedLastSearchPresentationModel) -> Unit,
    onPropertyClicked: (PropertyRecommendationItemPresentationModel) -> Unit,
    onShareClicked: (PropertyRecommendationItemPresentationModel) -> Unit,
    onCallPhoneClicked: (ContactBarPresentationModel) -> Unit,
    onSendMessageClicked: (ContactBarPresentationModel) -> Unit,
    onFavoriteClicked: (FavoriteIconPresentationModel) -> Unit,
    onRetryClicked: () -> Unit,
) {
    // Success data is checked first. The raw state is examined only when dataOrNull yields no
    // success payload, which the null branch below handles.
    when (val successState = uiState.dataOrNull()) {
        is NewsFeedSuccess.NewsFeed -> NewsFeedSearches(
            modifier = modifier,
            presentationModel = successState.presentationModel,
            onPropertyClicked = onPropertyClicked,
            onFavoriteClicked = onFavoriteClicked,
            onShareClicked = onShareClicked,
            onSearchSeeAdsClicked = onSearchSeeAdsClicked,
            onCallPhoneClick = onCallPhoneClicked,
            onCardSendMessageClick = onSendMessageClicked,
        )
        // Empty is matched by equality rather than by type, so it is used as a single value. The
        // button on the empty view starts a new search through onNewSearchButtonClicked.
        NewsFeedSuccess.Empty -> NewsFeedEmpty(
            modifier = modifier,
            onButtonClick = onNewSearchButtonClicked,
        )
        // With no data, only the Initial and Error states draw anything. Any other state falls
        // into else and leaves this slot blank.
        null -> when (uiState) {
            is BaseViewModel.UiState.Initial -> LantevexLoading()
            is BaseViewModel.UiState.Error -> {
                // The illustration, title and description come from the shared base UI resources.
                // Only the retry button label comes from this module's resources, and tapping it
                // calls onRetryClicked.
                ErrorViewComposeComponent(
                    model = ErrorUiModel(
                        illustration = com.zalsafen.lantevex.baseui.R.drawable.illustration_error,
                        title = com.zalsafen.lantevex.baseui.R.string.error_generic_title,
                        description = com.zalsafen.lantevex.baseui.R.string.error_generic_description,
                    ),
                    content = {
                        LantevexButtons.FilledLargeButton(
                            onClick = onRetryClicked,
                            text = stringResource(R.string.newsfeed_error_retry),
                        )
                    },
                )
            }
            else -> Unit
        }
    }
}

/**
 * Properties take precedence over recommendations. If properties is non-empty, recommendations are
 * not shown even when present. If both lists are empty, only the header, the zero-result subtitle
 * and the search row appear.
 */
@Composable
fun NewsFeedSearches(
    modifier: Modifier = Modifier,
    presentationModel: NewsFeedPresentationModel,
    onPropertyClicked: (PropertyRecommendationItemPresentationModel) -> Unit,
    onFavoriteClicked: (FavoriteIconPresentationModel) -> Unit,
    onShareClicked: (PropertyRecommendationItemPresentationModel) -> Unit,
    onSearchSeeAdsClicked: (NewsFeedLastSearchPresentationModel) -> Unit,
    onCallPhoneClick: (ContactBarPresentationModel) -> Unit,
    onCardSendMessageClick: (ContactBarPresentationModel) -> Unit,
) {
    // The column and the nested search row each remember their own scroll state. Because of this,
    // scrolling one never moves the other, and both keep their position across recomposition.
    val listState = rememberLazyListState()
    val searchesState = rememberLazyListState()

    // The 16dp horizontal padding is added after the caller's modifier, and every item in the
    // column is separated by 24dp.
    LazyColumn(
        state = listState,
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        item(content = ComposableSingletonsNewsFeedScreen.headerLambda)
        item {
            // This test matches the one that chooses the list below, so the subtitle always fits
            // what follows. For example, with zero properties and three recommendations, this
            // shows the zero-result message above the recommendations.
            Text(
                text = stringResource(
                    if (presentationModel.properties.isNotEmpty()) R.string.newsfeed_subtitle else
                        R.string.newsfeed_zero_result_message,
                ),
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.body1,
            )
        }
        item {
            // The whole search row is a single item of the column and scrolls horizontally inside
            // it.
            LazyRow(
                state = searchesState,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Tapping "see ads" passes the entire search model, not only its UI model, so the
                // caller can act on the search itself.
                items(presentationModel.searches) { search ->
                    LastSearch(
                        uiModel = search.uiModel,
                        onSeeAdsClicked = { onSearchSeeAdsClicked(search) },
                        onDeleteSearchClicked = {
                        },
                    )
                }
            }
        }
        if (presentationModel.properties.isNotEmpty()) {
            // Each property becomes its own full-width card item. The index from forEachIndexed is
            // ignored.
            presentationModel.properties.forEachIndexed { _, property ->
                item {
                    // The phone and message buttons receive the property's contact bar model. The
                    // favorite button receives its favorite-icon model, and a card tap receives
                    // the whole property. Share only fires when iconShare is non-null; otherwise
                    // tapping share does nothing.
                    LantevexRecommendationCard(
                        uiModel = property.cardUiModel,
                        isFavorite = FavoriteIconPresentationModel.isSelected(property.favoriteIconPresentationModel),
                        mode = RecommendationCardDisplayMode.FullWidth,
                        contactBar = {
                            RecommendationCardContactButtons(
                                modifier = Modifier,
                                contactBarPresentationModel = property.contactBar,
                                onClickPhone = { onCallPhoneClick(property.contactBar) },
                                onClickMessage = { onCardSendMessageClick(property.contactBar) },
                            )
                        },
                        onFavoriteClick = { onFavoriteClicked(property.favoriteIconPresentationModel) },
                        onShareClick = { property.iconShare?.let { onShareClicked(property) } },
                        onCardClick = { onPropertyClicked(property) },
                    )
                }
            }
        } else if (presentationModel.recommendations.isNotEmpty()) {
            // This title appears only on the fallback path, when there are no properties but at
            // least one recommendation.
            item(content = ComposableSingletonsNewsFeedScreen.zeroResultsTitleLambda)
            // Recommendations use the news feed card instead of the full-width recommendation
            // card. Their share callback fires on every tap, with no iconShare check.
            items(presentationModel.recommendations) { property ->
                LantevexNewsFeedCard(
                    uiModel = property.cardUiModel,
                    isFavorite = FavoriteIconPresentationModel.isSelected(property.favoriteIconPresentationModel),
                    contactBar = {
                        RecommendationCardContactButtons(
                            modifier = Modifier,
                            contactBarPresentationModel = property.contactBar,
                            onClickPhone = { onCallPhoneClick(property.contactBar) },
                            onClickMessage = { onCardSendMessageClick(property.contactBar) },
                        )
                    },
                    onFavoriteClick = { onFavoriteClicked(property.favoriteIconPresentationModel) },
                    onShareClick = { onShareClicked(property) },
                    onCardClick = { onPropertyClicked(property) },
                )
            }
        }
    }
}

/**
 * Emits a spacer followed by the empty view without a wrapping layout. Both children are therefore
 * placed by whatever layout the caller provides, for example stacked vertically inside a Column.
 */
@Composable
fun NewsFeedEmpty(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
) {
    // The caller's modifier goes only to this spacer. LantevexEmptyView is laid out with its own
    // defaults.
    Spacer(modifier = modifier.height(8.dp))

    // The two description strings are passed as a list in display order. The view's link click
    // starts a new search through onButtonClick.
    LantevexEmptyView(
        uiModel = LantevexEmptyViewUiModel(
            illustration = R.drawable.illustration_newsfeed_empty,
            textTitle = stringResource(R.string.newsfeed_empty_title),
            textDescription = listOf(
                stringResource(R.string.newsfeed_empty_description_1),
                stringResource(R.string.newsfeed_empty_description_2),
            ),
            textButton = stringResource(R.string.newsfeed_empty_button),
        ),
        onLinkClick = onButtonClick,
    )
}

/**
 * Preview of the empty state inside the preview theme, using the default modifier and a button
 * click that does nothing.
 */
@Preview
@Composable
private fun NewsFeedEmptyPreview() {
    LantevexThemePreview {
        NewsFeedEmpty(
            onButtonClick = { },
        )
    }
}
