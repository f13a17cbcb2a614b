/*
 * Stores the AI search screen's reusable composable pieces as lambda values: a legal info icon,
 * the prompt hint, a clear-prompt icon, a looping pulse shown while recording, and a preview. The
 * preview content builds local state holders that all start false, empty callbacks, and a sample
 * location and prompt. It feeds them into AISearchScreen, and aiSearchScreenPreview runs that
 * content inside RETheme. The colors and text styles come from RETheme.
 */
package com.fenlelia.lantevex.search.ai.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * In soundWavesAnimation both values come from one infinite transition with a 1200 ms tween and
 * Restart mode, so each cycle snaps back to its start. Over a cycle the 48 dp square is drawn up
 * to 1.4 times its size, about 67.2 dp. Its accent fill at 0.5 alpha, multiplied by the animated
 * 0.8 to 0.1, goes from 0.4 to 0.05 opacity. Scale and alpha come before background, so they
 * change only how the square is drawn, not the 48 dp it takes in layout.
 */
internal object ComposableSingletonsAISearchScreen  {
    /**
     * Uses Image rather than Icon, so no tint is applied and the drawable keeps its own colors; it
     * has a localized content description.
     */
    internal val legalInfoIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(com.zalsafen.lantevex.base.ui.compose.R.drawable.ic_information_circle),
            contentDescription = stringResource(R.string.ai_search_legal_info_icon_description)
        )
    }

    /**
     * Hint text in the dimmed surface color with body1 style.
     */
    internal val promptHint: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ai_search_prompt_hint),
            color = RETheme.colors.colorOnSurfaceDim2,
            style = RETheme.typography.body1
        )
    }

    /**
     * The null content description leaves this icon without its own spoken label; it is tinted
     * with the same dim color as the hint.
     */
    internal val deletePromptIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.delete_prompt),
            contentDescription = null,
            tint = RETheme.colors.colorOnSurfaceDim2
        )
    }

    // Pulsing square shown while recording: grows and fades out in a loop
    internal val soundWavesAnimation: @Composable AnimatedVisibilityScope.() -> Unit = {
        val infiniteTransition = rememberInfiniteTransition(label = "soundWaves")
        val scale by infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 1.4f,
            animationSpec = infiniteRepeatable(
                animation = tween(1200, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "scale"
        )
        val alpha by infiniteTransition.animateFloat(
            initialValue = 0.8f,
            targetValue = 0.1f,
            animationSpec = infiniteRepeatable(
                animation = tween(1200, easing = LinearOutSlowInEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "alpha"
        )
        Box(
            modifier = Modifier
                .size(48.dp)
                .scale(scale = scale)
                .alpha(alpha = alpha)
                .background(
                    color = RETheme.colors.colorAccent.copy(alpha = 0.5f),
                    shape = RoundedCornerShape(8.dp)
                )
        )
    }

    // Preview content with sample data and no-op callbacks
    internal val aiSearchScreenPreviewContent: @Composable () -> Unit = {
        val isModalVisible = remember { mutableStateOf(false) }
        val isLoadingUpdates = remember { mutableStateOf(false) }
        val isRecording = remember { mutableStateOf(false) }
        val microPhonePermissionRequested = remember { mutableStateOf(false) }
        val onPromptTextUpdate = { _: String -> }
        val onRecordPromptClick = { }
        val onDeletePromptClick = { }
        val onRunSearchClicked = { }
        val onCloseScreen = { }
        AISearchScreen(
            onSearchButtonClicked = onPromptTextUpdate,
            promptErrorModalState = isModalVisible,
            isLoading = isLoadingUpdates,
            location = "Barcelona Capital",
            prompt = "Find me a 2-bedroom apartment in the city center with a balcony",
            showErrorBanner = microPhonePermissionRequested,
            onLocationClicked = onRecordPromptClick,
            isListening = isRecording,
            onClearPromptClicked = onDeletePromptClick,
            onLegalInfoClicked = onRunSearchClicked,
            onRecordAudioPermissionDenied = onCloseScreen
        )
    }

    /**
     * Wraps aiSearchScreenPreviewContent as RETheme's content.
     */
    internal val aiSearchScreenPreview: @Composable () -> Unit = {
        RETheme(
            content = aiSearchScreenPreviewContent
        )
    }

}
