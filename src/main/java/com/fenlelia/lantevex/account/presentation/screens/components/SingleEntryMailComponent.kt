/*
 * Renders an email entry screen: a dismissible error banner sits above a fixed-height scrolling
 * list holding a close button, a title with social login buttons, an email field and, once text is
 * typed, quick-pick email domain chips. All visible state comes from MutableState holders owned by
 * the caller, and this code reads them on each recomposition to decide what shows. The only state
 * written directly here is the banner flag. Continuing, closing and chip taps are all reported
 * through the caller's callbacks. A chip tap hands the caller the input state along with the
 * chosen domain string, so the caller decides how the domain is merged into the typed address.
 */
package com.fenlelia.lantevex.account.presentation.screens.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.account.ui.components.LantevexSingleEntryEmail
import com.fenlelia.lantevex.account.ui.components.LantevexSocialLoginButtonsComposeContent
import com.fenlelia.lantevex.account.ui.components.R
import com.fenlelia.lantevex.account.ui.components.SingleEntryMailInputError
import com.fenlelia.lantevex.account.ui.components.SocialLoginOption
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.spacerItem

/**
 * Stateless apart from reading the passed holders: the caller keeps ownership of every
 * MutableState and of listState, so scroll position and input survive as long as the caller keeps
 * them.
 */
@Composable
internal fun SingleEntryMailComponent(
    inputState: MutableState<String>,
    inputErrorState: MutableState<SingleEntryMailInputError?>,
    showEmptyEmailTooltip: MutableState<Boolean>,
    socialLoginOptions: List<SocialLoginOption>,
    onProvidedEmailChanged: (inputState: MutableState<String>, provided: String) -> Unit,
    onContinueWithEmail: (email: String) -> Unit,
    onCloseClicked: () -> Unit,
    listState: LazyListState,
    showErrorBanner: MutableState<Boolean>,
    errorBannerText: MutableState<Pair<String?, String>>,
    showLoading: MutableState<Boolean>
) {
    RETheme {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The banner's visibility is bound to showErrorBanner. The pair's first element is an
            // optional heading shown only when non-null, and the second is always shown. For
            // example, Pair(null, "msg") renders a single line.
            LantevexBanner(
                visible = showErrorBanner,
                bannerType = BannerType.topError,
                content = {
                    errorBannerText.value.first?.let { Text(it) }
                    Text(errorBannerText.value.second)
                },
                leadingContent = {
                    Icon(
                        painter = painterResource(id = com.fenlelia.lantevex.account.ui.components.R.drawable.alert_16),
                        contentDescription = null,
                        tint = RETheme.colors.colorOnSurface,
                    )
                },
                onClose = {
                    showErrorBanner.value = false
                }
            )
            // The fixed 680dp height gives the list below a definite area, which its fillMaxHeight
            // then fills whatever the screen size.
            Box(
                modifier = Modifier.height(680.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The loading indicator is emitted before the list, and Box draws later children
                // on top. The list is therefore layered above the indicator rather than replaced
                // by it while loading.
                if (showLoading.value) LantevexLoading()
                LazyColumn(
                    modifier = Modifier
                        .fillMaxHeight()
                        .testTag("SINGLE_ENTRY_REGISTER_LIST"),
                    state = listState
                ) {
                    item {
                        IconButton(
                            onClick = onCloseClicked,
                            modifier = Modifier
                                .padding(vertical = 8.dp)
                                .size(28.dp),
                        ) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "",
                            )
                        }
                    }
                    item {
                        Column {
                            Text(
                                text = stringResource(R.string.enter_or_register_in_lantevex),
                                modifier = Modifier.padding(vertical = 8.dp),
                                color = RETheme.colors.colorOnSurface,
                                style = RETheme.typography.title3
                            )
                            LantevexSocialLoginButtonsComposeContent(
                                socialLoginOptions = socialLoginOptions,
                                orDividerText = stringResource(id = R.string.social_login_o)
                            )
                        }
                    }
                    // The email field receives the same input and error states the caller holds,
                    // so edits and validation errors made inside it are visible to the caller
                    // without extra callbacks.
                    item {
                        LantevexSingleEntryEmail(
                            errorState = inputErrorState,
                            onContinueClick = onContinueWithEmail,
                            inputState = inputState,
                            showEmptyEmailTooltip = showEmptyEmailTooltip
                        )
                        // The domain chips appear only once the input has a non-whitespace
                        // character. For example, "ana" shows them, while "" or "  " keeps them
                        // hidden.
                        if (inputState.value.isNotBlank()) {
                            // Horizontal scrolling keeps all three chips reachable when their
                            // combined width exceeds the screen.
                            Row(
                                modifier = Modifier
                                    .horizontalScroll(rememberScrollState())
                                    .wrapContentHeight(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // Each chip reports its own label text. Tapping this one calls
                                // onProvidedEmailChanged(inputState, "@gmail.com").
                                EmailProviderChip("@gmail.com") { provided ->
                                    onProvidedEmailChanged(inputState, provided)
                                }
                                Spacer(8F.dp)
                                EmailProviderChip("@hotmail.com") { provided ->
                                    onProvidedEmailChanged(inputState, provided)
                                }
                                Spacer(8F.dp)
                                EmailProviderChip("@yahoo.com") { provided ->
                                    onProvidedEmailChanged(inputState, provided)
                                }
                            }
                        }
                    }
                    // The spacer is added as the final list item, after the email section.
                    spacerItem()
                }
            }
        }
    }
}

/**
 * Shows the given text as the label and returns that exact string on click. The default no-op
 * callback makes the chip inert when no handler is passed.
 */
@Composable
private fun EmailProviderChip(text: String, onEmailSelected: (String) -> Unit = {}) {
    SuggestionChip(
        onClick = {
            onEmailSelected(text)
        },
        label = {
            Text(text)
        },
        shape = RoundedCornerShape(32.dp),
        colors = SuggestionChipDefaults
            .suggestionChipColors(
                containerColor = RETheme.colors.colorOnSurfaceDim5
            ),
        border = null
    )
}
