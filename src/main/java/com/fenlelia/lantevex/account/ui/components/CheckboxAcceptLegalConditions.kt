/*
 * Shows a legal-acceptance row: a checkbox followed by a sentence with two clickable link spans,
 * one for the legal notice and one for the privacy policy. The checked state and the error flag
 * are MutableState objects owned by the caller, so a toggle here updates the caller's values
 * directly. Each link click passes its LinkAnnotation to the matching callback. The tags in the
 * constants at the end let callers and tests tell the checkbox and the two links apart.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

@Composable
internal fun LegalConditionsCheckbox(
    legalConditionAccepted: MutableState<Boolean>,
    onLegalNoticeClicked: (annotation: LinkAnnotation) -> Unit,
    onPrivacyPolicyClicked: (annotation: LinkAnnotation) -> Unit,
    isErrorShown: MutableState<Boolean>,
    modifier: Modifier = Modifier
) {
    // The sentence is rebuilt on each composition from four string resources in a fixed order: the
    // intro text, the legal notice link text, the separator, and the privacy link text.
    val annotatedConditions = buildAnnotatedString {
        append(stringResource(R.string.legalConditionsAccept))
        // Only this span carries LEGAL_NOTICE_TAG and the primary colour, and a tap on it forwards
        // the annotation to onLegalNoticeClicked.
        withLink(
            link = LinkAnnotation.Clickable(
                tag = LEGAL_NOTICE_TAG,
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = RETheme.colors.colorPrimary
                    )
                ),
                linkInteractionListener = { onLegalNoticeClicked(it) }
            )
        ) {
            append(stringResource(R.string.legalUseConditions))
        }
        append(stringResource(R.string.legalConditionAndSeparator))
        // This span works like the legal notice link, but it uses PRIVACY_TERMS_TAG and forwards
        // the tap to onPrivacyPolicyClicked.
        withLink(
            link = LinkAnnotation.Clickable(
                tag = PRIVACY_TERMS_TAG,
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = RETheme.colors.colorPrimary
                    )
                ),
                linkInteractionListener = { onPrivacyPolicyClicked(it) }
            )
        ) {
            append(stringResource(R.string.legalPrivate))
        }
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Turning off minimum interactive size enforcement keeps the checkbox at its own size, so
        // it is not expanded into a larger touch target beside the text.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            // The toggle ignores the value it is given and negates the current state instead. Any
            // toggle also sets isErrorShown to false, so the error clears as soon as the user
            // interacts.
            Checkbox(
                checked = legalConditionAccepted.value,
                onCheckedChange = {
                    legalConditionAccepted.value = !legalConditionAccepted.value
                    isErrorShown.value = false
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = RETheme.colors.colorPrimary,
                    uncheckedColor = RETheme.colors.colorOnBackground,
                ),
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                    .testTag(ACCEPT_LEGAL_CONDITIONS),
            )
        }
        Text(
            text = annotatedConditions,
            style = RETheme.typography.small
        )
    }
}

/**
 * Test tag applied to the checkbox.
 */
const val ACCEPT_LEGAL_CONDITIONS = "ACCEPT_LEGAL_CONDITIONS"

/**
 * Tag values stored on the link annotations, so a handler can check which link it received.
 */
const val LEGAL_NOTICE_TAG = "LEGAL_NOTICE_TAG"

const val PRIVACY_TERMS_TAG = "PRIVACY_TERMS_TAG"
