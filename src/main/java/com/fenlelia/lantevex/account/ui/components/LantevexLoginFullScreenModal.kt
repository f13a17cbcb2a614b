/*
 * Builds a full-screen login screen in Jetpack Compose. The screen has a close button and a header
 * on the primary color, then a rounded sheet with social login buttons, an email entry field and
 * three benefit rows. The caller owns the input error state and every click handler. The screen
 * itself remembers only the typed email text and a submitted flag, and hands both to
 * LantevexSingleEntryEmail. BenefitItem pairs IconView's gradient tile with one text block whose
 * subhead is bold. A preview renders the whole screen with empty handlers.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * Lays out the login screen and passes the caller's handlers straight to its children.
 * inputErrorState is the same MutableState object the email field receives, so a value the caller
 * writes into it reaches the field on the next recomposition. onCloseClicked defaults to an empty
 * lambda, so the close button does nothing unless a handler is supplied.
 */
@Composable
fun LantevexLoginFullScreenModal(
    inputErrorState: MutableState<SingleEntryMailInputError?>,
    onContinueWithEmailClicked: (String) -> Unit,
    onContinueWithGoogleClicked: () -> Unit,
    onContinueWithFacebookClicked: () -> Unit,
    onCloseClicked: () -> Unit = {}
) {
    // This list is rebuilt on every recomposition, so each option always holds the current click
    // lambdas. The adds set the order in which options reach
    // LantevexSocialLoginButtonsComposeContent: Google first, then Facebook.
    val availableOptions = mutableListOf<SocialLoginOption>().apply {
        add(SocialLoginOption.Google(onClick = onContinueWithGoogleClicked))
        add(SocialLoginOption.Facebook(onClick = onContinueWithFacebookClicked))
    }
    // The typed email starts empty and survives recomposition through remember. It is not
    // rememberSaveable, so it is lost if the activity is recreated.
    val emailFieldState = remember {
        mutableStateOf("")
    }
    // Starts false and is passed to the email field as showEmptyEmailTooltip. Nothing in this file
    // writes it, so any change comes from inside LantevexSingleEntryEmail.
    val isSubmittedState = remember {
        mutableStateOf(false)
    }
    // Wrapping the layout in RETheme lets every RETheme.colors and RETheme.typography read below
    // resolve, whatever theme the caller provides. The preview wraps the screen again, so the
    // theme is nested there.
    RETheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(RETheme.colors.colorPrimary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The parent Column uses Alignment.Start, so the button sits top-left. The test tag
            // lets UI tests find it by "close_button".
            IconButton(
                onClick = onCloseClicked,
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .size(40.dp)
                    .testTag("close_button")
            ) {
                Icon(
                    painter = painterResource(id = com.fenlelia.lantevex.ui.components.R.drawable.ic_ftc_close),
                    contentDescription = null,
                    tint = RETheme.colors.colorSurface
                )
            }
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = com.fenlelia.lantevex.ui.components.R.drawable.ic_ftc_logo),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 24.dp, top = 8.dp, bottom = 8.dp)
                )
                Text(
                    text = stringResource(id = R.string.enter_or_register_in_lantevex),
                    modifier = Modifier.padding(start = 16.dp),
                    color = RETheme.colors.colorSurface,
                    style = RETheme.typography.display4
                )
            }
            // The top padding comes before background in the chain, so a 16dp strip of the outer
            // primary color stays visible above the sheet. fillMaxHeight appears later but still
            // sets the measured size the background draws into, so the sheet colors down to the
            // bottom of the screen.
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .background(
                        color = RETheme.colors.colorBackground,
                        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    )
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.enter_your_email),
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 40.dp,
                        bottom = 16.dp
                    ),
                    style = RETheme.typography.body1
                )
                // Receives the options in the order they were added to availableOptions.
                // showDivider is true, so the divider text from social_login_o is shown between
                // these buttons and the email entry.
                LantevexSocialLoginButtonsComposeContent(
                    socialLoginOptions = availableOptions,
                    orDividerText = stringResource(id = R.string.social_login_o),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    showDivider = true
                )
                LantevexSingleEntryEmail(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    errorState = inputErrorState,
                    onContinueClick = onContinueWithEmailClicked,
                    inputState = emailFieldState,
                    showEmptyEmailTooltip = isSubmittedState
                )
                // Each benefit tile fades from one hue at two strengths. Here the top is 0xE3165B
                // at alpha 0.2, and the bottom is 0x1F, which is 31 of 255 (about 0.12) of the
                // same hue. The two rows below follow the same pattern with their own hue.
                BenefitItem(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    drawableRes = R.drawable.ic_benefits_favorite,
                    startColor = Color(0xFFE3165B).copy(alpha = 0.2f),
                    endColor = Color(0x1FE3165B),
                    subhead = stringResource(R.string.benefits_login_favorites_list_subhead),
                    body = stringResource(R.string.benefits_login_favorites_list_body)
                )
                BenefitItem(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    drawableRes = R.drawable.ic_benefits_create_alert,
                    startColor = Color(0xFF00A99D).copy(alpha = 0.2f),
                    endColor = Color(0x1F00A99D),
                    subhead = stringResource(R.string.benefits_login_alerts_subhead),
                    body = stringResource(R.string.benefits_login_alerts_body)
                )
                BenefitItem(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    drawableRes = R.drawable.ic_benefits_discard,
                    startColor = Color(0xFF97D3FF).copy(alpha = 0.2f),
                    endColor = Color(0x1F97D3FF),
                    subhead = stringResource(R.string.benefits_login_discard_subhead),
                    body = stringResource(R.string.benefits_login_discard_body)
                )
            }
        }
    }
}

/**
 * clip runs before background, so the gradient is cut to the 16dp rounded corners of the 50dp
 * tile. Brush.verticalGradient runs from startColor at the top to endColor at the bottom, and the
 * image is centered without explicit scaling.
 */
@Composable
private fun IconView(drawableRes: Int, startColor: Color, endColor: Color) =
    Box(
        modifier = Modifier.size(50.dp).clip(RoundedCornerShape(16.dp))
            .background(brush = Brush.verticalGradient(listOf(startColor, endColor))),
        contentAlignment = Alignment.Center
    ) {
        Image(painterResource(drawableRes), contentDescription = null)
    }

@Composable
private fun BenefitItem(
    modifier: Modifier = Modifier,
    drawableRes: Int,
    startColor: Color,
    endColor: Color,
    subhead: String,
    body: String
) {
    // Builds a single styled string: the bold subhead, a plain space, then the body. Because it is
    // one Text, a long body wraps straight on after the subhead rather than starting a new line.
    val title = buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(subhead)
        }
        append(" ")
        append(body)
    }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        IconView(drawableRes, startColor, endColor)
        // The 16dp start padding is the only gap between the icon tile and the text. The Row
        // centers both vertically.
        Text(
            text = title,
            modifier = Modifier.padding(start = 16.dp),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.body1
        )
    }
}

/**
 * Leaves onCloseClicked at its default and uses an error state that is not remembered. That is
 * enough here, because the preview only renders one frame with no interaction.
 */
@Preview(name = "Light mode")
@Composable
private fun PreviewLantevexLoginFullScreenModal() {
    RETheme {
        LantevexLoginFullScreenModal(
            inputErrorState = mutableStateOf(null),
            onContinueWithEmailClicked = {},
            onContinueWithGoogleClicked = {},
            onContinueWithFacebookClicked = {}
        )
    }
}
