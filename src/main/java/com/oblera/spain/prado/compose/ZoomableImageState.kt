/*
 * Holds the zoom scale and pan translation of a child drawn inside a container. Scale stays
 * between 1 and 4, and each change of scale, container size or child size reruns updateBounds,
 * which limits both translation Animatables so panning stops at the edges. Drags snap the
 * translation and feed a velocity tracker; onDragEnd turns that velocity into decay flings on both
 * axes at once. SAVER keeps only translation and scale, so size and childSize must be set again
 * after restore before any limits apply.
 */
package com.oblera.spain.prado.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import kotlin.math.roundToInt
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The initial values are used only when rememberSaveable has nothing saved; after recreation the
 * state comes from SAVER instead.
 */
@Composable
fun rememberZoomableImageState(
    initialScale: Float = 1f,
    initialTranslationX: Float = 0f,
    initialTranslationY: Float = 0f
): ZoomableImageState = rememberSaveable(saver = ZoomableImageState.SAVER) {
    ZoomableImageState(initialScale, initialTranslationX, initialTranslationY)
}

class ZoomableImageState(
    initialScale: Float = 1f,
    initialTranslationX: Float = 0f,
    initialTranslationY: Float = 0f
) {

    /**
     * Animatables let a drag snap and a fling decay on the same value, and the bounds set in
     * updateBounds clamp both.
     */
    internal val _translationX = Animatable(initialTranslationX)
    internal val _translationY = Animatable(initialTranslationY)

    private val scaleState = mutableStateOf(initialScale)

    private val childSizeState = mutableStateOf(Size.Zero)

    private val velocityTracker = VelocityTracker()

    /**
     * Half of how far the scaled child overflows the container on each axis, rounded; unlike the
     * translation limits it is not floored at zero, so it is negative when the child is smaller.
     */
    private val boundsOffsetState = mutableStateOf(IntOffset.Zero)

    internal var size: IntSize = IntSize.Zero
        set(value) {
            // Only a real change recomputes the limits, so layout passes that report the same size
            // do no extra work.
            if (value != field) {
                field = value
                updateBounds()
            }
        }

    internal var childSize: Size
        get() = childSizeState.value
        set(value) {
            if (childSizeState.value != value) {
                childSizeState.value = value
                updateBounds()
            }
        }

    internal var boundsOffset: IntOffset
        get() = boundsOffsetState.value
        set(value) {
            boundsOffsetState.value = value
        }

    var scale: Float
        get() = scaleState.value
        internal set(value) {
            // Pinch and animation results are clamped, e.g. scale 3 with zoomChange 2 gives 6,
            // stored as 4; the limits are refreshed even when the value is unchanged.
            scaleState.value = value.coerceIn(1f, 4f)
            updateBounds()
        }

    val translationX: Float get() = _translationX.value
    val translationY: Float get() = _translationY.value

    val isZooming: Boolean get() = scale > 1f

    // Limits the translation so the scaled child can't be dragged past the container edges.
    private fun updateBounds() {
        // Example: child 400x300, scale 2, container 500x500 gives overflow 300 and 100,
        // boundsOffset (150, 50), and translation limits of ±150 on x and ±50 on y.
        val maxWidth = childSize.width * scale
        val horizontalDiff = maxWidth - size.width
        val maxHeight = childSize.height * scale
        val verticalDiff = maxHeight - size.height
        boundsOffset = IntOffset(
            (horizontalDiff / 2f).roundToInt(),
            (verticalDiff / 2f).roundToInt()
        )
        // A negative overflow becomes 0, so a child that fits on an axis is held at translation 0
        // there.
        val maxTranslationX = horizontalDiff.coerceAtLeast(0f) / 2f
        val maxTranslationY = verticalDiff.coerceAtLeast(0f) / 2f
        _translationX.updateBounds(
            -maxTranslationX,
            maxTranslationX
        )
        _translationY.updateBounds(
            -maxTranslationY ,
            maxTranslationY
        )
    }

    /**
     * Runs the scale animation and, unless targetTranslation is Offset.Unspecified, moves
     * translation by the same fraction each frame; coroutineScope returns only after all launched
     * updates finish.
     */
    suspend fun animateTo(
        targetScale: Float,
        targetTranslation: Offset,
        animationSpec: AnimationSpec<Float> = spring()
    ) = coroutineScope {
        // Start values are captured once so every frame interpolates from the same origin.
        val initialTranslation = Offset(translationX, translationY)
        val initialScale = scale
        animate(initialScale, targetScale, animationSpec = animationSpec) { value, velocity ->
            launch {
                // Scale is set before the translation snaps, so the limits already match this
                // frame's scale when the new translation is clamped.
                scale = value
                if (targetTranslation != Offset.Unspecified) {
                    // Moves the translation in step with the scale progress.
                    val length = targetScale - initialScale
                    // Example: scale 1 to 3 with value 2 gives 0.5, halfway to the target; when
                    // start and target scale match, the fraction is 1 and translation jumps
                    // straight to the target.
                    val percentageScale = if (length == 0f) 1f else (value - initialScale) / length
                    val newTranslation = lerp(initialTranslation, targetTranslation, percentageScale)
                    _translationX.snapTo(newTranslation.x)
                    _translationY.snapTo(newTranslation.y)
                }
            }
        }
    }

    internal fun onZoom(zoomChange: Float) {
        scale *= zoomChange
    }

    /**
     * The drag is added to the current translation and clamped by the Animatable bounds; velocity
     * is recorded only when a pointer change is passed in.
     */
    internal suspend fun onDrag(dragAmount: Offset, change: PointerInputChange? = null) {
        _translationX.snapTo(translationX + dragAmount.x)
        _translationY.snapTo(translationY + dragAmount.y)
        change?.let {
            velocityTracker.addPosition(change.uptimeMillis, change.position)
        }
    }

    internal suspend fun onDragEnd(
    ) {
        // Velocity comes from the samples recorded by onDrag; the tracker is reset only after both
        // fling animations have ended.
        val velocity = velocityTracker.calculateVelocity()
        fling(velocity)
        velocityTracker.resetTracking()
    }


    private suspend fun fling(
        velocity: Velocity
    ) = coroutineScope {
        // Both axes decay in parallel and fling returns when both stop, by slowing down or by
        // reaching a limit.
        val decay = exponentialDecay<Float>()
        launch {
            _translationX.animateDecay(velocity.x, decay)
        }
        launch {
            _translationY.animateDecay(velocity.y, decay)
        }
    }

    companion object {
        /**
         * The list order translationX, translationY, scale must match the indices read in restore.
         */
        val SAVER: Saver<ZoomableImageState, *> = listSaver(
            save = {
                listOf(
                    it.translationX,
                    it.translationY,
                    it.scale
                )
            },
            restore = {
                ZoomableImageState(
                    initialTranslationX = it[0],
                    initialTranslationY = it[1],
                    initialScale = it[2]
                )
            }
        )
    }
}
