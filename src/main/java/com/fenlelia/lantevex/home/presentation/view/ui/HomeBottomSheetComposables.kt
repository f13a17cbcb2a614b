/*
 * Builds the scrollable content of the home bottom sheet from an already-loaded BottomSheetUiModel
 * plus an optional draft model, stacking fixed and optional sections top to bottom.
 * HomeBottomSheetContent holds no state of its own; it decides which sections appear and turns
 * user taps into either the caller's callbacks or HomeRedirect values passed to onRedirectClick.
 * Each private section composable returns early and draws nothing when its model is null, so the
 * sheet shrinks to whatever data is present. The two mini-property sections share one list view
 * and differ only in recommender position, alert handling and how clicks are mapped.
 */
package com.fenlelia.lantevex.home.presentation.view.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.home.presentation.view.ui.components.FinishYourDraftComponent
import com.fenlelia.lantevex.home.presentation.view.ui.components.LantevexLifePost
import com.fenlelia.lantevex.home.presentation.view.ui.components.LantevexLifeUiModel
import com.fenlelia.lantevex.home.presentation.view.ui.components.NewHomeLantevexLifeComponent
import com.fenlelia.lantevex.home.presentation.view.ui.model.mapper.FinishDraftUiModel
import com.fenlelia.lantevex.home.ui.components.FeatureEntryPoint
import com.fenlelia.lantevex.home.ui.components.LantevexIncludeSocialLoginHomeEntryPoint
import com.fenlelia.lantevex.home.ui.components.GeoAdvisorHomeComponent
import com.fenlelia.lantevex.home.ui.components.R
import com.fenlelia.lantevex.home.ui.components.model.FeatureEntryPointUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.home.view.model.MiniPropertiesSectionUiModel
import com.zalsafen.lantevex.home.view.model.PropertyAction
import com.zalsafen.lantevex.properties.view.ui.MiniPropertiesSectionView
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

/**
 * Section order is fixed: publish-or-draft block, three feature entry points, latest search,
 * suggestions, GeoAdvisor card, login benefits, then Lantevex Life. Most callbacks are passed
 * straight through, while several navigation taps are collapsed into onRedirectClick with a
 * specific HomeRedirect.
 */
@Composable
fun HomeBottomSheetContent(
    uiModel: BottomSheetUiModel.Loaded,
    onPropertyActionClick: (PropertyAction) -> Unit,
    onContinueWithGoogleClicked: () -> Unit,
    onContinueWithFacebookClicked: () -> Unit,
    onCreateAlertClick: () -> Unit,
    onPropertyClick: (position: Int, propertyKeyPresentationModel: PropertyKeyPresentationModel) -> Unit,
    onPropertySuggestionClick: (position: Int, id: String, offerType: OfferType) -> Unit,
    onLastSearchSeeMoreClick: () -> Unit,
    onEnterLantevexClick: () -> Unit,
    onLantevexLifeSeeMoreClick: () -> Unit,
    onLantevexLifePostClick: (LantevexLifePost, Int) -> Unit,
    onRedirectClick: (HomeRedirect) -> Unit,
    model: FinishDraftUiModel?,
    onContinueDraftClick: (FinishDraftUiModel) -> Unit
) {
    // The whole sheet scrolls as one column, and the 48dp bottom padding keeps the last section
    // clear of the sheet's lower edge.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(bottom = 48.dp)
    ) {
        // A non-null draft model replaces the publish-ad prompt entirely, so the two are never
        // shown together.
        if (model == null) {
            PtaSection(onClick = { onRedirectClick(HomeRedirect.PTA) })
        } else {
            FinishYourDraftComponent(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 32.dp
                ),
                finishDraftUiModel = model,
                onClick = onContinueDraftClick
            )
        }

        // Each entry point takes weight 1f, so the three share the row width equally; outer edges
        // get 16dp and neighbouring inner edges 8dp each, giving 16dp between cards.
        Row {
            FeatureEntryPoint(
                uiModel = FeatureEntryPointUiModel(
                    image = R.drawable.ic_geoadvisor,
                    title = stringResource(id = R.string.entry_point_geoadvisor_button)
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 8.dp),
                onClick = { onRedirectClick(HomeRedirect.GeoAdvisor) }
            )
            FeatureEntryPoint(
                uiModel = FeatureEntryPointUiModel(
                    image = R.drawable.ic_valuation,
                    title = stringResource(id = R.string.entry_point_valuation_tool_button)
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, end = 8.dp),
                onClick = { onRedirectClick(HomeRedirect.ValuationTool) }
            )
            FeatureEntryPoint(
                uiModel = FeatureEntryPointUiModel(
                    image = R.drawable.ic_sell_with_agency,
                    title = stringResource(id = R.string.entry_point_sell_with_agency_button)
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, end = 16.dp),
                onClick = { onRedirectClick(HomeRedirect.SellWithAgency) }
            )
        }

        // Latest search is the only section here wired to create an alert and to see more results.
        LatestSearchSection(
            model = uiModel.latestSearch,
            onCreateAlertClick = onCreateAlertClick,
            onPropertyClick = onPropertyClick,
            onPropertyActionClick = onPropertyActionClick,
            onLastSearchSeeMoreClick = onLastSearchSeeMoreClick
        )

        // The index i from the list view is used to look the item up again in the loaded
        // suggestions, and the PropertyKeyPresentationModel argument is ignored; the property id
        // and offer type sent on come from that item. If suggestions are not Loaded or i is out of
        // range, getOrNull yields null and the tap does nothing, e.g. i = 5 with 3 items.
        SuggestionsSection(
            model = uiModel.suggestions,
            onPropertyClick = { i, _ ->
                (uiModel.suggestions as? MiniPropertiesSectionUiModel.Loaded)?.items?.getOrNull(i)?.let { suggestionUiModel ->
                    onPropertySuggestionClick.invoke(
                        i,
                        suggestionUiModel.key.propertyId,
                        suggestionUiModel.contactBar.contactTrack.propertyKeyPresentationModel.offerType
                    )
                }
            },
            onPropertyActionClick = onPropertyActionClick
        )

        // The card and its button lead to different places: the card opens GeoAdvisorDetail and
        // the button opens GeoAdvisor, the same target as the first entry point in the row above.
        uiModel.geoAdvisor?.let { geoAdvisorSectionUiModel ->
            GeoAdvisorHomeComponent(
                uiModel = geoAdvisorSectionUiModel,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = 16.dp),
                onCardClick = {
                    onRedirectClick.invoke(HomeRedirect.GeoAdvisorDetail)
                },
                onButtonClick = {
                    onRedirectClick.invoke(HomeRedirect.GeoAdvisor)
                }
            )
        }

        // The email option of the social-login entry point is routed to onEnterLantevexClick
        // rather than to a dedicated email callback.
        if (uiModel.showLoginBenefits) {
            LantevexIncludeSocialLoginHomeEntryPoint(
                onContinueWithEmailClicked = onEnterLantevexClick,
                onContinueWithGoogleClicked = onContinueWithGoogleClicked,
                onContinueWithFacebookClicked = onContinueWithFacebookClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = 16.dp),
            )
        }

        Spacer(8.dp)

        LantevexLifeSection(
            model = uiModel.lantevexLife,
            onSeeMoreClick = onLantevexLifeSeeMoreClick,
            onPostClick = onLantevexLifePostClick
        )
    }
}

/**
 * The prompt is centred horizontally with 16dp side padding, followed by 24dp of space before the
 * entry-point row.
 */
@Composable
private fun PtaSection(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .semantics(mergeDescendants = false) {
                paneTitle = "Publica tu anuncio"
                isTraversalGroup = true
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.want_to_sell_or_rent),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body.copy(fontWeight = FontWeight.Bold)
        )

        Spacer(16.dp)

        LantevexButtons.OutlinedLargeButton(
            text = stringResource(R.string.publish_ad),
            onClick = onClick,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(24.dp)
    }
}

@Composable
private fun LatestSearchSection(
    model: MiniPropertiesSectionUiModel?,
    onCreateAlertClick: () -> Unit,
    onPropertyClick: (position: Int, uiModel: PropertyKeyPresentationModel) -> Unit,
    onPropertyActionClick: (PropertyAction) -> Unit,
    onLastSearchSeeMoreClick: () -> Unit,
) {
    // A null model means no latest search, and the section is left out without taking any space.
    model ?: return
    MiniPropertiesSectionView(
        viewModel = model,
        onSeeMoreClick = onLastSearchSeeMoreClick,
        onPropertyClick = onPropertyClick,
        onPropertyActionClick = onPropertyActionClick,
        recommenderPosition = RecommenderPosition.LAST_SEARCH.position,
        onAlertClick = onCreateAlertClick,
    )
}

@Composable
private fun SuggestionsSection(
    model: MiniPropertiesSectionUiModel?,
    onPropertyClick: (position: Int, uiModel: PropertyKeyPresentationModel) -> Unit,
    onPropertyActionClick: (PropertyAction) -> Unit
) {
    model ?: return
    // Unlike the latest search, no onAlertClick is passed, so this section uses whatever default
    // MiniPropertiesSectionView declares for it.
    MiniPropertiesSectionView(
        viewModel = model,
        onSeeMoreClick = { error("Suggestions doesn't implement a 'see more' button") },
        onPropertyClick = onPropertyClick,
        onPropertyActionClick = onPropertyActionClick,
        recommenderPosition = RecommenderPosition.SIMILAR_ADS.position,
    )
}

@Composable
private fun LantevexLifeSection(
    model: LantevexLifeUiModel?,
    onSeeMoreClick: () -> Unit,
    onPostClick: (LantevexLifePost, position: Int) -> Unit,
) {
    // A null model hides the whole Lantevex Life section.
    model ?: return
    // The callbacks are forwarded unchanged under the component's own names, and the post callback
    // still receives the post together with its position in the list.
    NewHomeLantevexLifeComponent(
        model = model,
        onSeeMorePressed = onSeeMoreClick,
        onPostPressed = onPostClick,
    )
}
