/*
 * Renders the AI search screen: a scrolling column with a logo, an optional location link, a
 * welcome or examples message, a prompt field with a voice button and two example cards, plus a
 * search button pinned below it. The prompt lives in a local TextFieldValue seeded from prompt.
 * Typing, speech results and the clear button all write to it, and the search button hands its
 * text to onSearchButtonClicked. Loading, listening, error-banner and prompt-error flags are
 * MutableState objects owned by the caller, and this screen both reads and writes them. Voice
 * input goes through a RECORD_AUDIO check, and isListening drives an effect that starts or stops
 * the recognizer.
 */
package com.fenlelia.lantevex.search.ai.presentation

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.search.ai.presentation.model.AISearchLocationUiModel
import com.fenlelia.lantevex.search.ai.ui.components.R as ComponentsR
import com.fenlelia.lantevex.search.ai.ui.components.lantevexAIGradient
import com.fenlelia.lantevex.search.ai.ui.components.LantevexAILegalInfoModal
import com.fenlelia.lantevex.search.ai.ui.components.LantevexAIPromptErrorModal
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.clickableSingle
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.baseui.R as BaseUiR
import kotlinx.coroutines.launch

/**
 * The caller shares state through the MutableState parameters, and this function writes to them
 * too: it sets isLoading to false whenever showErrorBanner changes, and it sets isListening after
 * the mic button or the permission result. The error banner and the prompt-error modal receive
 * their states directly. prompt only seeds the field on first composition. location controls
 * whether the location row and its link appear at all.
 */
@Suppress("LongMethod")
@Composable
internal fun AISearchScreen(
    modifier: Modifier = Modifier,
    onSearchButtonClicked: (String) -> Unit,
    showErrorBanner: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    location: String,
    prompt: String,
    promptErrorModalState: MutableState<Boolean>,
    onRecordAudioPermissionDenied: () -> Unit = {},
    isListening: MutableState<Boolean>,
    onLegalInfoClicked: () -> Unit,
    onLocationClicked: () -> Unit,
    onClearPromptClicked: () -> Unit,
    isLocationSheetVisible: Boolean = false,
    locationOptions: List<AISearchLocationUiModel> = emptyList(),
    onLocationSelected: (Int) -> Unit = {},
    onLocationSelectionDismiss: () -> Unit = {},
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Starts at 0 and is not tied to locationOptions, so the sheet first marks the first option. A
    // choice made in the sheet is kept while this screen stays in composition, even after the
    // sheet closes.
    val selectedLocationIndex = remember { mutableStateOf(0) }
    // remember has no key, so a later change to the prompt argument does not replace what the
    // field shows; only the first value is used.
    val promptTextFieldValue = remember { mutableStateOf(TextFieldValue(prompt)) }
    // Starts false, so the search button is disabled until the effects below compute it from the
    // text and loading flag.
    val enabledSearchButton = remember { mutableStateOf(false) }
    // One-shot trigger. The mic button sets it, and the effect further down turns it into a
    // permission request and then resets it.
    val requestRecordAudioPermission = remember { mutableStateOf(false) }
    val isLegalInfoModalVisible = remember { mutableStateOf(false) }
    // Only the prompt-error modal's onClose sets this to true, and nothing here sets it back. Once
    // that modal has closed, the examples list replaces the welcome text for as long as the screen
    // stays composed.
    val examplesInnerScreen = remember { mutableStateOf(false) }

    val gradient = lantevexAIGradient()
    val localFocusManager = LocalFocusManager.current

    // Keyed on context, so a new manager is built only if the context changes. Each result is
    // appended to the current text with no separator, and the cursor moves to the end. For
    // example, "flat in " plus "Madrid" gives "flat in Madrid" with the selection at 14.
    val speechRecognizerManager = remember(context) {
        SpeechRecognizerManager(
            context = context,
            onResult = { recognizedText ->
                val current = promptTextFieldValue.value
                val newText = current.text + recognizedText
                promptTextFieldValue.value = current.copy(
                    text = newText,
                    selection = TextRange(newText.length)
                )
            },
            onError = { },
        )
    }

    // Runs on every change of the prompt text. Typing a first character enables the search button,
    // and clearing the field disables it.
    LaunchedEffect(promptTextFieldValue.value.text) {
        enabledSearchButton.value = promptTextFieldValue.value.text.isNotEmpty()
    }

    // Keyed on the flag, so start or stop is called once per change rather than on every
    // recomposition. The first composition with false calls stopListening.
    LaunchedEffect(isListening.value) {
        if (isListening.value) {
            speechRecognizerManager.startListening()
        } else {
            speechRecognizerManager.stopListening()
        }
    }

    // Runs when the loading flag flips. While loading, the button stays off. When loading ends,
    // the button comes back on only if the prompt is not empty.
    LaunchedEffect(isLoading.value) {
        enabledSearchButton.value = promptTextFieldValue.value.text.isNotEmpty() && !isLoading.value
    }

    // Any change of showErrorBanner, including the first composition and the banner hiding again,
    // sets isLoading to false. That change then re-runs the effect above, so a failed search
    // re-enables the button for a non-empty prompt.
    LaunchedEffect(showErrorBanner.value) {
        isLoading.value = false
    }

    // Result handler for the RECORD_AUDIO request. The snackbar is shown only when the request was
    // refused and the permission is still not held. Every other outcome sets isListening to true,
    // and the listening effect turns that into startListening.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (!isGranted &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // The snackbar helper is launched in rememberCoroutineScope, whose coroutines are
            // cancelled when this composable leaves composition.
            scope.launch {
                showMicPermissionSnackbar(
                    snackbarHostState = snackbarHostState,
                    context = context,
                    onGoToSettings = onRecordAudioPermissionDenied
                )
            }
        } else {
            isListening.value = true
        }
    }

    // A permission launch is not started during composition, so the mic button only raises a flag
    // and this effect performs the launch. Resetting the flag to false matters: the next tap sets
    // it to true again, which changes the key and re-runs the effect.
    LaunchedEffect(requestRecordAudioPermission.value) {
        if (requestRecordAudioPermission.value) {
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            requestRecordAudioPermission.value = false
        }
    }

    // Children drawn later in this Box sit on top of earlier ones. The banner, modals, snackbar
    // and location sheet therefore overlay the main column in that order.
    Box {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the scrolling part all the height left over, which keeps the search
            // button outside the scroll at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.lantevex_ia_logo),
                        contentDescription = stringResource(R.string.ai_search_logo_description)
                    )
                    // Sets the local flag read by LantevexAILegalInfoModal below, then notifies
                    // the caller.
                    IconButton(
                        onClick = {
                            isLegalInfoModalVisible.value = true
                            onLegalInfoClicked()
                        },
                        modifier = Modifier
                            .size(16.dp)
                            .fillMaxHeight()
                    ) {
                        ComposableSingletonsAISearchScreen.legalInfoIcon()
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                // When location is empty, the label and the tappable name are both omitted, so
                // onLocationClicked cannot be reached from this screen.
                if (location.isNotEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(R.string.ai_search_location_label),
                            color = RETheme.colors.colorOnSurface,
                            style = RETheme.typography.body2
                        )
                        // The leading space separates the name from the label text in front of it.
                        // Tapping the name calls onLocationClicked.
                        Text(
                            text = " $location",
                            modifier = Modifier.clickableSingle { onLocationClicked() },
                            color = RETheme.colors.colorPrimary,
                            style = RETheme.typography.body2Bold
                        )
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The border and the gradient background use the same 8dp rounded shape, so
                    // the gradient fills the 40dp tile inside its 2dp outline.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .border(
                                width = 2.dp,
                                color = RETheme.colors.colorMainDim5,
                                shape = RoundedCornerShape(8.dp)
                            ).background(gradient, RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = painterResource(id = ComponentsR.drawable.ic_ia),
                            contentDescription = stringResource(R.string.ai_search_logo_description),
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.Center)
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // Chooses between the three-item examples list, shown once the prompt-error
                    // modal has closed, and the welcome text.
                    if (examplesInnerScreen.value) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(R.string.ai_search_examples_intro),
                                color = RETheme.colors.colorOnSurface,
                                style = RETheme.typography.body2
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            // The three example strings are fixed resources, shown in this order,
                            // each as a bullet row.
                            for (item in listOf(
                                stringResource(R.string.ai_search_examples_list_1),
                                stringResource(R.string.ai_search_examples_list_2),
                                stringResource(R.string.ai_search_examples_list_3),
                            )) {
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Text(
                                        text = "•",
                                        modifier = Modifier.padding(start = 8.dp),
                                        color = RETheme.colors.colorOnSurface,
                                        style = RETheme.typography.body2
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Text(
                                        text = item,
                                        color = RETheme.colors.colorOnSurface,
                                        style = RETheme.typography.body2
                                    )
                                }
                            }
                        }
                    } else {
                        Text(
                            text = stringResource(R.string.ai_search_welcome_text),
                            color = RETheme.colors.colorOnSurface,
                            style = RETheme.typography.body2
                        )
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The whole TextFieldValue is stored, not just the text, so the cursor and
                    // selection survive recomposition along with the characters.
                    OutlinedTextField(
                        value = promptTextFieldValue.value,
                        onValueChange = { promptTextFieldValue.value = it },
                        modifier = Modifier
                            .weight(1f)
                            .height(128.dp)
                            .background(
                                color = RETheme.colors.colorSurface,
                                shape = RoundedCornerShape(16.dp)
                            ),
                        textStyle = RETheme.typography.body1,
                        placeholder = ComposableSingletonsAISearchScreen.promptHint,
                        trailingIcon = {
                            if (promptTextFieldValue.value.text.isNotEmpty()) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .semantics(mergeDescendants = true) {
                                            contentDescription =
                                                context.getString(R.string.clear_prompt_description)
                                        },
                                    contentAlignment = Alignment.TopEnd
                                ) {
                                    // Notifies the caller first, then empties the field locally.
                                    // The empty text re-runs the text effect, which disables the
                                    // search button.
                                    IconButton(
                                        onClick = {
                                            onClearPromptClicked()
                                            promptTextFieldValue.value = TextFieldValue("")
                                        }
                                    ) {
                                        ComposableSingletonsAISearchScreen.deletePromptIcon()
                                    }
                                }
                            }
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onAny = {
                                localFocusManager.clearFocus()
                            }
                        ),
                        shape = RoundedCornerShape(8.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = RETheme.colors.colorOnSurface,
                            unfocusedTextColor = RETheme.colors.colorOnSurface,
                            focusedBorderColor = RETheme.colors.colorOutline,
                            unfocusedBorderColor = RETheme.colors.colorOutline
                        )
                    )
                    // Permission is checked on every tap, so a permission revoked in settings is
                    // noticed. With permission, a tap toggles listening on or off; without it, the
                    // tap raises the request flag.
                    Box(
                        modifier = Modifier
                            .size(44.dp)
                            .background(
                                color = RETheme.colors.colorSurface,
                                shape = RoundedCornerShape(8.dp)
                            ).clickableSingle(
                                onClick = {
                                    if (ContextCompat.checkSelfPermission(
                                            context,
                                            Manifest.permission.RECORD_AUDIO
                                        ) == PackageManager.PERMISSION_GRANTED
                                    ) {
                                        isListening.value = !isListening.value
                                    } else {
                                        requestRecordAudioPermission.value = true
                                    }
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The sound-wave content is added only while listening. It is placed
                        // before the icon, so it lies beneath it in the Box.
                        if (isListening.value) {
                            this@Row.AnimatedVisibility(
                                visible = true,
                                enter = fadeIn(),
                                exit = fadeOut(),
                                content = ComposableSingletonsAISearchScreen.soundWavesAnimation
                            )
                        }
                        // The icon switches between the accent colour pair and the support colour
                        // pair depending on the listening flag, so it shows whether the mic is
                        // active.
                        Icon(
                            painter = painterResource(id = ComponentsR.drawable.ic_mic),
                            contentDescription = stringResource(R.string.ai_search_button),
                            modifier = Modifier
                                .background(
                                    color = if (isListening.value) RETheme.colors.colorAccent else RETheme.colors.colorSupport,
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .fillMaxSize()
                                .padding(12.dp),
                            tint = if (isListening.value) RETheme.colors.colorOnAccent else RETheme.colors.colorOnSupport
                        )
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.ai_search_other_examples_title),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.subheadM3
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The example cards are static: no click handler is attached, so they only
                    // display text and an avatar.
                    SearchPromptExample(
                        icon = R.drawable.avatar_1,
                        label = R.string.ai_search_other_examples_example1,
                        modifier = Modifier.weight(1f)
                    )
                    SearchPromptExample(
                        icon = R.drawable.avatar_2,
                        label = R.string.ai_search_other_examples_example2,
                        modifier = Modifier.weight(1f)
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
            // Sits outside the scrolling column, so it stays visible. onClick disables the button
            // before calling the caller, which blocks a second tap. The button stays disabled
            // until the loading flag or the prompt text changes and one of the effects recomputes
            // it.
            LantevexButtons.FilledLargeButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                enabled = enabledSearchButton.value,
                showContent = isLoading.value,
                text = stringResource(R.string.ai_search_button),
                onClick = {
                    enabledSearchButton.value = false
                    onSearchButtonClicked(promptTextFieldValue.value.text)
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = RETheme.colors.colorPrimary,
                    contentColor = RETheme.colors.colorOnPrimary,
                    disabledContainerColor = RETheme.colors.colorMainDim3,
                    disabledContentColor = RETheme.colors.colorOnPrimary
                )
            )
        }
        // Bound to the caller's showErrorBanner. The auto-hide callback sets it back to false, and
        // through the banner effect above that also clears isLoading.
        AutoDismissBannerComposeComponent(
            content = stringResource(BaseUiR.string.banner_feedback_error_message),
            bannerVisibility = showErrorBanner,
            bannerType = BannerViewType.error,
            lifecycleScope = lifecycleOwner.lifecycleScope,
            onAutoHideDelay = { showErrorBanner.value = false }
        )
        LantevexAILegalInfoModal(showInfoModal = isLegalInfoModalVisible)
        // Visibility comes from the caller's promptErrorModalState. Closing the modal switches the
        // message area to the examples list.
        LantevexAIPromptErrorModal(
            visibleState = promptErrorModalState,
            onClose = { examplesInnerScreen.value = true }
        )
        // Aligned to the bottom centre of the outer Box, so the microphone-permission snackbar
        // appears over the search button area.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
        // The caller controls whether the sheet shows. The marked option lives in this screen's
        // selectedLocationIndex.
        LocationSelectionBottomSheet(
            isVisible = isLocationSheetVisible,
            locationOptions = locationOptions,
            selectedLocationIndex = selectedLocationIndex,
            onLocationSelected = onLocationSelected,
            onLocationSelectionDismiss = onLocationSelectionDismiss
        )
    }
}

/**
 * Layers an avatar over a text card. The text gets 10dp of outer top padding before its
 * background, so the card starts 10dp down. Its inner 40dp top padding puts the words at 50dp,
 * below the 44dp avatar, with a 6dp gap. icon and label are resource ids.
 */
@Composable
fun SearchPromptExample(
    icon: Int,
    label: Int,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(label),
            modifier = Modifier
                .padding(top = 10.dp)
                .background(
                    color = RETheme.colors.colorSurfaceInverse,
                    shape = RoundedCornerShape(8.dp)
                ).padding(start = 8.dp, top = 40.dp, end = 8.dp, bottom = 8.dp),
            style = RETheme.typography.smallM3.copy(lineHeight = 16.sp),
            color = RETheme.colors.colorOnSurfaceInverse
        )
        // Padding comes after size, so the image stays inside the 44dp box with an 8dp inset that
        // lines up with the card text's 8dp start padding. The image is decorative, hence the null
        // description.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(44.dp)
                .align(Alignment.TopStart)
                .padding(start = 8.dp)
        )
    }
}

/**
 * Tapping a row or its radio button only updates selectedLocationIndex. Only Continue reports the
 * index, through onLocationSelected. Cancel and a sheet dismissal both call
 * onLocationSelectionDismiss without reporting a choice. skipPartiallyExpanded makes the sheet
 * open fully.
 */
@Composable
fun LocationSelectionBottomSheet(
    isVisible: Boolean,
    locationOptions: List<AISearchLocationUiModel>,
    selectedLocationIndex: MutableState<Int>,
    onLocationSelected: (Int) -> Unit,
    onLocationSelectionDismiss: () -> Unit,
) {
    LantevexModalBottomSheetLayout(
        isVisible = isVisible,
        onDismiss = onLocationSelectionDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        contentPadding = PaddingValues(horizontal = 24.dp),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.ai_search_select_location_modal_description),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body2
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The position in locationOptions is the value reported on Continue. With an empty
                // list, only the description and the buttons appear, and Continue still passes the
                // stored index.
                locationOptions.forEachIndexed { index, model ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickableSingle(isRippleEnabled = false) { selectedLocationIndex.value = index },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = selectedLocationIndex.value == index,
                            onClick = { selectedLocationIndex.value = index },
                            modifier = Modifier
                                .size(18.dp)
                                .minimumInteractiveComponentSize()
                                .align(Alignment.CenterVertically),
                            colors = RadioButtonDefaults.colors(
                                selectedColor = RETheme.colors.colorPrimary,
                                unselectedColor = RETheme.colors.colorPrimary
                            )
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(
                            text = model.name,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = RETheme.colors.colorOnSurface,
                            style = RETheme.typography.body2Bold
                        )
                        // The second part is added only when non-empty. For example, name "Centro"
                        // with nextLevelName "Madrid" reads "Centro, Madrid", and with an empty
                        // nextLevelName it reads "Centro".
                        if (model.nextLevelName.isNotEmpty()) {
                            Text(
                                text = ", ${model.nextLevelName}",
                                modifier = Modifier
                                    .weight(1f)
                                    .align(Alignment.CenterVertically),
                                color = RETheme.colors.colorOnSurface,
                                style = RETheme.typography.body2
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    LantevexButtons.FlatLargeButton(
                        onClick = onLocationSelectionDismiss,
                        modifier = Modifier.weight(1f),
                        text = stringResource(BaseUiR.string.cancel)
                    )
                    // Reports the marked index. The sheet does not hide itself; it closes only
                    // when the caller sets isVisible to false.
                    LantevexButtons.FilledLargeButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(BaseUiR.string.continue_next),
                        onClick = { onLocationSelected(selectedLocationIndex.value) }
                    )
                }
            }
        }
    )
}

/**
 * Shows the screen's preview content inside LantevexThemePreview.
 */
@Preview
@Composable
private fun AISearchScreenPreview() {
    LantevexThemePreview {
        ComposableSingletonsAISearchScreen.aiSearchScreenPreviewContent()
    }
}
