/*
 * Wraps the Material 3 ModalBottomSheet in the app's theme colours, with rounded top corners and a
 * choice of a custom thin drag handle or the stock one. The sheet is composed only while the
 * caller's isVisible flag is true, so the caller owns visibility and must clear that flag in
 * onDismiss. collapse runs on the same SheetState to animate the sheet shut before calling back,
 * so the flag is cleared after the animation instead of cutting it off.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * By default the sheet skips the partially expanded state and opens straight to full height, and
 * the content gets 24 dp padding on the sides and bottom but none on top.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LantevexModalBottomSheetLayout(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    ),
    contentPadding: PaddingValues = PaddingValues(
        start = 24.dp,
        top = 0.dp,
        end = 24.dp,
        bottom = 24.dp
    ),
    usePanotDragHandle: Boolean = false,
    content: @Composable ColumnScope.() -> Unit = {},
) {

    // If isVisible turns false, the sheet leaves composition at once with no hide animation.
    if (isVisible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp
            ),
            containerColor = RETheme.colors.colorSurface,
            scrimColor = RETheme.colors.colorOnBackgroundDim2,
            dragHandle = {
                if (usePanotDragHandle) {
                    // This 100 by 3 dp bar replaces the default handle only when
                    // usePanotDragHandle is true.
                    PanotDragHandleComponent()
                }else{
                    BottomSheetDefaults.DragHandle()
                }
            }
        ) {
            Column(
                modifier = Modifier.padding(contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
        }
    }
}

/** Hides the sheet and calls [onDismiss] once hiding finishes and the sheet is no longer visible. */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetState.collapse(onDismiss: () -> Unit) {
    // coroutineScope makes collapse suspend until the launched hide job and its completion handler
    // are done.
    coroutineScope {
        launch { hide() }.invokeOnCompletion {
            // The completion handler also runs if hide is cancelled, so this check skips the
            // callback when the sheet is still showing.
            if (!isVisible) {
                onDismiss()
            }
        }
    }
}

@Composable
fun PanotDragHandleComponent() {
    // RoundedCornerShape(32) is a percentage of the smaller side: 32 percent of 3 dp gives corners
    // of about 1 dp.
    Box(
        modifier = Modifier
            .padding(12.dp)
            .width(100.dp)
            .height(3.dp)
            .clip(RoundedCornerShape(32))
            .background(color = RETheme.colors.colorOutlineHigh)
    )
}
