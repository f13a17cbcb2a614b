/*
 * Pushes toolbar text derived from a MatchesUiState into the two Compose states that hold the
 * title and subtitle.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.compose.runtime.MutableState
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.android.extensions.view.TextValue
import com.fenlelia.lantevex.alerts.presentation.matches.viewmodel.MatchesUiState

// Updates the toolbar title and subtitle from the current matches state.
internal fun DemandMatchesActivity.updateToolbarState(
    state: MatchesUiState,
    titleState: MutableState<RawString?>,
    subtitleState: MutableState<TextValue?>,
) {
    // Writing these states makes any composable that reads them recompose with the new text.
    titleState.value = toolbarTitle(state)
    subtitleState.value = toolbarSubtitle(state)
}
