/*
 * Shows a three-dot icon button on a property card that opens an actions modal with a share row
 * and a discard row. The discard logic comes from a DiscardPropertyDelegate resolved through Koin
 * with the current Android context. The delegate is initialised once with this composable's
 * coroutine scope. It also gets a callback through onUserLogged that runs the discard with the
 * newest ui model and callback. A remembered boolean state is shared by the button, which opens
 * the modal, and the modal itself.
 */
package com.zalsafen.lantevex.propertyCard.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import com.fenlelia.lantevex.ui.components.LantevexActionsModal
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.model.LantevexActionRowUiModel
import com.fenlelia.lantevex.ui.components.model.LantevexActionsModalUiModel
import com.zalsafen.lantevex.discard.add.DiscardPropertyDelegate
import com.zalsafen.lantevex.propertyCard.view.model.CardActionsButtonUiModel
import com.zalsafen.lantevex.propertycard_ui.R
import kotlinx.coroutines.CoroutineScope
import org.koin.compose.koinInject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Composable
fun MoreActionsIconButtonCardComponent(
    uiModel: CardActionsButtonUiModel,
    onDiscardClick: () -> Unit,
    onShareClick: () -> Unit
) {
    // The button only ever sets this to true; the modal receives the same state object, so closing
    // it is left to the modal.
    val openActionsModal: MutableState<Boolean> = remember { mutableStateOf(false) }

    val context = LocalContext.current
    // Keyed on context, so the parameters lambda handed to koinInject changes only when the
    // context does.
    val getParameters: () -> ParametersHolder = remember(context) {
        { parametersOf(context) }
    }
    val discardPropertyDelegate = koinInject<DiscardPropertyDelegate>(parameters = getParameters)

    val scope: CoroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so onInit runs once each time this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        discardPropertyDelegate.onInit(scope)
    }

    // LaunchedEffect(Unit) keeps its first lambda; reading through these State holders lets the
    // onUserLogged callback use the newest uiModel and onDiscardClick instead of the ones from the
    // first composition.
    val currentUiModel = rememberUpdatedState(uiModel)
    val currentOnDiscardClick = rememberUpdatedState(onDiscardClick)
    LaunchedEffect(Unit) {
        discardPropertyDelegate.onUserLogged {
            discardPropertyDelegate.discardProperty(
                discardIconUiModel = currentUiModel.value.discardActionUiModel.discardIcon,
                applyDiscard = currentOnDiscardClick.value
            )
        }
    }

    // Rebuilt whenever the delegate, uiModel or onDiscardClick changes, so the modal's discard row
    // uses current values.
    val onDiscard = remember(discardPropertyDelegate, uiModel, onDiscardClick) {
        {
            discardPropertyDelegate.discardProperty(
                discardIconUiModel = uiModel.discardActionUiModel.discardIcon,
                applyDiscard = onDiscardClick
            )
        }
    }

    LantevexActionsModal(
        state = openActionsModal,
        model = getActionsModalUiModel(uiModel, onDiscard, onShareClick)
    )

    LantevexButtons.CompactOnlyIconButton(
        icon = R.drawable.ic_horizontal_dots,
        modifier = Modifier.testTag("MoreActionsButtonTestTag"),
        onClick = remember { { openActionsModal.value = true } }
    )
}

/**
 * Builds exactly two rows in a fixed order, share first and then discard, taking each icon and
 * text from the matching sub-model.
 */
@Composable
private fun getActionsModalUiModel(
    model: CardActionsButtonUiModel,
    onDiscardClick: () -> Unit,
    onShareClick: () -> Unit
) = LantevexActionsModalUiModel(
    actions = listOf(
        LantevexActionRowUiModel(
            icon = model.shareActionUiModel.icon,
            text = model.shareActionUiModel.text,
            onClick = onShareClick
        ),
        LantevexActionRowUiModel(
            icon = model.discardActionUiModel.icon,
            text = model.discardActionUiModel.text,
            onClick = onDiscardClick
        )
    )
)
