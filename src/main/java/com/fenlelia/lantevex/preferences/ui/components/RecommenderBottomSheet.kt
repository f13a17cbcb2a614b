/*
 * Renders the settings screen's recommender sheet only while the caller's isVisible flag is true.
 * The sheet keeps no visibility state of its own, so it closes only when the caller clears that
 * flag in onDismissRequest.
 */
package com.fenlelia.lantevex.preferences.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * The "rate the app / recommend it to a friend" sheet of the settings screen. Each option runs its
 * action and then closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecommenderBottomSheet(
    isVisible: Boolean,
    onDismissRequest: () -> Unit,
    onRateAppClick: () -> Unit,
    onRecommendAppClick: () -> Unit,
) {
    if (isVisible) {
        // onDismissRequest fires on an outside tap, a swipe down or back. The buttons below also
        // call it after their action.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            containerColor = RETheme.colors.colorSurface,
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                // The action runs before onDismissRequest, so it still runs in the same click even
                // when dismissing removes the sheet from the composition.
                LantevexButtons.FlatLargeButton(
                    text = stringResource(R.string.preference_recommender_rate),
                    onClick = {
                        onRateAppClick()
                        onDismissRequest()
                    },
                )
                LantevexButtons.FlatLargeButton(
                    text = stringResource(R.string.preference_recommender_share),
                    onClick = {
                        onRecommendAppClick()
                        onDismissRequest()
                    },
                )
            }
        }
    }
}
