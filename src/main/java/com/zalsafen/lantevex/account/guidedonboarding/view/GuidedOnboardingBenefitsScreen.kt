/*
 * Renders the guided onboarding benefits screen from a generic view-model UI state.
 * GuidedOnboardingBenefitsScreen takes a GuidedOnboardingBenefitsState out of a Success state and
 * shows SuccessContent when it finds one, or a loading indicator when it does not, in both cases
 * below a top bar. SuccessContent shows the title, one illustrated entry per benefit, the social
 * login buttons, an email button and a skip button. Back, email and skip taps go to the actions
 * listener.
 */
package com.zalsafen.lantevex.account.guidedonboarding.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.account.presentation.model.GuidedOnboardingBenefitsUiModel
import com.fenlelia.lantevex.account.presentation.viewmodel.GuidedOnboardingBenefitsState
import com.fenlelia.lantevex.account.ui.components.LantevexSocialLoginButtonsComposeContent
import com.fenlelia.lantevex.account.ui.components.R
import com.fenlelia.lantevex.account.ui.components.SocialLoginOption
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.TitleDescriptionWithIllustrationComponent

@Composable
internal fun GuidedOnboardingBenefitsScreen(
    state: BaseViewModel.UiState<*, *>,
    actionsListener: GuidedOnboardingBenefitsActionsListener,
    socialLoginOptions: List<SocialLoginOption>,
    modifier: Modifier = Modifier
) {
    // Both safe casts give null for a state that is not Success, or for Success data of another
    // type, so those states show the loading branch and do not throw.
    val contentState = (state as? BaseViewModel.UiState.Success<*>)?.data as? GuidedOnboardingBenefitsState

    // The outer Column gets a fresh Modifier, and the caller's modifier goes only to
    // SuccessContent, so it has no effect while loading.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top bar is drawn before the branch, so back navigation stays reachable while
        // loading.
        TopBarComponent(
            title = RawString(""),
            elevation = 2.dp,
            onBackClick = { actionsListener.onNavigateUpPressed() }
        )
        if (contentState != null) {
            SuccessContent(modifier, actionsListener, socialLoginOptions, contentState.benefitsUiModel)
        } else {
            LantevexLoading()
        }
    }
}

@Composable
internal fun SuccessContent(
    modifier: Modifier = Modifier,
    actionsListener: GuidedOnboardingBenefitsActionsListener,
    socialLoginOptions: List<SocialLoginOption>,
    benefitsUiModel: GuidedOnboardingBenefitsUiModel
) {
    // The 24dp horizontal padding is added to the caller's modifier, so every child below shares
    // the same inset.
    Column(
        modifier = modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(16.dp)
        ProvideTextStyle(RETheme.typography.headline) {
            Text(text = benefitsUiModel.title)
        }
        Spacer(16.dp)
        // Each benefit is followed by 24dp, and the spacer after the loop adds another 24dp,
        // giving 48dp between the last benefit and the social buttons.
        benefitsUiModel.benefits.forEach {
            TitleDescriptionWithIllustrationComponent(it)
            Spacer(24.dp)
        }
        Spacer(24.dp)
        LantevexSocialLoginButtonsComposeContent(
            socialLoginOptions = socialLoginOptions,
            stringResource(R.string.social_login_o)
        )
        // TextButton with outlined colors and a 1dp outline border gives an outlined look; the
        // method reference passes clicks to the listener.
        TextButton(
            onClick = actionsListener::onContinueWithEmailPressed,
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = Color.Transparent,
                contentColor = RETheme.colors.colorOnSurface,
                disabledContentColor = RETheme.colors.colorOnSurfaceDim2
            ),
            border = BorderStroke(1.dp, RETheme.colors.colorOutline)
        ) {
            Text(text = stringResource(R.string.account_menu_continue_with_email))
        }
        // The fully qualified R is needed because this string comes from the presentation module,
        // not the components R imported above.
        val actionButtonText =
            stringResource(com.fenlelia.lantevex.account.presentation.R.string.guided_onboarding_benefits_button_not_now)
        LantevexButtons.FlatLargeButton(
            modifier = Modifier.fillMaxWidth(),
            text = actionButtonText,
            onClick = actionsListener::onSkipButtonPressed
        )
        Spacer(24.dp)
    }
}
