/*
 * Builds the home bottom sheet as one vertical Compose column. From top to bottom it shows a drag
 * handle, a publish-ad prompt, three feature shortcuts, the latest-search and suggestion
 * carousels, an optional GeoAdvisor card, a login or register prompt and a Lantevex Life block.
 * The loaded BottomSheetUiModel supplies the data, and each nullable section model decides whether
 * its section appears at all. No state is held here: every user action leaves through a callback,
 * and navigation targets go through onRedirectClick with a NewHomeRedirect value. Two feature
 * flags are read during composition to choose which login prompt is shown.
 */
package com.zalsafen.lantevex.home.view.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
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
import com.zalsafen.lantevex.abtestingbase.feature.NewLoginHomePageFeature
import com.zalsafen.lantevex.abtestingbase.feature.ShowSocialLoginFirstFeature
import com.zalsafen.lantevex.home.R
import com.zalsafen.lantevex.home.view.BottomSheetUiModel
import com.zalsafen.lantevex.home.view.model.MiniPropertiesSectionUiModel
import com.zalsafen.lantevex.home.view.model.PropertyAction
import com.zalsafen.lantevex.home.view.ui.components.LantevexLifePost
import com.zalsafen.lantevex.home.view.ui.components.LantevexLifeUiModel
import com.zalsafen.lantevex.home.view.ui.components.NewHomeLantevexLifeComponent
import com.zalsafen.lantevex.home.view.ui.components.NewHomeRegisterBenefitsComponent
import com.zalsafen.lantevex.properties.view.ui.MiniPropertiesSectionView
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

/**
 * Accepts only the Loaded state, so the caller must handle any other BottomSheetUiModel state
 * before composing this. Sections keep a fixed order, and a null section model simply removes that
 * section without leaving a gap. Feature flags are queried on each recomposition of the login
 * branch rather than cached.
 */
@SuppressLint("ComposeModifierComplianceGroupIgnoreCheck")
@Composable
fun NewHomeBottomSheet(
    uiModel: BottomSheetUiModel.Loaded,
    newLoginHomePageFeature: NewLoginHomePageFeature,
    showSocialLoginFirstFeature: ShowSocialLoginFirstFeature,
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
    onRedirectClick: (NewHomeRedirect) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BottomSheetHandle()
        PtaSection(
            onPublishAdClick = { onRedirectClick(NewHomeRedirect.PTA) },
        )

        // The three shortcuts split the row width equally through weight(1f). Their paddings
        // (16/8, 8/8, 8/16) leave 16dp at both outer edges and 16dp between neighbouring cards.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // This shortcut and the GeoAdvisor card's "go now" button both emit
            // NewHomeRedirect.GeoAdvisor, so the receiver cannot tell them apart.
            FeatureEntryPoint(
                FeatureEntryPointUiModel(
                    icon = R.drawable.ic_geoadvisor,
                    text = stringResource(R.string.entry_point_geoadvisor_button),
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 8.dp),
                onClick = { onRedirectClick(NewHomeRedirect.GeoAdvisor) },
            )
            FeatureEntryPoint(
                FeatureEntryPointUiModel(
                    icon = R.drawable.ic_valuation,
                    text = stringResource(R.string.entry_point_valuation_tool_button),
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                onClick = { onRedirectClick(NewHomeRedirect.ValuationTool) },
            )
            FeatureEntryPoint(
                FeatureEntryPointUiModel(
                    icon = R.drawable.ic_sell_with_agency,
                    text = stringResource(R.string.entry_point_sell_with_agency_button),
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, end = 16.dp),
                onClick = { onRedirectClick(NewHomeRedirect.SellWithAgency) },
            )
        }

        // Property clicks pass straight through with the key model that MiniPropertiesSectionView
        // supplies, unlike the suggestion section below.
        LatestSearchSection(
            model = uiModel.latestSearch,
            onCreateAlertClick = onCreateAlertClick,
            onPropertyClick = onPropertyClick,
            onPropertyActionClick = onPropertyActionClick,
            onSeeMoreClick = onLastSearchSeeMoreClick,
        )

        // The view's key model is ignored. The index is used to look up the item in
        // uiModel.suggestions, and its propertyId and offerType are sent instead. If suggestions
        // is not Loaded, or the index is out of range (for example, index 5 with three items),
        // getOrNull yields null and the click is silently dropped.
        SuggestionsSection(
            model = uiModel.suggestions,
            onPropertyClick = { index, _ ->
                (uiModel.suggestions as? MiniPropertiesSectionUiModel.Loaded)
                    ?.items
                    ?.getOrNull(index)
                    ?.let { property ->
                        onPropertySuggestionClick(
                            index,
                            property.key.propertyId,
                            property.contactBar.contactTrack.propertyKeyPresentationModel.offerType,
                        )
                    }
            },
            onPropertyActionClick = onPropertyActionClick,
        )

        // The card appears only when geoAdvisor is non-null. Its settings button opens the detail
        // screen, while the main action opens GeoAdvisor itself.
        uiModel.geoAdvisor?.let { geoAdvisor ->
            GeoAdvisorHomeComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                uiModel = geoAdvisor,
                onSettingsButtonPressed = { onRedirectClick(NewHomeRedirect.GeoAdvisorDetail) },
                onGoNowButtonPressed = { onRedirectClick(NewHomeRedirect.GeoAdvisor) },
            )
        }

        // showLoginBenefits gates both prompt variants. newLoginHomePageFeature picks the
        // social-login entry point, and showSocialLoginFirstFeature is consulted only inside that
        // branch, so it has no effect when the new page is disabled.
        if (uiModel.showLoginBenefits) {
            if (newLoginHomePageFeature.isEnabled()) {
                val showSocialFirstFlow = showSocialLoginFirstFeature.isEnabled()
                LantevexIncludeSocialLoginHomeEntryPoint(
                    onEnterLantevexPressed = onEnterLantevexClick,
                    onContinueWithGoogleClicked = onContinueWithGoogleClicked,
                    onContinueWithFacebookClicked = onContinueWithFacebookClicked,
                    showSocialFirstFlow = showSocialFirstFlow,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                )
            } else {
                RegisterBenefitsSection(
                    onEnterLantevexPressed = { onEnterLantevexClick() },
                )
            }
        }

        // Placed last, after the login prompt, so a null lantevexLife model only trims the end of
        // the sheet.
        LantevexLifeSection(
            model = uiModel.lantevexLife,
            onSeeMorePressed = onLantevexLifeSeeMoreClick,
            onPostPressed = onLantevexLifePostClick,
        )

    }
}

/**
 * Draws a full-width 16dp strip with a centred 24×4dp pill. The 2dp corner radius equals half the
 * pill's height, so both ends are fully rounded.
 */
@Composable
private fun BottomSheetHandle() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(24.dp, 4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(RETheme.colors.colorOnSurfaceDim3),
        )
    }
}

@Composable
private fun PtaSection(
    modifier: Modifier = Modifier,
    onPublishAdClick: () -> Unit,
) {
    // paneTitle and isTraversalGroup make accessibility services treat the column as one named
    // pane whose children are visited together. The title is a fixed literal, while the visible
    // texts come from string resources.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .semantics {
                paneTitle = "Publica tu anuncio"
                isTraversalGroup = true
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spacers of 16dp, 16dp and 24dp provide the top margin, the gap between text and
        // button, and a larger bottom gap before the shortcut row.
        Spacer(size = 16.dp)

        Text(
            text = stringResource(id = R.string.want_to_sell_or_rent),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body.copy(fontWeight = FontWeight.Bold),
        )

        Spacer(size = 16.dp)

        LantevexButtons.OutlinedLargeButton(
            text = stringResource(id = R.string.publish_ad),
            onClick = onPublishAdClick,
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(size = 24.dp)
    }
}

@Composable
private fun RegisterBenefitsSection(onEnterLantevexPressed: () -> Unit) {
    NewHomeRegisterBenefitsComponent(
        onEnterLantevexClick = onEnterLantevexPressed,
        modifier = Modifier.padding(16.dp),
    )
}

@Composable
private fun LatestSearchSection(
    model: MiniPropertiesSectionUiModel?,
    onCreateAlertClick: () -> Unit,
    onPropertyClick: (Int, PropertyKeyPresentationModel) -> Unit,
    onPropertyActionClick: (PropertyAction) -> Unit,
    onSeeMoreClick: () -> Unit,
) {
    // A null model omits the section entirely, so MiniPropertiesSectionView is never composed for
    // it.
    model ?: return

    // The recommender position tells the shared view which carousel it renders. This one uses
    // LAST_SEARCH, and suggestions use SIMILAR_ADS.
    val position = RecommenderPosition.LAST_SEARCH.position
    MiniPropertiesSectionView(
        modifier = Modifier,
        model = model,
        onSeeMoreClick = onSeeMoreClick,
        onPropertyClick = onPropertyClick,
        onPropertyActionClick = onPropertyActionClick,
        onCreateAlertClick = onCreateAlertClick,
        position = position,
    )
}

@Composable
private fun SuggestionsSection(
    model: MiniPropertiesSectionUiModel?,
    onPropertyClick: (Int, PropertyKeyPresentationModel) -> Unit,
    onPropertyActionClick: (PropertyAction) -> Unit,
) {
    model ?: return
    // Invoking this lambda throws IllegalStateException through error(). The suggestions model
    // must therefore never lead the view to offer a see-more action, or tapping it would crash.
    val onSeeMoreClick: () -> Unit = {
        error("Suggestions doesn't implement a 'see more' button")
    }

    val position = RecommenderPosition.SIMILAR_ADS.position
    // No onCreateAlertClick is passed, so the view's own default for that parameter applies to
    // suggestions.
    MiniPropertiesSectionView(
        modifier = Modifier,
        model = model,
        onSeeMoreClick = onSeeMoreClick,
        onPropertyClick = onPropertyClick,
        onPropertyActionClick = onPropertyActionClick,
        position = position,
    )
}

@Composable
private fun LantevexLifeSection(
    model: LantevexLifeUiModel?,
    onSeeMorePressed: () -> Unit,
    onPostPressed: (post: LantevexLifePost, position: Int) -> Unit
) {
    // A null model skips the whole Lantevex Life block.
    model ?: return
    // Posts are forwarded with the position the component reports, unchanged, to
    // onLantevexLifePostClick.
    NewHomeLantevexLifeComponent(
        uiModel = model,
        onSeeMorePressed = onSeeMorePressed,
        onPostPressed = onPostPressed,
    )
}
