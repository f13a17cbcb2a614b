/*
 * Builds the scrollable body of the home screen's bottom sheet by stacking a publish-or-draft
 * block, a row of three feature shortcuts, latest-search and suggestion property carousels, an
 * optional geo advisor card, an optional social login block and a Lantevex Life section.
 * HomeBottomSheetContent owns the layout and hands each click to a caller callback, with
 * navigation-style taps funnelled through onRedirectClick and a HomeRedirect value. The three
 * model-driven private sections take a nullable model and return before drawing anything when it
 * is null, so a missing model simply drops that section. Nothing is stored here beyond a
 * remembered scroll state; everything else comes from the passed models.
 */
package com.zalsafen.lantevex.home.view.ui

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalGroup
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.home.ui.components.FeatureEntryPoint
import com.fenlelia.lantevex.home.ui.components.LantevexIncludeSocialLoginHomeEntryPoint
import com.fenlelia.lantevex.home.ui.components.GeoAdvisorHomeComponent
import com.fenlelia.lantevex.home.ui.components.model.FeatureEntryPointUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.home.R
import com.zalsafen.lantevex.home.view.model.MiniPropertiesSectionUiModel
import com.zalsafen.lantevex.home.view.model.PropertyAction
import com.zalsafen.lantevex.home.view.ui.components.FinishYourDraftComponent
import com.zalsafen.lantevex.home.view.ui.components.LantevexLifePost
import com.zalsafen.lantevex.home.view.ui.components.LantevexLifeUiModel
import com.zalsafen.lantevex.home.view.ui.components.NewHomeLantevexLifeComponent
import com.zalsafen.lantevex.home.view.ui.model.mapper.FinishDraftUiModel
import com.zalsafen.lantevex.properties.view.ui.MiniPropertiesSectionView
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

/**
 * Takes one callback per user interaction. uiModel feeds the property, geo advisor, login and
 * Lantevex Life sections, while finishDraftUiModel arrives separately and alone decides which
 * block sits at the top.
 */
@Suppress("LongParameterList")
@Composable
fun HomeBottomSheetContent(
    uiModel: BottomSheetUiModel.Loaded,
    onPropertyActionClick: (PropertyAction) -> Unit,
    onContinueWithGoogleClicked: () -> Unit,
    onContinueWithFacebookClicked: () -> Unit,
    onCreateAlertClick: () -> Unit,
    onPropertyClick: (Int, PropertyKeyPresentationModel) -> Unit,
    onPropertySuggestionClick: (Int, String, OfferType) -> Unit,
    onLastSearchSeeMoreClick: () -> Unit,
    onEnterLantevexClick: () -> Unit,
    onLantevexLifeSeeMoreClick: () -> Unit,
    onLantevexLifePostClick: (LantevexLifePost, Int) -> Unit,
    onRedirectClick: (HomeRedirect) -> Unit,
    finishDraftUiModel: FinishDraftUiModel?,
    onContinueDraftClick: (FinishDraftUiModel) -> Unit,
) {
    // The scroll state is remembered so the position survives recomposition, and the 48dp bottom
    // padding keeps the last section from ending flush with the sheet's bottom edge.
    Column(
        modifier = Modifier
            .verticalScroll(state = rememberScrollState())
            .padding(bottom = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A pending draft replaces the publish prompt, so the two blocks are never shown together.
        if (finishDraftUiModel == null) {
            PtaSection(
                onClick = { onRedirectClick(HomeRedirect.PTA) },
            )
        } else {
            FinishYourDraftComponent(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 32.dp),
                uiModel = finishDraftUiModel,
                onContinueDraftClick = onContinueDraftClick,
            )
        }
        // Each entry point takes weight(1f), so the three split the row width equally. The outer
        // items get 16dp at the screen edge and 8dp toward a neighbour, which gives 16dp gaps
        // between items and 16dp margins at both ends.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            FeatureEntryPoint(
                model =
                FeatureEntryPointUiModel(
                    icon = R.drawable.ic_geoadvisor,
                    title = stringResource(id = R.string.entry_point_geoadvisor_button),
                ),
                modifier =
                Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 8.dp),
                onClick = {
                    onRedirectClick(HomeRedirect.GeoAdvisor)
                },
            )
            FeatureEntryPoint(
                model =
                FeatureEntryPointUiModel(
                    icon = R.drawable.ic_valuation,
                    title = stringResource(id = R.string.entry_point_valuation_tool_button),
                ),
                modifier =
                Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                onClick = {
                    onRedirectClick(HomeRedirect.ValuationTool)
                },
            )
            FeatureEntryPoint(
                model =
                FeatureEntryPointUiModel(
                    icon = R.drawable.ic_sell_with_agency,
                    title = stringResource(id = R.string.entry_point_sell_with_agency_button),
                ),
                modifier =
                Modifier
                    .weight(1f)
                    .padding(start = 8.dp, end = 16.dp),
                onClick = {
                    onRedirectClick(HomeRedirect.SellWithAgency)
                },
            )
        }
        LatestSearchSection(
            model = uiModel.latestSearch,
            onCreateAlertClick = onCreateAlertClick,
            onPropertyClick = onPropertyClick,
            onPropertyActionClick = onPropertyActionClick,
            onLastSearchSeeMoreClick = onLastSearchSeeMoreClick,
        )
        SuggestionsSection(
            model = uiModel.suggestions,
            // The clicked item's own key and offer type are reported, not the passed key
            onPropertyClick = { position, _ ->
                (uiModel.suggestions as? MiniPropertiesSectionUiModel.Loaded)?.items?.getOrNull(position)?.let {
                    // For example, a click at position 2 with three loaded items reports that
                    // item's propertyId and offer type. Position 3, or a suggestions model that is
                    // not Loaded, makes the safe-call chain yield null, and nothing is reported.
                    onPropertySuggestionClick(position, it.key.propertyId, it.contactBar.contactTrack.propertyKeyPresentationModel.offerType)
                }
            },
            onPropertyActionClick = onPropertyActionClick,
        )
        // A null geoAdvisor hides the card. The arrow opens the detail redirect, while the button
        // opens the same GeoAdvisor redirect as the first feature shortcut.
        if (uiModel.geoAdvisor != null) {
            GeoAdvisorHomeComponent(
                uiModel = uiModel.geoAdvisor,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                onArrowClick = { onRedirectClick(HomeRedirect.GeoAdvisorDetail) },
                onButtonClick = { onRedirectClick(HomeRedirect.GeoAdvisor) },
            )
        }
        // The login block is gated only by this flag, so its callbacks are never reachable while
        // it is false.
        if (uiModel.showLoginBenefits) {
            LantevexIncludeSocialLoginHomeEntryPoint(
                onEnterLantevexClick = onEnterLantevexClick,
                onContinueWithGoogleClick = onContinueWithGoogleClicked,
                onContinueWithFacebookClick = onContinueWithFacebookClicked,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            )
        }
        // Adds space between the preceding sections and Lantevex Life, whether or not the login
        // block is shown.
        Spacer(margin = 8.dp)
        LantevexLifeSection(
            model = uiModel.lantevexLife,
            onSeeMoreClick = onLantevexLifeSeeMoreClick,
            onPostClick = onLantevexLifePostClick,
        )
    }
}

/**
 * Centres a bold prompt above a full-width outlined button. The semantics block marks the column
 * as one pane and traversal group, so accessibility services move through its contents together.
 */
@Composable
private fun PtaSection(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier =
        modifier
            .padding(horizontal = 16.dp)
            .semantics {
                paneTitle = "Publica tu anuncio"
                traversalGroup = true
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.want_to_sell_or_rent),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body.copy(fontWeight = FontWeight.Bold),
        )
        Spacer(16.dp)
        // The caller's onClick goes straight to the button, so a tap here fires the
        // HomeRedirect.PTA lambda built in HomeBottomSheetContent.
        LantevexButtons.OutlinedLargeButton(
            onClick,
            Modifier.fillMaxWidth(),
            text = stringResource(R.string.publish_ad),
        )
        // The trailing 24dp spacer separates the prompt from the feature row below, because the
        // row itself adds no top padding.
        Spacer(24.dp)
    }
}

/**
 * Only this carousel wires the see-more and create-alert callbacks. Its items are reported with
 * the LAST_SEARCH recommender position, which lets tracking tell them apart from suggestions.
 */
@Composable
private fun LatestSearchSection(
    model: MiniPropertiesSectionUiModel?,
    onCreateAlertClick: () -> Unit,
    onPropertyClick: (Int, PropertyKeyPresentationModel) -> Unit,
    onPropertyActionClick: (PropertyAction) -> Unit,
    onLastSearchSeeMoreClick: () -> Unit,
) {
    model ?: return
    MiniPropertiesSectionView(
        uiModel = model,
        onSeeMoreClick = onLastSearchSeeMoreClick,
        onPropertyClick = onPropertyClick,
        onPropertyActionClick = onPropertyActionClick,
        recommenderPosition = RecommenderPosition.LAST_SEARCH.position,
        createSearchAlertClick = onCreateAlertClick,
    )
}

/**
 * Suggestions are tagged with the SIMILAR_ADS recommender position and pass no create-alert
 * callback.
 */
@Composable
private fun SuggestionsSection(
    model: MiniPropertiesSectionUiModel?,
    onPropertyClick: (Int, PropertyKeyPresentationModel) -> Unit,
    onPropertyActionClick: (PropertyAction) -> Unit,
) {
    model ?: return
    MiniPropertiesSectionView(
        uiModel = model,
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
    onPostClick: (LantevexLifePost, Int) -> Unit,
) {
    // A null model hides the Lantevex Life section.
    model ?: return
    // Forwards both callbacks unchanged; the Int in each post click is whatever
    // NewHomeLantevexLifeComponent supplies alongside the post.
    NewHomeLantevexLifeComponent(
        uiModel = model,
        onSeeMoreClick = onSeeMoreClick,
        onPostClick = onPostClick,
    )
}
