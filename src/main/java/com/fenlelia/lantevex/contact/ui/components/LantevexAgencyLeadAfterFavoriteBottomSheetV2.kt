/*
 * Shows a modal bottom sheet that invites the user to call or contact an agency about a property.
 * The public composable ties a shared visibility flag to a Material 3 sheet state and passes
 * close, call and email callbacks to a private content composable. That content composable draws
 * the agency logo, an optional quality seal, the property reference and two action buttons. Both
 * buttons first close the sheet through the same collapse path and then run their own callback.
 * The preview builds a sample model and opens the sheet with its flag set to true.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.fenlelia.lantevex.contact.ui.components.model.AgencyHeaderUiModel
import com.fenlelia.lantevex.contact.ui.components.model.AgencyLeadAfterFavoriteUiModel
import com.fenlelia.lantevex.qualityseal.ui.components.QualitySealYearLogo
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.fenlelia.lantevex.ui.components.collapse
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.addDelayBottomSheetVisibility

import kotlinx.coroutines.launch

@Composable
fun LantevexAgencyLeadAfterFavoriteBottomSheetV2(
    visible: MutableState<Boolean>,
    uiModel: AgencyLeadAfterFavoriteUiModel,
    onPhoneCallClick: () -> Unit,
    onEmailContactClick: () -> Unit
) {
    // This scope is tied to the composition, so onCloseSheet can launch the sheet collapse from an
    // ordinary click lambda.
    val coroutineScope = rememberCoroutineScope()
    // With partial expansion skipped, the sheet opens straight to full height and has no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // This receives the current flag value and two lambdas: one sets the flag true, and the other
    // collapses the sheet and clears the flag in the completion block. The call runs on every
    // recomposition of this function.
    sheetState.addDelayBottomSheetVisibility(
        hasSheet = visible.value,
        showModalSheet = { visible.value = true },
        collapseModalSheet = { sheetState.collapse { visible.value = false } }
    )

    RETheme {
        // onDismiss clears the flag without calling collapse. isVisible reads visible.value, so
        // any write to the flag recomposes this layout.
        LantevexModalBottomSheetLayout(
            sheetState = sheetState,
            contentPadding = PaddingValues(0.dp),
            content = {
                AgencyLeadAfterFavoriteContentV2(
                    uiModel = uiModel,
                    onCloseSheet = {
                        coroutineScope.launch {
                            // The flag is cleared in the block passed to collapse, not before the
                            // collapse starts.
                            sheetState.collapse {
                                visible.value = false
                            }
                        }
                    },
                    onPhoneCallClick = onPhoneCallClick,
                    onEmailContactClick = onEmailContactClick
                )
            },
            onDismiss = { visible.value = false },
            isVisible = visible.value
        )
    }
}

/**
 * Emits two sibling Columns with no wrapper, so their stacking depends on the content slot of
 * LantevexModalBottomSheetLayout.
 */
@Composable
private fun AgencyLeadAfterFavoriteContentV2(
    uiModel: AgencyLeadAfterFavoriteUiModel,
    onCloseSheet: () -> Unit,
    onPhoneCallClick: () -> Unit,
    onEmailContactClick: () -> Unit
) {
    // The top padding is zero, so the header block starts at the sheet's top edge on the info
    // container colour.
    Column(
        Modifier
            .fillMaxWidth()
            .background(RETheme.colors.colorInfoContainer)
            .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Coil loads the logo from its URL. Crop fills the 107 by 56 dp box, and the clip
            // rounds the corners. A null contentDescription leaves the image out of accessibility.
            Image(
                painter = rememberAsyncImagePainter(uiModel.agencyHeader.agencyLogoUrl),
                contentDescription = null,
                modifier = Modifier
                    .width(107.dp)
                    .height(56.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )

            // The 8 dp spacer sits inside the condition, so there is no trailing gap when the seal
            // is hidden.
            if (uiModel.agencyHeader.showQualitySealLogo) {
                Spacer(8.dp)
                QualitySealYearLogo(
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .width(48.dp)
                        .height(54.dp)
                )
            }
        }

        // The reference number from the header model is placed into a fixed Spanish label.
        Text(
            modifier = Modifier.padding(top = 24.dp),
            text = "Referencia: ${uiModel.agencyHeader.refNumber}",
            style = RETheme.typography.smallExtra,
            color = RETheme.colors.colorOnSurface,
        )

        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = "Gracias por tu interés en nuestro inmueble",
            style = RETheme.typography.title2,
            color = RETheme.colors.colorOnBackground,
        )

        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = "¡No dudes en contactarnos para resolver todas tus preguntas!",
            style = RETheme.typography.body,
            color = RETheme.colors.colorOnSurface,
        )
    }

    // The button block uses the plain background colour and 24 dp padding on every side.
    Column(
        Modifier
            .fillMaxWidth()
            .background(RETheme.colors.colorBackground)
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // onCloseSheet only launches a coroutine, so it returns at once, and the phone callback
        // runs while the sheet is still collapsing.
        LantevexButtons.FilledLargeButton(
            onClick = {
                onCloseSheet()
                onPhoneCallClick()
            },
            modifier = Modifier.fillMaxWidth(),
            isLoading = false,
            isPartnershipMode = false,
            iconResourceId = R.drawable.ic_icons_bold_phone_small,
            text = "Llamar",
            testTag = null
        )

        // Follows the same close-then-callback order as the call button. The 16 dp top padding
        // separates it from the filled button.
        LantevexButtons.OutlinedLargeButton(
            onClick = {
                onCloseSheet()
                onEmailContactClick()
            },
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            isPartnershipMode = false,
            iconResourceId = R.drawable.ic_email_action_unread,
            text = "Contactar",
            testTag = null,
        )
    }
}

@Composable
fun LantevexAgencyLeadAfterFavoriteBottomSheetV2Preview() {
    // The flag starts as true, so the sheet is asked to show as soon as the preview composes.
    val visible = mutableStateOf(true)
    // showQualitySealLogo is true, so the preview also renders the seal branch next to the logo.
    val uiModel = AgencyLeadAfterFavoriteUiModel(
        previewImageUrl = "https://picsum.photos/200/300",
        agencyHeader = AgencyHeaderUiModel(
            showQualitySealLogo = true,
            agencyLogoUrl = "https://picsum.photos/200/300",
            refNumber = "1-000-234455555-666",
            qualitySealMode = "AProperty"
        ),
    )

    LantevexAgencyLeadAfterFavoriteBottomSheetV2(
        visible = visible,
        uiModel = uiModel,
        onPhoneCallClick = {},
        onEmailContactClick = {}
    )
}
