/*
 * Holds the experiments and feature flags it is built with, and takes part in the debug-drawer
 * setup for a given activity.
 */
package com.zalsafen.lantevex.debugdrawer

import androidx.appcompat.app.AppCompatActivity
import com.fenlelia.android.abtesting.Experiment
import com.fenlelia.android.abtesting.FeatureFlag

class DebugDrawerConfiguratorByBuildVariant(
    private val experiments: List<Experiment<*>>,
    private val featureFlags: List<FeatureFlag>
) : DebugDrawerConfigurator {

    override fun setup(targetActivity: AppCompatActivity) {
    }
}
