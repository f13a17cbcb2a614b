/*
 * Shows a modal bottom sheet that invites the user to save an item to favorites or decline. The
 * outer composable ties the sheet's visibility to a caller-owned MutableState and links the sheet
 * state's show and hide steps to that flag. The inner composable is stateless: it lays out an
 * illustration, two texts and two buttons, and reports clicks upward. Each button launches a
 * collapse of the sheet and then calls the caller's callback straight away.
 */
package com.zalsafen.lantevex.share.ui.share.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.fenlelia.lantevex.ui.components.collapse
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.addDelayBottomSheetVisibility
import com.zalsafen.lantevex.share.R

import kotlinx.coroutines.launch

@Composable
fun LantevexSaveFavoriteAfterShareBottomSheet(
    visible: MutableState<Boolean>,
    onSaveFavoriteClicked: () -> Unit,
    onCancelClicked: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open fully, with no half-height resting state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val isSheetVisible = visible.value
    // Keyed on the MutableState instance, so the suspend lambda is rebuilt only when the caller
    // passes a different state object, not on every recomposition.
    val onShowSheet = remember(visible) { suspend { visible.value = true } }
    // Keyed on both the flag and the sheet state, since it captures both. It hands collapse a
    // block that clears the shared flag.
    val onHideSheet = remember(visible, sheetState) { suspend { sheetState.collapse { visible.value = false } } }
    // Called on every recomposition with the current flag value and the two suspend lambdas above.
    sheetState.addDelayBottomSheetVisibility(visible = isSheetVisible, onShow = onShowSheet, onHide = onHideSheet)

    RETheme {
        LantevexModalBottomSheetLayout(
            isVisible = isSheetVisible,
            onDismiss = { visible.value = false },
            sheetState = sheetState,
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            SaveFavoriteContent(
                onSaveFavoriteClicked = {
                    coroutineScope.launch {
                        sheetState.collapse { visible.value = false }
                    }
                    onSaveFavoriteClicked()
                },
                onCancelClicked = {
                    coroutineScope.launch {
                        sheetState.collapse { visible.value = false }
                    }
                    onCancelClicked()
                }
            )
        }
    }
}

/**
 * Holds no state of its own. The modifier applies only to the outer Column, not to the children.
 */
@Composable
fun SaveFavoriteContent(
    modifier: Modifier = Modifier,
    onSaveFavoriteClicked: () -> Unit,
    onCancelClicked: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp
                )
        ) {
            // A null contentDescription treats the illustration as decorative for accessibility
            // services.
            Image(
                painter = painterResource(R.drawable.illustration_save_favorite),
                contentDescription = null,
                modifier = Modifier
                    .height(90.dp)
                    .width(280.dp),
            )
        }

        Text(
            text = "¿Te ha gustado el anuncio?",
            modifier = Modifier.padding(top = 16.dp),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.title3,
        )

        Text(
            text = "Guárdalo en favoritos y crea listas para compartir con quién quieras.",
            modifier = Modifier.padding(top = 16.dp),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body,
        )

        // The filled button is the primary action; the flat button below is the lower-emphasis
        // decline.
        LantevexButtons.FilledLargeButton(
            onClick = onSaveFavoriteClicked,
            icon = R.drawable.ic_heart,
            text = "Guardar favorito",
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth(),
        )
        LantevexButtons.FlatLargeButton(
            onClick = onCancelClicked, text = "No, gracias",
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
        )
    }
}
