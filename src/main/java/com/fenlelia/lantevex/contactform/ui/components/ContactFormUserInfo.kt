/*
 * Shows the user-info section of a contact form in one of three layouts chosen by
 * UserInfoDisplayType, and crossfades between them. The caller owns the comment, name, email and
 * phone text as MutableState objects and passes them down, so text already typed survives a layout
 * change. The layout starts from the model's display type and changes by itself only to EXPANDED,
 * when the edit header in a collapsed or half-collapsed layout is clicked. Each layout reads the
 * error flag, error label and enabled flag for its fields from the UiModel.
 */
package com.fenlelia.lantevex.contactform.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.contactform.ui.components.model.UserInfoDisplayType
import com.fenlelia.lantevex.contactform.ui.components.model.UserInfoUiModel

/**
 * Milliseconds for both the fade-in and the fade-out, which run at the same time, so a switch
 * takes 300 ms in total.
 */
private const val User_Info_Title_Animation_Duration = 300

/**
 * Only the expanded layout applies these tags, so a test that finds the phone input by its tag
 * needs the expanded layout.
 */
internal const val TEST_TAG_CONTACT_FORM_EMAIL_INPUT = "CONTACT_FORM_EMAIL_INPUT"
internal const val TEST_TAG_CONTACT_FORM_PHONE_INPUT = "CONTACT_FORM_PHONE_INPUT"

@Composable
internal fun ContactFormUserInfo(
    modifier: Modifier,
    uiModel: UserInfoUiModel,
    comment: MutableState<String>,
    name: MutableState<String>,
    email: MutableState<String>,
    phone: MutableState<String>,
    onUserInfoEditClick: () -> Unit
) {
    // Remembered without a key, so uiModel.displayType is read only on first composition. A later
    // model with another display type does not change the shown layout; only the edit clicks below
    // write this state.
    val displayType = remember { mutableStateOf(uiModel.displayType) }
    // The animation is keyed on the display type. Recomposing with the same type updates the
    // current layout's content without a fade.
    AnimatedContent(
        targetState = displayType.value,
        transitionSpec = {
            fadeIn(tween(User_Info_Title_Animation_Duration)) togetherWith
                fadeOut(tween(User_Info_Title_Animation_Duration))
        },
        label = "GeoAdvisorSuggestScreen",
    ) { type ->
        when (type) {
            // This layout has no edit header, so once it is shown, this composable offers no way
            // back to a collapsed layout.
            UserInfoDisplayType.EXPANDED ->
                ContactFormUserInfoExpanded(
                    modifier = modifier,
                    uiModel = uiModel,
                    comment = comment,
                    name = name,
                    email = email,
                    phone = phone
                )

            // The wrapper is remembered with onUserInfoEditClick as its key, so a new caller
            // lambda gives a new wrapper. displayType is the same remembered object across
            // recompositions, so it is not a key.
            UserInfoDisplayType.HALF_COLLAPSED ->
                ContactFormUserInfoHalfCollapsed(
                    modifier = modifier,
                    uiModel = uiModel,
                    comment = comment,
                    phone = phone,
                    onUserInfoEditClick = remember(onUserInfoEditClick) {
                        {
                            // The local state is set before the caller is notified, so the layout
                            // expands whatever the caller does with the click.
                            displayType.value = UserInfoDisplayType.EXPANDED
                            onUserInfoEditClick()
                        }
                    }
                )

            UserInfoDisplayType.COLLAPSED ->
                ContactFormUserInfoCollapsed(
                    modifier = modifier,
                    uiModel = uiModel,
                    comment = comment,
                    onUserInfoEditClick = remember(onUserInfoEditClick) {
                        {
                            // This wraps the callback the same way as the half-collapsed case. A
                            // click here goes straight from COLLAPSED to EXPANDED and skips
                            // HALF_COLLAPSED.
                            displayType.value = UserInfoDisplayType.EXPANDED
                            onUserInfoEditClick()
                        }
                    }
                )
        }
    }
}

/**
 * Lists the fields in the order comment, name, phone, email. Each field after the first sits 16 dp
 * below the one before it.
 */
@Composable
private fun ContactFormUserInfoExpanded(
    modifier: Modifier = Modifier,
    uiModel: UserInfoUiModel,
    comment: MutableState<String>,
    name: MutableState<String>,
    email: MutableState<String>,
    phone: MutableState<String>
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ContactFormComment(
            comment = comment,
            showError = uiModel.comment.showError,
            errorLabel = uiModel.comment.errorLabel,
            enabled = uiModel.comment.enabled
        )
        ContactFormName(
            modifier = Modifier.padding(top = 16.dp),
            name = name,
            showError = uiModel.name.showError,
            errorLabel = uiModel.name.errorLabel,
            enabled = uiModel.name.enabled
        )
        ContactFormPhone(
            modifier = Modifier
                .padding(top = 16.dp)
                .testTag(TEST_TAG_CONTACT_FORM_PHONE_INPUT),
            phone = phone,
            showError = uiModel.phone.showError,
            errorLabel = uiModel.phone.errorLabel,
            enabled = uiModel.phone.enabled
        )
        ContactFormEmail(
            modifier = Modifier
                .padding(top = 16.dp)
                .testTag(TEST_TAG_CONTACT_FORM_EMAIL_INPUT),
            email = email,
            showError = uiModel.email.showError,
            errorLabel = uiModel.email.errorLabel,
            enabled = uiModel.email.enabled
        )
    }
}

/**
 * Shows only the edit header and the comment. Name, email and phone are hidden, but their
 * caller-owned states keep whatever was typed.
 */
@Composable
private fun ContactFormUserInfoCollapsed(
    modifier: Modifier = Modifier,
    uiModel: UserInfoUiModel,
    comment: MutableState<String>,
    onUserInfoEditClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ContactFormUserInfoEditableHeader(
            uiModel = uiModel,
            onUserInfoEditClick = onUserInfoEditClick
        )

        ContactFormComment(
            modifier = Modifier.padding(top = 16.dp),
            comment = comment,
            showError = uiModel.comment.showError,
            errorLabel = uiModel.comment.errorLabel,
            enabled = uiModel.comment.enabled
        )
    }
}

/**
 * Same as the collapsed layout, plus the phone field below the comment.
 */
@Composable
private fun ContactFormUserInfoHalfCollapsed(
    modifier: Modifier = Modifier,
    uiModel: UserInfoUiModel,
    comment: MutableState<String>,
    phone: MutableState<String>,
    onUserInfoEditClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ContactFormUserInfoEditableHeader(
            uiModel = uiModel,
            onUserInfoEditClick = onUserInfoEditClick
        )

        ContactFormComment(
            modifier = Modifier.padding(top = 16.dp),
            comment = comment,
            showError = uiModel.comment.showError,
            errorLabel = uiModel.comment.errorLabel,
            enabled = uiModel.comment.enabled
        )

        // Unlike the expanded phone field, this one has no test tag.
        ContactFormPhone(
            modifier = Modifier.padding(top = 16.dp),
            phone = phone,
            showError = uiModel.phone.showError,
            errorLabel = uiModel.phone.errorLabel,
            enabled = uiModel.phone.enabled
        )
    }
}
