package com.fenlelia.android.abtesting

interface OneShotFeatureRunner {
    /**
     * By default, a [OneShotFeature] will be always on and enabled
     */
    fun isEnabled(oneShotFeature: OneShotFeature): Boolean
    fun reset(oneShotFeature: OneShotFeature)
    /**
     * Flips the current state. OneShotFeature does not call this.
     */
    fun toggle(oneShotFeature: OneShotFeature)
    fun markAsDisabled(oneShotFeature: OneShotFeature)
}
