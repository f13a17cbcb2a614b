/*
 * Shows the contact form's consent checkboxes. The first, an opt-in for alerts about similar ads,
 * is always present; the second, accepting the legal terms, appears only when showLegalCondition
 * is true. The checked flags are MutableStates owned by the caller and are passed straight to
 * ToggleableSingleCheckbox. The legal text is a single annotated string whose two linked phrases
 * pass taps on to onLegalConditionClick and onPrivacyTermClick, which leaves navigation to the
 * caller.
 */
package com.fenlelia.lantevex.contactform.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.contactform.R
import com.fenlelia.lantevex.ui.components.ToggleableSingleCheckbox
import com.fenlelia.realestate.theme.RETheme

@Composable
fun ContactFormUserConsents(
    receiveAlert: MutableState<Boolean>,
    legalCondition: MutableState<Boolean>,
    showLegalCondition: Boolean,
    onLegalConditionClick: () -> Unit,
    onPrivacyTermClick: () -> Unit,
) {
    ToggleableSingleCheckbox(
        modifier = Modifier.padding(top = 12.dp),
        checked = receiveAlert,
        checkedColor = RETheme.colors.colorPrimary,
        uncheckedColor = RETheme.colors.colorOnSurface,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = stringResource(R.string.receive_new_contact_similar_ads_text),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.small,
        )
    }

    // When this is false, the second checkbox is not composed at all, so legalCondition keeps
    // whatever value the caller gave it.
    if (showLegalCondition) {
        ToggleableSingleCheckbox(
            modifier = Modifier.padding(top = 8.dp),
            checked = legalCondition,
            checkedColor = RETheme.colors.colorPrimary,
            uncheckedColor = RETheme.colors.colorOnSurface,
        ) {
            // Each link text is read once, so the same localized string serves as both the visible
            // phrase and the annotation tag.
            val noticeLink = stringResource(R.string.contact_form_legal_condition_notice)
            val privacyPolicyLink = stringResource(R.string.contact_form_legal_condition_policy)

            val linkStyle = TextLinkStyles(SpanStyle(color = RETheme.colors.colorPrimary))

            // Remembered per callback, so the listener is rebuilt only when the caller supplies a
            // different lambda; otherwise recomposition reuses it.
            val noticeListener = remember(onLegalConditionClick) {
                LinkInteractionListener {
                    onLegalConditionClick()
                }
            }

            val privacyPolicyListener = remember(onPrivacyTermClick) {
                LinkInteractionListener {
                    onPrivacyTermClick()
                }
            }

            // The pieces are appended in reading order: accept phrase, notice link, connecting
            // word, policy link, account-creation phrase. The separating spaces are added here in
            // code, not taken from the string resources.
            val annotatedLinkString = buildAnnotatedString {
                append(stringResource(R.string.contact_form_legal_condition_accept) + " ")

                // Only the text appended inside withLink gets the clickable annotation and the
                // primary-colour link style; the words around it stay plain.
                withLink(
                    LinkAnnotation.Clickable(
                        tag = noticeLink,
                        styles = linkStyle,
                        linkInteractionListener = noticeListener,
                    ),
                ) {
                    append(noticeLink)
                }
                append(stringResource(R.string.contact_form_legal_condition_the) + " ")
                withLink(
                    LinkAnnotation.Clickable(
                        tag = privacyPolicyLink,
                        styles = linkStyle,
                        linkInteractionListener = privacyPolicyListener,
                    ),
                ) {
                    append(privacyPolicyLink)
                }

                append(" " + stringResource(R.string.contact_form_legal_condition_create_user_account) + " ")
            }

            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = annotatedLinkString,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.small,
            )
        }
    }
}
