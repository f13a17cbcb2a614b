/*
 * Draws a listing's contact buttons (phone call, send message or external link) in one of several
 * layouts and turns their clicks into contact actions. ContactBarComposeComponent gets a
 * ContactBarViewModel from Koin, draws ContactBarContent, and then handles the side effects that
 * the view model emits. ContactBarContent picks a layout from the model's displayType and routes
 * both clicks to the view model. The mini layouts also log a lead event. Inside each layout, the
 * model's subtype decides which buttons appear. Only PhoneAndMessage shows a phone button.
 * ExternalUrl and Message both use the message callback.
 */
package com.zalsafen.lantevex.contact.view.ui

import androidx.compose.foundation.background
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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.contact.presentation.model.CallPhonePresentationModel
import com.fenlelia.lantevex.contact.presentation.model.ContactBarDisplayType
import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.tracking.model.Event
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Entry point for the contact bar. Clicks go to the view model, and the view model answers with
 * side effects that this function handles. onFavoriteId and onCallPhone let the caller react only
 * to the phone-call path. Neither callback fires for messages or external links.
 */
@Composable
@Deprecated("")
fun ContactBarComposeComponent(
    modifier: Modifier = Modifier,
    contactBarPresentationModel: ContactBarPresentationModel,
    onFavoriteId: (String) -> Unit = {},
    onCallPhone: (CallPhonePresentationModel) -> Unit = {},
){
    val context = LocalContext.current

    // The current Context is passed to the view model through Koin parameters when the instance is
    // resolved.
    val viewModel: ContactBarViewModel = koinViewModel { parametersOf(context) }

    // Only draws the buttons. Each click calls into the view model, and any navigation comes back
    // later as a ContactBarSideEffect handled below.
    ContactBarContent(
        modifier = modifier,
        model = contactBarPresentationModel,
        viewModel = viewModel
    )

    // The flow, the coroutine scope and the owner all go to handleSideEffect, which decides how
    // collection is tied to the lifecycle.
    val sideEffect: Flow<ContactBarSideEffect> = viewModel.sideEffect
    val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
    val lifecycle = LocalLifecycleOwner.current
    sideEffect.handleSideEffect(
        lifecycleScope = lifecycleScope,
        lifecycleOwner = lifecycle,
        onSideEffect = {
            when (it) {
                is ContactBarSideEffect.GoToCallPhone -> {
                    // Starts the call with the phone nested in the side effect's model, then tells
                    // the caller, in that order.
                    viewModel.goToCall(it.presentationModel.contactBarPhoneAndMessage.contactButtonPhone.phone)
                    onCallPhone(it.presentationModel)
                    // onFavoriteId runs only when the model carries a non-null favoriteId.
                    // Otherwise it is skipped.
                    it.presentationModel.favoriteId?.let { onFavoriteId(it) }
                }
                is ContactBarSideEffect.GoToContactActivity -> viewModel.goToContact(it.arguments)
                is ContactBarSideEffect.GoToExternalUrlContact -> viewModel.goToExternalUrl(it.url)
                // The remaining branches do nothing on purpose. They keep this when over the
                // sealed side-effect type exhaustive, which Kotlin requires even for a statement.
                // A new subtype therefore has to be added here before the code compiles.
                ContactBarSideEffect.OnOneClickLegalMessageSentError -> {
                    // DO NOTHING
                }
                is ContactBarSideEffect.OneClickLeadCallLegalComplianceNeeded -> {
                    // DO NOTHING
                }
                is ContactBarSideEffect.OneClickLeadCallSentSuccessfully -> {
                    // DO NOTHING
                }
                is ContactBarSideEffect.GoToOneClickCallPhone -> {
                    // DO NOTHING
                }
                ContactBarSideEffect.OneClickLeadCallInvalidPhoneNumber -> {
                    // DO NOTHING
                }

                is ContactBarSideEffect.OneClickLeadMessageLegalComplianceNeeded -> {
                    // DO NOTHING
                }

                is ContactBarSideEffect.OneClickLeadMessageSentSuccessfully -> {
                    // DO NOTHING
                }
            }
        }
    )
}

/**
 * Card layout with compact text buttons. ContactBarContent uses it for both the Card and
 * MiniDetail display types.
 */
@Composable
fun CardContactButtons(
    modifier: Modifier = Modifier,
    contactBarPresentationModel: ContactBarPresentationModel,
    onClickPhone: () -> Unit,
    onClickMessage: () -> Unit
) {
    // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height, so
    // the buttons line up vertically.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.height(IntrinsicSize.Min),
    ) {
        // The branch follows the model's subtype, not its displayType. The layout is fixed by the
        // caller, and only the button set varies.
        when (contactBarPresentationModel) {
            is ContactBarPresentationModel.PhoneAndMessage -> {

                LantevexButtons.CompactFilledButton(
                    onClick = onClickPhone,
                    leadingIcon = R.drawable.ic_icons_bold_phone_small,
                    text = stringResource(id = R.string.phoneCall)
                )
                // Themed spacer giving an 8dp gap between the call and send buttons.
                Spacer(size = 8.dp)
                LantevexButtons.CompactOutlinedButton(
                    text = stringResource(id = R.string.ContactBtnSend),
                    leadingIcon = R.drawable.ic_email_action_unread,
                    onClick = onClickMessage,
                )
            }

            is ContactBarPresentationModel.ExternalUrl -> {

                // External-link contact reuses the message callback. Whether this opens a URL or a
                // form is up to the view model's side effect.
                LantevexButtons.CompactOutlinedButton(
                    text = stringResource(id = com.zalsafen.lantevex.contact.ui.R.string.external_url_contact),
                    leadingIcon = R.drawable.ic_email_action_unread,
                    onClick = onClickMessage,
                )
            }

            is ContactBarPresentationModel.Message -> {

                LantevexButtons.CompactOutlinedButton(
                    text = stringResource(id = R.string.ContactBtnSend),
                    leadingIcon = R.drawable.ic_email_action_unread,
                    onClick = onClickMessage,
                )
            }
        }
    }
}


/**
 * Full-width bar with rounded top corners. Clip comes before background so the colour follows the
 * rounded shape. Padding comes last, so the 16dp inset sits inside the coloured area.
 */
@Composable
fun DetailContactButtons(
    modifier: Modifier = Modifier,
    contactBarPresentationModel: ContactBarPresentationModel,
    onClickPhone: () -> Unit,
    onClickMessage: () -> Unit
) {
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(RETheme.colors.colorNeutralContainer)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (contactBarPresentationModel) {
            is ContactBarPresentationModel.PhoneAndMessage -> {
                // Both buttons take weight 1 and split the free width equally. Example: on a
                // 360dp-wide bar, removing 16dp padding on each side leaves 328dp, and removing
                // the 16dp spacer leaves 312dp, so each button gets 156dp.
                LantevexButtons.FilledLargeButton(
                    modifier = Modifier.weight(1F),
                    onClick = onClickPhone, text = stringResource(id = R.string.phoneCall),
                    leadingIcon = R.drawable.ic_icons_bold_phone_small
                )
                Spacer(size = 16.dp)
                LantevexButtons.FilledLargeButton(
                    modifier = Modifier.weight(1F),
                    onClick = onClickMessage, text = stringResource(id = R.string.ContactBtnSend),
                    leadingIcon = R.drawable.ic_email_action_unread,
                )
            }

            is ContactBarPresentationModel.ExternalUrl -> {

                // A single button fills the whole width because there is nothing to share it with.
                LantevexButtons.FilledLargeButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onClickMessage,
                    text = stringResource(id = com.zalsafen.lantevex.contact.ui.R.string.external_url_contact),
                    leadingIcon = R.drawable.ic_email_action_unread,
                )
            }

            is ContactBarPresentationModel.Message -> {

                LantevexButtons.FilledLargeButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onClickMessage, text = stringResource(id = R.string.ContactBtnSend),
                    leadingIcon = R.drawable.ic_email_action_unread,
                )
            }
        }
    }
}

/**
 * Icon-only layout used for the MiniCard display type. The phone and message icons get literal
 * content descriptions rather than string resources.
 */
@Composable
private fun MiniCardContactButtons(
    modifier: Modifier,
    model: ContactBarPresentationModel,
    onClickPhone: () -> Unit,
    onClickMessage: () -> Unit
) {
    // The row height is taken from the children's minimum intrinsic height. The divider between
    // the icons has its own fixed 16dp height.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.height(IntrinsicSize.Min)
    ) {
        when (model) {
            is ContactBarPresentationModel.PhoneAndMessage -> {
                LantevexButtons.CompactOnlyIconButton(
                    leadingIcon = R.drawable.ic_icons_bold_phone_small,
                    onClick = onClickPhone,
                    contentDescription = "Llamar"
                )

                // Thin vertical rule separating the call and message icons. It is shown only when
                // both buttons are present.
                ActionDivider()

                LantevexButtons.CompactOnlyIconButton(
                    leadingIcon = R.drawable.ic_email_action_unread,
                    onClick = onClickMessage,
                    contentDescription = "Enviar mensaje"
                )
            }

            is ContactBarPresentationModel.ExternalUrl -> {
                // A flat button with text is used here instead of an icon, so the external link is
                // labelled.
                LantevexButtons.CompactFlatButton(
                    text = stringResource(id = com.zalsafen.lantevex.contact.ui.R.string.external_url_contact),
                    leadingIcon = R.drawable.ic_email_action_unread,
                    onClick = onClickMessage
                )
            }

            is ContactBarPresentationModel.Message -> {
                LantevexButtons.CompactOnlyIconButton(
                    leadingIcon = R.drawable.ic_email_action_unread,
                    onClick = onClickMessage
                )
            }
        }
    }
}


/**
 * Layout for recommendation cards. The phone action keeps a labelled medium button, and the
 * message action shrinks to an icon beside it.
 */
@Composable
fun RecommendationCardContactButtons(
    modifier: Modifier,
    contactBarPresentationModel: ContactBarPresentationModel,
    onClickPhone: () -> Unit,
    onClickMessage: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.height(IntrinsicSize.Min),
    ) {
        when (contactBarPresentationModel) {
            is ContactBarPresentationModel.PhoneAndMessage -> {

                // wrapContentWidth keeps the call button at its natural width instead of
                // stretching across the row.
                LantevexButtons.FilledMediumButton(
                    onClick = onClickPhone,
                    modifier = Modifier.wrapContentWidth(),
                    leadingIcon = R.drawable.ic_icons_bold_phone_small,
                    text = stringResource(id = R.string.phoneCall)
                )

                Spacer(size = 8.dp)

                LantevexButtons.CompactOnlyIconButton(
                    onClick = onClickMessage,
                    leadingIcon = R.drawable.ic_email_action_unread,
                )
            }

            is ContactBarPresentationModel.ExternalUrl -> {

                // With no phone, the external-link action gets a labelled flat button instead of a
                // bare icon.
                LantevexButtons.CompactFlatButton(
                    text = stringResource(id = com.zalsafen.lantevex.contact.ui.R.string.external_url_contact),
                    leadingIcon = R.drawable.ic_email_action_unread,
                    onClick = onClickMessage,
                )
            }

            is ContactBarPresentationModel.Message -> {

                LantevexButtons.CompactOnlyIconButton(
                    onClick = onClickMessage,
                    leadingIcon = R.drawable.ic_email_action_unread,
                )
            }
        }
    }
}

/**
 * Maps each display type to a layout and connects its clicks to the view model. Every branch
 * passes false as the second argument to the click handlers. Only MiniCard and MiniDetail add
 * trackLead calls.
 */
@Composable
@Deprecated("")
private fun ContactBarContent(
    modifier: Modifier = Modifier,
    model: ContactBarPresentationModel,
    viewModel: ContactBarViewModel,
) {
    when (model.displayType) {
        ContactBarDisplayType.Card -> {
            // Card: plain click forwarding with no lead tracking here.
            CardContactButtons(
                modifier = modifier,
                contactBarPresentationModel = model,
                onClickMessage = {
                    viewModel.onClickSendContactMessage(model, false)
                },
                onClickPhone = {
                    viewModel.onClickContactPhoneCall(model, false)
                }
            )
        }

        ContactBarDisplayType.Detail -> {
            // Detail: same wiring as Card, but with the full-width bar layout.
            DetailContactButtons(
                modifier = modifier,
                contactBarPresentationModel = model,
                onClickMessage = {
                    viewModel.onClickSendContactMessage(model, false)
                },
                onClickPhone = {
                    viewModel.onClickContactPhoneCall(model, false)
                }
            )
        }

        ContactBarDisplayType.MiniCard -> {

            // Each MiniCard click first runs the view-model contact action, then logs a lead. The
            // lead uses the MINI_CARROUSEL tracking type, with CALL for the phone button and EMAIL
            // for the message button.
            MiniCardContactButtons(
                modifier = modifier,
                model = model,
                onClickPhone = {
                    viewModel.onClickContactPhoneCall(model, false)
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
        }

        ContactBarDisplayType.MiniDetail -> {
            // MiniDetail reuses the Card layout. It differs from Card only in logging leads under
            // MINI_DETAIL.
            CardContactButtons(
                modifier = modifier,
                contactBarPresentationModel = model,
                onClickPhone = {
                    viewModel.onClickContactPhoneCall(model, false)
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
        }

        ContactBarDisplayType.RecommendedCard -> {
            // RecommendedCard: plain click forwarding with no lead tracking here.
            RecommendationCardContactButtons(
                modifier = modifier,
                contactBarPresentationModel = model,
                onClickPhone = {
                    viewModel.onClickContactPhoneCall(model, false)
                },
                onClickMessage = {
                    viewModel.onClickSendContactMessage(model, false)
                }
            )
        }
    }
}

/**
 * Divider for the mini layout. The line itself is 1dp wide and 16dp tall. Because horizontal
 * padding comes before width, 8dp of space is added on each side, so the divider takes up 17dp of
 * row width.
 */
@Composable
private fun ActionDivider() {
    VerticalDivider(
        color = RETheme.colors.colorOutline,
        modifier = Modifier
            .height(16.dp)
            .padding(horizontal = 8.dp)
            .width(1.dp)
    )
}
