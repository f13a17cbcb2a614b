/*
 * Wraps a Compose-drawn favorite button in a classic FrameLayout so View-based screens can host
 * it. The held model is set through setFavoriteData, which also seeds the view model. Each
 * render() call builds new Compose content from snapshots of that model and the animation tick.
 * Inside the content, the view model's uiState is collected: a changed model notifies the
 * listener, replaces the local model and renders again. Side effects from the view model trigger
 * the pulse animation, an error toast or the removal confirmation dialog. The model must be set
 * before any public method that reads it.
 */
package com.zalsafen.lantevex.favorites.iconsFavorites.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.viewmodel.IconFavoriteViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Favorite icon exposed as a classic View that renders its button with Jetpack Compose
 * embedded in the View hierarchy.
 *
 * It drives the favorite state through [IconFavoriteViewModel] and reacts to its side effects
 * (animation, confirmation dialog, error).
 */
class FavoriteIconComposeViewComponent : FrameLayout, KoinComponent {

    /**
     * Resolved lazily through Koin on first use, with this view's context as the injection
     * parameter.
     */
    private val confirmRemoveFavoriteDialog: ConfirmRemoveFavoriteDialog by inject { parametersOf(context) }

    /**
     * Reading this before setFavoriteData, or before uiState emits a non-null model, throws
     * UninitializedPropertyAccessException; render() and the uiState effect check isInitialized
     * first.
     */
    internal lateinit var favoriteIconButtonUiModel: FavoriteIconButtonUiModel

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Fired only when uiState emits a model that differs from the one already held, so
     * setFavoriteData alone does not trigger it.
     */
    var changeStatusIconFavoriteListener: (FavoriteIconButtonUiModel) -> Unit = {}

    /**
     * Both icon ids are read only during render(), so a change shows on the next render.
     */
    @DrawableRes
    var iconNotActive: Int = R.drawable.ic_icons_bold_love_it_inactive

    @DrawableRes
    var iconActive: Int = R.drawable.ic_icons_bold_love_it_active

    /**
     * Resolved lazily through Koin with this view's context, and shared by every render and click
     * handler.
     */
    internal val viewModel: IconFavoriteViewModel by inject { parametersOf(context) }

    // Compose host view inside this FrameLayout
    private val composeView: ComposeView = ComposeView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
    }

    // Click debouncing
    private var lastClickUptime: Long = 0L
    /**
     * For example, a click accepted at 1000 ms uptime causes clicks before 1400 ms to be dropped.
     */
    private val clickDebounceMs: Long = 400L

    // Bumped to make the composable run its scale animation.
    @Volatile private var animationTick: Int = 0

    // region public API

    fun setFavoriteData(favoriteId: String?) {
        // Both branches derive the new model from the currently held one, so a model must already
        // have been set.
        val model = if (favoriteId != null) {
            favoriteIconButtonUiModel.toSelected(favoriteId)
        } else {
            favoriteIconButtonUiModel.toUnselected()
        }
        setFavoriteData(model)
    }

    /**
     * The local field is assigned before the view model is seeded. An equal model coming back
     * through uiState then fails the inequality check and does not fire the listener.
     */
    fun setFavoriteData(model: FavoriteIconButtonUiModel) {
        this.favoriteIconButtonUiModel = model
        viewModel.setInitialModel(model)
        render()
    }

    fun onAddToFavoriteIfAlreadyNot() {
        // Only requests a toggle when the model is not Selected, so calling this twice never
        // removes a favorite.
        if (favoriteIconButtonUiModel !is FavoriteIconButtonUiModel.Selected) {
            viewModel.onClickFavorite()
        }
    }

    fun onAddFavorite() {
        viewModel.onFavoriteAdded()
    }

    // endregion

    // region internals

    internal fun applyAnimation() {
        // Bump a tick to notify the composable to run its scale animation.
        animationTick++
        render()
    }

    /**
     * Re-renders so the icon reflects whatever model is held after the failed change.
     */
    internal fun showError() {
        Timber.w("Error changing favorite status")
        context.longToast(R.string.favorite_property_error_change_status)
        render()
    }

    /**
     * The dialog shows the model converted to selected with the given id. On confirm, the
     * original, unconverted model goes to the view model, and a failure shows the error.
     */
    internal fun showConfirmRemoveFavorite(favoriteId: String, favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        confirmRemoveFavoriteDialog.show(
            favoriteIconButtonUiModel.toSelected(favoriteId),
            {
                viewModel.onUnAssignFavoriteFromAllListsSuccess(favoriteIconButtonUiModel)
            },
            { showError() },
        )
    }

    // endregion

    // region compose

    internal fun render() {
        // Snapshot state values to avoid observing them during composition.
        val animationTickSnap = animationTick
        // Until a model exists, the inactive icon is shown and clicks are swallowed, because the
        // onClick below checks hasModel.
        val hasModel = this::favoriteIconButtonUiModel.isInitialized
        val iconRes = if (hasModel) currentIconRes() else iconNotActive

        // Each render installs a new content lambda that closes over the snapshot values taken
        // above.
        composeView.setContent {
            // Scope bound to the composition
            val uiScope = rememberCoroutineScope()

            // Observe VM state and propagate updates (Compose-only)
            val currentModel by viewModel.uiState.collectAsState()
            // The effect below is keyed on the latest model, so it restarts only when the emitted
            // value changes.
            val modelRef = rememberUpdatedState(currentModel)

            // A null state is ignored and leaves the held model untouched.
            LaunchedEffect(modelRef.value) {
                modelRef.value?.let { newModel ->
                    // Notify only when it actually changes (vs current held state)
                    if (::favoriteIconButtonUiModel.isInitialized && newModel != favoriteIconButtonUiModel) {
                        changeStatusIconFavoriteListener(newModel)
                    }
                    // Keep local snapshot in sync regardless
                    favoriteIconButtonUiModel = newModel
                    // Renders again so the icon resource is recomputed from the newly held model.
                    render()
                }
            }

            // Collect side effects
            LaunchedEffect(Unit) {
                // Started once per composition. collectLatest cancels the handling of an effect if
                // a newer one arrives.
                uiScope.launch {
                    viewModel.sideEffects.collectLatest { effect ->
                        when (effect) {
                            is IconFavoriteViewModel.SideEffect.Animate -> applyAnimation()
                            is IconFavoriteViewModel.SideEffect.ShowError -> showError()
                            is IconFavoriteViewModel.SideEffect.ShowConfirmDialog -> showConfirmRemoveFavorite(
                                effect.favoriteId,
                                effect.model,
                            )

                            is IconFavoriteViewModel.SideEffect.FavoritePropertyClick -> viewModel.onClickFavorite()
                        }
                    }
                }
            }

            // Compose UI with click debouncing
            val onClick = remember(hasModel) {
                {
                    // Uptime is used rather than wall-clock time, so clock changes cannot skip or
                    // block the debounce.
                    val now = SystemClock.uptimeMillis()
                    if ((now - lastClickUptime) >= clickDebounceMs) {
                        lastClickUptime = now
                        // The timestamp is updated even without a model, so early taps still open
                        // a 400 ms window.
                        if (hasModel) {
                            viewModel.onClickFavorite()
                        }
                    }
                }
            }

            // Passing the tick as the key restarts the scale effect each time applyAnimation bumps
            // it.
            FavoriteIconButton(iconRes = iconRes, animateKey = animationTickSnap, onClick = onClick)
        }
    }

    /**
     * Any variant other than Selected falls back to the inactive icon.
     */
    @DrawableRes
    private fun currentIconRes(): Int = when (favoriteIconButtonUiModel) {
        is FavoriteIconButtonUiModel.Selected -> iconActive
        else -> iconNotActive
    }

    @Composable
    private fun FavoriteIconButton(
        @DrawableRes iconRes: Int,
        animateKey: Int,
        onClick: () -> Unit,
    ) {
        // Starts at rest, at 1.0.
        val scale = remember { Animatable(1f) }
        // Relaunched whenever the key changes, which cancels a pulse still running.
        LaunchedEffect(animateKey) {
            // Skip very first composition where key == 0 to avoid initial jump.
            if (animateKey == 0) return@LaunchedEffect
            // Two-phase scale animation: grow and back.
            scale.snapTo(1f)
            // Grow and shrink take 120 ms each, so one pulse lasts 240 ms, peaking at 1.15.
            scale.animateTo(1.15f, animationSpec = tween(durationMillis = 120))
            scale.animateTo(1f, animationSpec = tween(durationMillis = 120))
        }

        val source = remember { MutableInteractionSource() }

        // The scale is applied to both the box and the image, so the image's visible scale is
        // their product. At the peak that is about 1.15 × 1.15 ≈ 1.32.
        Box(
            modifier = Modifier
                .size(48.dp)
                .graphicsLayer(scaleX = scale.value, scaleY = scale.value)
                // No ripple indication, clickable semantics kept
                .clickable(interactionSource = source, indication = null, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is drawn at 24dp, centred in the 48dp touch box.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .graphicsLayer(
                        scaleX = scale.value,
                        scaleY = scale.value,
                        transformOrigin = TransformOrigin.Center,
                    ),
            )
        }
    }

    // endregion

    override fun onAttachedToWindow() {
        // Edit mode skips all setup, so layout previews draw no Compose content.
        super.onAttachedToWindow()
        // Guard initialization when inside Android Studio Layout Preview
        if (!isInEditMode) {
            // Ensure the top-level component has a transparent background.
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_transparent))
            // The parent check stops the ComposeView from being added a second time when the view
            // is detached and attached again.
            if (composeView.parent == null) {
                addView(composeView)
            }
            // The composition is kept when the view is detached and disposed only when the view
            // tree's lifecycle is destroyed.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Renders on every attach, so content appears even if no model has been set yet.
            render()
        }
    }
}
