package com.fenlelia.realestate.ui.extensions

/**
 * Shared animation length constant.
 */
const val ANIMATION_TRANSITION_DURATION = 800

/**
 * A negative height sends the animation modifiers to the measuring branch instead of fixing the
 * height.
 */
const val INITIAL_HEIGHT_CONTROL = -1f

// Apply an interpolation for completely animate elements in positive direction.
// The function must from [0, 1] to fill all the Interpolation object, for example:
// - maxAnimationInterpolation(0f) = 0f
// - maxAnimationInterpolation(0.5f) = 0.5f
// - maxAnimationInterpolation(1f) = 1f
fun maxAnimationInterpolation(animationProgress: Float): Float {
    return animationProgress
}

// Apply an interpolation for completely animate elements in negative direction.
// The function must from [0, 1] to fill all the Interpolation object, for example:
// - minAnimationInterpolation(0f) = 1f
// - minAnimationInterpolation(0.5f) = 0.5f
// - minAnimationInterpolation(1f) = 0f
fun minAnimationInterpolation(animationProgress: Float): Float {
    return 1 - animationProgress
}
