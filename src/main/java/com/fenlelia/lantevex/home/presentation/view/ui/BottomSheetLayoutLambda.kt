package com.fenlelia.lantevex.home.presentation.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BottomSheetLayoutLambda(
    private val launchScope: CoroutineScope,
    private val screen: Dp,
    private val activity: HomeActivity,
    private val shouldHideBottomSheet: MutableState<Boolean>,
    private val contentHeight: MutableState<Dp>,
    private val state: MutableState<Dp>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This launches on launchScope and ignores the passed scope, so state changes after invoke
        // has returned.
        launchScope.launch {
            // Peek height fills the space left below the content; a hidden sheet, or one without screen height, collapses to zero.
            val peekHeight = if (!shouldHideBottomSheet.value && screen > 0.dp) maxOf(0.dp, screen - contentHeight.value - activity.topPadding)
            else 0.dp
            // Example: screen 800.dp, content 300.dp and topPadding 56.dp give 444.dp. Content
            // taller than the screen clamps the height to 0.dp.
            state.value = peekHeight
        }
    }
}
