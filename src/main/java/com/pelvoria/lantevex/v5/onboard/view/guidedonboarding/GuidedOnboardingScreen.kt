/*
 * Draws a scrollable onboarding page that asks the user to pick one of two roles, each shown as an
 * image with an outlined button under it. GuidedOnboardingScreen passes the UI state to
 * LantevexScaffold, supplies the success layout and leaves the error layout empty. The caller's
 * two press callbacks go unchanged to the matching UserTypeOption, so the screen keeps no state of
 * its own beyond the remembered scroll position.
 */
package com.pelvoria.lantevex.v5.onboard.view.guidedonboarding

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.theme.RETheme
import com.pelvoria.lantevex.v5.onboard.R

/**
 * The first type argument is Nothing and GuidedOnboardingState has only the Success object, so the
 * success layout ignores its argument.
 */
@Composable
fun GuidedOnboardingScreen(
    state: BaseViewModel.UiState<Nothing, GuidedOnboardingState>,
    onSeekerUserPressed: () -> Unit,
    onPublisherUserPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    LantevexScaffold(
        modifier = modifier,
        uiState = state,
        successContent = { _ ->
            Box(
                contentAlignment = Alignment.TopCenter,
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // verticalScroll lets the column scroll when the title, two 140 dp images and two
                // buttons are taller than a short screen.
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .padding(top = 40.dp, start = 16.dp, end = 16.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    ProvideTextStyle(value = RETheme.typography.title1) {
                        Text(text = stringResource(id = R.string.guided_onboard_title))
                    }
                    Spacer(16.dp)
                    ProvideTextStyle(value = RETheme.typography.small) {
                        Text(text = stringResource(id = R.string.guided_onboard_subtitle))
                    }
                    Spacer(16.dp)
                    // Each option gets its own callback, so which handler fires depends only on
                    // which button is pressed.
                    UserTypeOption(
                        res = R.drawable.ic_onboarding_seeker,
                        buttonText = stringResource(id = R.string.guided_onboard_seeker_button),
                        onButtonPressed = onSeekerUserPressed
                    )
                    Spacer(48.dp)
                    UserTypeOption(
                        res = R.drawable.ic_onboarding_publisher,
                        buttonText = stringResource(id = R.string.guided_onboard_publisher_button),
                        onButtonPressed = onPublisherUserPressed
                    )
                    Spacer(48.dp)
                }
            }
        },
        errorContent = {}
    )
}

/**
 * Declared on ColumnScope so the image and button can use align(CenterHorizontally), which means
 * it can only be called inside a Column.
 */
@Composable
fun ColumnScope.UserTypeOption(
    @DrawableRes res: Int,
    buttonText: String,
    onButtonPressed: () -> Unit
) {
    // With a fixed 140 dp height and FillHeight, the drawable is scaled until its height is 140 dp
    // and its width keeps the proportions, e.g. a 100x200 image becomes 70x140 dp. The button text
    // doubles as the content description, so accessibility services announce the same label for
    // both.
    Image(
        painter = painterResource(id = res),
        contentScale = ContentScale.FillHeight,
        contentDescription = buttonText,
        modifier = Modifier
            .height(140.dp)
            .align(alignment = Alignment.CenterHorizontally)
    )
    Spacer(8.dp)
    LantevexButtons.OutlinedMediumButton(
        modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
        text = buttonText,
        onClick = { onButtonPressed() },
    )
}
