/*
 * Renders the place-suggestion screen: a full-width search field on top, then either a loading
 * indicator or the suggestion list, depending on the supplied state. Typed text leaves through
 * onQueryChanged and a tapped suggestion through onResultSelected. The caller owns the state and
 * feeds each new GeoAdvisorSuggestState back in, so this function only reads and forwards.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.suggest

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.geoadvisor.presentation.ui.suggest.viewmodel.GeoAdvisorSuggestState
import com.fenlelia.lantevex.geoadvisor.ui.components.GeoAdvisorSuggestList
import com.fenlelia.lantevex.geoadvisor.ui.components.GeoAdvisorSuggestSearchField
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorSuggestUiModel
import com.fenlelia.lantevex.ui.components.LantevexLoading

@Composable
fun GeoAdvisorSuggestScreen(
    uiState: GeoAdvisorSuggestState,
    onQueryChanged: (String) -> Unit,
    onResultSelected: (GeoAdvisorSuggestUiModel) -> Unit
) {
    // Fills the whole screen with 16 dp side margins, and stacks its children from the top against
    // the start edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Sits outside AnimatedContent, so the field is not swapped or faded when the state
        // switches between loading and ready.
        GeoAdvisorSuggestSearchField(Modifier.fillMaxWidth(), onQueryChanged)

        Spacer(modifier = Modifier.height(8.dp))

        // A transition runs each time uiState is not equal to the previous value. The old and new
        // content fade for 300 ms at the same time, and the label only names the animation for
        // tooling.
        AnimatedContent(
            targetState = uiState,
            transitionSpec = {
                fadeIn(animationSpec = tween(300)) togetherWith fadeOut(animationSpec = tween(300))
            },
            label = "GeoAdvisorSuggestScreen"
        ) { currentState ->
            when (currentState) {
                is GeoAdvisorSuggestState.Loading -> LantevexLoading()
                is GeoAdvisorSuggestState.Ready -> GeoAdvisorSuggestList(
                    currentState.suggestions,
                    onResultSelected
                )
            }
        }
    }
}
