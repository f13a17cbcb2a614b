/*
 * Draws the home screen as a bottom-sheet scaffold over a full-screen background and tracks the
 * sheet's vertical position. sheetOffset and isBottomSheetDragged go to SheetBody; a launched
 * effect turns their values into sheetYPosition, which the scaffold receives as sheetYOffset. The
 * sheet content reads the activity's bottomSheetFlow, so writes the activity makes there reach the
 * sheet. The companion only holds small MutableState accessors.
 */
package com.zalsafen.lantevex.home.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexBottomSheetScaffold
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.theme.RETheme

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class HomeScreenContent(
    private val activity: HomeActivity,
    private val uiState: BaseViewModel.UiState,
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        val peekHeightPadding = BOTTOM_SHEET_PADDING
        // The sheet starts partially expanded, and because skipHiddenState is true it cannot be
        // hidden.
        val scaffoldState = rememberBottomSheetScaffoldState(
            bottomSheetState = SheetState(
                skipPartiallyExpanded = false,
                initialValue = SheetValue.PartiallyExpanded,
                skipHiddenState = true,
                density = LocalDensity.current
            )
        )

        val sheetOffset = remember { mutableStateOf(0.dp) }

        val density = LocalDensity.current
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        val coroutineScope = rememberCoroutineScope()

        // Holds the MutableState object the activity owns at first composition; writes to its
        // value recompose the sheet.
        val sheet = remember { activity.bottomSheetFlow }

        val isBottomSheetDragged = remember { mutableStateOf(false) }
        // Starts at the screen height minus the offset and the peek padding. On an 800dp screen
        // with no offset yet, that is 800 − 0 − 24 = 776dp; the height is used only for this first
        // value.
        val sheetYPosition = remember {
            mutableStateOf(
                screenHeight - sheetOffset.heightOf() - peekHeightPadding
            )
        }
        // The effect restarts only when the drag flag flips or the offset moves between zero and
        // non-zero, not on every change of the offset. Dragged with a 300dp offset on an 800dp
        // screen, the position is 500dp; not dragged, it is 776dp.
        LaunchedEffect(isBottomSheetDragged.flagOf(), sheetOffset.heightOf() != 0.dp) {
            if (isBottomSheetDragged.flagOf()) {
                sheetYPosition.setOffset(screenHeight - sheetOffset.heightOf())
            } else {
                sheetYPosition.setOffset(screenHeight - peekHeightPadding)
            }
            // With no offset measured yet, the peek position is set again after 100ms. This
            // coroutine runs in the composition's scope, so a restart of the effect does not
            // cancel it.
            if (sheetOffset.heightOf() == 0.dp) coroutineScope.launch {
                delay(100)
                sheetYPosition.setOffset(screenHeight - peekHeightPadding)
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(RETheme.colors.colorPrimaryVariant),
            contentAlignment = Alignment.TopStart,
        ) {
            LantevexBottomSheetScaffold(
                scaffoldState = scaffoldState,
                sheetContent = SheetContent(activity, sheet),
                sheetYOffset = sheetYPosition.offsetOf(),
                uiState = uiState,
                content = SheetBody(activity, density, isBottomSheetDragged, sheetOffset)
            )
        }
    }

    companion object {
        /**
         * Plain reads and writes of MutableState.value; setHeight and setOffset do the same thing
         * under two names.
         */
        internal fun MutableState<Dp>.heightOf() = value

        internal fun MutableState<BottomSheetUiModel>.sheetOf() = value

        internal fun MutableState<Boolean>.flagOf() = value

        private fun MutableState<Dp>.offsetOf() = value

        internal fun MutableState<Dp>.setHeight(value: Dp) {
            this.value = value
        }

        internal fun MutableState<Dp>.setOffset(value: Dp) {
            this.value = value
        }

        internal fun MutableState<Boolean>.setFlag(value: Boolean) {
            this.value = value
        }
    }
}
