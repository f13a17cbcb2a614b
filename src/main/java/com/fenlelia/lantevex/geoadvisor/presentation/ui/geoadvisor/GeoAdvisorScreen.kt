/*
 * Lays out the geo advisor screen as a column holding one scrollable component and forwards the
 * caller's callbacks to it. The only callback the screen builds itself is the reviews one, which
 * scrolls to the reviews section through a requester that it also hands to the component.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.fenlelia.lantevex.geoadvisor.ui.components.GeoAdvisorComponent
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorAdsTab
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServiceMapChip
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.PropertyAction
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import kotlinx.coroutines.launch

/**
 * onInfoPressed may be null and is passed on unchanged as the component's onShowSalePressed, so
 * the info action and the sale action are the same callback.
 */
@Composable
internal fun GeoAdvisorScreen(
    model: GeoAdvisorUiModel,
    onImagePressed: (List<String>) -> Unit,
    onStreetViewPressed: (String) -> Unit,
    onInfoPressed: (() -> Unit)?,
    onShowRentPressed: () -> Unit,
    onNeighborhoodPressed: (String) -> Unit,
    onRatePressed: (String, Int) -> Unit,
    onSeeMoreRatesPressed: () -> Unit,
    onOpenMapPressed: (Int) -> Unit,
    onServiceMapPressed: (GeoAdvisorServiceMapChip) -> Unit,
    onPropertyClick: (keyPresentationModel: PropertyKeyPresentationModel) -> Unit,
    onPropertyActionClick: (PropertyAction) -> Unit,
    onRecommendedTabClick: (GeoAdvisorAdsTab) -> Unit,
    onShowAdsClick: (GeoAdvisorAdsTab) -> Unit
) = Column {
    // Remembered so the scroll position survives recomposition; it is applied to the component
    // through verticalScroll below.
    val scrollState = rememberScrollState()
    // bringIntoView is a suspend function, so the reviews callback needs this composition-bound
    // scope to launch it from a plain click handler.
    val scope = rememberCoroutineScope()
    // Remembered so the component and the reviews callback share one requester instance across
    // recompositions; a new instance on each recomposition would break that link.
    val requester = remember { BringIntoViewRequester() }
    // Scrolls the reviews section into view
    val onShowReviewsPressed: () -> Unit = remember(scope, requester) { { scope.launch { requester.bringIntoView() } } }
    // weight(1f) gives the component the column's remaining height, so verticalScroll scrolls its
    // content within that height.
    GeoAdvisorComponent(
        model = model,
        onImagePressed = onImagePressed,
        onStreetViewPressed = onStreetViewPressed,
        onShowSalePressed = onInfoPressed,
        onShowRentPressed = onShowRentPressed,
        onShowReviewsPressed = onShowReviewsPressed,
        onNeighborhoodPressed = onNeighborhoodPressed,
        onOpenMapPressed = onOpenMapPressed,
        onServiceMapPressed = onServiceMapPressed,
        onRatePressed = onRatePressed,
        onSeeMoreRatesPressed = onSeeMoreRatesPressed,
        onPropertyClick = onPropertyClick,
        onPropertyActionClick = onPropertyActionClick,
        onRecommendedTabClick = onRecommendedTabClick,
        onShowAdsClick = onShowAdsClick,
        reviewsBringIntoViewRequester = requester,
        modifier = Modifier
            .weight(1f)
            .verticalScroll(scrollState),
    )
}
