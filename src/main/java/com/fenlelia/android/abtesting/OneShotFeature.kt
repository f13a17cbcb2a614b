package com.fenlelia.android.abtesting

/**
 * A feature whose enabled state is kept by its [OneShotFeatureRunner] until [markAsDisabled]
 * or [reset] is called
 */
abstract class OneShotFeature(private val oneShotFeatureRunner: OneShotFeatureRunner, val name: String) {

    /**
     * Not cached: each read asks the runner.
     */
    val isEnabled: Boolean
        get() = oneShotFeatureRunner.isEnabled(this)

    /**
     * Returns the feature to the runner's default state.
     */
    fun reset() {
        oneShotFeatureRunner.reset(this)
    }

    fun markAsDisabled() {
        oneShotFeatureRunner.markAsDisabled(this)
    }
}
