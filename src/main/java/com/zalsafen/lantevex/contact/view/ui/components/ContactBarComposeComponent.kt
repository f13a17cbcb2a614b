/*
 * Draws a contact bar of call, message or external-link buttons for a listing model and sends each
 * tap to a ContactBarViewModel. The public entry point gets the view model from Koin, chooses one
 * of four button layouts by the model's display type, and listens for the side effects the view
 * model emits. Each side effect becomes a navigation call on that same view model, and a call
 * effect can also reach the caller's callbacks. The layout composables take only click lambdas, so
 * they can be reused without a view model. Which buttons they show depends on the model's subtype,
 * or on its ContactBarType in the detail layout.
 */
package com.zalsafen.lantevex.contact.view.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.ui.R as ContactUiR
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarDisplayType
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarType
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.tracking.model.Event
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
@Deprecated("")
fun ContactBarComposeComponent(
    modifier: Modifier = Modifier,
    contactBarPresentationModel: ContactBarPresentationModel,
    onFavoriteClick: (String) -> Unit = {},
    onCallPhone: (CallPhonePresentationModel) -> Unit = {}
) {
    // The context is read here, in composable scope, because the parameters lambda below is not
    // composable and cannot read composition locals.
    val context = LocalContext.current
    // Koin builds the view model with the current Context as its construction parameter. Later
    // recompositions get the instance kept by the current view-model store owner, not a fresh one.
    val viewModel: ContactBarViewModel = koinViewModel<ContactBarViewModel>(parameters = {
        parametersOf(context)
    })

    // Button taps only call view model methods. The navigation side effects are handled in the
    // block below.
    ContactBarContent(
        modifier = modifier,
        model = contactBarPresentationModel,
        viewModel = viewModel,
    )

    // Side effects are collected against the hosting lifecycle owner and its scope. Each handled
    // type maps to exactly one navigation method on the view model.
    viewModel.sideEffect.handleSideEffect(
        lifecycleScope = LocalLifecycleOwner.current.lifecycleScope,
        lifecycleOwner = LocalLifecycleOwner.current,
    ) { sideEffect ->
        when (sideEffect) {
            is ContactBarSideEffect.GoToContactActivity -> viewModel.goToContact(sideEffect.arguments)
            is ContactBarSideEffect.GoToExternalUrlContact -> viewModel.goToExternalUrl(sideEffect.url)
            is ContactBarSideEffect.GoToCallPhone -> {
                // The call starts first, and the caller's callbacks run only after it. Both
                // callbacks are skipped when the effect has no presentation model. onFavoriteClick
                // also needs a non-null favoriteId. For example, a model with favoriteId "abc"
                // leads to goToCall, then onCallPhone(model), then onFavoriteClick("abc").
                viewModel.goToCall(sideEffect.phoneNumber)
                sideEffect.presentationModel?.let { presentationModel ->
                    onCallPhone(presentationModel)
                    presentationModel.favoriteId?.let { onFavoriteClick(it) }
                }
            }
            // The one-click lead and duplicates effects are the screen's to show, not this bar's.
            else -> Unit
        }
    }
}

@Composable
@Deprecated("")
private fun ContactBarContent(
    modifier: Modifier = Modifier,
    model: ContactBarPresentationModel,
    viewModel: ContactBarViewModel
) {
    // Every branch sends message taps with the same false argument. The Detail layout gets only
    // model.type rather than the whole model, so its buttons follow ContactBarType instead of the
    // model subtype.
    when (model.displayType) {
        ContactBarDisplayType.Card -> CardContactButtons(
            modifier,
            model,
            onClickPhone = { viewModel.onClickContactPhoneCall(model) },
            onClickMessage = { viewModel.onClickSendContactMessage(model, false) }
        )

        ContactBarDisplayType.Detail -> DetailContactButtons(
            modifier,
            model.type,
            onClickPhone = { viewModel.onClickContactPhoneCall(model) },
            onClickMessage = { viewModel.onClickSendContactMessage(model, false) }
        )

        // The mini layouts run the contact action first and then record a lead. One tap therefore
        // gives one view model action plus one tracking event, tagged with this layout's tracking
        // name and CALL or EMAIL.
        ContactBarDisplayType.MiniCard -> MiniCardContactButtons(
            modifier,
            model,
            onClickPhone = {
                viewModel.onClickContactPhoneCall(model)
                viewModel.trackLead(
                    Event.MapTrackingTypeName.MINI_CARROUSEL,
                    Event.ActionValue.CALL
                )
            },
            onClickMessage = {
                viewModel.onClickSendContactMessage(model, false)
                viewModel.trackLead(
                    Event.MapTrackingTypeName.MINI_CARROUSEL,
                    Event.ActionValue.EMAIL
                )
            }
        )

        // This uses the same layout as Card and differs only in the lead tracking, which is tagged
        // MINI_DETAIL. No custom semantics are passed, so each button keeps its own accessibility
        // label.
        ContactBarDisplayType.MiniDetail -> CardContactButtons(
            modifier,
            model,
            onClickPhone = {
                viewModel.onClickContactPhoneCall(model)
                viewModel.trackLead(
                    Event.MapTrackingTypeName.MINI_DETAIL,
                    Event.ActionValue.CALL
                )
            },
            onClickMessage = {
                viewModel.onClickSendContactMessage(model, false)
                viewModel.trackLead(
                    Event.MapTrackingTypeName.MINI_DETAIL,
                    Event.ActionValue.EMAIL
                )
            }
        )

        // A named argument is used here because this layout's model parameter has a different name
        // from the other layouts'.
        ContactBarDisplayType.RecommendedCard -> RecommendationCardContactButtons(
            modifier,
            contactBarPresentationModel = model,
            onClickPhone = { viewModel.onClickContactPhoneCall(model) },
            onClickMessage = { viewModel.onClickSendContactMessage(model, false) }
        )
    }
}

@Composable
fun RecommendationCardContactButtons(
    modifier: Modifier,
    contactBarPresentationModel: ContactBarPresentationModel,
    onClickPhone: () -> Unit,
    onClickMessage: () -> Unit,
) {
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With phone and message, a labelled phone button appears first, then an icon-only message
        // button 8dp to its right. With Message, only the icon button appears. ExternalUrl shows a
        // text button that still fires onClickMessage, so the message handler must also cover
        // external links.
        when (contactBarPresentationModel) {
            is ContactBarPresentationModel.PhoneAndMessage -> {
                LantevexButtons.FilledMediumButton(
                    onClick = onClickPhone,
                    modifier = Modifier.wrapContentWidth(),
                    text = stringResource(R.string.phoneCall),
                    icon = R.drawable.ic_icons_bold_phone_small
                )

                Spacer(8.dp)

                LantevexButtons.CompactOnlyIconButton(
                    onClick = onClickMessage,
                    icon = R.drawable.ic_email_action_unread,
                    contentDescription = stringResource(id = ContactUiR.string.contact_send_message_content_description)
                )
            }
            is ContactBarPresentationModel.Message -> {
                LantevexButtons.CompactOnlyIconButton(
                    onClick = onClickMessage,
                    icon = R.drawable.ic_email_action_unread,
                )
            }

            is ContactBarPresentationModel.ExternalUrl -> {
                LantevexButtons.CompactFlatButton(
                    onClick = onClickMessage,
                    text = stringResource(id = ContactUiR.string.external_url_contact),
                    icon = R.drawable.ic_email_action_unread
                )
            }
        }
    }
}

@Composable
fun DetailContactButtons(
    modifier: Modifier = Modifier,
    contactBarType: ContactBarType,
    onClickPhone: () -> Unit,
    onClickMessage: () -> Unit
) {
    // The order of the modifiers matters. The caller's modifier comes first. clip comes before
    // background, so the fill takes the rounded top corners. padding comes last, so the 16dp inset
    // lies inside the coloured area.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(RETheme.colors.colorNeutralContainer)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (contactBarType) {
            ContactBarType.PhoneAndMessage -> {
                // Each button has weight 1f, so the two split the row's remaining width equally.
                // For example, a 360dp row minus 32dp of padding minus the 16dp spacer leaves
                // 312dp, giving each button 156dp.
                LantevexButtons.FilledLargeButton(
                    onClick = onClickPhone,
                    modifier = Modifier.weight(
                        weight = 1f
                    ),
                    text = stringResource(R.string.phoneCall),
                    icon = R.drawable.ic_icons_bold_phone_small
                )

                Spacer(16.dp)

                LantevexButtons.FilledLargeButton(
                    onClick = onClickMessage,
                    modifier = Modifier.weight(
                        weight = 1f
                    ),
                    text = stringResource(R.string.ContactBtnSend),
                    icon = R.drawable.ic_email_action_unread
                )
            }

            // The external link button has no handler of its own and reuses onClickMessage.
            ContactBarType.ExternalUrl -> {
                LantevexButtons.FilledLargeButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onClickMessage,
                    text = stringResource(ContactUiR.string.external_url_contact),
                    icon = R.drawable.ic_email_action_unread
                )
            }

            ContactBarType.Message -> {
                LantevexButtons.FilledLargeButton(
                    onClick = onClickMessage,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.ContactBtnSend),
                    icon = R.drawable.ic_email_action_unread
                )
            }
        }
    }
}

/**
 * phoneSemantics and messageSemantics are optional. When one is given, it replaces the
 * accessibility description of its button instead of adding to it.
 */
@Composable
fun CardContactButtons(
    modifier: Modifier = Modifier,
    contactBarPresentationModel: ContactBarPresentationModel,
    phoneSemantics: (SemanticsPropertyReceiver.() -> Unit)? = null,
    messageSemantics: (SemanticsPropertyReceiver.() -> Unit)? = null,
    onClickPhone: () -> Unit,
    onClickMessage: () -> Unit,
) {
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (contactBarPresentationModel) {
            is ContactBarPresentationModel.PhoneAndMessage -> {
                // The Box merges its descendants into one accessibility node and applies the
                // caller's semantics to it. When semantics are supplied, the inner button is
                // hidden, so a screen reader announces only the caller's description. When they
                // are null, the button's own text and click action merge into the Box unchanged.
                Box(
                    modifier = Modifier.semantics(mergeDescendants = true) {
                        phoneSemantics?.invoke(this)
                    },
                ) {
                    LantevexButtons.CompactFilledButton(
                        onClick = onClickPhone,
                        text = stringResource(R.string.phoneCall),
                        icon = R.drawable.ic_icons_bold_phone_small,
                        modifier = Modifier.semantics {
                            if (phoneSemantics != null) {
                                hideFromAccessibility()
                            }
                        },
                    )
                }

                // The 8dp gap separates the filled phone button from the outlined send button.
                Spacer(8.dp)

                Box(
                    modifier = Modifier.semantics(mergeDescendants = true) {
                        messageSemantics?.invoke(this)
                    },
                ) {
                    LantevexButtons.CompactOutlinedButton(
                        onClick = onClickMessage,
                        text = stringResource(R.string.ContactBtnSend),
                        icon = R.drawable.ic_email_action_unread,
                        modifier = Modifier.semantics {
                            if (messageSemantics != null) {
                                hideFromAccessibility()
                            }
                        },
                    )
                }
            }

            is ContactBarPresentationModel.Message -> {
                // Only the outlined send button is shown, wrapped in the same Box and hide
                // pattern, with messageSemantics.
                Box(
                    modifier = Modifier.semantics(mergeDescendants = true) {
                        messageSemantics?.invoke(this)
                    },
                ) {
                    LantevexButtons.CompactOutlinedButton(
                        onClick = onClickMessage,
                        text = stringResource(R.string.ContactBtnSend),
                        icon = R.drawable.ic_email_action_unread,
                        modifier = Modifier.semantics {
                            if (messageSemantics != null) {
                                hideFromAccessibility()
                            }
                        },
                    )
                }
            }

            is ContactBarPresentationModel.ExternalUrl -> {
                // This shows the external link label but reuses messageSemantics and
                // onClickMessage, so callers configure it exactly as a message button.
                Box(
                    modifier = Modifier.semantics(mergeDescendants = true) {
                        messageSemantics?.invoke(this)
                    },
                ) {
                    LantevexButtons.CompactOutlinedButton(
                        onClick = onClickMessage,
                        text = stringResource(ContactUiR.string.external_url_contact),
                        icon = R.drawable.ic_email_action_unread,
                        modifier = Modifier.semantics {
                            if (messageSemantics != null) {
                                hideFromAccessibility()
                            }
                        },
                    )
                }
            }
        }
    }
}

@Composable
fun MiniCardContactButtons(
    modifier: Modifier = Modifier,
    contactBarPresentationModel: ContactBarPresentationModel,
    onClickPhone: () -> Unit,
    onClickMessage: () -> Unit,
) {
    // With IntrinsicSize.Min, the row's height is its children's smallest intrinsic height. Items
    // stay vertically centred within it.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (contactBarPresentationModel) {
            is ContactBarPresentationModel.PhoneAndMessage -> {
                // Neither icon button in this branch shows a label, so each sets a fixed literal
                // content description.
                LantevexButtons.CompactOnlyIconButton(
                    onClick = onClickPhone,
                    icon = R.drawable.ic_icons_bold_phone_small,
                    contentDescription = "Llamar"
                )

                // Horizontal padding is applied before width, so the divider takes 17dp of the
                // row: 8dp on each side around a 1dp line. Its height is fixed at 16dp rather than
                // filling the row.
                VerticalDivider(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .height(16.dp)
                        .width(1.dp),
                    color = RETheme.colors.colorOutline
                )

                LantevexButtons.CompactOnlyIconButton(
                    onClick = onClickMessage,
                    icon = R.drawable.ic_email_action_unread,
                    contentDescription = "Enviar mensaje"
                )
            }

            is ContactBarPresentationModel.Message -> {
                // With a message-only model, a single icon button is shown and no divider.
                LantevexButtons.CompactOnlyIconButton(
                    onClick = onClickMessage,
                    icon = R.drawable.ic_email_action_unread,
                )
            }

            is ContactBarPresentationModel.ExternalUrl -> {
                // The external link option needs a visible label, so it uses a flat text button
                // instead of an icon-only one. It still fires onClickMessage.
                LantevexButtons.CompactFlatButton(
                    onClick = onClickMessage,
                    text = stringResource(id = ContactUiR.string.external_url_contact),
                    icon = R.drawable.ic_email_action_unread
                )
            }
        }
    }
}
